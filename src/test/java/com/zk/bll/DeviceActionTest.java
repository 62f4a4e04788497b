/*
 * Drives the access-device action against the test device server and database, covering time sync,
 * the enabled flag, alias and IP availability, the alias filter tree and PIN and card length
 * checks. Each test calls the action with name-value request parameters and then checks one of
 * three things: the returned JSON body, the commands queued on DeviceServer for a device serial,
 * or the stored AccDevice row. Tests that stop the server, attach a log appender or set system
 * properties undo it in finally blocks, so later tests start from the default state.
 */
package com.zk.bll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zk.adms.DeviceServer;
import com.zk.bll.example.AccConfig.AccDeviceAction;
import com.zk.bll.example.AccEntities.AccDevice;
import com.zk.bll.example.Example;
import com.zk.common.exception.ZKBusinessException;
import com.zk.common.util.ProcessUtil;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Test;

public class DeviceActionTest extends AccTestBase {

	@Test
	public void syncTimeSendsTheTimeAndLogsASuccessPerDevice() throws Exception {
		// The ProcessUtil logger is routed into an in-memory writer so the per-device success
		// lines can be searched after the call.
		StringWriter log = new StringWriter();
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		Logger.getLogger(ProcessUtil.class).addAppender(appender);
		try {
			String body = call(AccDeviceAction.class, a -> a.syncTime(), "devIds", dev1.getId() + "," + dev2.getId());
			assertEquals("{\"ret\":\"ok\",\"msg\":\"Operation succeeded\"}", body);
		} finally {
			// Removing the appender in finally keeps it from collecting output in later tests when
			// the call throws.
			Logger.getLogger(ProcessUtil.class).removeAppender(appender);
		}
		// get(0) requires the time command to be the first one queued for each device, so nothing
		// may be queued before syncTime runs.
		assertTrue(DeviceServer.getCmds(dev1.getSn()).get(0).startsWith("SET OPTIONS DateTime="));
		assertTrue(DeviceServer.getCmds(dev2.getSn()).get(0).startsWith("SET OPTIONS DateTime="));
		// The whole log is passed as the failure message, so a missing line shows what was logged
		// instead; one line is expected for each device alias.
		assertTrue(log.toString(), log.toString().contains("Front door:Time synchronized"));
		assertTrue(log.toString(), log.toString().contains("Back door:Time synchronized"));
	}

	private static final String OK = "{\"ret\":\"ok\",\"msg\":\"Operation succeeded\"}";

	/**
	 * Uses its own session so the flag is read from the stored row, not from the test's dev
	 * object, which the action never touches.
	 */
	private boolean enabled(AccDevice dev) {
		try (Session s = bean(SessionFactory.class).openSession()) {
			return s.get(AccDevice.class, dev.getId()).getEnabled();
		}
	}

	@Test
	public void enableAndDisableStoreTheFlag() throws Exception {
		// Disabling both and then enabling only dev1 shows that each id in the comma-separated
		// list is handled on its own.
		assertEquals(OK, call(AccDeviceAction.class, a -> a.disable(), "ids", dev1.getId() + "," + dev2.getId()));
		assertFalse(enabled(dev1));
		assertFalse(enabled(dev2));
		assertEquals(OK, call(AccDeviceAction.class, a -> a.enable(), "ids", "" + dev1.getId()));
		assertTrue(enabled(dev1));
		assertFalse(enabled(dev2));
	}

	@Test
	public void enableOrDisableSendsNothingWhenUnchangedAndKeepsTheFlagWithoutAnAnswer() throws Exception {
		// With no server to answer, enabling an already enabled device still returns OK because
		// nothing has to be sent, while disabling must throw and leave the stored flag true.
		DeviceServer.stop();
		try {
			assertEquals(OK, call(AccDeviceAction.class, a -> a.enable(), "ids", "" + dev1.getId()));
			try {
				call(AccDeviceAction.class, a -> a.disable(), "ids", "" + dev1.getId());
				fail();
			} catch (RuntimeException e) {
				assertTrue(enabled(dev1));
			}
		} finally {
			// Restarted in finally so the other tests find the server running.
			DeviceServer.start();
		}
	}

