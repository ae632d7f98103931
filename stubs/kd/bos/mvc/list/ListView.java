// Stand-in for the kd.bos host platform.
package kd.bos.mvc.list;

public class ListView {

	private final String billFormId;

	public ListView(String billFormId) {
		this.billFormId = billFormId;
	}

	public String getBillFormId() {
		return billFormId;
	}
}
