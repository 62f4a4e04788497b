package com.zk.bll.biz;

import com.zk.bll.entity.Device;
import com.zk.bll.entity.Level;
import com.zk.common.biz.generic.IBaseBiz;

import java.util.Collection;
import java.util.List;

/**
 * <p>权限组对象Biz接口</p>
 *
 */
public interface ILevelBiz<T extends Level<?>> extends IBaseBiz<T> {
	
	/**
	 * 跨设备批量删除权限组时删除权限组设备连接设备上的权限组
	 * @param module 模块标识符
	 * @param dev 设备对象
	 * @param levelIds 权限组ID
	 */
	public void delLevelFromDev(String module, Device dev, Collection<String> levelIds);

	/**
	 * 根据用户查询用户有权限的权限组
	 * @return
	 */
	public List<T> getFilterLevelByUser();
	
}
