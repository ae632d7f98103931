// Stand-in for the kd.bos host platform.
package kd.bos.dataentity.entity;

import java.util.ArrayList;
import java.util.Arrays;

public class DynamicObjectCollection extends ArrayList<DynamicObject> {

	public DynamicObjectCollection(DynamicObject... items) {
		super(Arrays.asList(items));
	}
}
