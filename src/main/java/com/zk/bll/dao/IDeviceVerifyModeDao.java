package com.zk.bll.dao;

import com.zk.bll.entity.DeviceVerifyMode;
import com.zk.common.biz.generic.IBaseDao;

/**
 * <p>DeviceVerifyMode DAO接口</p>
 *
 */
public interface IDeviceVerifyModeDao<T extends DeviceVerifyMode<?>> extends IBaseDao<T> {

}
