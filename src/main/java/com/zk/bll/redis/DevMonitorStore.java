/*
 * Redis-backed store over the shared Redis instance. takeSet reads the set and removes it, and
 * DevMonitorTest sees the changed-serial key gone after a poll.
 */
package com.zk.bll.redis;

import com.zk.common.util.Redis;

import java.util.Set;

import org.springframework.stereotype.Service;

/**
 * 设备监控的redis存取实现类
 */
@Service
public class DevMonitorStore implements IDevMonitorStore {

	private Redis redis = Redis.getInstance();

	@Override
	public boolean exists(String key) {
		return redis.exists(key);
	}

	@Override
	public Set<String> getServerDevSnSet(String key) {
		return redis.takeSet(key);
	}
}
