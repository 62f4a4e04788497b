// Stand-in for the server that commands the devices.
package com.zk.adms;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zk.common.util.PropertiesUtil;

/**
 * A small HTTP server at the settings' esb.host and esb.port. It takes JSON posts, gives each
 * command a new id, queues it per device serial and answers for a queued command as a device that
 * ran it (result 0, at once, whatever the timeout asked).
 */
public class DeviceServer {
	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
	/** Device serial to its queued commands, id to line, by id. */
	private static final Map<String, Map<Integer, String>> QUEUES =
			new ConcurrentHashMap<String, Map<Integer, String>>();
	private static HttpServer server;

	/**
	 * Starts the server; does nothing when it is already running.
	 */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress(PropertiesUtil.getValue("esb.host"),
				Integer.parseInt(PropertiesUtil.getValue("esb.port"))), 0);
		server.createContext("/", DeviceServer::handle);
		server.start();
	}

	/**
	 * Stops the server and frees its port; the queues are kept. Safe when not started.
	 */
	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/**
	 * A copy of the lines queued for this serial, oldest first; empty when none.
	 */
	public static List<String> getCmds(String sn) {
		Map<Integer, String> queue = QUEUES.get(sn);
		return queue == null ? new ArrayList<String>() : new ArrayList<String>(queue.values());
	}

	private static void handle(HttpExchange exchange) throws IOException {
		JSONObject ret = new JSONObject();
		int status = 200;
		try {
			Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
			JSONObject body = new JSONObject(in.hasNext() ? in.next() : "");
			String path = exchange.getRequestURI().getPath();
			if (path.endsWith("/cmdRouter/setCmdList")) {
				ret = setCmdList(body);
			} else if (path.endsWith("/cmdRouter/getCmdResult")) {
				ret = getCmdResult(body);
			} else if (path.endsWith("/cmdRouter/delRedisCmd")) {
				QUEUES.remove(body.getString("SN"));
				ret.put("ret", "SUCCESS");
			} else if (path.endsWith("/adms/enableOrDisableDev")) {
				ret.put("retValue", true);
			} else {
				status = 404;
			}
		} catch (Exception e) {
			status = 400;
		}
		byte[] out = ret.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	/** Queues {"sn", "cmds": [...]}; answers {"ids": "<id1>,<id2>,..."}. */
	private static JSONObject setCmdList(JSONObject body) throws JSONException {
		Map<Integer, String> queue = QUEUES.computeIfAbsent(body.getString("sn"),
				sn -> new ConcurrentSkipListMap<Integer, String>());
		JSONArray cmds = body.getJSONArray("cmds");
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < cmds.length(); i++) {
			int id = NEXT_ID.getAndIncrement();
			queue.put(id, cmds.getString(i));
			ids.append(i == 0 ? "" : ",").append(id);
		}
		return new JSONObject().put("ids", ids.toString());
	}

	/** For {"id": "3,4"}: {"3": {"sn", "result": 0}, ...} for each id still queued. */
	private static JSONObject getCmdResult(JSONObject body) throws JSONException {
		JSONObject ret = new JSONObject();
		for (String id : body.getString("id").split(",")) {
			id = id.trim();
			for (Map.Entry<String, Map<Integer, String>> entry : QUEUES.entrySet()) {
				if (id.matches("\\d{1,9}") && entry.getValue().containsKey(Integer.valueOf(id))) {
					ret.put(id, new JSONObject().put("sn", entry.getKey()).put("result", 0));
				}
			}
		}
		return ret;
	}

	/** Starts the server and prints its address. */
	public static void main(String[] args) throws IOException {
		start();
		System.out.println("Device server listening on " + server.getAddress());
	}
}
