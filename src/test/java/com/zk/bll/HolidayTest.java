/*
 * Tests the holiday action and business layer: storing, editing and deleting holidays, the pushes
 * to every device (a clear and then one update per stored holiday), date and name validation, the
 * per-type limit, and matching a timestamp to a holiday. Dates come from nextYear, so they lie in
 * the coming year Y. upd rebuilds the exact update line expected in a device queue.
 */
package com.zk.bll;

import static com.zk.bll.example.Example.holiday;
import static com.zk.bll.example.Example.nextYear;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.zk.adms.DeviceServer;
import com.zk.bll.example.AccConfig.*;
import com.zk.bll.example.AccEntities.*;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class HolidayTest extends AccTestBase {

	private static final String OK = "{\"ret\":\"ok\",\"msg\":\"Operation succeeded\"}";

	/**
	 * getYear counts from 1900, so adding 1900 gives the calendar year of next January 1st.
	 */
	private static final int Y = nextYear(1, 1).getYear() + 1900;

	/**
	 * The fields are separated by tabs and the dates are written as year followed by MMdd; for
	 * example, upd(2, "0501", "0503", 0) gives HolidayType=2, StartDate=Y0501, EndDate=Y0503,
	 * Loop=0. Loop is 1 for a yearly holiday.
	 */
	private static String upd(int type, String start, String end, int loop) {
		return "DATA UPDATE holiday HolidayType=" + type + "\tStartDate=" + Y + start + "\tEndDate=" + Y + end + "\tLoop=" + loop;
	}

	/** Each device's queue, from index from on, is a clear followed by these updates. */
	private void assertPushed(int from, String... updates) {
		for (AccDevice dev : new AccDevice[] { dev1, dev2 }) {
			List<String> q = DeviceServer.getCmds(dev.getSn());
			assertEquals("DATA DELETE holiday *", q.get(from));
			// The updates are compared as sets, so their order is free, but any extra command
			// after the clear, such as a second clear, makes the sets differ.
			assertEquals(new HashSet<>(asList(updates)), new HashSet<>(q.subList(from + 1, q.size())));
		}
	}

	private String valid(AccHoliday h) throws Exception {
		return call(AccHolidayAction.class, a -> a.dataValid(h));
	}

	private static String result(String text) {
		return "{\"result\":\"" + text + "\"}";
	}

	private static Date date(int year, int month, int day) {
		return Date.valueOf(year + "-" + month + "-" + day);
	}

	@Test
	public void editStoresTheHolidayAndPushesAllToEachDevice() throws Exception {
		save(holiday("New Year", 1, nextYear(1, 1), nextYear(1, 2), true));
		// The stored holiday is sent again alongside the new one, so an edit pushes every stored
		// holiday.
		assertEquals(OK, call(AccHolidayAction.class, a -> a.edit(holiday("Labour Day", 2, nextYear(5, 1), nextYear(5, 3), false), null, "acc")));
		assertEquals(2, bean(AccHolidayBiz.class).getAll().size());
		assertPushed(0, upd(1, "0101", "0102", 1), upd(2, "0501", "0503", 0));
	}

	@Test
	public void editOfAStoredHolidayPushesOnlyNewDates() throws Exception {
		AccHoliday stored = holiday("New Year", 1, nextYear(1, 1), nextYear(1, 2), true);
		save(stored);
		AccHoliday form = holiday("New Year", 1, nextYear(1, 1), nextYear(1, 3), true);
		form.setId(stored.getId());
		call(AccHolidayAction.class, a -> a.edit(form, null, "acc"));
		assertPushed(0, upd(1, "0101", "0103", 1));
		AccHoliday renamed = holiday("New Year's Day", 1, nextYear(1, 1), nextYear(1, 3), true);
		renamed.setId(stored.getId());
		// A rename alone must queue nothing, since a second clear would show up in the compared
		// tail.
		call(AccHolidayAction.class, a -> a.edit(renamed, null, "acc"));
		assertPushed(0, upd(1, "0101", "0103", 1));
	}

	@Test
	public void delRemovesTheRowAndResendsTheRest() throws Exception {
		AccHoliday newYear = holiday("New Year", 1, nextYear(1, 1), nextYear(1, 2), true);
		AccHoliday labourDay = holiday("Labour Day", 2, nextYear(5, 1), nextYear(5, 3), false);
		save(newYear, labourDay);
		assertEquals(OK, call(AccHolidayAction.class, a -> a.del("acc", newYear.getId() + "")));
		assertNull(bean(AccHolidayBiz.class).get(newYear.getId()));
		assertPushed(0, upd(2, "0501", "0503", 0));
		call(AccHolidayAction.class, a -> a.del("acc", labourDay.getId() + ""));
		// The first delete queued a clear and one update (indexes 0 and 1); deleting the last
		// holiday queues a lone clear at index 2.
		assertPushed(2);
	}

	@Test
	public void dataValidAcceptsAFreeHoliday() throws Exception {
		// Same type and dates, but one-off and from last year, so it must not block the new Labour
		// Day.
		AccHoliday lastYear = holiday("Labour Day", 1, date(Y - 1, 5, 1), date(Y - 1, 5, 3), false);
		save(holiday("New Year", 1, nextYear(1, 1), nextYear(1, 2), true), lastYear);
		AccHoliday labourDay = holiday("Labour Day", 1, nextYear(5, 1), nextYear(5, 3), false);
		assertEquals(result("true"), valid(labourDay));
		// on edit, only yearly holidays other than this one are compared by month and day
		save(labourDay);
		assertEquals(result("true"), valid(labourDay));
	}

	@Test
	public void dataValidRefusesBadDatesAndTakenDays() throws Exception {
		save(holiday("New Year", 1, nextYear(1, 1), nextYear(1, 2), true), holiday("Labour Day", 2, nextYear(5, 1), nextYear(5, 3), false));
		assertEquals(result("The start date must not be after the end date"), valid(holiday("x", 1, nextYear(6, 2), nextYear(6, 1), false)));
		String years = result("Start and end date must be in the same year, not before this year");
		// December 31st to the next January 1st spans two years, and year Y-2 is in the past, so
		// both are refused.
		assertEquals(years, valid(holiday("x", 1, nextYear(12, 31), date(Y + 1, 1, 1), false)));
		assertEquals(years, valid(holiday("x", 1, date(Y - 2, 6, 1), date(Y - 2, 6, 2), false)));
		// May 3rd is the last day of the stored Labour Day, so the overlap is caught by full date.
		assertEquals(result("The date " + Y + "-05-03 is already a holiday"), valid(holiday("x", 1, nextYear(5, 3), nextYear(5, 4), false)));
		// New Year recurs, so January 2nd of any year is taken. A new yearly holiday on 5-2 is
		// refused because of the stored one-off Labour Day, and is reported as month-day.
		assertEquals(result("1-2 is already a holiday that recurs every year"), valid(holiday("x", 1, date(Y + 1, 1, 2), date(Y + 1, 1, 2), false)));
		assertEquals(result("5-2 is already a holiday that recurs every year"), valid(holiday("x", 1, date(Y + 1, 5, 2), date(Y + 1, 5, 2), true)));
	}

	@Test
	public void dataValidLimitsEachTypeTo32() throws Exception {
		AccHoliday[] stored = new AccHoliday[32];
		for (int i = 0; i < 32; i++) {
			// i/28 and i%28 spread 32 single days over January 1 to 28 and February 1 to 4; for
			// example, i = 30 gives February 3.
			stored[i] = holiday("h" + i, 3, nextYear(1 + i / 28, 1 + i % 28), nextYear(1 + i / 28, 1 + i % 28), false);
		}
		save((Object[]) stored);
		// The 33rd type 3 holiday is refused, type 2 is still open, and revalidating a stored one
		// is not refused by the limit.
		assertEquals(result("At most 32 holidays of one type"), valid(holiday("x", 3, nextYear(6, 1), nextYear(6, 1), false)));
		assertEquals(result("true"), valid(holiday("x", 2, nextYear(6, 1), nextYear(6, 1), false)));
		assertEquals(result("true"), valid(stored[0]));
	}

	@Test
	public void isExistTellsWhetherTheNameIsFree() throws Exception {
		save(holiday("New Year", 1, nextYear(1, 1), nextYear(1, 2), true));
		AccHoliday h = new AccHoliday();
		h.setName("New Year");
		assertEquals("false", call(AccHolidayAction.class, a -> a.isExist(h)));
		// A holidayName equal in any case is the current name and passes; Easter is free.
		assertEquals("true", call(AccHolidayAction.class, a -> a.isExist(h), "holidayName", "new year"));
		h.setName("Easter");
		assertEquals("true", call(AccHolidayAction.class, a -> a.isExist(h), "holidayName", "New Year"));
	}

	@Test
	public void getByIdPutsTheHolidayInTheRequest() throws Exception {
		AccHoliday h = holiday("New Year", 1, nextYear(1, 1), nextYear(1, 2), true);
		save(h);
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("id", h.getId() + "");
		AccHolidayAction action = bean(AccHolidayAction.class);
		action.setRequest(request);
		// The return value is the view name; the holiday is stored under the given attribute name,
		// and editPage is set to true.
		assertEquals("editPage", action.getById("tempHoliday"));
		assertEquals("New Year", ((AccHoliday) request.getAttribute("tempHoliday")).getName());
		assertEquals(true, request.getAttribute("editPage"));
	}

	@Test
	public void isInHolidayCountsTheWholeEndDateAndYearlyRepeats() throws Exception {
		AccHolidayBiz biz = bean(AccHolidayBiz.class);
		AccHoliday once = holiday("Labour Day", 2, nextYear(5, 1), nextYear(5, 3), false);
		AccHoliday yearly = holiday("New Year", 3, nextYear(1, 1), nextYear(1, 2), true);
		// The result is the holiday type inside the range and 0 outside it. The end date counts up
		// to 23:59:59, and a one-off holiday does not match the next year.
		assertEquals(0, biz.isInHoliday(Timestamp.valueOf(Y + "-04-30 23:59:59"), once));
		assertEquals(2, biz.isInHoliday(Timestamp.valueOf(Y + "-05-01 00:00:00"), once));
		assertEquals(2, biz.isInHoliday(Timestamp.valueOf(Y + "-05-03 23:59:59"), once));
		assertEquals(0, biz.isInHoliday(Timestamp.valueOf(Y + "-05-04 00:00:00"), once));
		assertEquals(0, biz.isInHoliday(Timestamp.valueOf((Y + 1) + "-05-02 12:00:00"), once));
		assertEquals(3, biz.isInHoliday(Timestamp.valueOf((Y + 1) + "-01-02 23:59:59"), yearly));
		assertEquals(0, biz.isInHoliday(Timestamp.valueOf((Y + 1) + "-01-03 00:00:00"), yearly));
		// A yearly range that crosses New Year matches December 31 and January 2 of later years,
		// but not January 3.
		AccHoliday overNewYear = holiday("Winter break", 1, Date.valueOf(Y + "-12-30"), Date.valueOf((Y + 1) + "-01-02"), true);
		assertEquals(1, biz.isInHoliday(Timestamp.valueOf((Y + 1) + "-12-31 12:00:00"), overNewYear));
		assertEquals(1, biz.isInHoliday(Timestamp.valueOf((Y + 2) + "-01-02 12:00:00"), overNewYear));
		assertEquals(0, biz.isInHoliday(Timestamp.valueOf((Y + 2) + "-01-03 00:00:00"), overNewYear));
	}
}
