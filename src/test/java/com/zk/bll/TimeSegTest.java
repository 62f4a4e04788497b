/*
 * Tests time segments: storing and pushing them to devices, full resync, equality, validation of
 * the interval rules, and whether a time falls inside a day's intervals. Every segment is built by
 * seg from the Day example (08:00 to 18:00), with only Sunday's first end changed, so segments
 * differ by that one value.
 */
package com.zk.bll;

import static org.junit.Assert.*;

import com.zk.adms.DeviceServer;
import com.zk.bll.example.AccConfig;
import com.zk.bll.example.AccConfig.AccTimeSegAction;
import com.zk.bll.example.AccConfig.AccTimeSegBiz;
import com.zk.bll.example.AccEntities.AccTimeSeg;
import com.zk.bll.example.Example;

import java.sql.Time;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class TimeSegTest extends AccTestBase {

	/**
	 * Adds zero seconds to an "HH:mm" string to make a Time.
	 */
	static Time t(String hhmm) {
		return Time.valueOf(hhmm + ":00");
	}

	private AccTimeSeg seg(String end) throws Exception {
		AccTimeSeg seg = Example.timeSeg("Day", "08:00", "18:00");
		seg.setSundayEnd1(t(end));
		return seg;
	}

	@Test
	public void editStoresAndPushesToEachDeviceOnlyWhenChanged() throws Exception {
		AccTimeSeg seg = seg("12:00");
		assertEquals("{\"ret\":\"ok\",\"msg\":\"Operation succeeded\"}", call(AccTimeSegAction.class, a -> a.edit(seg, "acc")));
		Integer id = bean(AccTimeSegBiz.class).getAll().get(0).getId();
		// The line starts with the id and Sunday's three slots, then Monday; unused slots read
		// 00:00-00:00, and it must end with Hol3Time3.
		String line = "DATA UPDATE timezone TimezoneId=" + id
				+ "\tSunTime1=08:00-12:00\tSunTime2=00:00-00:00\tSunTime3=00:00-00:00\tMonTime1=08:00-18:00";
		for (String sn : new String[] { dev1.getSn(), dev2.getSn() }) {
			List<String> cmds = DeviceServer.getCmds(sn);
			assertEquals(1, cmds.size());
			assertTrue(cmds.get(0), cmds.get(0).startsWith(line) && cmds.get(0).endsWith("\tHol3Time3=00:00-00:00"));
		}
		AccTimeSeg same = seg("12:00");
		same.setId(id);
		// Resending identical times queues nothing. A changed end time queues a second command and
		// still leaves one stored row.
		call(AccTimeSegAction.class, a -> a.edit(same, "acc"));
		assertEquals(1, DeviceServer.getCmds(dev1.getSn()).size());
		AccTimeSeg changed = seg("13:00");
		changed.setId(id);
		call(AccTimeSegAction.class, a -> a.edit(changed, "acc"));
		List<String> cmds = DeviceServer.getCmds(dev1.getSn());
		assertEquals(2, cmds.size());
		assertTrue(cmds.get(1).contains("TimezoneId=" + id + "\tSunTime1=08:00-13:00"));
		assertEquals(1, bean(AccTimeSegBiz.class).getAll().size());
	}

	@Test
	public void syncClearsTheDeviceThenSendsEveryStoredSegment() throws Exception {
		AccTimeSeg a = seg("12:00"), b = seg("14:00");
		save(a, b);
		// The true flag clears the device before sending every stored segment; only the named
		// device receives commands.
		bean(AccTimeSegBiz.class).syncTimeSegToDev("acc", dev1, true);
		List<String> cmds = DeviceServer.getCmds(dev1.getSn());
		assertEquals(3, cmds.size());
		assertEquals("DATA DELETE timezone *", cmds.get(0));
		String rest = cmds.get(1) + cmds.get(2);
		assertTrue(rest.contains("TimezoneId=" + a.getId() + "\tSunTime1=08:00-12:00"));
		assertTrue(rest.contains("TimezoneId=" + b.getId() + "\tSunTime1=08:00-14:00"));
		assertTrue(DeviceServer.getCmds(dev2.getSn()).isEmpty());
	}

	@Test
	public void rulesWithTheSameTimesAreEqualWhateverTheirIdsAndUnsetSlots() throws Exception {
		// Equality ignores the id and treats two null slots as equal, so the set keeps one; null
		// against a set slot breaks equality.
		AccTimeSeg a = seg("12:00"), b = seg("12:00");
		a.setId(1);
		b.setId(2);
		a.setFridayEnd2(null);
		b.setFridayEnd2(null);
		assertEquals(a, b);
		assertEquals(1, new HashSet<>(Arrays.asList(a, b)).size());
		b.setSundayEnd3(null);
		assertNotEquals(a, b);
	}

	@Test
	public void dataValidRefusesInitialDataAndReportsTheFirstWrongSlot() throws Exception {
		AccTimeSeg seg = seg("12:00");
		assertEquals("{\"result\":\"true\"}", call(AccTimeSegAction.class, a -> a.dataValid(seg)));
		seg.setTuesdayStart2(t("11:00"));
		seg.setTuesdayEnd2(t("19:00"));
		assertEquals("{\"result\":\"Tuesday start 2 must be later than Tuesday end 1\"}",
				call(AccTimeSegAction.class, a -> a.dataValid(seg)));
		// With id 1 the initial-data refusal is returned even though the Tuesday slot is still
		// wrong, so that check comes first.
		seg.setId(1);
		assertEquals("{\"result\":\"Initial data cannot be edited\"}", call(AccTimeSegAction.class, a -> a.dataValid(seg)));
	}

	@Test
	public void checkTimesegRules() {
		AccTimeSegAction a = bean(AccTimeSegAction.class);
		String z = "00:00";
		// Columns are s1, e1, s2, e2, s3, e3 and the expected message, where null means valid.
		// Each start must be strictly later than the previous end, an unused 00:00-00:00 interval
		// forces the next values to 00:00, and s1 must be earlier than e1.
		String[][] cases = {
				{ "08:00", "12:00", "13:00", "14:00", z, z, null },
				{ "08:00", "12:00", "12:00", "14:00", z, z, "s2 must be later than e1" },
				{ "08:00", "12:00", "13:00", "14:00", "14:00", "15:00", "s3 must be later than e2" },
				{ z, z, "10:00", "11:00", z, z, "Interval 1 is unused, so s2 must be 00:00" },
				{ "08:00", "12:00", z, z, z, "15:00", "Interval 2 is unused, so e3 must be 00:00" },
				{ "10:00", "09:00", z, z, z, z, "s1 must not be later than e1" },
				{ "10:00", "10:00", z, z, z, z, "s1 must not equal e1" } };
		for (String[] c : cases) {
			assertEquals(c[6], a.checkTimeseg(t(c[0]), "s1", t(c[1]), "e1", t(c[2]), "s2", t(c[3]), "e2", t(c[4]), "s3", t(c[5]), "e3"));
		}
	}

	@Test
	public void getByIdSetsTheStoredSegmentAndFilterBlocks24HourAccess() throws Exception {
		AccTimeSeg seg = seg("12:00");
		save(seg);
		AccTimeSegAction a = bean(AccTimeSegAction.class);
		MockHttpServletRequest r = AccConfig.request(a, "id", seg.getId().toString());
		assertEquals("editPage", a.getById("timeSeg"));
		assertEquals(seg.getId(), ((AccTimeSeg) r.getAttribute("timeSeg")).getId());
		assertEquals(true, r.getAttribute("editPage"));
		// The 24-hour access init code is filtered out, and any other name passes.
		assertFalse(a.filterOperateByTimeSeg(new Object[] { AccTimeSeg.INIT_CODE_24HOURS_ACCESS }));
		assertTrue(a.filterOperateByTimeSeg(new Object[] { "Office" }));
	}

	@Test
	public void checkTimeSegTakesTheStartMinuteAndNotTheEndMinute() throws Exception {
		AccTimeSeg seg = seg("12:00");
		seg.setHolidayType2Start1(t("20:00"));
		seg.setHolidayType2End1(t("22:00"));
		AccTimeSegBiz biz = bean(AccTimeSegBiz.class);
		// The start minute is included even at 08:00:59, and the end is excluded (18:00 fails).
		// Index 0 uses Sunday's 08:00 to 12:00. Index 8 reads the 20:00 to 22:00 set here, and
		// index 9 keeps 08:00 to 18:00.
		assertTrue(biz.checkTimeSeg(seg, 1, Time.valueOf("08:00:59")));
		assertTrue(biz.checkTimeSeg(seg, 1, t("17:59")));
		assertFalse(biz.checkTimeSeg(seg, 1, t("07:59")));
		assertFalse(biz.checkTimeSeg(seg, 1, t("18:00")));
		assertFalse(biz.checkTimeSeg(seg, 0, t("12:00")));
		assertTrue(biz.checkTimeSeg(seg, 8, t("21:00")));
		assertFalse(biz.checkTimeSeg(seg, 8, t("09:00")));
		assertTrue(biz.checkTimeSeg(seg, 9, t("09:00")));
	}
}
