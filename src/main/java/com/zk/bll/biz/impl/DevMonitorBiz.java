/*
 * Serves device-operation monitoring data to polling clients, keeping one queue per module and
 * client id in a static map that is also registered with BllMonitorUtil. A client's first call
 * creates its queue and fills it from the device list returned by AuthPermUtil.findAllByUser.
 * Later calls long-poll for up to nine seconds, watching the store for a module-wide set of
 * changed device serials and pushing fresh beans for those devices into every client's queue. Each
 * bean is labelled by translating the device's last command text and status number through
 * dictionary maps. Every call ends by updating the client state and draining the caller's queue,
 * and clearCmdCache asks the command router to drop a device's cached commands.
 */
package com.zk.bll.biz.impl;

import com.zk.auth.util.AuthPermUtil;
import com.zk.bll.bean.MonitorClientAbstract;
import com.zk.bll.biz.IDevMonitorBiz;
import com.zk.bll.biz.IDeviceBiz;
import com.zk.bll.dao.IDevMonitorDao;
import com.zk.bll.entity.DevMonitor;
import com.zk.bll.entity.DevOpMonitorDataBean;
import com.zk.bll.entity.DevOpStateBean;
import com.zk.bll.entity.Device;
import com.zk.bll.redis.IDevMonitorStore;
import com.zk.bll.resources.CmdRouter;
import com.zk.bll.util.BllConstUtil;
import com.zk.bll.util.BllMonitorUtil;
import com.zk.bll.util.GenericUtil;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.common.exception.ZKBusinessException;
import com.zk.common.util.DictionaryMemoryUtils;
import com.zk.common.util.Redis;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * T1 is the device type returned by the offline-device query; T and IDao are the monitor entity
 * and DAO handed to BaseBiz.
 */
@Service
public class DevMonitorBiz<T1 extends Device<?, ?, ?>,T extends DevMonitor,IDao extends IDevMonitorDao<T>> extends BaseBiz<T,IDao> implements IDevMonitorBiz<T>{
	/**
	 * Supplies the devices for a quoted serial list and the offline devices filtered out for ELE;
	 * this class never assigns it.
	 */
	protected IDeviceBiz deviceBiz;
	/**
	 * Queried by a per-module key for the set of device serials whose operation state changed.
	 */
	@Autowired
    private IDevMonitorStore devMonitorStore;
	/**
	 * Shared dictionary used to turn command names and status numbers into display text.
	 */
	private static DictionaryMemoryUtils dictionary;
	static {
		dictionary = DictionaryMemoryUtils.getInstance();
	}
	private static Redis redis = Redis.getInstance();
    
	/**
	 * One client per systemModule+clientId key, shared by every instance of this class; the static
	 * block below also adds the map to BllMonitorUtil.clientMapList.
	 */
	private static Map<String,DevOpMonitorClient> clientMap=new ConcurrentHashMap<String,DevOpMonitorClient>();
        
    static {
        BllMonitorUtil.clientMapList.add(clientMap);
    }
    
