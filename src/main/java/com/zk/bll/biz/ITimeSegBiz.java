package com.zk.bll.biz;

import com.zk.bll.entity.Device;
import com.zk.bll.entity.TimeSeg;
import com.zk.common.biz.generic.IBaseBiz;

import java.util.Date;

/**
 * <p>时间段断对象BIZ接口</p>
 *
 */
public interface ITimeSegBiz<T extends TimeSeg> extends IBaseBiz<T> {
	
	/**
	 * 时间段修改时同步到设备
	 * @param timeSeg
	 * @param module
	 */
	public void edit(T timeSeg, String module);

	/**
	 *  判断当前时间是否在指定的时间段中
	 * @param timeSeg  给定时间段对象
	 * @param week	给定星期
	 * @param timeNow
	 * @return true表示在时间段中，false表示不在时间段中
	 */
	public boolean checkTimeSeg(T timeSeg, int week, Date timeNow);

	/**
	 * 把时间段同步到设备
	 * @param module
	 * @param device
	 * @param clearData	是否先清除设备上的时间段
	 */
	public void syncTimeSegToDev(String module, Device device, boolean clearData);
	
}
