package com.zk.bll.dao;

import com.zk.bll.entity.Transaction;
import com.zk.common.biz.generic.IBaseDao;

import java.util.List;

/**
 * <p>Transaction DAO接口</p>
 *
 */
public interface ITransactionDao<T extends Transaction> extends IBaseDao<T> {

	/**
	 * 记录某字段的不重复值
	 * @param connectHql 追加在查询后的条件
	 * @param filterField 字段名
	 * @param condition isToday：只查今天的记录；alarm：只查报警级别的记录；其他不过滤
	 * @return
	 */
	List<?> getTransactionTreeData(String connectHql, String filterField, String condition);
}
