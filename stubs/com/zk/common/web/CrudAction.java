/*
 * Stand-in for the maker's common module (com.zk.common): the base of the web actions. The web
 * container sets the request and the response; the answers are written to the response as JSON.
 */
package com.zk.common.web;

import com.zk.common.bean.PagerBean;
import com.zk.common.util.PageUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;

public class CrudAction<T, IBiz> {

	protected Logger logger = Logger.getLogger(getClass());

	protected HttpServletRequest request;

	protected HttpServletResponse response;

	@Autowired
	protected IBiz biz;

	/** The request's "id" and "ids" (comma separated). */
	protected Integer id;

	protected Integer[] idsArr;

	protected String retStr = "ok";

	protected String msgStr = "${common_op_succeed}";

	protected boolean isExist = true;

	protected PagerBean pager;

	public void setRequest(HttpServletRequest request) {
		this.request = request;
		String idParam = request.getParameter("id");
		if (idParam != null && !idParam.isEmpty()) {
			id = Integer.valueOf(idParam);
		}
		String ids = request.getParameter("ids");
		if (ids != null && !ids.isEmpty()) {
			String[] idArray = ids.split(",");
			idsArr = new Integer[idArray.length];
			for (int i = 0; i < idArray.length; i++) {
				idsArr[i] = Integer.valueOf(idArray[i].trim());
			}
		}
	}

	public void setResponse(HttpServletResponse response) {
		this.response = response;
	}

	protected void writerRetResult(String ret, String msg) {
		writerRetData(ret, msg, null);
	}

	protected void writerRetResult(boolean result) {
		write(String.valueOf(result));
	}

	protected void writerRetData(String ret, String msg, Object data) {
		try {
			JSONObject json = new JSONObject().put("ret", ret).put("msg", msg);
			if (data != null) {
				json.put("data", data);
			}
			printWriter(json);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	/** Writes the object's JSON text, with the ${key} messages it holds resolved. */
	protected void printWriter(Object json) {
		write(PageUtil.i18n(String.valueOf(json)));
	}

	private void write(String text) {
		try {
			response.setCharacterEncoding("UTF-8");
			response.setContentType("application/json");
			response.getWriter().write(text);
			response.getWriter().flush();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
