/*
 * Base for a monitor client that is told apart by its id and holds the time it was last accessed.
 * Subclasses supply the pending monitor data and the redis key for server-side changes.
 */
package com.zk.bll.bean;

import java.util.List;

/**
 * <p>监控客户端：按id区分，记录最近访问时间，超时后由心跳线程清除</p>
 *
 */
public abstract class MonitorClientAbstract {

	private final String id;

	/**
	 * Set at construction; volatile, so a time written by one thread is seen by another thread
	 * reading it.
	 */
	private volatile long lastAccessedTime = System.currentTimeMillis();

	protected MonitorClientAbstract(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public long getLastAccessedTime() {
		return lastAccessedTime;
	}

	public void setLastAccessedTime(long lastAccessedTime) {
		this.lastAccessedTime = lastAccessedTime;
	}

	/**
	 * 取出并清空待发送给客户端的监控数据
	 */
	public abstract List<?> cutMonitorDataBeanList();

	/**
	 * 服务端监控数据变化的redis键
	 */
	protected abstract String getServerMonitorKey();
}
