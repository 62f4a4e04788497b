package com.zk.bll.dao;

import com.zk.bll.entity.Device;
import com.zk.common.biz.generic.IBaseDao;

import java.util.List;

/**
 * <p>Device DAO接口</p>
 *
 */
public interface IDeviceDao<T extends Device<?, ?, ?>> extends IBaseDao<T> {

	/**
	 * 按序列号列表查询设备
	 * @param sns 单引号括起、逗号分隔的序列号，内部单引号成对，如 'A1','B''2'
	 * @param auth 为true时只返回当前用户有权限的设备
	 * @return
	 */
	List<T> getDevInfoBySnsAndAuth(String sns, boolean auth);

	/**
	 * 根据门id查找设备序列号
	 * @param doorId
	 * @return
	 */
	List<?> getSnByDoorId(Object doorId);

	/**
	 * 设备某字段的不重复值
	 * @param connectHql 追加在查询后的条件
	 * @param filterField 字段名
	 * @return
	 */
	List<?> getDeviceTreeData(String connectHql, String filterField);

	/**
	 * 获取设备数量
	 * @return
	 */
	long getDeviceCount();
}
