/*
 * Hibernate queries that list every holiday except the given id, either all of them or only those
 * that loop by year.
 */
package com.zk.bll.dao.impl;

import com.zk.bll.dao.IHolidayDao;
import com.zk.bll.entity.Holiday;
import com.zk.common.biz.generic.BaseDao;

import java.util.List;

/**
 * 节假日DAO实现类
 */
@SuppressWarnings("unchecked")
public class HolidayDao<T extends Holiday> extends BaseDao<T> implements IHolidayDao<T> {

	@Override
	public List<T> getHolidayById(Integer id) {
		return getSession().createQuery("from " + entityClass.getName() + " h where h.id <> :id")
				.setParameter("id", id).list();
	}

	@Override
	public List<T> getHolidayByIdAndLoop(Integer id) {
		// Only rows whose isLoopByYear is true match; rows holding false or null are left out.
		return getSession().createQuery("from " + entityClass.getName() + " h where h.id <> :id and h.isLoopByYear = true")
				.setParameter("id", id).list();
	}
}
