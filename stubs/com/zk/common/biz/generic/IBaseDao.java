/* Stand-in for the maker's common module (com.zk.common): the generic DAO interface. */
package com.zk.common.biz.generic;

import java.util.Collection;
import java.util.List;

import org.hibernate.Criteria;

public interface IBaseDao<T> {

	T get(Integer id);

	T merge(T entity);

	void save(T entity);

	void delete(T entity);

	List<T> getAll();

	List<T> findBy(String name, Object value);

	List<T> findBy(String[] names, Object[] values);

	List<T> findIn(String name, Object[] values);

	List<T> findIn(String name, Collection<?> values);

	T findUniqueByProperties(String[] names, Object[] values);

	int countByProperties(String[] names, Object[] values);

	boolean isExist(T entity);

	Criteria createCriteria();
}
