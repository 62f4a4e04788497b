package com.zk.bll.biz;

import com.zk.bll.entity.Device;
import com.zk.common.biz.generic.IBaseBiz;

import org.codehaus.jettison.json.JSONObject;

/**
 * <p>设备操作对象BIZ接口</p>
 *
 */
public interface IDevOpBiz<T extends Device<?, ?, ?>> extends IBaseBiz<T> {
	
	/**
	 * 获取CMD命令返回值信息
	 * @param cmdIds
	 * @param timeout
	 * @return
	 */
	public JSONObject getCmdRet(String cmdIds, Integer timeout);

}
