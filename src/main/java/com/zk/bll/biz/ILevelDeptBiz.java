package com.zk.bll.biz;

import com.zk.bll.entity.LevelDept;
import com.zk.common.biz.generic.IBaseBiz;

/**
 * <p>权限组对象Biz接口</p>
 *
 */
public interface ILevelDeptBiz<T extends LevelDept> extends IBaseBiz<T> {

	/**
	 * 合并部门权限组：将fromDeptId下的所有权限组合并到toDeptId下，并添加到LevelDept关联表里面
	 * @param fromDeptId
	 * @param toDeptId
	 */
	public void mergeDeptLevel(String fromDeptId, String toDeptId);

	/**
	 * 删除部门权限组
	 * @param deptIdArry
	 * @param levelIdArry
	 */
	public void delDeptLevel(String deptIdArry, String levelIdArry);
	/**
	 * 获取部门下面的人员
	 * 
	 * @return
	 */
	public Long  getDeptPersonCount(String  deptId);
}
