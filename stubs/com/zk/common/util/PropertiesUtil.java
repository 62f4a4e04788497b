/*
 * Stand-in for the maker's common module (com.zk.common): reads the settings file
 * (config.properties) and posts JSON to the device server named there.
 */
package com.zk.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.codehaus.jettison.json.JSONObject;

public class PropertiesUtil {

	private static final Properties SETTINGS = new Properties();

	static {
		try (InputStream in = PropertiesUtil.class.getResourceAsStream("/config.properties")) {
			SETTINGS.load(in);
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** The setting, overridden by a system property of the same name; null when unset. */
	public static String getValue(String key) {
		return System.getProperty(key, SETTINGS.getProperty(key));
	}

	/** POSTs the JSON body to path on the device server and reads its JSON answer. */
	public static JSONObject sendWebRequest(String path, JSONObject body) throws Exception {
		boolean https = "true".equals(getValue("isSupportHttps"));
		URL url = new URL((https ? "https" : "http") + "://" + getValue("esb.host") + ":"
				+ getValue(https ? "esb.https.port" : "esb.port") + "/" + path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setConnectTimeout(3000);
		conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
		try (OutputStream out = conn.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				answer.write(buf, 0, n);
			}
			return new JSONObject(new String(answer.toByteArray(), StandardCharsets.UTF_8));
		}
	}
}
