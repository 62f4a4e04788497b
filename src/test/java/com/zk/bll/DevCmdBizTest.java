/*
 * Tests the access-control command service against the device server running in the same JVM. Each
 * command method returns an id and queues the expected protocol lines only for the device it
 * targets. Ids must rise in call order. The firmware upgrade builds its URL from esb.port.
 * sendDevCmd answers a null egg with the failed code and an unreachable server with -2.
 */
package com.zk.bll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zk.adms.DeviceServer;
import com.zk.base.util.BaseConstUtil;
import com.zk.bll.bean.BllCmdDigest;
import com.zk.bll.example.AccConfig.AccDevCmdBiz;
import com.zk.bll.example.AccConfig.AccDeviceOptionBiz;
import com.zk.cmd.protocol.CmdCommType;
import com.zk.cmd.protocol.CmdEgg;
import com.zk.common.util.PropertiesUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DevCmdBizTest extends AccTestBase {

	/**
	 * Each id must be positive and greater than the one before it, so 3, 4, 5 passes and 3, 3
	 * fails. Then dev1's queue must hold exactly the given lines, in order.
	 */
	private void assertQueued(List<Integer> ids, String... lines) {
		for (int i = 0; i < ids.size(); i++) {
			assertTrue(ids.get(i) > (i == 0 ? 0 : ids.get(i - 1)));
		}
		assertEquals(Arrays.asList(lines), DeviceServer.getCmds(dev1.getSn()));
	}

	@Test
	public void doorCommandsQueueTheirLineForTheDoor() {
		AccDevCmdBiz biz = bean(AccDevCmdBiz.class);
		// Every call targets door 2 of dev1, and open uses a 5-second interval; dev2's queue must
		// therefore stay empty.
		assertQueued(Arrays.asList(biz.open("acc", dev1, 2, 5), biz.close("acc", dev1, 2), biz.normalOpen("acc", dev1, 2),
				biz.enableNormalOpenTimeZone("acc", dev1, 2), biz.disableNormalOpenTimeZone("acc", dev1, 2),
				biz.cancelAlarm("acc", dev1, 2), biz.lock("acc", dev1, 2), biz.unLock("acc", dev1, 2)),
				"CONTROL DEVICE Open Door=2 Interval=5", "CONTROL DEVICE Close Door=2", "CONTROL DEVICE NormalOpen Door=2",
				"CONTROL DEVICE NormalOpenTimeZone Door=2 Enable=1", "CONTROL DEVICE NormalOpenTimeZone Door=2 Enable=0",
				"CANCEL ALARM 2", "CONTROL DEVICE Lock Door=2", "CONTROL DEVICE Unlock Door=2");
		assertTrue(DeviceServer.getCmds(dev2.getSn()).isEmpty());
	}

	@Test
	public void deviceCommandsQueueTheirSettings() {
		AccDevCmdBiz biz = bean(AccDevCmdBiz.class);
		// setIP queues three lines, setNetConnectMode three and setTempWIFI two, so seven ids
		// match twelve lines. Only the order of the ids is checked against each call.
		assertQueued(Arrays.asList(biz.reboot("acc", dev1), biz.setMThreshold("acc", dev1, 55),
				biz.setIP("acc", dev1, "10.0.0.9", "10.0.0.1", "255.0.0.0"), biz.setPassword("acc", dev1, "pw"),
				biz.switchNetWorkTest("acc", dev1, 1), biz.setNetConnectMode("acc", dev1, "2", "net", "key"),
				biz.setTempWIFI("acc", dev1, "tmp", "tkey")),
				"CONTROL DEVICE Reboot", "SET OPTIONS MThreshold=55", "SET OPTIONS IPAddress=10.0.0.9",
				"SET OPTIONS GatewayIPAddress=10.0.0.1", "SET OPTIONS NetMask=255.0.0.0", "SET OPTIONS ComPwd=pw",
				"SET OPTIONS NetworkTest=1", "SET OPTIONS NetConnectMode=2", "SET OPTIONS WirelessSSID=net",
				"SET OPTIONS WirelessKey=key", "SET OPTIONS TempWirelessSSID=tmp", "SET OPTIONS TempWirelessKey=tkey");
	}

	@Test
	public void upgradeFirmwareQueuesTheFileUrlOrFailsOnABadPort() throws Exception {
		AccDevCmdBiz biz = bean(AccDevCmdBiz.class);
		String port = PropertiesUtil.getValue("esb.port");
		assertQueued(Arrays.asList(biz.upgradeFirmware("acc", dev1, new File("/tmp/fw.bin"))),
				"UPGRADE Url=http://127.0.0.1:" + port + "/fw.bin");
		// A non-numeric port override makes the upgrade return -1 and queue nothing for dev2. The
		// override is cleared in finally so that later tests read the configured port.
		System.setProperty("esb.port", "x");
		try {
			assertEquals(-1, (int) biz.upgradeFirmware("acc", dev2, new File("/tmp/fw.bin")));
		} finally {
			System.clearProperty("esb.port");
		}
		assertTrue(DeviceServer.getCmds(dev2.getSn()).isEmpty());
	}

	@Test
	public void sendDevCmdGivesAnIdPerLineOrAFailureCode() throws Exception {
		AccDevCmdBiz biz = bean(AccDevCmdBiz.class);
		// An egg carrying two raw lines for dev1, pushed with the option service as its digest's
		// option source.
		CmdEgg egg = new CmdEgg(new BllCmdDigest("acc", dev1.getSn(), false, CmdCommType.PUSH, (short) 101,
				bean(AccDeviceOptionBiz.class))).add("L1").add("L2");
		assertQueued(biz.sendDevCmd(egg), "L1", "L2");
		// A null egg yields a one-element list holding the failed code.
		assertEquals(Arrays.asList((int) BaseConstUtil.FAILED), biz.sendDevCmd(null));
		// With the server stopped, sendDevCmd gives [-2]. The server is restarted in finally so
		// that later tests find it running.
		DeviceServer.stop();
		try {
			assertEquals(Arrays.asList(-2), biz.sendDevCmd(egg));
		} finally {
			DeviceServer.start();
		}
	}
}