	/**
	 * Only the alias is set on the probe device; optional parameters such as the current alias
	 * come from the request, and "true" means the alias may be used.
	 */
	private String aliasFree(String alias, String... param) throws Exception {
		AccDevice dev = new AccDevice();
		dev.setAlias(alias);
		return call(AccDeviceAction.class, a -> a.isExist(dev), param);
	}

	@Test
	public void isExistTellsWhetherTheAliasIsFree() throws Exception {
		// A tab in place of the space still counts as taken. The current alias, even in another
		// case, is accepted, and another device's alias is refused.
		assertEquals("false", aliasFree("Front\tdoor"));
		assertEquals("true", aliasFree("Side door"));
		assertEquals("true", aliasFree("Front door", "alias", "front DOOR"));
		assertEquals("false", aliasFree("Back door", "alias", "Front door"));
	}

	@Test
	public void isExistsIpTellsWhetherTheAddressIsFree() throws Exception {
		assertEquals("true", call(AccDeviceAction.class, a -> a.isExistsIp(), "ip", "127.0.0.21", "newIp", "127.0.0.21"));
		assertEquals("false", call(AccDeviceAction.class, a -> a.isExistsIp(), "ip", "127.0.0.21", "newIp", "127.0.0.22"));
		assertEquals("true", call(AccDeviceAction.class, a -> a.isExistsIp(), "newIp", "127.0.0.23"));
		assertEquals("false", call(AccDeviceAction.class, a -> a.isExistsIp(), "ip1", "127", "ip2", "0", "ip3", "0", "ip4", "22"));
		assertEquals("true", call(AccDeviceAction.class, a -> a.isExistsIp(), "ip1", "127", "ip2", "0", "ip3", "0", "ip4", "24"));
	}

	@Test
	public void getFieldTreeJsonListsEachAliasOnce() throws Exception {
		// Adds a second "Front door" and a device with an empty alias; the tree must still hold
		// Front door and Back door once each, with no empty entry.
		save(Example.device("C" + dev1.getSn(), "Front door", "127.0.0.23", area), Example.device("D" + dev1.getSn(), "", "127.0.0.24", area));
		String body = call(AccDeviceAction.class, a -> a.getFieldTreeJson(), "filterField", "alias");
		String f = "{\"id\":\"Front door\",\"text\":\"Front door\",\"open\":1}", b = f.replace("Front", "Back");
		// Either order of the two items is accepted.
		assertTrue(body, body.equals("{\"id\":0,\"item\":[" + f + "," + b + "]}") || body.equals("{\"id\":0,\"item\":[" + b + "," + f + "]}"));
	}

	/**
	 * Turns a business refusal into its message so refusals and OK compare as plain strings.
	 */
	private String pinCheck(String commType, String cardBits) throws Exception {
		try {
			return call(AccDeviceAction.class, a -> a.checkPinLenAndCardLen(), "commTypeVal", commType, "maxMCUCardBits", cardBits);
		} catch (ZKBusinessException e) {
			return e.getMessage();
		}
	}

	@Test
	public void checkPinLenAndCardLenRefusesWhatTheDeviceCannotHold() throws Exception {
		String noPin = "The device does not support this personnel number setting";
		assertEquals(OK, pinCheck("1", "32"));
		// With comm type 3 and a 26-bit limit, the message names the limit.
		assertEquals("The card number is longer than the device supports (26 bits)", pinCheck("3", "26"));
		try {
			// A PIN length of 10 makes comm type 1 refuse and type 3 accept. Clearing it before
			// setting letter support isolates the letter case, which type 2 refuses.
			System.setProperty("pers.pinLen", "10");
			assertEquals(noPin, pinCheck("1", "32"));
			assertEquals(OK, pinCheck("3", "32"));
			System.clearProperty("pers.pinLen");
			System.setProperty("pers.pinSupportLetter", "true");
			assertEquals(noPin, pinCheck("2", "32"));
		} finally {
			System.clearProperty("pers.pinLen");
			System.clearProperty("pers.pinSupportLetter");
		}
	}
}
