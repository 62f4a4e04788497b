/*
 * Stand-in for the maker's common module (com.zk.common): the dictionaries held in memory, read
 * from dictionary.properties, where "commStatus.-1=..." is code -1 of the commStatus dictionary.
 */
package com.zk.common.util;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class DictionaryMemoryUtils {

	private static final DictionaryMemoryUtils INSTANCE = new DictionaryMemoryUtils();

	private final Map<String, Map<String, String>> dictionarysMap = new HashMap<String, Map<String, String>>();

	private DictionaryMemoryUtils() {
		Properties props = new Properties();
		try (Reader in = new InputStreamReader(getClass().getResourceAsStream("/dictionary.properties"), StandardCharsets.UTF_8)) {
			props.load(in);
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
		for (String name : props.stringPropertyNames()) {
			int dot = name.indexOf('.');
			String dictionary = name.substring(0, dot);
			if (!dictionarysMap.containsKey(dictionary)) {
				dictionarysMap.put(dictionary, new HashMap<String, String>());
			}
			dictionarysMap.get(dictionary).put(name.substring(dot + 1), props.getProperty(name));
		}
	}

	public static DictionaryMemoryUtils getInstance() {
		return INSTANCE;
	}

	public Map<String, Map<String, String>> getDictionarysMap() {
		return dictionarysMap;
	}
}
