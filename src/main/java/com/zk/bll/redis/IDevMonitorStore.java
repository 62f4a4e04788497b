package com.zk.bll.redis;

import java.util.Set;

/**
 * <p>设备监控的redis存取接口</p>
 *
 */
public interface IDevMonitorStore {

	/**
	 * 键是否存在
	 * @param key
	 * @return
	 */
	boolean exists(String key);

	/**
	 * 取出服务端记录的状态有变化的设备序列号，取出后即删除，每次变化只送达一次
	 * @param key
	 * @return
	 */
	Set<String> getServerDevSnSet(String key);
}
