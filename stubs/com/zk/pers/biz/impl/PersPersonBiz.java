/* Stand-in for the maker's person module (com.zk.pers): the person business service. */
package com.zk.pers.biz.impl;

import com.zk.common.biz.generic.BaseBiz;
import com.zk.common.biz.generic.BaseDao;
import com.zk.pers.biz.IPersPersonBiz;
import com.zk.pers.entity.PersPerson;

import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;

@Service
public class PersPersonBiz extends BaseBiz<PersPerson, PersPersonBiz.Dao> implements IPersPersonBiz {

	@Repository
	public static class Dao extends BaseDao<PersPerson> {
	}
}
