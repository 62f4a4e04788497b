package com.zk.bll.dao;

import com.zk.bll.entity.Level;
import com.zk.common.biz.generic.IBaseDao;

import java.util.List;

/**
 * <p>Level DAO接口</p>
 *
 */
public interface ILevelDao<T extends Level<?>> extends IBaseDao<T> {

	/**
	 * 当前用户有权限的权限组
	 * @return
	 */
	List<T> getFilterLevelByUser();
}
