/* Stand-in for the maker's common module (com.zk.common): resolves ${key} messages (messages.properties). */
package com.zk.common.util;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PageUtil {

	private static final Properties MESSAGES = new Properties();

	private static final Pattern KEY = Pattern.compile("\\$\\{([A-Za-z0-9_.]+)\\}");

	static {
		try (Reader in = new InputStreamReader(PageUtil.class.getResourceAsStream("/messages.properties"), StandardCharsets.UTF_8)) {
			MESSAGES.load(in);
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** Replaces each ${key} that the messages know; unknown keys stay as they are. */
	public static String i18n(String text) {
		if (text == null) {
			return null;
		}
		Matcher matcher = KEY.matcher(text);
		StringBuffer out = new StringBuffer();
		while (matcher.find()) {
			String message = MESSAGES.getProperty(matcher.group(1));
			matcher.appendReplacement(out, Matcher.quoteReplacement(message != null ? message : matcher.group()));
		}
		return matcher.appendTail(out).toString();
	}
}
