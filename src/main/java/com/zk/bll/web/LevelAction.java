/*
 * Writes the levels returned by biz.getFilterLevelByUser to the response as a JSON array of
 * objects with levelId and levelName keys.
 */
package com.zk.bll.web;

import com.zk.base.util.JSONObjectUtil;
import com.zk.bll.biz.ILevelBiz;
import com.zk.bll.entity.Level;
import com.zk.common.web.ExportCrudAction;

import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 档案级别管理模块-后台action
 */
@Controller
@Scope("prototype")
public class LevelAction<T extends Level<?>, IBiz extends ILevelBiz<T>> extends
		ExportCrudAction<T, IBiz> {

	/**
	 * 根据用户权限获得人员档案级别列表
	 */
	public void getLevelJsonData() {
		List<T> levelList = biz.getFilterLevelByUser();
		JSONArray jsonArray = new JSONArray();
		for (T level : levelList) {
			JSONObject jsonObject = new JSONObject();
			// Key names here are the ones the client reads; renaming them changes the JSON
			// contract.
			JSONObjectUtil.setToJson(jsonObject, "levelId", level.getId());
			JSONObjectUtil.setToJson(jsonObject, "levelName", level.getName());
			jsonArray.put(jsonObject);
		}
		printWriter(jsonArray);
	}
}
