/*
 * Device management actions. syncTime sends a set-time command to each selected device, waits for
 * all the results and reports each one through ProcessUtil progress messages. enable and disable
 * switch every device in the inherited idsArr. isExist and isExistsIp check whether an alias or an
 * IP address is still free. getFieldTreeJson and checkPinLenAndCardLen pass request parameters on
 * to biz. Most actions answer through writerRetResult with the inherited retStr and msgStr fields
 * and return null.
 */
package com.zk.bll.web;

import com.zk.bll.biz.IDevCmdBiz;
import com.zk.bll.biz.IDevOpBiz;
import com.zk.bll.biz.IDeviceBiz;
import com.zk.bll.entity.Device;
import com.zk.bll.util.BllCommonUtil;
import com.zk.bll.util.BllConstUtil;
import com.zk.common.aop.annotation.LogDB;
import com.zk.common.aop.annotation.LogDBItem;
import com.zk.common.util.DictionaryMemoryUtils;
import com.zk.common.util.ProcessUtil;
import com.zk.common.util.Validator;
import com.zk.common.web.ExportCrudAction;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("prototype")
public class DeviceAction<T extends Device<?, ?, ?>, IBiz extends IDeviceBiz<T>> extends ExportCrudAction<T, IBiz> {
	private Logger logger = Logger.getLogger(this.getClass());
	private DictionaryMemoryUtils dictionary = DictionaryMemoryUtils.getInstance();
	
	protected IDevOpBiz<?> devOpBiz;
	protected IDevCmdBiz devCmdBiz;

	@LogDB(items = @LogDBItem(idsNameInReq = "devIds", entityClass = "{entityClass}", entityFields = { "alias", "sn" }))
	public String syncTime() {
		ProcessUtil processUtil = new ProcessUtil();
		try {
			String ids = request.getParameter("devIds");
			// If devIds holds a non-numeric piece, strToIntegerArray throws, and the catch block
			// below answers "400".
			List<T> devList = biz.findIn("id", BllCommonUtil.strToIntegerArray(ids));
			if (devList != null && !devList.isEmpty()) {
				processUtil.beginProcess("${common_op_processing}...<br/>");
				StringBuffer cmdIdBuf = new StringBuffer();
				Map<String,String> aliasBySnMap = new HashMap<String,String>();
				// 发送设置时间命令
				T dev = null;
				for (int i=0,len=devList.size();i<len;i++) {
                    dev = devList.get(i);
                    aliasBySnMap.put(dev.getSn(), dev.getAlias());
                    // +1 为了显示进度条
                    int total = (int)((i+1)*0.5/(float) devList.size()*100);
                    // Each setTime call returns a command id, and the ids are collected as a
                    // comma-joined list.
                    cmdIdBuf.append(devCmdBiz.setTime("acc", dev, new Date())).append(",");
					processUtil.setProcess(processUtil.new ProcessBean(100, total, dev.getAlias()+" : "+"${common_dev_cmdSendSucceed}"+"...<br/>"));
				}				
				// 等待同步时间命令返回，按设备数量计算等待时间
				processUtil.setProcess(processUtil.new ProcessBean(10, 50, "${common_dev_syncTime}"+"...<br/>"));
				// The trailing comma is cut off. The wait grows with the device count: 3 devices
				// give 3 × 20 = 60, in whatever unit getCmdRet uses.
				JSONObject retJson = devOpBiz.getCmdRet(cmdIdBuf.substring(0, cmdIdBuf.length() - 1), devList.size() * BllConstUtil.DEV_SYNC_TIME_TIMEOUT);
				
				// 输出命令执行结果
				int j = 1;
				String[] cmdIdArray = cmdIdBuf.toString().split(",");
				for (int i = 0,len=cmdIdArray.length; i < len; i++) {
					// j counts every non-empty command id, including ids with no result, so the
					// bar keeps moving forward. With 4 devices, j=4 gives (4*0.5/4+0.5)*100 = 100.
					if (!cmdIdArray[i].equals("")) {
						if (!retJson.isNull(cmdIdArray[i])) {
							// 加上发送命令的50%，保证进度条不倒退
							int total = (int)((j*0.5/(float) devList.size()+0.5)*100);
							JSONObject obj = retJson.getJSONObject(cmdIdArray[i]);
							String sn = obj.getString("sn");
							if (obj.getInt("result") >= 0) {
								processUtil.setProcess(processUtil.new ProcessBean(100, total, aliasBySnMap.get(sn)+":"+"${common_dev_syncTimeSuccess}"+"...<br/>"));
							} else {
								// A negative result code is looked up in the "commStatus"
								// dictionary; if there is no entry, the raw code is shown instead.
								String failedInfo=((Map<String,String>)dictionary.getDictionarysMap().get("commStatus")).get(obj.getString("result"));
								failedInfo=Validator.isNotNull(failedInfo)?failedInfo:obj.getString("result");
								processUtil.setProcess(processUtil.new ProcessBean(100, total, aliasBySnMap.get(sn)+":"+"${common_dev_syncTimeFail},${common_dev_errorCode}"+":"+failedInfo+"...<br/>"));
							}
						}
						j++;
					}
				}
			}
			retStr = "ok";
		} catch (Exception e) {
			retStr = "400";
			msgStr = "${common_op_failed}";
			logger.error("exception", e);
		}finally{
			// Runs even after a failure, so the progress display always ends.
			processUtil.finishProcess("${common_dev_opComplish}");
		}
		writerRetResult(retStr, msgStr);
		return null;
	}

