package com.zk.bll.dao;

import com.zk.bll.entity.LevelDept;
import com.zk.common.biz.generic.IBaseDao;

/**
 * <p>LevelDept DAO接口</p>
 *
 */
public interface ILevelDeptDao<T extends LevelDept> extends IBaseDao<T> {

}
