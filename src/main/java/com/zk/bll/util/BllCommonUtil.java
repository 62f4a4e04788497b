/*
 * Splits a list of values into comma-joined strings of at most BllConstUtil.QUERY_MAX_COUNT
 * entries, and parses comma-separated id strings back into Integer lists, String lists or Integer
 * arrays. The parsing methods split on "," with no trimming, so a piece such as " 2" or an empty
 * piece between two commas makes the Integer conversions throw NumberFormatException.
 */
package com.zk.bll.util;

import com.zk.common.util.Validator;

import java.util.ArrayList;
import java.util.List;

public class BllCommonUtil {
	
	/**
	 * Joins the properties into comma separated strings, starting a new string every 800 entries.
	 * @param personPropertyList
	 * @param split optional text put around each property
	 * @return List<String>
	 */
	public static List<String> getPersonPropertyList(List<?> personPropertyList,String... split) {
		// Each entry is wrapped in this text: with split "'", the entries a and b become
		// "'a','b'"; with no split argument they become "a,b".
		String strSplit="";
		if (Validator.isNotNull(split)) {
			strSplit=split[0];
		}
		List<String> retPropertyList=new ArrayList<String>();
		StringBuffer retPropertyBuffer=new StringBuffer();
		for(int i=0;i<personPropertyList.size();i++){
			String personId=personPropertyList.get(i).toString();
			// Index 799, 1599, ... closes a chunk after appending itself, so each chunk holds 800
			// entries; with 1602 entries the chunks hold 800, 800 and 2.
			if((i+1)%BllConstUtil.QUERY_MAX_COUNT==0){
				retPropertyBuffer.append(strSplit).append(personId).append(strSplit).append(",");
				// Cuts the trailing comma so that a chunk never ends with a separator.
				retPropertyList.add(retPropertyBuffer.length()>0?retPropertyBuffer.substring(0, retPropertyBuffer.length()-1):"");
				retPropertyBuffer=new StringBuffer();
			}else{
				retPropertyBuffer.append(strSplit).append(personId).append(strSplit).append(",");
			}
			// The last entry flushes the unfinished chunk; if that entry just closed a full chunk,
			// the buffer is empty and nothing more is added. An empty input list yields an empty
			// result.
			if(i==personPropertyList.size()-1 && retPropertyBuffer.length()>0 ){
				retPropertyList.add(retPropertyBuffer.substring(0, retPropertyBuffer.length()-1));
			}
		}
		return retPropertyList;
	}
	
	public static List<Integer> stringToList(String idString){
		// Integer.parseInt in toList throws NumberFormatException on any non-numeric piece, so
		// "1,a" fails for the whole string.
		String[] idArray = idString.split(",");
		return toList(idArray);
	}

	public static List<Integer> toList(String[] idArray) {
		List<Integer> idList=new ArrayList<Integer>();
		for(String id:idArray){
			idList.add(Integer.parseInt(id));
		}
		return idList;
	}

	public static List<String> strToList(String idString) {
		String[] idArray=idString.split(",");
		// String.split keeps empty pieces in the middle but drops trailing ones, so "a,,b," gives
		// "a", "" and "b".
		return list(idArray);
	}

	public static List<String> list(String[] idArray) {
		List<String> idList=new ArrayList<String>();
		for(String id:idArray){
			idList.add(id);
		}
		return idList;
	}
	public static Integer[] strToIntegerArray(String idString) {
		int strLength = idString.split(",").length;
		Integer[] idsArr = new Integer[strLength];
		for (int i = 0; i < strLength; i++) {
			try {
				// The string is split again on every pass; a piece that is not a number is
				// rethrown wrapped in RuntimeException.
				idsArr[i] = Integer.valueOf(idString.split(",")[i]);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return idsArr;
	}

}
