// Stand-in for the maker's command protocol module.
package com.zk.cmd.device;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.zk.cmd.protocol.CmdDigest;
import com.zk.cmd.protocol.CmdEgg;

/**
 * Device commands: settings as "SET OPTIONS <Name>=<value>" lines, one per setting, plus reboot
 * and firmware upgrade.
 */
public class CmdDeviceGenerator {

	private CmdEgg set(CmdDigest digest, String... namesAndValues) {
		CmdEgg egg = new CmdEgg(digest);
		for (int i = 0; i < namesAndValues.length; i += 2) {
			egg.add("SET OPTIONS " + namesAndValues[i] + "=" + namesAndValues[i + 1]);
		}
		return egg;
	}

	public CmdEgg reboot(CmdDigest digest) {
		return new CmdEgg(digest).add("CONTROL DEVICE Reboot");
	}

	/** The date goes as local time, yyyy-MM-dd HH:mm:ss. */
	public CmdEgg setTime(CmdDigest digest, Date date) {
		return set(digest, "DateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
	}

	public CmdEgg setMThreshold(CmdDigest digest, int mThreshold) {
		return set(digest, "MThreshold", String.valueOf(mThreshold));
	}

	public CmdEgg setIP(CmdDigest digest, String ip, String gateway, String mask) {
		return set(digest, "IPAddress", ip, "GatewayIPAddress", gateway, "NetMask", mask);
	}

	public CmdEgg setPassword(CmdDigest digest, String password) {
		return set(digest, "ComPwd", password);
	}

	public CmdEgg switchNetWorkTest(CmdDigest digest, int mode) {
		return set(digest, "NetworkTest", String.valueOf(mode));
	}

	public CmdEgg setNetConnectMode(CmdDigest digest, String mode, String ssid, String key) {
		return set(digest, "NetConnectMode", mode, "WirelessSSID", ssid, "WirelessKey", key);
	}

	public CmdEgg setTempWIFI(CmdDigest digest, String ssid, String key) {
		return set(digest, "TempWirelessSSID", ssid, "TempWirelessKey", key);
	}

	/** The device fetches the file from http://host:port/<file name>. */
	public CmdEgg upgradeFirmware(CmdDigest digest, File file, String host, short port) {
		return new CmdEgg(digest).add("UPGRADE Url=http://" + host + ":" + port + "/" + file.getName());
	}
}
