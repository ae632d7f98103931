/*
 * Narrows a list to rows whose fxyz_types value is a contract type that the current user's roles
 * are allowed to see. setFilter exits early for administrators, leaving the list unfiltered.
 * Otherwise it reads enabled kq_contracttypeqx records and checks each kq_entryentity row's role
 * against the user's roles by masterid. Matching rows contribute their selected type ids. One
 * QFilter on fxyz_types is then appended to the event's filters.
 */
package kq.contract.list;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.list.plugin.AbstractListPlugin;
import kd.bos.mvc.list.ListView;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.permission.PermissionServiceHelper;

public class ConventionalContractListPlugin extends AbstractListPlugin {

	/*
	 * 设置列表过滤
	 */
	@Override
	public void setFilter(SetFilterEvent e) {
		boolean adminUser = PermissionServiceHelper.isAdminUser(RequestContext.get().getCurrUserId());
		if(adminUser) { //管理员，直接返回
			return;
		}
		super.setFilter(e);
		String billFormId = ((ListView) this.getView()).getBillFormId();
		List<QFilter> qFilters = e.getQFilters();
		
		Set<String> userRoleIds = PermissionServiceHelper.getRolesByUser(RequestContext.get().getCurrUserId());//获取用户的角色
		QFilter qFilter=new QFilter("enable","=","1");//可以用
        DynamicObject[] contracttypeqxObj = BusinessDataServiceHelper.load("kq_contracttypeqx",
                "kq_entryentity.kq_role,kq_entryentity.kq_fxyz_typess", qFilter.toArray());//合同类型权限
        List<Long> ids=new ArrayList<>();//对应的合同分类检索
        for (DynamicObject dynamicObject : contracttypeqxObj) {
        	DynamicObjectCollection kq_entryentityCol = dynamicObject.getDynamicObjectCollection("kq_entryentity");
        	for(DynamicObject entryObj : kq_entryentityCol){
        		DynamicObject kq_roleObj = entryObj.getDynamicObject("kq_role");
        		// A null role fails the first check, so that entry contributes nothing.
        		if(kq_roleObj != null &&  userRoleIds.contains(kq_roleObj.get("masterid"))){
        			DynamicObjectCollection kq_fxyz_typess = entryObj.getDynamicObjectCollection("kq_fxyz_typess");
        			// Each element of kq_fxyz_typess is mapped to the id of its fbasedataid; for
        			// example, two matching entries listing {5} and {5, 7} add 5, 5, 7.
        			List<Long> dataIds = kq_fxyz_typess.stream().map(c -> c.getDynamicObject("fbasedataid").getLong("id")).collect(Collectors.toList());
        			if(dataIds.size()>0)
        				ids.addAll(dataIds);
        		}
        	}
        }
        // Duplicate ids are harmless inside the in filter; when nothing was granted, the -1
        // comparison is used instead of an empty in list.
        if(ids.size()>0)
        	qFilters.add(new QFilter("fxyz_types", "in", ids));
        else	
        	qFilters.add(new QFilter("fxyz_types", "=",-1));
	}

}
