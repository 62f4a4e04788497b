/*
 * Runs Hibernate queries over the bound device entity class. It can fetch devices by a quoted
 * serial list, optionally narrowed to the current user's permitted devices. It can also fetch
 * serials by door, the distinct values of one field, and the device count.
 */
package com.zk.bll.dao.impl;

import com.zk.auth.util.AuthPermUtil;
import com.zk.bll.dao.IDeviceDao;
import com.zk.bll.entity.Device;
import com.zk.common.biz.generic.BaseDao;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设备DAO实现类
 */
@SuppressWarnings("unchecked")
public class DeviceDao<T extends Device<?, ?, ?>> extends BaseDao<T> implements IDeviceDao<T> {

	/** One quoted serial of a list such as 'A1','B''2'. */
	private static final Pattern QUOTED_SN = Pattern.compile("'((?:[^']|'')*)'");

	@Override
	public List<T> getDevInfoBySnsAndAuth(String sns, boolean auth) {
		List<String> snList = new ArrayList<String>();
		Matcher matcher = QUOTED_SN.matcher(sns);
		// Each match is one quoted serial with its doubled quotes undone, so 'A1','B''2' gives A1
		// and B'2. The serials are then bound as a parameter list rather than placed in the query
		// text.
		while (matcher.find()) {
			snList.add(matcher.group(1).replace("''", "'"));
		}
		// When no quoted serial is found, the method returns a new empty list without querying.
		if (snList.isEmpty()) {
			return new ArrayList<T>();
		}
		List<T> devList = getSession().createQuery("from " + entityClass.getName() + " d where d.sn in (:sns)")
				.setParameterList("sns", snList).list();
		if (auth) {
			// Keeps only the devices that also appear in AuthPermUtil's list for this entity
			// class.
			devList.retainAll(AuthPermUtil.findAllByUser(entityClass, null));
		}
		return devList;
	}

	@Override
	public List<?> getSnByDoorId(Object doorId) {
		return getSession().createQuery("select d.sn from " + entityClass.getName() + " d join d.doorSet door where door.id = :doorId")
				.setParameter("doorId", doorId).list();
	}

	@Override
	public List<?> getDeviceTreeData(String connectHql, String filterField) {
		// The field name must pass TransactionDao.checkField; connectHql is appended unchanged
		// after the alias d.
		return getSession().createQuery("select distinct d." + TransactionDao.checkField(filterField) + " from "
				+ entityClass.getName() + " d " + connectHql).list();
	}

	@Override
	public long getDeviceCount() {
		return (Long) getSession().createQuery("select count(d) from " + entityClass.getName() + " d").uniqueResult();
	}
}