	@Override
	public List<DevOpMonitorDataBean> getDevOpMonitorDataBeanList(
			String systemModule, String clientId) throws Exception {
		DevOpMonitorClient client = null;
        if(clientMap.containsKey(systemModule+clientId)) {
            client = clientMap.get(systemModule+clientId);
            // Poll budget of 9000 ms in 500 ms steps, so at most 18 passes before whatever is
            // queued is returned, possibly nothing.
            int blockTime = 9000, time = 500; //time单位为毫秒
            Set<String> serverDevSnSet = null;
            while(blockTime>0) {
            	// Checked before the queue size, so a change set found in the store is fanned out
            	// even when this client already holds beans.
            	if(devMonitorStore.exists(client.getServerMonitorKey(systemModule))){
            		serverDevSnSet = devMonitorStore.getServerDevSnSet(client.getServerMonitorKey(systemModule));
            		if(serverDevSnSet !=null && serverDevSnSet.size()>0){
            			StringBuilder devSns = new StringBuilder();
            			for(String devSn : serverDevSnSet) {
            				if(devSns.length() > 0) {
            					devSns.append(",");
            				}
            				// Serials are single-quoted with inner quotes doubled, so A1 and B'2
            				// become 'A1','B''2'.
            				devSns.append("'").append(String.valueOf(devSn).replace("'", "''")).append("'");
            			}
    					List<Device> devList = deviceBiz.getDevInfoBySnsAndAuth(devSns.toString(), true);
            			//把消息放入所有客户端
    					for(DevOpMonitorClient tempClient : clientMap.values()) {
    						tempClient.putMonitorDataBeanToClient(devList);
    					}
    					// Only one fan-out happens per call, so a change found on the first pass
    					// returns at once.
    					break;
            		}
            	}
            	// Leaves early when this client already has beans, for example ones pushed in by
            	// another client's fan-out.
            	if(client.getDevOpMonitorDataBeanList().size() > 0) {
                    break;
                }
                Thread.sleep(time);
                blockTime -= time;
            }
        }else {
        	// The constructor registers the new client in clientMap, so the next call with the
        	// same key takes the polling branch.
        	client = new DevOpMonitorClient(systemModule+clientId);
        	//用户授权管理
        	List<Device> devList = (List<Device>) AuthPermUtil.findAllByUser(GenericUtil.ClassObject(getClass()),null);
        	// "ele".toUpperCase() is "ELE", so the offline filter runs only when systemModule is
        	// exactly that uppercase string.
        	if(systemModule.equals("ele".toUpperCase())){
		    	//过滤掉脱机设备
		    	List<T1> offlineDevList = deviceBiz.findBy("deviceMode", BllConstUtil.DEV_MODE_OFFLINE);
		    	// removeAll drops entries equal, by Device.equals, to any device whose deviceMode
		    	// is the offline constant.
		    	devList.removeAll(offlineDevList);
			}
		    client.putMonitorDataBeanToClient(devList);
        }
        BllMonitorUtil.updateClientState(client);
        // The drained list is returned even when it is empty.
        return client.cutMonitorDataBeanList();
	}
	
	
	/**
	 * Per-client queue of monitor beans; adds and drains are synchronized on the client, so a
	 * fan-out from another request thread cannot interleave with a drain.
	 */
	private static class DevOpMonitorClient extends MonitorClientAbstract {
		
		private List<DevOpMonitorDataBean> devOpMonitorDataBeanList = new Vector<DevOpMonitorDataBean>();

		/**
		 * Registration in clientMap and the count increment under the BllMonitorUtil class lock
		 * both happen here, so each client created is visible and counted.
		 */
		private DevOpMonitorClient(String id) {
			super(id);
			clientMap.put(id,this);
			synchronized (BllMonitorUtil.class) {
				BllMonitorUtil.clientCount++;
			}
		}
		
		/**
		 * Each device yields one bean. The status text is the 'commStatus' dictionary entry keyed
		 * by the action number as text, falling back to the number itself: action number 3 with no
		 * entry shows "3".
		 */
		private synchronized void putMonitorDataBeanToClient(List<Device> devList) {
			DevOpStateBean devOpStateBean;
			DevOpMonitorDataBean devOpMonitorDataBean;
			String commStatus = "";
			String commStatusContent = "";
			for(Device dev : devList) {
				devOpStateBean = BllMonitorUtil.getDevOpStateBeanBySn(dev.getSn());
				devOpMonitorDataBean = new DevOpMonitorDataBean(dev,devOpStateBean);
				devOpMonitorDataBean.setOpType(getOpTypeByCmd(devOpStateBean.getActionName()));
				commStatus = devOpStateBean.getActionNo()+"";
				commStatusContent = ((Map<String, String>)dictionary.getDictionarysMap().get("commStatus")).get(commStatus);
				commStatusContent = commStatusContent==null?commStatus:commStatusContent;
				devOpMonitorDataBean.setCommStatus(commStatusContent);
				devOpMonitorDataBeanList.add(devOpMonitorDataBean);
			}
		}
		
