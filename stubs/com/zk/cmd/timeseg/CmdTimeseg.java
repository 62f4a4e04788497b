// Stand-in for the maker's command protocol module.
package com.zk.cmd.timeseg;

import java.sql.Time;
import java.util.Arrays;
import java.util.Objects;

/**
 * A time segment: its id and 60 times, Sunday to Saturday then holiday types 1 to 3, each as
 * start1, end1, start2, end2, start3, end3. Equal when the id and all times are.
 */
public class CmdTimeseg {
	private final Integer id;
	private final Time[] times;

	/**
	 * @throws IllegalArgumentException unless exactly 60 times are given
	 */
	public CmdTimeseg(Integer id, Time... times) {
		if (times.length != 60) {
			throw new IllegalArgumentException("60 times expected, got " + times.length);
		}
		this.id = id;
		this.times = times.clone();
	}

	public Integer getId() {
		return id;
	}

	/** Time i of the 60, in constructor order. */
	public Time getTime(int i) {
		return times[i];
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CmdTimeseg && Objects.equals(id, ((CmdTimeseg) o).id)
				&& Arrays.equals(times, ((CmdTimeseg) o).times);
	}

	@Override
	public int hashCode() {
		return 31 * Objects.hashCode(id) + Arrays.hashCode(times);
	}
}
