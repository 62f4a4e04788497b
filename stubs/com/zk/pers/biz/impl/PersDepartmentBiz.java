/* Stand-in for the maker's person module (com.zk.pers): the department business service. */
package com.zk.pers.biz.impl;

import com.zk.common.biz.generic.BaseBiz;
import com.zk.common.biz.generic.BaseDao;
import com.zk.pers.biz.IPersDepartmentBiz;
import com.zk.pers.entity.PersDepartment;

import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;

@Service
public class PersDepartmentBiz extends BaseBiz<PersDepartment, PersDepartmentBiz.Dao> implements IPersDepartmentBiz {

	@Repository
	public static class Dao extends BaseDao<PersDepartment> {
	}
}
