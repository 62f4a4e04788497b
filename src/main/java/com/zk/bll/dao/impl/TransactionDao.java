/*
 * Lists the distinct values of one transaction field. Rows can be limited to today's events or to
 * alarm-level events, and caller HQL is appended after that. Field names are checked because they
 * are built into the query text.
 */
package com.zk.bll.dao.impl;

import com.zk.bll.dao.ITransactionDao;
import com.zk.bll.entity.Transaction;
import com.zk.common.biz.generic.BaseDao;

import java.util.Calendar;
import java.util.List;

import org.hibernate.query.Query;

/**
 * 实时事件记录DAO实现类
 */
public class TransactionDao<T extends Transaction> extends BaseDao<T> implements ITransactionDao<T> {

	/** 报警事件级别 */
	private static final Short EVENT_LEVEL_ALARM = 2;

	@Override
	public List<?> getTransactionTreeData(String connectHql, String filterField, String condition) {
		String hql = "select distinct t." + checkField(filterField) + " from " + entityClass.getName() + " t ";
		Object value = null;
		// Midnight of the current day in the JVM's default time zone, so an event at 00:00:00.000
		// today is counted.
		if ("isToday".equals(condition)) {
			Calendar today = Calendar.getInstance();
			today.set(Calendar.HOUR_OF_DAY, 0);
			today.set(Calendar.MINUTE, 0);
			today.set(Calendar.SECOND, 0);
			today.set(Calendar.MILLISECOND, 0);
			hql += "where t.eventTime >= :value ";
			value = today.getTime();
		} else if ("alarm".equals(condition)) {
			hql += "where t.eventLevel = :value ";
			value = EVENT_LEVEL_ALARM;
		}
		// connectHql follows any where clause added above, so it must fit after it.
		Query<?> query = getSession().createQuery(hql + connectHql);
		// Bound only when a condition set a value; otherwise the query has no :value parameter.
		if (value != null) {
			query.setParameter("value", value);
		}
		return query.list();
	}

	/**
	 * A field name goes into the query text, so only a property path is taken.
	 */
	static String checkField(String field) {
		// One or more identifiers joined by dots: alias and baseArea.name pass, while a b, 1x or
		// null throw.
		if (field == null || !field.matches("[A-Za-z_][A-Za-z0-9_]*(\\.[A-Za-z_][A-Za-z0-9_]*)*")) {
			throw new IllegalArgumentException("field: " + field);
		}
		return field;
	}
}
