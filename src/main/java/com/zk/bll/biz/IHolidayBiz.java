package com.zk.bll.biz;

import com.zk.bll.entity.Device;
import com.zk.bll.entity.Holiday;
import com.zk.common.biz.generic.IBaseBiz;

import java.util.Date;
import java.util.List;

/**
 * <p>节假日对象BIZ接口</p>
 *
 */
public interface IHolidayBiz<T extends Holiday> extends IBaseBiz<T> {

	/**
	 * 更新节假日，删除中间表老数据，并删除设备节假日
	 * 
	 * @param holiday
	 * @param module
	 */
	public void edit(T holiday, String module);

	/**
	 * 删除一些节假日<br>
	 * 需要先删除设备上的节假日，再删除数据库的节假日
	 * 
	 * @param holidayIds
	 * @param module
	 */
	public void del(String[] holidayIds, String module);

	/**
	 * 根据id查找一个节假日
	 * 
	 * @param id
	 * @return
	 */
	public List<?> getHolidayById(Integer id);

	/**
	 * 根据id查找一个节假日
	 * 
	 * @param id
	 * @return
	 */
	public List<?> getHolidayByIdAndLoop(Integer id);

	/**
	 * 把单个节假日同步到设备
	 * 
	 * @param module
	 * @param device
	 * @param clearData	是否先清除设备上的假日
	 */
	public void syncHolidayToDev(String module, Device device, boolean clearData);

	/**
	 * 判断节假日是否有效 0-无效 1-第一种循环节假日 2-第二种循环节假日 3-非循环节假日
	 * @param dateNow
	 * @param holiday
	 * @return
	 */
	public short isInHoliday(Date dateNow, T holiday);

}
