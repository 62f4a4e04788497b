// Stand-in for the maker's command protocol module.
package com.zk.cmd.holiday;

import java.util.Arrays;
import java.util.Date;

/**
 * One holiday as sent to a device; equal when type, both dates (by time value) and loop flag are.
 */
public class CmdHoliday {
	private final CmdHolidayType type;
	private final Date start;
	private final Date end;
	private final Boolean loopByYear;

	public CmdHoliday(CmdHolidayType type, Date start, Date end, Boolean loopByYear) {
		this.type = type;
		this.start = start;
		this.end = end;
		this.loopByYear = loopByYear;
	}

	public CmdHolidayType getType() {
		return type;
	}

	public Date getStart() {
		return start;
	}

	public Date getEnd() {
		return end;
	}

	public Boolean getLoopByYear() {
		return loopByYear;
	}

	private Object[] key() {
		return new Object[] { type, start == null ? null : start.getTime(),
				end == null ? null : end.getTime(), loopByYear };
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CmdHoliday && Arrays.equals(key(), ((CmdHoliday) o).key());
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(key());
	}
}
