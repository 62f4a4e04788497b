// Stand-in for the maker's command protocol module.
package com.zk.cmd.timeseg;

import java.sql.Time;
import java.util.Collection;
import java.util.Set;

import com.zk.cmd.protocol.CmdDigest;
import com.zk.cmd.protocol.CmdEgg;

/**
 * Time segment commands on the device's "timezone" table.
 */
public class CmdTimesegGenerator {
	private static final String[] DAYS = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Hol1",
			"Hol2", "Hol3" };

	private static String hhmm(Time time) {
		return time == null ? "00:00" : time.toString().substring(0, 5);
	}

	/**
	 * One line per segment: "DATA UPDATE timezone TimezoneId=<id>" then, tab separated,
	 * "<Day>Time<n>=HH:mm-HH:mm" for Sun..Sat, Hol1..Hol3 and n 1..3; a null time is 00:00.
	 */
	public CmdEgg setTimesegs(CmdDigest digest, Set<CmdTimeseg> timesegs) {
		CmdEgg egg = new CmdEgg(digest);
		for (CmdTimeseg seg : timesegs) {
			StringBuilder line = new StringBuilder("DATA UPDATE timezone TimezoneId=").append(seg.getId());
			for (int i = 0; i < 60; i += 2) {
				line.append('\t').append(DAYS[i / 6]).append("Time").append(i % 6 / 2 + 1).append('=')
						.append(hhmm(seg.getTime(i))).append('-').append(hhmm(seg.getTime(i + 1)));
			}
			egg.add(line.toString());
		}
		return egg;
	}

	public CmdEgg delAllTimesegs(CmdDigest digest) {
		return new CmdEgg(digest).add("DATA DELETE timezone *");
	}

	/** One "DATA DELETE timezone TimezoneId=<id>" line per id. */
	public CmdEgg delSomeTimesegsByIds(CmdDigest digest, Collection<Integer> ids) {
		CmdEgg egg = new CmdEgg(digest);
		for (Integer id : ids) {
			egg.add("DATA DELETE timezone TimezoneId=" + id);
		}
		return egg;
	}
}
