/*
 * Loads a DeviceEvent by the "id" request parameter and stores it under a request attribute chosen
 * by the caller, together with an editPage flag, then returns "editPage". An id that is not
 * numeric throws NumberFormatException.
 */
package com.zk.bll.web;

import com.zk.bll.biz.IDeviceEventBiz;
import com.zk.bll.entity.DeviceEvent;
import com.zk.common.web.CrudAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("prototype")
public class DeviceEventAction<T extends DeviceEvent,IBiz extends IDeviceEventBiz<T>> extends CrudAction<T,IBiz>
{
	
	public String getById(String tempEventStr) {
		DeviceEvent tempEvent = biz.get(Integer.parseInt(request.getParameter("id")));
		request.setAttribute(tempEventStr, tempEvent);
		request.setAttribute("editPage", true);
		return "editPage" ;
	}	
}
