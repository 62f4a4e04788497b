/*
 * Business service for device events that adds nothing of its own to the base business class and
 * its DAO.
 */
package com.zk.bll.biz.impl;

import com.zk.bll.biz.IDeviceEventBiz;
import com.zk.bll.dao.IDeviceEventDao;
import com.zk.bll.entity.DeviceEvent;
import com.zk.common.biz.generic.BaseBiz;

public class DeviceEventBiz<T extends DeviceEvent, IDao extends IDeviceEventDao<T>> extends BaseBiz<T, IDao> implements
        IDeviceEventBiz<T> {

}
