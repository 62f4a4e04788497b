package com.zk.bll.dao;

import com.zk.bll.entity.DeviceOption;
import com.zk.common.biz.generic.IBaseDao;

/**
 * <p>DeviceOption DAO接口</p>
 *
 */
public interface IDeviceOptionDao<T extends DeviceOption<?>> extends IBaseDao<T> {

}
