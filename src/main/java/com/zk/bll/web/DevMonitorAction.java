/*
 * Serves the device monitoring grid. getDevMonitorInfo builds one JSON row per device from the biz
 * monitor data, with a status, a colour, HTML-escaped cells, the last recorded error and action
 * links, and writes {"rows": [...]} to the response. export rebuilds DevMonitor objects from grid
 * rows posted in queryConditions and passes the chosen range to exportNew. getDevConnectState
 * reads the "connect" flag from a door's real-time Redis state. Errors are kept in a static map
 * keyed by serial number, so every instance of this prototype-scoped action shares them.
 */
package com.zk.bll.web;

import com.zk.auth.util.AuthPermUtil;
import com.zk.bll.biz.IDevMonitorBiz;
import com.zk.bll.biz.IDeviceBiz;
import com.zk.bll.entity.DevMonitor;
import com.zk.bll.entity.DevOpMonitorDataBean;
import com.zk.bll.entity.Device;
import com.zk.common.aop.annotation.LogRequest;
import com.zk.common.util.Redis;
import com.zk.common.util.Validator;
import com.zk.common.web.ExportCrudAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("prototype")
public class DevMonitorAction<T extends DevMonitor, IBiz extends IDevMonitorBiz<T>> extends ExportCrudAction<T, IBiz>{
	private static Logger logger = Logger.getLogger(DevMonitorAction.class);
	/**
	 * 设备最近一次错误缓存
	 */
	private static Map<String, String> lastErrorOfDevMap = Collections.synchronizedMap(new HashMap<String, String>());
	private String clientId;
	protected IDeviceBiz<?> deviceBiz;
	private static Redis redis = Redis.getInstance();
	
	@SuppressWarnings("unchecked")
	@Override
	public String export() throws Exception{
		try{
		    List<DevMonitor> accDevMonitorList = new ArrayList<DevMonitor>();
			/**当前页查询*/
			if(Validator.isNotNull(request.getParameter("queryConditions"))){
				String items = request.getParameter("queryConditions");
				// Removes anything shaped like an HTML tag before the JSON is parsed, so markup
				// from grid cells such as font and anchor tags does not reach the exported values.
				Pattern pattern = Pattern.compile("<[^>]*>");
				Matcher matcher = pattern.matcher(items);
	            items = matcher.replaceAll("");
				JSONArray jsonArray = JSONArray.fromObject(items);
				String recordStartStr = request.getParameter("recordstart");
				String recordCountStr = request.getParameter("recordcount");
				// recordstart is 1-based, which is why rows are read with index i-1. A missing
				// recordstart means row 1, and a missing recordcount means all rows.
				int recordStart =  recordStartStr==null?1:Integer.parseInt(recordStartStr);
				int recordCount =  recordCountStr==null?jsonArray.size():Integer.parseInt(recordCountStr);
				int count ;
				// Only a recordcount smaller than the row count limits the range; otherwise every
				// row from recordStart to the end is exported. For example, with 10 rows, start 3
				// and count 4, rows 3 to 6 are exported; a range past the last row stops there.
				if(recordCount<=jsonArray.size() && recordCount!=jsonArray.size()){
					count = Math.min(recordCount+recordStart, jsonArray.size()+1);
				}else{
					count=jsonArray.size()+1;
				}
				for(int i = recordStart;i<count;i++){
					JSONObject jsonObject = jsonArray.getJSONObject(i-1);
					DevMonitor accDevMonitor = (DevMonitor) JSONObject.toBean(jsonObject,DevMonitor.class);
					accDevMonitorList.add(accDevMonitor);
				}
			}
			return this.exportNew(accDevMonitorList,null,null,null);
		}catch(Exception e){
			// Marks the export as failed before the wrapped exception is rethrown.
			exportResult =2;
			throw new RuntimeException(e);
		}
	}
	
