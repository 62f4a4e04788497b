/* Stand-in for the maker's common module (com.zk.common): the generic business interface. */
package com.zk.common.biz.generic;

import java.util.Collection;
import java.util.List;

import org.hibernate.Criteria;

public interface IBaseBiz<T> {

	T get(Integer id);

	T merge(T entity);

	List<T> getAll();

	List<T> findBy(String name, Object value);

	List<T> findIn(String name, Object[] values);

	List<T> findIn(String name, Collection<?> values);

	T findUniqueByProperty(String name, Object value);

	T findUniqueBy(String name, Object value);

	int countByProperties(String[] names, Object[] values);

	/** True when a stored row other than this one has the same non-null values. */
	boolean isExist(T entity);

	Criteria createCriteria();
}
