/*
 * Stand-in for the maker's common module (com.zk.common): the generic DAO over Hibernate. Each
 * thread keeps one open session, so lazy associations still load after a query; writes run in a
 * transaction of their own and are committed at once.
 */
package com.zk.common.biz.generic;

import java.lang.reflect.ParameterizedType;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;

@SuppressWarnings({ "unchecked", "deprecation" })
public class BaseDao<T> implements IBaseDao<T> {

	private static final ThreadLocal<Session> SESSIONS = new ThreadLocal<Session>();

	@Autowired
	protected SessionFactory sessionFactory;

	protected final Class<T> entityClass;

	public BaseDao() {
		// The entity is the concrete subclass's type argument, e.g. DeviceDao<AccDevice>.
		Class<?> cl = getClass();
		while (!(cl.getGenericSuperclass() instanceof ParameterizedType)) {
			cl = cl.getSuperclass();
		}
		entityClass = (Class<T>) ((ParameterizedType) cl.getGenericSuperclass()).getActualTypeArguments()[0];
	}

	/** The calling thread's session on the factory, opened on first use. */
	public static Session currentSession(SessionFactory sessionFactory) {
		Session session = SESSIONS.get();
		if (session == null || !session.isOpen() || session.getSessionFactory() != sessionFactory) {
			session = sessionFactory.openSession();
			SESSIONS.set(session);
		}
		return session;
	}

	protected Session getSession() {
		return currentSession(sessionFactory);
	}

	protected <R> R write(Function<Session, R> work) {
		Session session = getSession();
		Transaction tx = session.beginTransaction();
		try {
			R result = work.apply(session);
			tx.commit();
			return result;
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		}
	}

	public T get(Integer id) {
		return id == null ? null : getSession().get(entityClass, id);
	}

	public T merge(final T entity) {
		return write(s -> (T) s.merge(entity));
	}

	public void save(final T entity) {
		write(s -> s.save(entity));
	}

	public void delete(final T entity) {
		write(s -> {
			s.delete(s.contains(entity) ? entity : s.merge(entity));
			return null;
		});
	}

	public List<T> getAll() {
		return createCriteria().list();
	}

	public List<T> findBy(String name, Object value) {
		return findBy(new String[] { name }, new Object[] { value });
	}

	public List<T> findBy(String[] names, Object[] values) {
		return criteria(names, values).list();
	}

	public List<T> findIn(String name, Object[] values) {
		return findIn(name, Arrays.asList(values));
	}

	public List<T> findIn(String name, Collection<?> values) {
		return criteria(new String[] { name }, null).add(Restrictions.in(name, values)).list();
	}

	public T findUniqueByProperties(String[] names, Object[] values) {
		return (T) criteria(names, values).uniqueResult();
	}

	public int countByProperties(String[] names, Object[] values) {
		return ((Number) criteria(names, values).setProjection(Projections.rowCount()).uniqueResult()).intValue();
	}

	public boolean isExist(T entity) {
		Criteria criteria = createCriteria().add(Example.create(entity));
		Object id = sessionFactory.getPersistenceUnitUtil().getIdentifier(entity);
		if (id != null) {
			criteria.add(Restrictions.ne("id", id));
		}
		return !criteria.list().isEmpty();
	}

	/** Each row once, though an eager collection joins in more rows per entity. */
	public Criteria createCriteria() {
		return getSession().createCriteria(entityClass).setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
	}

	/**
	 * Equal-value criteria; a dotted name such as device.sn joins the association first. Null
	 * values skip the restrictions and only make the joins.
	 */
	private Criteria criteria(String[] names, Object[] values) {
		Criteria criteria = createCriteria();
		Set<String> aliases = new HashSet<String>();
		for (int i = 0; i < names.length; i++) {
			int dot = names[i].indexOf('.');
			if (dot > 0 && aliases.add(names[i].substring(0, dot))) {
				criteria.createAlias(names[i].substring(0, dot), names[i].substring(0, dot));
			}
			if (values != null) {
				criteria.add(Restrictions.eq(names[i], values[i]));
			}
		}
		return criteria;
	}
}
