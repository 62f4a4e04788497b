/*
 * Tests the device monitor action using redis keys written by hand and devices stored for each
 * test. The first poll lists every device with its state from DEV_OPERATE_STATE_ plus its serial.
 * A later poll lists only the serials taken from MON_DEV_OPERATE_STATE_CHANGED. Other tests cover
 * error and disabled rendering, clearing one device's command queue, CSV export paging, door
 * connect state from the real-time key, and how the event level is chosen.
 */
package com.zk.bll;

import static org.junit.Assert.*;

import com.zk.adms.DeviceServer;
import com.zk.base.entity.BaseArea;
import com.zk.bll.example.AccConfig.*;
import com.zk.bll.example.AccEntities.*;
import com.zk.bll.example.Example;
import com.zk.bll.util.BllMonitorUtil;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;

import redis.clients.jedis.Jedis;

public class DevMonitorTest extends AccTestBase {

	private JSONArray poll(String module) throws Exception {
		// Every poll in a test passes the same arguments; the second poll in the first test
		// returns only the changed devices.
		String body = call(AccDevMonitorAction.class, a -> a.getDevMonitorInfo(module, "acc:devMonitor", dev1.getSn()));
		// The body is JSON whose rows array holds one object per device, carrying id, data,
		// userdata and style.
		return new JSONObject(body).getJSONArray("rows");
	}

