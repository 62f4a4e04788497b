// Stand-in for the maker's command protocol module.
package com.zk.cmd.holiday;

import java.text.SimpleDateFormat;
import java.util.Set;

import com.zk.cmd.protocol.CmdDigest;
import com.zk.cmd.protocol.CmdEgg;

/**
 * Holiday commands on the device's "holiday" table.
 */
public class CmdHolidayGenerator {

	/**
	 * One line per holiday, tab separated: "DATA UPDATE holiday HolidayType=<1..3, 0 when none>",
	 * "StartDate=yyyyMMdd", "EndDate=yyyyMMdd", "Loop=<1 when it repeats every year, else 0>".
	 */
	public CmdEgg setHolidays(CmdDigest digest, Set<CmdHoliday> holidays) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		CmdEgg egg = new CmdEgg(digest);
		for (CmdHoliday h : holidays) {
			egg.add("DATA UPDATE holiday HolidayType=" + (h.getType() == null ? 0 : h.getType().getValue())
					+ "\tStartDate=" + format.format(h.getStart()) + "\tEndDate=" + format.format(h.getEnd())
					+ "\tLoop=" + (Boolean.TRUE.equals(h.getLoopByYear()) ? 1 : 0));
		}
		return egg;
	}

	public CmdEgg delAllHolidays(CmdDigest digest) {
		return new CmdEgg(digest).add("DATA DELETE holiday *");
	}
}
