/*
 * Business service for device verify modes; all behavior comes from the base business class and
 * the verify-mode DAO.
 */
package com.zk.bll.biz.impl;

import com.zk.bll.biz.IDeviceVerifyModeBiz;
import com.zk.bll.dao.IDeviceVerifyModeDao;
import com.zk.bll.entity.DeviceVerifyMode;
import com.zk.common.biz.generic.BaseBiz;

public class DeviceVerifyModeBiz<T extends DeviceVerifyMode<?>, IDao extends IDeviceVerifyModeDao<T>> extends
        BaseBiz<T, IDao> implements IDeviceVerifyModeBiz<T> {

}
