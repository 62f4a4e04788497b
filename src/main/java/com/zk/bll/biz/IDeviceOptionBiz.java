package com.zk.bll.biz;

import com.zk.bll.entity.DeviceOption;
import com.zk.common.biz.generic.IBaseBiz;

import java.util.List;

import org.codehaus.jettison.json.JSONObject;

/**
 * <p>设备参数对象BIZ接口</p>
 *
 */
public interface IDeviceOptionBiz<T extends DeviceOption<?>> extends IBaseBiz<T> {
	
	/**
	 * 获取设备参数信息
	 *
	 * @param sn 序列号
	 * @param type 类型
	 * @return
	 */
	List<DeviceOption> getDevOptBySnAndType(String sn, Short type);
	
	/**
	 * 是否支持当前功能
	 *
	 * @param sn 序列号
	 * @param option 参数名
	 * @return
	 */
	boolean isSupportFun(String sn, String option);

	/**
	 * 获取设备扩展功能参数
	 * @param sn
	 * @return
	 */
	JSONObject getDevExtendOption(String sn);

	/**
	 * 获取设备参数值
	 * @param sn
	 * @param param
	 * @return
	 */
	String getOptVal(String sn, String param);

	/**
	 * 
	 * 判断设备是否支持当前参数：如果设置此参数生效，则返回true，否则返回false
	 */
	boolean isSupportDevParam(String sn, String optName);

	/**
	 * 获取最大卡号位数
	 * @return
	 */
	Integer getMaxCardBit();

}
