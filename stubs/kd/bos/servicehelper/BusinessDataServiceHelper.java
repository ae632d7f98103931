// Stand-in for the kd.bos host platform.
package kd.bos.servicehelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {

	private static final Map<String, DynamicObject[]> ROWS = new HashMap<>();

	/** Replaces the stored rows of the entity. */
	public static void store(String entityName, DynamicObject... rows) {
		ROWS.put(entityName, rows);
	}

	/** Rows come back whole: selectProperties is not used. */
	public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
		return Arrays.stream(ROWS.getOrDefault(entityName, new DynamicObject[0]))
				.filter(row -> Arrays.stream(filters).allMatch(f -> f.test(row)))
				.toArray(DynamicObject[]::new);
	}
}
