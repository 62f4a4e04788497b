package com.zk.bll.biz;

import com.zk.bll.entity.DeviceEvent;
import com.zk.common.biz.generic.IBaseBiz;

/**
 * <p>设备事件对象BIZ接口</p>
 *
 */
public interface IDeviceEventBiz<T extends DeviceEvent> extends IBaseBiz<T> {
	
	
}
