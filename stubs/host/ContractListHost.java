// Example of the host's part, on the stand-in for the kd.bos host platform: opens the three lists for one user.
package host;

import java.util.Arrays;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.list.plugin.AbstractListPlugin;
import kd.bos.mvc.list.ListView;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kq.contract.list.ContractApplyPayListPlugin;
import kq.contract.list.ContractParamListPlugin;
import kq.contract.list.ConventionalContractListPlugin;

public class ContractListHost {

	public static void main(String[] args) {
		PermissionServiceHelper.setUser(1, true);
		PermissionServiceHelper.setUser(2, false, "sales", "finance");
		PermissionServiceHelper.setUser(3, false, "hr");
		BusinessDataServiceHelper.store("kq_contracttypeqx",
				record("1", entry("sales", 11, 12), entry(null, 13), entry("finance", 12, 14)),
				record("0", entry("sales", 15)));
		RequestContext.get().setCurrUserId(Long.parseLong(args[0]));
		open(new ContractApplyPayListPlugin(), "kq_contractapplypay", "fxyz_biztype");
		open(new ConventionalContractListPlugin(), "kq_conventionalcontract", "fxyz_types");
		open(new ContractParamListPlugin(), "kq_contractparam", "fxyz_businesstypes");
	}

	/** Stores rows of types 11 to 15 in the list, opens it with the plugin and prints what the user sees. */
	public static QFilter[] open(AbstractListPlugin plugin, String billFormId, String field) {
		DynamicObject[] rows = new DynamicObject[5];
		for (int i = 0; i < rows.length; i++)
			rows[i] = new DynamicObject().set("billno", billFormId + "-" + (i + 1)).set(field, 11L + i);
		BusinessDataServiceHelper.store(billFormId, rows);
		plugin.setView(new ListView(billFormId));
		SetFilterEvent e = new SetFilterEvent();
		plugin.setFilter(e);
		QFilter[] filters = e.getQFilters().toArray(new QFilter[0]);
		System.out.println(billFormId + " conditions: " + Arrays.toString(filters));
		for (DynamicObject row : BusinessDataServiceHelper.load(billFormId, "billno," + field, filters))
			System.out.println("  " + row.get("billno") + " (" + field + " " + row.get(field) + ")");
		return filters;
	}

	/** A kq_contracttypeqx record. */
	public static DynamicObject record(String enable, DynamicObject... entries) {
		return new DynamicObject().set("enable", enable).set("kq_entryentity", new DynamicObjectCollection(entries));
	}

	/** A kq_entryentity row granting the types to the role with that masterid (none when null). */
	public static DynamicObject entry(String roleMasterId, long... typeIds) {
		DynamicObjectCollection types = new DynamicObjectCollection();
		for (long id : typeIds)
			types.add(new DynamicObject().set("fbasedataid", new DynamicObject().set("id", id)));
		DynamicObject role = roleMasterId == null ? null : new DynamicObject().set("masterid", roleMasterId);
		return new DynamicObject().set("kq_role", role).set("kq_fxyz_typess", types);
	}
}
