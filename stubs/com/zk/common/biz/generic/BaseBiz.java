/* Stand-in for the maker's common module (com.zk.common): the generic business base class. */
package com.zk.common.biz.generic;

import java.util.Collection;
import java.util.List;

import org.hibernate.Criteria;
import org.springframework.beans.factory.annotation.Autowired;

public class BaseBiz<T, IDao extends IBaseDao<T>> implements IBaseBiz<T> {

	@Autowired
	protected IDao dao;

	public T get(Integer id) {
		return dao.get(id);
	}

	public T merge(T entity) {
		return dao.merge(entity);
	}

	public void save(T entity) {
		dao.save(entity);
	}

	public void delete(Collection<T> entities) {
		for (T entity : entities) {
			dao.delete(entity);
		}
	}

	public void deleteByIds(String[] ids) {
		for (String id : ids) {
			T entity = dao.get(Integer.valueOf(id.trim()));
			if (entity != null) {
				dao.delete(entity);
			}
		}
	}

	public List<T> getAll() {
		return dao.getAll();
	}

	public List<T> findBy(String name, Object value) {
		return dao.findBy(name, value);
	}

	public List<T> findBy(String[] names, Object[] values) {
		return dao.findBy(names, values);
	}

	public List<T> findIn(String name, Object[] values) {
		return dao.findIn(name, values);
	}

	public List<T> findIn(String name, Collection<?> values) {
		return dao.findIn(name, values);
	}

	public T findUniqueByProperty(String name, Object value) {
		return dao.findUniqueByProperties(new String[] { name }, new Object[] { value });
	}

	public T findUniqueBy(String name, Object value) {
		return findUniqueByProperty(name, value);
	}

	public int countByProperties(String[] names, Object[] values) {
		return dao.countByProperties(names, values);
	}

	public boolean isExist(T entity) {
		return dao.isExist(entity);
	}

	public Criteria createCriteria() {
		return dao.createCriteria();
	}
}
