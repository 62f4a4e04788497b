/* Stand-in for the maker's common module (com.zk.common): one entity an operation-log entry names. */
package com.zk.common.aop.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LogDBItem {
	String idsNameInReq();

	String entityClass();

	String[] entityFields();
}
