// Stand-in for the kd.bos host platform.
package kd.bos.orm.query;

import java.util.Collection;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {

	private final String property;
	private final String cp;
	private final Object value;

	public QFilter(String property, String cp, Object value) {
		this.property = property;
		this.cp = cp;
		this.value = value;
	}

	public QFilter[] toArray() {
		return new QFilter[] { this };
	}

	/** Values are compared by their text, so "1" matches 1 and an Integer matches a Long. */
	public boolean test(DynamicObject row) {
		String actual = String.valueOf(row.get(property));
		if ("=".equals(cp))
			return String.valueOf(value).equals(actual);
		if ("in".equals(cp))
			return ((Collection<?>) value).stream().anyMatch(v -> String.valueOf(v).equals(actual));
		throw new UnsupportedOperationException(cp);
	}

	@Override
	public String toString() {
		return property + " " + cp + " " + value;
	}
}