		/**
		 * For module ELE this gives ELE_DEV_OPERATE_STATE_CHANGED, the store key polled by
		 * getDevOpMonitorDataBeanList.
		 */
		protected String getServerMonitorKey(String systemModule) {
			return systemModule+ "_DEV_OPERATE_STATE_CHANGED";
		}
		
		/**
		 * Returns the live queue, not a copy; the poll loop uses it only to check the size.
		 */
		private List<DevOpMonitorDataBean> getDevOpMonitorDataBeanList() {
			return devOpMonitorDataBeanList;
		}
		@Override
		public synchronized List<DevOpMonitorDataBean> cutMonitorDataBeanList() {
			// The queue is copied, then replaced with a fresh list, under the same lock as the adds,
			// so no bean added by another thread is lost.
			List<DevOpMonitorDataBean> monitorDataBeanList = new ArrayList<DevOpMonitorDataBean>(devOpMonitorDataBeanList);
			devOpMonitorDataBeanList = new Vector<DevOpMonitorDataBean>();
			return monitorDataBeanList;
		}
		/**
		 * Returns null; the poll loop builds its key with the one-argument overload instead.
		 */
		@Override
		protected String getServerMonitorKey() {
			return null;
		}
	}
	
	/**
	 * 根据具体报文内容得到操作类型
	 * @param cmdStr
	 * @return retStr
	 */
	private static String getOpTypeByCmd(String cmdStr){
		// Prefix tests run in the order written and the first match wins; a command matching none
		// of them is returned trimmed as is.
		Map<String, String> opTypeMap = (Map<String, String>)dictionary.getDictionarysMap().get("opType");
		String commParam = cmdStr.trim();
		String retStr="";
		if(commParam.startsWith("QUEUE_ERROR")){
			retStr= opTypeMap.get("QUEUE_ERROR");
		}
		else if(commParam.startsWith("CONNECT")){
			retStr = opTypeMap.get("CONNECT");
		}else if(commParam.startsWith("GET_RT_LOG")){
			retStr = opTypeMap.get("GET_RT_LOG");
		}else if(commParam.startsWith("DOWN_NEWLOG")){
			retStr = opTypeMap.get("DOWN_NEWLOG");
		}else if(commParam.startsWith("DISCONNECT")){
			retStr = opTypeMap.get("DISCONNECT");
		}else if(commParam.startsWith("DATA UPDATE")){
			// "DATA UPDATE user Pin=1" splits into DATA, UPDATE and "user Pin=1", giving the DATA
			// UPDATE label plus ": " plus the user label.
			String[] strs = commParam.split(" ",3);
			retStr = opTypeMap.get("DATA UPDATE");
			if(strs.length > 2){
				retStr = retStr + getDevCmdTable(strs[2]);
			}
		}else if(commParam.startsWith("DATA QUERY")){
			// DATA QUERY, DELETE and COUNT read the third word directly, so the command needs at
			// least three space-separated words.
			String[] strs = commParam.split(" ",4);
			String table = strs[2];
			retStr = opTypeMap.get("DATA QUERY") + getDevCmdTable(table);
		}else if(commParam.startsWith("DATA DELETE")){
			String[] strs = commParam.split(" ");
			String table = strs[2];
			retStr = opTypeMap.get("DATA DELETE") + getDevCmdTable(table);
		}else if(commParam.startsWith("DATA COUNT")){
			String[] strs = commParam.split(" ",3);
			String table = strs[2];
			retStr = opTypeMap.get("DATA COUNT") + getDevCmdTable(table);
		}else if(commParam.startsWith("DEVICE GET")){
			retStr = opTypeMap.get("DEVICE GET");
		}else if(commParam.startsWith("DEVICE SET")){
			retStr = opTypeMap.get("DEVICE SET");
		}else if(commParam.startsWith("GET OPTIONS")){
			retStr = opTypeMap.get("GET OPTIONS");
		}else if(commParam.startsWith("SET OPTIONS")){
			// Text from the first '=' on is cut before splitting, so "SET OPTIONS Name=5" yields
			// Name, appended with no separator.
			String[] strs = commParam.split("=")[0].split(" ",3);
			String opt = strs[2];
			retStr = opTypeMap.get("SET OPTIONS")+opt;
		}else if(commParam.startsWith("CANCEL ALARM")){
			// CANCEL ALARM appends the third space-separated word directly.
			String[] strs = commParam.split(" ");
			String opt = strs[2];
			retStr = opTypeMap.get("CANCEL ALARM")+opt;
		}else if(commParam.startsWith("CHECK_SERVICE")){
			retStr = opTypeMap.get("CHECK_SERVICE");
		}else if(commParam.startsWith("CHECK_DISK")){
			retStr = opTypeMap.get("CHECK_DISK");
		}else if(commParam.startsWith("UPGRADE")){
			retStr = opTypeMap.get("UPGRADE");
		}else if(commParam.startsWith("CONTROL DEVICE")){
			retStr = opTypeMap.get("CONTROL DEVICE");
		}else if(commParam.startsWith("DEV_HEARTBEAT")){
			retStr = opTypeMap.get("DEV_HEARTBEAT");
		}else {
			retStr = commParam;
		}
		return retStr;
	}
	
	
	/**
	 * 获取分拆的具体操作命令
	 * @param cmdStr
	 * @return
	 */
	private static String getDevCmdTable(String cmdStr){
		String retStr="";
	 	cmdStr = cmdStr.trim();
	 	Map<String, String> opTypeMap = (Map<String, String>)dictionary.getDictionarysMap().get("opType");
		// userauthorize has to be tested before user, since it also starts with "user"; extuser
		// does not, so its place in the chain is free.
		if (cmdStr.startsWith("userauthorize")) {// 人员授权
			retStr= opTypeMap.get("userauthorize");
		} else if (cmdStr.startsWith("user")) {//用户
			retStr=opTypeMap.get("user");
		} else if (cmdStr.startsWith("extuser")) {//扩展信息
			retStr=opTypeMap.get("extuser");
		} else if (cmdStr.startsWith("holiday")) {// 假日时段
			retStr= opTypeMap.get("holiday");
		} else if (cmdStr.startsWith("timezone")) {// 一周时段段
			retStr= opTypeMap.get("timezone");
		} else if (cmdStr.startsWith("firstcard")) {// 首卡开门
			retStr= opTypeMap.get("firstcard");
		} else if (cmdStr.startsWith("multimcard")) {// 多卡验证
			retStr= opTypeMap.get("multimcard");
		} else if (cmdStr.startsWith("transaction")) {// 开门记录（出入记录）
			retStr= opTypeMap.get("transaction");
		} else if (cmdStr.startsWith("inoutfun")) {// 入出区域
			retStr= opTypeMap.get("inoutfun");
		} else if (cmdStr.startsWith("templatev10")) {// 指纹模板
			retStr= opTypeMap.get("templatev10");
		} else {
			retStr=cmdStr;
		}
		// Every result, matched or not, gets ": " in front so it joins the label built by
		// getOpTypeByCmd.
		return ": "+retStr;
	}


	@Override
	public void clearCmdCache(String sn) {
		try {
			CmdRouter router = new CmdRouter();
			JSONObject snJson = new JSONObject().put("SN",sn);
			String retValue = router.delRedisCmd(snJson);
			if(!"SUCCESS".equals(retValue))
				throw new ZKBusinessException("400", "router delRedisCmd error");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
