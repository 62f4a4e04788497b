/*
 * Returns the first type argument of a class's generic superclass, either as a Class or as a new
 * instance made through its no-arg constructor. For class X extends Base<Foo>, ClassObject returns
 * Foo.class. If the direct superclass is not parameterized, the cast throws ClassCastException.
 */
package com.zk.bll.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GenericUtil { 
	@SuppressWarnings("unchecked")
	public static <T extends Object> T instanceAnnotationObject(Class<?> cl) { 
        Type[] types=((ParameterizedType)cl.getGenericSuperclass()).getActualTypeArguments();
        try {
			return (T)((Class<?>)types[0]).newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
	public static Class<?> ClassObject(Class<?> cl) { 
        Type[] types=((ParameterizedType)cl.getGenericSuperclass()).getActualTypeArguments();
        return (Class<?>)types[0];
    }
}
