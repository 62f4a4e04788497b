/*
 * Web actions for AuxIn entities on top of CrudAction. edit merges the entity and writes the
 * inherited retStr and msgStr. getById stores the entity for the inherited id under a request
 * attribute chosen by the caller and flags the edit page. isExist writes whether a name is still
 * free.
 */
package com.zk.bll.web;

import com.zk.bll.biz.IAuxInBiz;
import com.zk.bll.entity.AuxIn;
import com.zk.common.web.CrudAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("prototype")
public class AuxInAction<T extends AuxIn<?>, IBiz extends IAuxInBiz<T>> extends CrudAction<T, IBiz> {
	
	public String edit(T auxIn) {
		biz.merge(auxIn);
		this.writerRetResult(retStr, msgStr);
		return null;
	}

	public String getById(String tempAuxInName) {
		AuxIn<?> tempAuxIn=biz.get(id);
		request.setAttribute(tempAuxInName, tempAuxIn);
		request.setAttribute("editPage", true);
		return "editPage" ;
	}
	
	public String isExist(T auxIn) {
		// The database is queried only when the submitted name differs, ignoring case, from the
		// "name" request parameter; otherwise the inherited isExist value is written unchanged.
		if (!auxIn.getName().toLowerCase().equals(request.getParameter("name").toLowerCase())) {
			isExist = !biz.isExist(auxIn);
		}
		this.writerRetResult(isExist);
		return null;
	}
}
