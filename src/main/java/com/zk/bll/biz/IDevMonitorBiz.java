package com.zk.bll.biz;

import com.zk.bll.entity.DevMonitor;
import com.zk.bll.entity.DevOpMonitorDataBean;
import com.zk.common.biz.generic.IBaseBiz;

import java.util.List;

/**
 * <p>设备监控对象BIZ接口</p>
 *
 */
public interface IDevMonitorBiz<T extends DevMonitor> extends IBaseBiz<T> {
	
	/**
	 * 查询最新监控远程开门参数结果
	 * @param systemModule
	 * @param clientId
	 * @return
	 * @throws Exception
	 */
	public List<DevOpMonitorDataBean> getDevOpMonitorDataBeanList(String systemModule, String clientId) throws Exception;

	/**
	 * 清除内存中设备命令缓存对象
	 * @param sn
	 */
	public void clearCmdCache(String sn);
	
}
