/*
 * Copies an array into a new, resizable ArrayList, unlike the fixed-size view from Arrays.asList.
 */
package com.zk.bll.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BllDataUtil {

	public static List<Object> arrayToList(Object[] array) {
		return new ArrayList<Object>(Arrays.asList(array));
	}
}
