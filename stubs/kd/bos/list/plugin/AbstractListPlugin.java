// Stand-in for the kd.bos host platform.
package kd.bos.list.plugin;

import kd.bos.form.events.SetFilterEvent;

/**
 * setFilter adds no filters here.
 */
public abstract class AbstractListPlugin {

	private Object view;

	public void setView(Object view) {
		this.view = view;
	}

	public Object getView() {
		return view;
	}

	public void setFilter(SetFilterEvent e) {
	}
}
