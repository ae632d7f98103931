// Stand-in for the kd.bos host platform.
package kd.bos.dataentity.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores properties by name in an untyped map, any name accepted.
 */
public class DynamicObject {

	private final Map<String, Object> values = new HashMap<>();

	public DynamicObject set(String name, Object value) {
		values.put(name, value);
		return this;
	}

	public Object get(String name) {
		return values.get(name);
	}

	public DynamicObject getDynamicObject(String name) {
		return (DynamicObject) get(name);
	}

	public DynamicObjectCollection getDynamicObjectCollection(String name) {
		return (DynamicObjectCollection) get(name);
	}

	public long getLong(String name) {
		Object value = get(name);
		return value == null ? 0L : Long.parseLong(value.toString());
	}
}
