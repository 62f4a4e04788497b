// Stand-in for the maker's command protocol module.
package com.zk.cmd.door;

import com.zk.cmd.protocol.CmdDigest;
import com.zk.cmd.protocol.CmdEgg;

/**
 * Door commands: "CONTROL DEVICE <Operation> Door=<doorNo>[ <argument>]", and
 * "CANCEL ALARM <doorNo>".
 */
public class CmdDoorGenerator {

	private CmdEgg control(CmdDigest digest, String operation, int doorNo, String argument) {
		String line = "CONTROL DEVICE " + operation + " Door=" + doorNo;
		return new CmdEgg(digest).add(argument == null ? line : line + " " + argument);
	}

	/** Opens the door for interval seconds. */
	public CmdEgg open(CmdDigest digest, int doorNo, int interval) {
		return control(digest, "Open", doorNo, "Interval=" + interval);
	}

	public CmdEgg close(CmdDigest digest, int doorNo) {
		return control(digest, "Close", doorNo, null);
	}

	public CmdEgg normalOpen(CmdDigest digest, int doorNo) {
		return control(digest, "NormalOpen", doorNo, null);
	}

	public CmdEgg enableNormalOpenTimeZone(CmdDigest digest, int doorNo) {
		return control(digest, "NormalOpenTimeZone", doorNo, "Enable=1");
	}

	public CmdEgg disableNormalOpenTimeZone(CmdDigest digest, int doorNo) {
		return control(digest, "NormalOpenTimeZone", doorNo, "Enable=0");
	}

	public CmdEgg cancelAlarm(CmdDigest digest, int doorNo) {
		return new CmdEgg(digest).add("CANCEL ALARM " + doorNo);
	}

	public CmdEgg lock(CmdDigest digest, int doorNo) {
		return control(digest, "Lock", doorNo, null);
	}

	public CmdEgg unLock(CmdDigest digest, int doorNo) {
		return control(digest, "Unlock", doorNo, null);
	}
}
