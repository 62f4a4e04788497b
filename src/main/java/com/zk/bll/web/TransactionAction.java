/*
 * Rewrites transaction text by replacing ${name} markers with values of same-named session
 * attributes, and writes a field tree as JSON built by the business layer from request parameters.
 * Failures in the tree request are logged and answered with a 400 result.
 */
package com.zk.bll.web;

import com.zk.bll.biz.ITransactionBiz;
import com.zk.bll.entity.Transaction;
import com.zk.common.web.ExportCrudAction;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class TransactionAction<T extends Transaction, IBiz extends ITransactionBiz<T>> extends ExportCrudAction<T, IBiz> {
	protected Logger logger = Logger.getLogger(this.getClass());

	public TransactionAction () {
	}

	/**
	 * Each element is cast to Transaction, so any other element type throws ClassCastException;
	 * the same objects are changed in place and collected into a new list.
	 */
	public List<Transaction> analiz(List<?> transactionList, HttpServletRequest request) {
		List<Transaction> result = new ArrayList<Transaction>();
		for (Object element : transactionList) {
			Transaction ele = (Transaction) element;
			ele.setDescription(analyzeProp(ele.getDescription(), request));
			ele.setReaderName(analyzeProp(ele.getReaderName(), request));

			result.add(ele);
		}

		return result;
	}

	/**
	 * 将 ${name} 占位符替换为会话中同名属性的值
	 */
	private String analyzeProp(String source, HttpServletRequest request) {
		String goal = source;
		if (source != null && !"".equals(source) && source.contains("${")) {
			goal = "";
			// For "a${x}b" the split gives ["a", "x}b"]; with session attribute x = "1" the result
			// is "a1b".
			String[] des = source.split("\\$\\{");
			for (int i = 0; i < des.length; i++) {
				String str = des[i];
				// The text before the first marker, and a piece without a closing brace, are kept
				// verbatim.
				if (i > 0 && str.contains("}")) {
					String s = str.substring(0, str.indexOf("}"));
					// A missing attribute is concatenated as the text "null".
					goal = goal + (String) request.getSession().getAttribute(s);
					goal = goal + str.substring(str.indexOf("}") + 1);
				} else {
					goal = goal + str;
				}
			}
		}

		return goal;
	}
	
	public String getFieldTreeJson() {
		try {
			
			String filterField=this.request.getParameter("filterField");
			String condition=this.request.getParameter("condition");
			// Only "isToday" and "alarm" are passed on; any other or absent condition becomes
			// null.
			if("isToday".equals(condition)) {
				printWriter(this.biz.createFieldJsonTree("", filterField, condition));
			} else if("alarm".equals(condition)) {
				printWriter(this.biz.createFieldJsonTree("", filterField, condition));
			}else {
				printWriter(this.biz.createFieldJsonTree("", filterField, null));
			}
		} catch (Exception e) {
			this.logger.error("exception", e);
			writerRetResult("400", "${common_op_failed}");
		}

		return null;
	}
}
