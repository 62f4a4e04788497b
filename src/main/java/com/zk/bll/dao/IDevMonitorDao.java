package com.zk.bll.dao;

import com.zk.bll.entity.DevMonitor;
import com.zk.common.biz.generic.IBaseDao;

/**
 * <p>DevMonitor DAO接口</p>
 *
 */
public interface IDevMonitorDao<T extends DevMonitor> extends IBaseDao<T> {

}
