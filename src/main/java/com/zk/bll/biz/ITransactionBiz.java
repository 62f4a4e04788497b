package com.zk.bll.biz;

import com.zk.bll.entity.Transaction;
import com.zk.common.biz.generic.IBaseBiz;

import java.util.Map;

import org.codehaus.jettison.json.JSONObject;

/**
 * <p>实时事件对象BIZ接口</p>
 *
 */
public interface ITransactionBiz<T extends Transaction> extends IBaseBiz<T> {
	
	/**
	 * 获取人员信息
	 * @param pin
	 * @return
	 */
	public Map<String, String> getPersonInfo(String pin);

	/**
	 * 获取人员pin号
	 * @param cardNo
	 * @return
	 */
	public String getPersonByCardNo(String cardNo);

	/**
	 * 根据表名生成表字段的json
	 * @param connectHql
	 * @param filterField
	 * @param condition
	 * @return
	 */
	public JSONObject createFieldJsonTree(String connectHql, String filterField, String condition);
	
}
