package com.zk.bll.dao;

import com.zk.bll.entity.DeviceEvent;
import com.zk.common.biz.generic.IBaseDao;

/**
 * <p>DeviceEvent DAO接口</p>
 *
 */
public interface IDeviceEventDao<T extends DeviceEvent> extends IBaseDao<T> {

}
