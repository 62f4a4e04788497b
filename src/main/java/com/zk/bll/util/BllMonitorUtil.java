/*
 * Reads device state snapshots from Redis into beans, maps event numbers to levels, and drops
 * monitoring clients whose heartbeat has stopped. Client maps are kept in clientMapList and
 * counted in clientCount. updateClientState stamps a client's access time and, when needed, starts
 * a single background thread. Every 3 seconds that thread removes clients that have been silent
 * for more than 60 seconds and lowers clientCount. The thread exits once clientCount is zero or
 * below, so code that adds clients must also raise clientCount, or the sweep stops after its first
 * pass.
 */
package com.zk.bll.util;

import com.zk.bll.bean.DevRTStateBean;
import com.zk.bll.bean.MonitorClientAbstract;
import com.zk.bll.entity.DevOpStateBean;
import com.zk.bll.entity.DeviceEvent;
import com.zk.common.util.ClassUtil;
import com.zk.common.util.Redis;
import com.zk.common.util.Validator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONObject;

public class BllMonitorUtil {
	
	private static Logger logger = Logger.getLogger(BllMonitorUtil.class);
	public static Redis redis = Redis.getInstance();
	/**
	 * 清除超时客户端session
	 */
	private static Thread heartbeatThread = new Thread(new BllMonitorUtil().new CheckClientHeartbeatRunnable());
	/**
	 * 所有客户端session，用来监控客户端是否在线
	 */
	public static List<Map<String,? extends MonitorClientAbstract>> clientMapList = new ArrayList<Map<String,? extends MonitorClientAbstract>>();
	/**
	 * 客户端总数
	 */
	public static int clientCount = 0; 

	public static DevOpStateBean getDevOpStateBeanBySn(String sn){
		DevOpStateBean devOpStateBean = new DevOpStateBean();
		// If no snapshot is stored under this key, the bean is returned with its default field
		// values rather than null.
		JSONObject stateJson = redis.getJson("DEV_OPERATE_STATE_" + sn);
		if (Validator.isNotNull(stateJson)) {
			ClassUtil.objectToBean(devOpStateBean, stateJson, null);
		}
		return devOpStateBean;
	}
	
	public static DevRTStateBean getDevRTStateBeanBySn(String sn){
		DevRTStateBean devRTStateBean= new DevRTStateBean();
		JSONObject stateJson = redis.getJson("DEV_RTMONITOR_STATE_" + sn);
		if (Validator.isNotNull(stateJson)) {
			ClassUtil.objectToBean(devRTStateBean, stateJson, null);
		}
		return devRTStateBean;
	}
	
	/**
	 * The stored level of the event wins. Without an event, the number decides: 25 and 600 give 1;
	 * 28, 150 and 800 give 2; 10, 300 and any negative number give 0.
	 */
	public static short getEventLevel(DeviceEvent devEvent ,int eventNo){
		short level = 0;
		if(devEvent != null){
			level = devEvent.getEventLevel();
		}else{
			if((eventNo >= 20 && eventNo <100 && eventNo!=28) || (eventNo >= 500 && eventNo < 700)){
				level = 1;
			}else if((eventNo >= 100 && eventNo < 200) || (eventNo == 28) || (eventNo >=700)){
				level = 2; 
			}
		}
		return level;
	}
	
	/**
	 * Synchronized on the class, the same lock the sweep thread takes to lower clientCount, so two
	 * callers cannot start the thread twice.
	 */
	public static synchronized void updateClientState(MonitorClientAbstract client) {
		client.setLastAccessedTime(System.currentTimeMillis());
		// 心跳检查线程未运行时重启
		try {
			if (!heartbeatThread.isAlive()){
				// A terminated Thread cannot be started again, so a new one is built around a
				// fresh runnable.
				if (heartbeatThread.getState() == Thread.State.TERMINATED) {
					heartbeatThread = new Thread(new BllMonitorUtil().new CheckClientHeartbeatRunnable());
				}
				heartbeatThread.start();
			}
		} catch (Exception e) {
			// start() throws IllegalThreadStateException if the thread was already started but is
			// not alive yet; the fallback then starts a replacement thread.
			heartbeatThread = new Thread(new BllMonitorUtil().new CheckClientHeartbeatRunnable());
			heartbeatThread.start();
		}
	}

	private class CheckClientHeartbeatRunnable implements Runnable {
		public void run() {
			try {
				while(true){
					for (Map<String, ? extends MonitorClientAbstract> clientMap : clientMapList) {
						// Expired ids are collected first and removed afterwards, so the map is
						// not changed while its values are being iterated.
						List<String> removeClientList =new ArrayList<String>();
						for (MonitorClientAbstract client : clientMap.values()) {
							if (System.currentTimeMillis() - client.getLastAccessedTime() > 60000) {
								removeClientList.add(client.getId());
							}
						}
						for (String clientId : removeClientList) {
							clientMap.remove(clientId);
							synchronized (BllMonitorUtil.class) {
								clientCount--;
							}
						}
					}
					// The thread sleeps before it checks the count, so it always makes at least
					// one sweep. Any exception ends the thread after logging; the next
					// updateClientState call starts a new one.
					Thread.sleep(3000);
					if(clientCount<=0){
						 break;
					}
				}
			    
			} catch (Exception e) {
				logger.error("exception", e);
			}
		}
	}
}
