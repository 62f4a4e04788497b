package com.zk.bll.biz;

import com.zk.bll.entity.DeviceVerifyMode;
import com.zk.common.biz.generic.IBaseBiz;

/**
 * <p>设备验证方式对象BIZ接口</p>
 *
 */
public interface IDeviceVerifyModeBiz<T extends DeviceVerifyMode<?>> extends IBaseBiz<T> {
	
	
}
