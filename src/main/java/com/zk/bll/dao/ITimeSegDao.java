package com.zk.bll.dao;

import com.zk.bll.entity.TimeSeg;
import com.zk.common.biz.generic.IBaseDao;

/**
 * <p>TimeSeg DAO接口</p>
 *
 */
public interface ITimeSegDao<T extends TimeSeg> extends IBaseDao<T> {

}
