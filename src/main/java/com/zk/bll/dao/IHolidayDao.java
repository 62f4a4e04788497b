package com.zk.bll.dao;

import com.zk.bll.entity.Holiday;
import com.zk.common.biz.generic.IBaseDao;

import java.util.List;

/**
 * <p>Holiday DAO接口</p>
 *
 */
public interface IHolidayDao<T extends Holiday> extends IBaseDao<T> {

	/**
	 * 除该id外的所有节假日
	 * @param id
	 * @return
	 */
	List<T> getHolidayById(Integer id);

	/**
	 * 除该id外按年循环的节假日
	 * @param id
	 * @return
	 */
	List<T> getHolidayByIdAndLoop(Integer id);
}
