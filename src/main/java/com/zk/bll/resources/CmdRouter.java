package com.zk.bll.resources;

import com.zk.common.util.PropertiesUtil;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONObject;

/**
 * 设备命令路由客户端：通过HTTP把命令交给配置中的设备服务（esb.host、esb.port）。
 */
public class CmdRouter {

	private static Logger logger = Logger.getLogger(CmdRouter.class);

	/**
	 * 下发命令
	 * @param cmdJson CmdEgg.incubate() 的结果
	 * @return 新命令的id，逗号分隔；服务无应答时为null
	 */
	public String setCmdList(JSONObject cmdJson) {
		try {
			// Any failure, including a reply without ids, is logged and gives null, whereas the
			// other two methods throw.
			return PropertiesUtil.sendWebRequest("cmdRouter/setCmdList", cmdJson).getString("ids");
		} catch (Exception e) {
			logger.error("cmd router no answer", e);
			return null;
		}
	}

	/**
	 * 查询命令结果
	 * @param queryInfo {"id": 逗号分隔的命令id, "timeout": 等待秒数}
	 * @return {"命令id": {"sn": 序列号, "result": 结果}}，只含已返回的命令
	 */
	public JSONObject getCmdResult(JSONObject queryInfo) throws Exception {
		// The answer holds only commands that have finished within the timeout.
		return PropertiesUtil.sendWebRequest("cmdRouter/getCmdResult", queryInfo);
	}

	/**
	 * 清除设备的待下发命令
	 * @param snJson {"SN": 序列号}
	 * @return 成功时为 SUCCESS
	 */
	public String delRedisCmd(JSONObject snJson) throws Exception {
		return PropertiesUtil.sendWebRequest("cmdRouter/delRedisCmd", snJson).getString("ret");
	}
}
