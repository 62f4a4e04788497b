package com.zk.bll.biz;

import com.zk.bll.entity.Device;
import com.zk.common.biz.generic.IBaseBiz;

import java.util.List;

import org.codehaus.jettison.json.JSONObject;

/**
 * <p>设备对象BIZ接口</p>
 *
 */
public interface IDeviceBiz<T extends Device<?, ?, ?>> extends IBaseBiz<T> {
	
	/**
	 * 通过设备序列号和是否启用 获取设备列表
	 * @param sns
	 * @param auth
	 * @return
	 */
	public List<T> getDevInfoBySnsAndAuth(String sns, boolean auth);

	/**
	 * 根据doorId查找对应sn
	 * @param doorId
	 * @return
	 */
	public List<?> getSnByDoorId(Object doorId);

	/**
	 * 启用/禁用 设备
	 * @param enable
	 * @param id
	 */
	public void enableOrDisableDev(boolean enable, Integer id);

	/**
	 * 根据表名生成表字段的json
	 * @param connectHql
	 * @param filterField
	 * @return
	 */
	public JSONObject createFieldJsonTree(String connectHql, String filterField);

	/**
	 * 获取设备数量
	 * @return
	 */
	public long getDeviceCount();

	/**
	 * 判断是否支持拉取设备
	 * @return
	 */
	public boolean hasPullDevice();

	/**
	 * 校验工号位数和卡号位数
	 * @param commTypeVal
	 * @param maxMCUCardBits
	 */
	public void checkPinLenAndCardLen(String commTypeVal, String maxMCUCardBits);
	
}
