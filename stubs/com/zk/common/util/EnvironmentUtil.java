/* Stand-in for the maker's common module (com.zk.common): the system's display settings. */
package com.zk.common.util;

public class EnvironmentUtil {

	public static String getSysShortDataFmt() {
		return "yyyy-MM-dd";
	}
}
