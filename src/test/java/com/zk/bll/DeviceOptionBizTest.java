/*
 * Checks the device option business methods against option rows saved for dev1 and dev2. It covers
 * lookups by serial and type, the type 2 options as JSON, feature and parameter support, option
 * values, the least card bit width, and which devices count as pull devices.
 */
package com.zk.bll;

import static com.zk.bll.example.Example.option;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zk.bll.bean.BllCmdDigest;
import com.zk.bll.example.AccConfig.AccDeviceBiz;
import com.zk.bll.example.AccConfig.AccDeviceOptionBiz;
import com.zk.bll.example.Example;
import com.zk.cmd.protocol.CmdCommType;

import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;

public class DeviceOptionBizTest extends AccTestBase {

	@Test
	public void optionsAreReadByDeviceTypeAndName() throws Exception {
		// option(device, name, value, type): the tilde names are saved as type 2 and LockCount as
		// type 1.
		save(option(dev1, "~IsOnlyRFMachine", "1", 2), option(dev1, "~Mode", "3", 2), option(dev1, "LockCount", "1", 1),
				option(dev2, "~HasFace", "1", 2));
		AccDeviceOptionBiz biz = bean(AccDeviceOptionBiz.class);
		String sn = dev1.getSn();
		assertEquals("LockCount", biz.getDevOptBySnAndType(sn, (short) 1).get(0).getName());
		JSONObject ext = biz.getDevExtendOption(sn);
		// Only dev1's two type 2 options appear; dev2's ~HasFace does not.
		assertEquals(2, ext.length());
		assertEquals("3", ext.getString("~Mode"));
		// Only a type 2 option of this device with value "1" counts as supported: ~Mode holds 3,
		// LockCount is type 1, and ~HasFace belongs to dev2.
		assertTrue(biz.isSupportFun(sn, "~IsOnlyRFMachine"));
		assertFalse(biz.isSupportFun(sn, "~Mode"));
		assertFalse(biz.isSupportFun(sn, "LockCount"));
		assertFalse(biz.isSupportFun(sn, "~HasFace"));
		assertEquals("3", biz.getOptVal(sn, "~Mode"));
		// The type 1 LockCount reads as "0" here, not its stored "1".
		assertEquals("0", biz.getOptVal(sn, "LockCount"));
		// Parameter support needs a type 1 option on that same device.
		assertTrue(biz.isSupportDevParam(sn, "LockCount"));
		assertFalse(biz.isSupportDevParam(sn, "~Mode"));
		assertFalse(biz.isSupportDevParam(dev2.getSn(), "LockCount"));
		assertEquals("3", new BllCmdDigest("acc", sn, false, CmdCommType.PUSH, (short) 101, biz).queryDeviceParamValue("~Mode"));
	}

	@Test
	public void maxCardBitIsTheLeastOnlyWhenEveryDeviceTellsIt() {
		AccDeviceOptionBiz biz = bean(AccDeviceOptionBiz.class);
		save(option(dev1, "MaxMCUCardBits", "24", 1));
		// While dev2 reports nothing the result is 32. Once both report, it is the least value:
		// min(24, 26) = 24.
		assertEquals(32, (int) biz.getMaxCardBit());
		save(option(dev2, "MaxMCUCardBits", "26", 1));
		assertEquals(24, (int) biz.getMaxCardBit());
	}

	@Test
	public void pullDevicesAreThoseOfCommTypeOneOrTwo() {
		AccDeviceBiz biz = bean(AccDeviceBiz.class);
		// Comm type 2 counts as pull and 3 does not. The count then includes the third device
		// saved below.
		dev1.setCommType((short) 2);
		dev2.setCommType((short) 3);
		biz.merge(dev1);
		biz.merge(dev2);
		assertTrue(biz.hasPullDevice());
		dev1.setCommType((short) 3);
		biz.merge(dev1);
		assertFalse(biz.hasPullDevice());
		save(Example.device("C" + dev1.getSn(), "Side door", "127.0.0.23", area));
		assertEquals(3, biz.getDeviceCount());
	}
}
