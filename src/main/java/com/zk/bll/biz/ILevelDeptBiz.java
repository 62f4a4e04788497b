package com.zk.bll.biz;

import com.zk.bll.entity.LevelDept;
import com.zk.common.biz.generic.IBaseBiz;

/**
 * <p>权限组对象Biz接口</p>
 *
 */
public interface ILevelDeptBiz<T extends LevelDept> extends IBaseBiz<T> {

	/**
	 * 合并部门权限组：将addLevelIds中的权限组合并到deptId下，并添加到LevelDept关联表里面
	 * @param deptId
	 * @param addLevelIds
	 */
	public void mergeDeptLevel(String deptId, String addLevelIds);

	/**
	 * 删除部门权限组
	 * @param levelIds
	 * @param deptId
	 */
	public void delDeptLevel(String levelIds, String deptId);
	/**
	 * 获取部门下面的人员
	 * 
	 * @return
	 */
	public Long  getDeptPersonCount(String  deptId);
}
