// Stand-in for the maker's command protocol module.
package com.zk.cmd.userauthorize;

import java.util.Set;

import com.zk.cmd.protocol.CmdDigest;
import com.zk.cmd.protocol.CmdEgg;

/**
 * User authorization commands on the device's "userauthorize" table.
 */
public class CmdUserauthorizeGenerator {

	public CmdEgg delAllUserauthorizes(CmdDigest digest) {
		return new CmdEgg(digest).add("DATA DELETE userauthorize *");
	}

	/** One "DATA DELETE userauthorize Pin=<pin>" line per pin. */
	public CmdEgg delUserauthorizes(CmdDigest digest, Set<String> pins) {
		CmdEgg egg = new CmdEgg(digest);
		for (String pin : pins) {
			egg.add("DATA DELETE userauthorize Pin=" + pin);
		}
		return egg;
	}
}
