/*
 * Stand-in for the maker's auth module (com.zk.auth), which signs users in and holds their rights.
 * Here the current user is always a superuser, permitted everything, who sees every stored row.
 */
package com.zk.auth.util;

import com.zk.auth.entity.AuthUser;
import com.zk.common.biz.generic.BaseDao;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AuthPermUtil {

	private static SessionFactory sessionFactory;

	@Autowired
	public void setSessionFactory(SessionFactory sessionFactory) {
		AuthPermUtil.sessionFactory = sessionFactory;
	}

	public static AuthUser getCurrentUser() {
		return new AuthUser(true);
	}

	public static boolean isPermitted(String permission) {
		return true;
	}

	/** The rows of the entity class that the current user may see: all of them. */
	public static List<?> findAllByUser(Class<?> entityClass, String filter) {
		return BaseDao.currentSession(sessionFactory).createQuery("from " + entityClass.getName()).list();
	}
}
