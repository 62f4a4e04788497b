/*
 * Prepares the department level view. When a department id is sent, it exposes the department's
 * person count and the comma-joined ids of the levels linked to it as request attributes.
 * Otherwise it exposes the fixed BllConstUtil filter value. The "dept" view is then returned, and
 * getDeptPersonCount answers the count on its own as data.
 */
package com.zk.bll.web;

import com.zk.bll.biz.ILevelDeptBiz;
import com.zk.bll.entity.LevelDept;
import com.zk.bll.util.BllConstUtil;
import com.zk.common.web.CrudAction;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 部门档案级别设置(查询)
 */
@Controller
@Scope("prototype")
public class PersonLevelByDeptAction<T extends LevelDept<?>, IBiz extends ILevelDeptBiz<T>>
		extends CrudAction<T, IBiz> {

	/**
	 * 根据所选部门展示部门可显示档案级别列表
	 * 
	 * @return
	 */
	public String getLevelByDept() {
		// 获取所选部门id
		String deptId = super.request.getParameter("id");
		// The id is echoed back even when blank, so the view always receives it.
		super.request.setAttribute("id", deptId);
		String filterLevelIds = null;
		if (StringUtils.isNotBlank(deptId)) {
			// 部门人数统计
			super.request.setAttribute("count", biz.getDeptPersonCount(deptId));
			// Integer.valueOf throws on a non-numeric id, since only blankness is checked above.
			List<T> levelDepts = biz.findBy("deptId", Integer.valueOf(deptId));
			// The set drops repeated level ids; HashSet order is unspecified, so the joined string
			// has no fixed order, for example "4,2".
			Set<String> idSet = new HashSet<String>();
			for (LevelDept<?> levelDept : levelDepts) {
				idSet.add(levelDept.getLevel().getId().toString());
			}
			filterLevelIds = StringUtils.join(idSet, ",");
			super.request.setAttribute("filterLevelIds", filterLevelIds);
		} else {
			super.request.setAttribute("filterLevelIds",
					BllConstUtil.FILTER_PERSON_IDS);
		}
		return "dept";
	}

	/**
	 * 部门人数统计
	 */
	public void getDeptPersonCount() {
		String deptId = super.request.getParameter("id");
		writerRetData(this.retStr, msgStr, biz.getDeptPersonCount(deptId));
	}

}
