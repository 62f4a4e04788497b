/*
 * Looks up person details for transaction records and builds a JSON tree of field values for
 * filtering. getPersonInfo and getPersonByCardNo delegate to the person, department and card
 * services that Spring injects, while createFieldJsonTree reads the values through the DAO.
 */
package com.zk.bll.biz.impl;

import com.zk.bll.biz.ITransactionBiz;
import com.zk.bll.dao.ITransactionDao;
import com.zk.bll.entity.Transaction;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.common.util.Validator;
import com.zk.pers.biz.IPersCardBiz;
import com.zk.pers.biz.IPersDepartmentBiz;
import com.zk.pers.biz.IPersPersonBiz;
import com.zk.pers.entity.PersDepartment;
import com.zk.pers.entity.PersPerson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 记录业务操作实现类.
 */
@Service
public class TransactionBiz<T extends Transaction,IDao extends ITransactionDao<T>> extends BaseBiz<T,IDao>
	implements ITransactionBiz<T>
{
	/** 定义当前类的log4j全局变量. */
	private static Logger logger = Logger.getLogger(TransactionBiz.class);
	
	/** 人员业务操作类. */
	@Autowired
	private IPersPersonBiz persPersonBiz;
	
	/** 部门业务操作类. */
	@Autowired
	private IPersDepartmentBiz persDepartmentBiz;
	
	/** 卡片业务操作类. */
	@Autowired
	private IPersCardBiz persCardBiz;

	
	/** {@inheritDoc} */
	@Override
	public Map<String, String> getPersonInfo(String pin)
	{
		// A blank pin or an unknown person yields a map with only pinName; the other keys are
		// added only when the person is found.
		Map<String, String> dataMap = new HashMap<String, String>();
		String name = "";
		if (Validator.isNotNull(pin))
		{
			PersPerson person = persPersonBiz.findUniqueByProperty("pin", pin);
			if (person != null)
			{
				name = (person.getName() == null ? "" : person.getName());
				dataMap.put("name", name);
				dataMap.put("lastName", Validator.isNotNull(person.getLastName()) ? person.getLastName() : "");
				dataMap.put("photoPath", person.getPhotoPath() != null ?  person.getPhotoPath(): "");
				// 获取部门名称
				PersDepartment dept = persDepartmentBiz.get(person.getDept().getId());
				String deptName = dept.getName();
				dataMap.put("deptName", deptName != null ? deptName : "");
				// email can be stored as null, unlike the earlier values, which fall back to an
				// empty string.
				dataMap.put("email", person.getEmail());
				// An unset mail flag is reported as "false".
				dataMap.put("isSendEmail", Validator.isNotNull(person.getIsSendMail()) ? (person.getIsSendMail() ? "true" : "false") : "false");
			}
		}
		// Example: pin 1001 with name Amy gives 1001(Amy), and with no name it is just 1001.
		String pinName = pin + (!"".equals(name)? String.format("(%s)", name) : "");
		dataMap.put("pinName", pinName);
		return dataMap;
	}
	
	/** {@inheritDoc} */
	@Override
	public String getPersonByCardNo(String cardNo)
	{
		String pin = persCardBiz.getPersCardByStatusAndNo(cardNo);
		return pin;
	}
	
	/** {@inheritDoc} */
	@Override
	public JSONObject createFieldJsonTree(String connectHql, String filterField, String condition)
	{
		JSONObject fieldsJson = new JSONObject();
		try
		{
			// The root node has id 0 and its child nodes go under the item key.
			fieldsJson.put("id", 0);
			JSONArray fieldJsonArray = new JSONArray();
			List<?> fieldList = dao.getTransactionTreeData(connectHql, filterField, condition);
			for (Object field : fieldList)
			{
				// Null and empty-string values are skipped; each kept value serves as both node id
				// and label, with open set to 1.
				if (field != null && !"".equals(field.toString()))
				{
					JSONObject fieldJson = new JSONObject();
					fieldJson.put("id",field);
					fieldJson.put("text",field);
					fieldJson.put("open",1);
					fieldJsonArray.put(fieldJson);
				}
			}

			fieldsJson.put("item", fieldJsonArray);

			return fieldsJson;
		}
		catch (Exception e)
		{
			logger.error("createFieldJsonTree", e);
			// Any failure, including the checked JSONException that put can throw, is logged and
			// rethrown unchecked, so callers get either the full tree or an exception.
			throw new RuntimeException(e);
		}
	}
}
