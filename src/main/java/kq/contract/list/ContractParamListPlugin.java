/*
 * Limits the project contract parameter list to rows whose fxyz_businesstypes holds a contract
 * type granted to the current user's roles. Administrators see everything, because setFilter
 * returns before adding a filter. For everyone else, enabled kq_contracttypeqx records are scanned
 * entry by entry. Type ids are gathered only from entries whose role masterid belongs to the user.
 * These ids form one QFilter added to the event's list.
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

/**
 * 项目合同参数表列表
 *
 */
public class ContractParamListPlugin extends AbstractListPlugin{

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
		// Only records whose enable value is "1" are read, and only the role and type-collection
		// entry fields are loaded.
		QFilter qFilter=new QFilter("enable","=","1");//可以用
        DynamicObject[] contracttypeqxObj = BusinessDataServiceHelper.load("kq_contracttypeqx",
                "kq_entryentity.kq_role,kq_entryentity.kq_fxyz_typess", qFilter.toArray());//合同类型权限
        List<Long> ids=new ArrayList<>();//对应的合同分类检索
        for (DynamicObject dynamicObject : contracttypeqxObj) {
        	DynamicObjectCollection kq_entryentityCol = dynamicObject.getDynamicObjectCollection("kq_entryentity");
        	for(DynamicObject entryObj : kq_entryentityCol){
        		DynamicObject kq_roleObj = entryObj.getDynamicObject("kq_role");
        		// Entries with no role are skipped; the role's masterid must be one of the user's
        		// role ids for its types to count.
        		if(kq_roleObj != null &&  userRoleIds.contains(kq_roleObj.get("masterid"))){
        			DynamicObjectCollection kq_fxyz_typess = entryObj.getDynamicObjectCollection("kq_fxyz_typess");
        			List<Long> dataIds = kq_fxyz_typess.stream().map(c -> c.getDynamicObject("fbasedataid").getLong("id")).collect(Collectors.toList());
        			if(dataIds.size()>0)
        				ids.addAll(dataIds);
        		}
        	}
        }
        // An empty id list still produces a filter, comparing fxyz_businesstypes to -1 rather than
        // leaving the list open.
        if(ids.size()>0)
        	qFilters.add(new QFilter("fxyz_businesstypes", "in", ids));
        else	
        	qFilters.add(new QFilter("fxyz_businesstypes", "=",-1));
	}
	
}
