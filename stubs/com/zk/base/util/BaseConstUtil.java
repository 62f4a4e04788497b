/* Stand-in for the maker's base module (com.zk.base): shared constants. */
package com.zk.base.util;

public class BaseConstUtil {

	/** The code of a failed operation. */
	public static final Short FAILED = -1;
}
