/* Stand-in for the maker's common module (com.zk.common): Redis access through Jedis. */
package com.zk.common.util;

import java.util.List;
import java.util.Set;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.Transaction;

public class Redis {

	private static Redis instance;

	private final JedisPool pool;

	private Redis() {
		pool = new JedisPool(PropertiesUtil.getValue("redis.host"), Integer.parseInt(PropertiesUtil.getValue("redis.port")));
	}

	public static synchronized Redis getInstance() {
		if (instance == null) {
			instance = new Redis();
		}
		return instance;
	}

	/** The JSON object stored as text under key; null when the key is unset. */
	public JSONObject getJson(String key) {
		try (Jedis jedis = pool.getResource()) {
			String value = jedis.get(key);
			return value == null ? null : new JSONObject(value);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	public boolean exists(String key) {
		try (Jedis jedis = pool.getResource()) {
			return jedis.exists(key);
		}
	}

	/** Reads the set under key and removes it in one transaction. */
	@SuppressWarnings("unchecked")
	public Set<String> takeSet(String key) {
		try (Jedis jedis = pool.getResource()) {
			Transaction tx = jedis.multi();
			tx.smembers(key);
			tx.del(key);
			List<Object> results = tx.exec();
			return (Set<String>) results.get(0);
		}
	}
}