	public String getDevMonitorInfo(String systemModule,String authStr,String clientId) throws Exception {
		org.codehaus.jettison.json.JSONArray devMonitorInfo = new org.codehaus.jettison.json.JSONArray();
		List<DevOpMonitorDataBean> devOpMonitorDataList=biz.getDevOpMonitorDataBeanList(systemModule,clientId);
		for(DevOpMonitorDataBean  devOpMonitorBean : devOpMonitorDataList){
			// Each device has its own try block, so a row that fails, for example a device without
			// an area, is logged and skipped while the other rows are still returned.
			try{
				org.codehaus.jettison.json.JSONObject rowJsonObj = new org.codehaus.jettison.json.JSONObject();
				Device<?,?,?> device = devOpMonitorBean.getDevice();
				rowJsonObj.put("id",device.getSn());
				org.codehaus.jettison.json.JSONObject userdataJson = new org.codehaus.jettison.json.JSONObject();
				userdataJson.put("areaId", device.getBaseArea().getId());
				// A negative actionNo counts as an error: the row is "exception" and red. A
				// disabled device is "disable" and orange whatever its actionNo is.
				int status = devOpMonitorBean.getDevOpStateBean().getActionNo();
				userdataJson.put("status",(device.getEnabled()?(status>=0?"normal":"exception"):"disable"));
				rowJsonObj.put("userdata", userdataJson);
				rowJsonObj.put("style","color:"+(device.getEnabled()?(status>=0?"green":"red"):"#E57A14"));
				if(status<0){
					// Stores the current communication status as the device's last error; it is
					// shown in this row and in later responses.
					lastErrorOfDevMap.put(device.getSn(), devOpMonitorBean.getCommStatus());
				}	
				org.codehaus.jettison.json.JSONArray cellDataArray = new org.codehaus.jettison.json.JSONArray();
				cellDataArray.put(StringEscapeUtils.escapeHtml(device.getAlias()));
				cellDataArray.put(StringEscapeUtils.escapeHtml(device.getSn()));
				cellDataArray.put(StringEscapeUtils.escapeHtml(device.getBaseArea().getName()));
				cellDataArray.put(devOpMonitorBean.getOpType());
				cellDataArray.put(StringEscapeUtils.escapeHtml(devOpMonitorBean.getCommStatus()));
				cellDataArray.put(devOpMonitorBean.getDevOpStateBean().getCmdCount());
				String lastError = "${common_none}";
				if(lastErrorOfDevMap.containsKey(device.getSn())){
					lastError = "<font color='red'>"+StringEscapeUtils.escapeHtml(lastErrorOfDevMap.get(device.getSn()))+"</font>";
				}
				cellDataArray.put(lastError);
				// Serial number and alias pass through scriptArg, so a quote in either one cannot
				// close the JavaScript string literal inside the href attribute.
				String clearCmdLink = "<a href=\"javascript:clearCmdCache('"+scriptArg(devOpMonitorBean.getDevice().getSn())+"','"+scriptArg(devOpMonitorBean.getDevice().getAlias())+"');\">"+"${common_devMonitor_clearCmdCache}"+"</a>";
				// Superusers also get the view-command link, but the whole cell stays empty unless
				// the user holds the authStr permission.
				if (AuthPermUtil.getCurrentUser().getIsSuperuser()) {
					clearCmdLink+="&nbsp;&nbsp;"+"<a href=\"javascript:viewCommand('"+scriptArg(devOpMonitorBean.getDevice().getSn())+"');\">"+"${common_devMonitor_viewTheCommand}"+"</a>";
				}
				cellDataArray.put(AuthPermUtil.isPermitted(authStr) ? clearCmdLink : "");
				rowJsonObj.put("data", cellDataArray);
				devMonitorInfo.put(rowJsonObj);
			}catch(Exception e){
				logger.error("exception", e);
			}
		}
		org.codehaus.jettison.json.JSONObject jsonObject = new org.codehaus.jettison.json.JSONObject();
		jsonObject.put("rows", devMonitorInfo);
		printWriter(jsonObject);
		// Returns null because the JSON has already been written to the response.
		return null;
	}
	
	
	@LogRequest(requestParams = "alias")
	public String clearCmdCache(){
		// The serial number comes from the request; the LogRequest annotation records the "alias"
		// request parameter.
		String sn = request.getParameter("sn");
		//清除命令缓存
		biz.clearCmdCache(sn);
		msgStr = "${common_devMonitor_clearCmdSuccess}";
		writerRetResult(retStr, msgStr);
		return null;
	}
	
	public String getDevConnectState(Object doorId ,HttpServletRequest request) {
		// The result stays "" when doorId is empty or no serial number is found for the door.
		String result = "";
		try{
			if(Validator.isNotNull(doorId)){
				List<?> sn = deviceBiz.getSnByDoorId(doorId);
				if(Validator.isNotNull(sn)){
					org.codehaus.jettison.json.JSONObject retJson = redis.getJson("DEV_RTMONITOR_STATE_" + sn.get(0));
					// Only the first serial number for the door is used; a missing Redis entry
					// counts as disconnected.
					result = Validator.isNotNull(retJson) && retJson.has("connect") ? retJson.getString("connect") : "0";
				}
			}
		}catch (Exception e) {
			throw new RuntimeException(e);
		}
		return result;
	}
	

	private static String scriptArg(String value) {
		// Applies JavaScript escaping first and HTML escaping second. The browser decodes HTML
		// entities in the attribute before it runs the script, so the script sees the
		// JavaScript-escaped text.
		return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(value));
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	
}
