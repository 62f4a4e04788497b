/*
 * Gives the access levels the current user may see by asking AuthPermUtil for this entity class,
 * without a query of its own.
 */
package com.zk.bll.dao.impl;

import com.zk.auth.util.AuthPermUtil;
import com.zk.bll.dao.ILevelDao;
import com.zk.bll.entity.Level;
import com.zk.common.biz.generic.BaseDao;

import java.util.List;

/**
 * 权限组DAO实现类
 */
@SuppressWarnings("unchecked")
public class LevelDao<T extends Level<?>> extends BaseDao<T> implements ILevelDao<T> {

	@Override
	public List<T> getFilterLevelByUser() {
		return (List<T>) AuthPermUtil.findAllByUser(entityClass, null);
	}
}
