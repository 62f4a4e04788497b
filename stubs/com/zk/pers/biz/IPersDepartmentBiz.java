/* Stand-in for the maker's person module (com.zk.pers): the department business interface. */
package com.zk.pers.biz;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.pers.entity.PersDepartment;

public interface IPersDepartmentBiz extends IBaseBiz<PersDepartment> {
}
