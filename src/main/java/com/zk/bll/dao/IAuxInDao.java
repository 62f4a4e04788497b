package com.zk.bll.dao;

import com.zk.bll.entity.AuxIn;
import com.zk.common.biz.generic.IBaseDao;

/**
 * <p>AuxIn DAO接口</p>
 *
 */
public interface IAuxInDao<T extends AuxIn<?>> extends IBaseDao<T> {

}