	/**
	 * <p>
	 * Title: enable
	 * </p>
	 * <p>
	 * Description: 启用设备
	 * </p>
	 */
	@LogDB(items = @LogDBItem(idsNameInReq = "ids", entityClass = "{entityClass}", entityFields = { "alias", "sn" }))
	public String enable() {
		for (Integer id : idsArr) {
			biz.enableOrDisableDev(true, id);
		}
		writerRetResult(retStr, msgStr);
		return null;
	}

	/**
	 * <p>
	 * Title: disable
	 * </p>
	 * <p>
	 * Description: 禁用设备
	 * </p>
	 */
	@LogDB(items = @LogDBItem(idsNameInReq = "ids", entityClass = "{entityClass}", entityFields = { "alias", "sn" }))
	public String disable() {
		for (Integer id : idsArr) {
			biz.enableOrDisableDev(false, id);
		}
		writerRetResult(retStr, msgStr);
		return null;
	}

	/**
	 * <p>
	 * Title: isExist
	 * </p>
	 * <p>
	 * Description: 判断设备是否存在
	 * </p>
	 * 
	 * @param dev
	 * @return
	 */
	public String isExist(T dev) {
		String tempAlias = dev.getAlias();
		// Tabs in the alias are replaced with spaces before the check, so "a\tb" is checked as "a
		// b".
		if (StringUtils.isNotBlank(tempAlias)) {
			dev.setAlias(tempAlias.replace("\t", " "));
		}
		// When an "alias" request parameter is present, the database is queried only if the alias
		// changed, ignoring case; otherwise the inherited isExist value is kept.
		if (request.getParameter("alias") != null) {
			if (!dev.getAlias().toLowerCase().equals(request.getParameter("alias").toLowerCase())) {
				isExist = !biz.isExist(dev);
			}
		} else {
			isExist = !biz.isExist(dev);
		}
		writerRetResult(isExist);
		return null;
	}

	/**
	 * <p>
	 * Title: isExistsIp
	 * </p>
	 * <p>
	 * Description: 判断IP地址是否存在
	 * </p>
	 * 
	 * @return
	 */
	public String isExistsIp() {
		String oldIp = request.getParameter("ip");
		String newIp = request.getParameter("newIp");
		String ip1 = request.getParameter("ip1");
		String ip2 = request.getParameter("ip2");
		String ip3 = request.getParameter("ip3");
		String ip4 = request.getParameter("ip4");
		if (newIp == null && !ip1.isEmpty() && !ip2.isEmpty() && !ip3.isEmpty() && !ip4.isEmpty()) {
			newIp = new StringBuffer().append(ip1).append(".").append(ip2).append(".").append(ip3).append(".").append(ip4).toString();
		}

		// isExist is set to true when the IP is free to use: when it is unchanged, or when no
		// device has it.
		if (oldIp != null && !oldIp.equals("") && oldIp.equals(newIp)) {
			isExist = true;
		} else {
			T dev = null;
			if(Validator.isNotNull(newIp)){
				dev = biz.findUniqueBy("ipAddress", newIp);
			}
			isExist = dev == null;
		}
		writerRetResult(isExist);
		return null;
	}

	public String getFieldTreeJson() {
		try {
			String filterField = request.getParameter("filterField"); 
			// Passes an empty first argument and the optional filterField request parameter; a
			// failure answers "400".
			printWriter(biz.createFieldJsonTree("",filterField));
		} catch (Exception e) {
			logger.error("exception", e);
			writerRetResult("400", "${common_op_failed}");
		}

		return null;
	}
	
	public void checkPinLenAndCardLen(){
		String commTypeVal = request.getParameter("commTypeVal");
		String maxMCUCardBits = request.getParameter("maxMCUCardBits");
		biz.checkPinLenAndCardLen(commTypeVal,maxMCUCardBits);
		writerRetResult(retStr, msgStr);
	}
	
	
}
