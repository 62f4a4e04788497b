/* Stand-in for the maker's common module (com.zk.common): fills a bean from JSON. */
package com.zk.common.util;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Arrays;

import org.codehaus.jettison.json.JSONObject;

public class ClassUtil {

	/**
	 * Sets each writable property of the bean that the JSON holds, converting the value to the
	 * property's type; the names in excludes are left alone.
	 */
	public static void objectToBean(Object bean, JSONObject json, String[] excludes) {
		try {
			for (PropertyDescriptor pd : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
				String name = pd.getName();
				if (pd.getWriteMethod() == null || json.isNull(name) || (excludes != null && Arrays.asList(excludes).contains(name))) {
					continue;
				}
				Class<?> type = pd.getPropertyType();
				Object value;
				if (type == int.class || type == Integer.class) {
					value = json.getInt(name);
				} else if (type == short.class || type == Short.class) {
					value = (short) json.getInt(name);
				} else if (type == long.class || type == Long.class) {
					value = json.getLong(name);
				} else if (type == boolean.class || type == Boolean.class) {
					value = json.getBoolean(name);
				} else {
					value = json.getString(name);
				}
				pd.getWriteMethod().invoke(bean, value);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