	/**
	 * Finds the row whose id equals the serial; returns null when there is none, which the
	 * assertNotNull checks rely on.
	 */
	private static JSONObject row(JSONArray rows, String sn) throws Exception {
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).getString("id").equals(sn)) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	/** The row's first seven cells, the action links left out. */
	private static String cells(JSONObject row) throws Exception {
		JSONArray data = row.getJSONArray("data");
		// Joins the cells with a bar: alias, serial, area, op type, comm status, command count,
		// last error.
		StringBuilder s = new StringBuilder(data.getString(0));
		for (int i = 1; i < 7; i++) {
			s.append('|').append(data.getString(i));
		}
		return s.toString();
	}

	private static String status(JSONObject row) throws Exception {
		// The userdata status and the row style joined by a space, for example normal color:green.
		return row.getJSONObject("userdata").getString("status") + " " + row.getString("style");
	}

	@Test
	public void monitorListsAllDevicesThenOnlyTheChangedOnes() throws Exception {
		String state = "DEV_OPERATE_STATE_" + dev1.getSn(), changed = "MON_DEV_OPERATE_STATE_CHANGED";
		Jedis j = jedis();
		try {
			// State with actionNo 0 and two queued commands; dev2 has no state key, so its op type
			// is empty and its count is 0.
			j.set(state, "{\"actionName\":\"DATA UPDATE userauthorize Pin=1\",\"actionNo\":0,\"cmdCount\":2}");
			JSONArray rows = poll("MON");
			assertEquals(2, rows.length());
			assertEquals("Front door|" + dev1.getSn() + "|Head office|Update data: Access levels|Normal|2|None", cells(row(rows, dev1.getSn())));
			assertEquals("normal color:green", status(row(rows, dev1.getSn())));
			assertEquals("Back door|" + dev2.getSn() + "|Head office||Normal|0|None", cells(row(rows, dev2.getSn())));
			// A serial holding a quote exercises the doubled-quote handling of the quoted serial
			// list in DeviceDao.
			AccDevice quoted = Example.device(dev2.getSn() + "'Q", "Side door", "127.0.0.23", area);
			save(quoted);
			// Only dev2 and the new device are marked changed, so the second poll returns just
			// those two rows.
			j.sadd(changed, dev2.getSn(), quoted.getSn());
			rows = poll("MON");
			assertEquals(2, rows.length());
			assertNotNull(row(rows, dev2.getSn()));
			assertNotNull(row(rows, quoted.getSn()));
			// The changed set is taken by the poll, so each change is delivered only once.
			assertFalse(j.exists(changed));
		} finally {
			// Removes both keys even when an assertion fails, so later tests start without them.
			j.del(state, changed);
			j.close();
		}
	}

	@Test
	public void monitorShowsErrorsAndDisabledDevicesAndEleDropsOfflineOnes() throws Exception {
		BaseArea annex = new BaseArea();
		annex.setName("<i>Annex</i>");
		// dev3 is disabled and sits in a new area whose name holds markup; dev2 is switched to
		// mode 2.
		AccDevice dev3 = Example.device(dev1.getSn() + "C", "Side door", "127.0.0.23", annex);
		dev3.setEnabled(false);
		dev2.setDeviceMode((short) 2);
		save(annex, dev3);
		String state = "DEV_OPERATE_STATE_" + dev1.getSn();
		Jedis j = jedis();
		try {
			// An actionNo of -2 renders as a timed-out command in red, with the status exception
			// and the message repeated as the last error.
			j.set(state, "{\"actionName\":\"SET OPTIONS Door1Delay=5\",\"actionNo\":-2,\"cmdCount\":1}");
			JSONArray rows = poll("ELE");
			// The ELE poll leaves out dev2, which is in mode 2, so only dev1 and dev3 remain.
			assertEquals(2, rows.length());
			assertEquals("Front door|" + dev1.getSn() + "|Head office|Set optionDoor1Delay|Command timed out|1|<font color='red'>Command timed out</font>",
					cells(row(rows, dev1.getSn())));
			assertEquals("exception color:red", status(row(rows, dev1.getSn())));
			assertEquals("disable color:#E57A14", status(row(rows, dev3.getSn())));
			// The area name is HTML-escaped in the area cell.
			assertEquals("&lt;i&gt;Annex&lt;/i&gt;", row(rows, dev3.getSn()).getJSONArray("data").getString(2));
		} finally {
			j.del(state);
			j.close();
		}
	}

	@Test
	public void clearCmdCacheEmptiesTheDevicesQueue() throws Exception {
		AccDevCmdBiz cmd = bean(AccDevCmdBiz.class);
		// Both devices get one reboot queued; clearing dev1's queue must leave dev2's single
		// command in place.
		cmd.reboot("acc", dev1);
		cmd.reboot("acc", dev2);
		assertEquals("{\"ret\":\"ok\",\"msg\":\"Command cache cleared\"}", call(AccDevMonitorAction.class, a -> a.clearCmdCache(), "sn", dev1.getSn()));
		assertTrue(DeviceServer.getCmds(dev1.getSn()).isEmpty());
		assertEquals(1, DeviceServer.getCmds(dev2.getSn()).size());
	}

	@Test
	public void exportWritesTheChosenRowsWithoutTags() throws Exception {
		// Three rows, where the second holds tags and a count and the others only an alias.
		String rows = "[{\"alias\":\"a\"},{\"alias\":\"<b>Back door</b>\",\"sn\":\"S2\",\"cmdCount\":3,"
				+ "\"lastError\":\"<font color='red'>Command timed out</font>\"},{\"alias\":\"c\"}]";
		// The header lists the property names in name order. Tags are removed, missing values
		// export as empty cells and lines end in CRLF.
		String head = "alias,areaName,cmdCount,commStatus,lastError,opType,sn\r\n", row2 = "Back door,,3,,Command timed out,,S2\r\n";
		// recordstart counts from 1, so start 2 with count 1 exports only the second row.
		assertEquals(head + row2, call(AccDevMonitorAction.class, a -> a.export(), "queryConditions", rows, "recordstart", "2", "recordcount", "1"));
		// Without paging parameters every row is exported.
		assertEquals(head + "a,,,,,,\r\n" + row2 + "c,,,,,,\r\n", call(AccDevMonitorAction.class, a -> a.export(), "queryConditions", rows));
		// Start 3 with count 2 gives only the third row, because the list ends there.
		assertEquals(head + "c,,,,,,\r\n", call(AccDevMonitorAction.class, a -> a.export(), "queryConditions", rows, "recordstart", "3", "recordcount", "2"));
	}

	@Test
	public void doorConnectStateComesFromTheDevicesRealTimeState() throws Exception {
		// Door number 1 on dev1, so the door id maps to dev1's real-time key.
		AccDoor door = new AccDoor();
		door.doorNo = 1;
		door.device = dev1;
		save(door);
		String key = "DEV_RTMONITOR_STATE_" + dev1.getSn();
		AccDevMonitorAction action = bean(AccDevMonitorAction.class);
		Jedis j = jedis();
		try {
			// A connect value of 1 gives "1". A state without connect, or no key at all, gives
			// "0". A door id that matches no door gives an empty string.
			j.set(key, "{\"connect\":1,\"door\":\"1\"}");
			assertEquals("1", action.getDevConnectState(door.id, null));
			assertEquals(1, BllMonitorUtil.getDevRTStateBeanBySn(dev1.getSn()).getConnect());
			j.set(key, "{\"door\":\"1\"}");
			assertEquals("0", action.getDevConnectState(door.id, null));
			assertEquals("", action.getDevConnectState(door.id + 1, null));
			j.del(key);
			assertEquals("0", action.getDevConnectState(door.id, null));
		} finally {
			j.del(key);
			j.close();
		}
	}

	@Test
	public void eventLevelIsTheEventsOwnWhenGiven() {
		AccDeviceEvent event = new AccDeviceEvent();
		event.setEventLevel((short) 0);
		// The event's own level 0 wins over number 28, which alone would give 2.
		assertEquals(0, BllMonitorUtil.getEventLevel(event, 28));
	}

	@Test
	public void eventLevelByNumberRanges() {
		// Among the sampled numbers, -1 and 19 give 0; 20, 27, 29 and 99 give 1, but 28 gives 2.
		// Then 100 and 199 give 2, 200 and 499 give 0, 500 and 699 give 1, and 700 gives 2.
		int[][] cases = { { -1, 0 }, { 19, 0 }, { 20, 1 }, { 27, 1 }, { 28, 2 }, { 29, 1 }, { 99, 1 }, { 100, 2 }, { 199, 2 },
				{ 200, 0 }, { 499, 0 }, { 500, 1 }, { 699, 1 }, { 700, 2 } };
		for (int[] c : cases) {
			assertEquals("event " + c[0], c[1], BllMonitorUtil.getEventLevel(null, c[0]));
		}
	}
}
