/*
 * Checks whether an aux-in record with the same name already exists on the same device, by asking
 * the DAO inherited from BaseBiz for rows matching both the name and device.id fields.
 */
package com.zk.bll.biz.impl;

import com.zk.bll.biz.IAuxInBiz;
import com.zk.bll.dao.IAuxInDao;
import com.zk.bll.entity.AuxIn;
import com.zk.common.biz.generic.BaseBiz;

import java.util.List;

public class AuxInBiz<T extends AuxIn<?>, IDao extends IAuxInDao<T>> extends BaseBiz<T, IDao> implements
		IAuxInBiz<T> {

	@Override
	public boolean isExist(T auxIn) {
		List<T> auxInList = dao.findBy(new String[] {"name","device.id"},
			new Object[] {auxIn.getName(),auxIn.getDevice().getId() });
		if(auxInList!=null&&auxInList.size()>0){return true;}
		return false;
	}

}
