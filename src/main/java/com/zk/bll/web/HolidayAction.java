/*
 * Handles holiday requests. edit and del hand the work to the biz layer and then write the
 * inherited retStr/msgStr pair. getById places a holiday, or null, in a request attribute and
 * returns the "editPage" view. dataValid runs a chain of checks on a submitted holiday and writes
 * a JSON object whose "result" is either "true" or the first localized error. getDateBetween
 * expands a holiday into its individual days, and getAllHolidaysDate and getAllMonthDay build the
 * stored dates and month-day strings that dataValid compares against. isExist reports whether a
 * holiday name is still free.
 */
package com.zk.bll.web;

import com.zk.bll.biz.IHolidayBiz;
import com.zk.bll.entity.Holiday;
import com.zk.common.bean.PagerBean;
import com.zk.common.util.EnvironmentUtil;
import com.zk.common.util.PageUtil;
import com.zk.common.util.Validator;
import com.zk.common.web.CrudAction;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.codehaus.jettison.json.JSONObject;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 节假日设置
 */
@Controller
@Scope("prototype")
public class HolidayAction<T extends Holiday, IBiz extends IHolidayBiz<T>> extends
		CrudAction<T, IBiz> {

	/**
	 * 节假日类型的最大数量
	 */
	private final int MAX_HOLIDAY_COUNT_PER_TYPE = 32;

	/**
	 * Passes the holiday to the biz layer under the given module, then answers with the shared
	 * retStr/msgStr fields and returns null after writing the response itself.
	 */
	@SuppressWarnings("unchecked")
	public String edit(T holiday, Object oldHoliday, String module) {
		biz.edit(holiday, module);
		this.writerRetResult(retStr, msgStr);
		return null;
	}

	/**
	 * ids is a comma-separated list, so "3,7" becomes {"3","7"} before deletion.
	 */
	public String del(String module, String ids) {
		biz.del(ids.split(","), module);
		this.writerRetResult(retStr, msgStr);
		return null;
	}

	/**
	 * 通过id获取节假日信息
	 * 
	 * @param tempHolidayName
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public String getById(String tempHolidayName) {
		// With no id the attribute is set to null and editPage is not set, so the page opens for
		// adding; a non-numeric id makes parseInt throw.
		String id = request.getParameter("id");
		if (id != null) {
			Holiday tempHoliday = biz.get(Integer.parseInt(id));
			request.setAttribute(tempHolidayName, tempHoliday);
			request.setAttribute("editPage", true);
		} else {
			request.setAttribute(tempHolidayName, null);
		}

		pager = new PagerBean();
		return "editPage";
	}

	/**
	 * 数据验证
	 * 
	 * @param holiday
	 */
	public String dataValid(T holiday) {
		try {
			JSONObject resultJson = new JSONObject();
			Date time = new Date();

			// Counts the stored holidays that share this type; when editing, the record itself is
			// already in that count and is subtracted, so editing one of 32 stored rows gives 31
			// and passes.
			int holidayCount = biz.countByProperties(
					new String[] { "holidayType" },
					new Object[] { holiday.getHolidayType() });
			// 编辑时不计入自身
			if (Validator.isNotNull(holiday.getId())) {
				holidayCount--;
			}
			// The limit error is sent only when the adjusted count equals exactly 32.
			if (holidayCount == MAX_HOLIDAY_COUNT_PER_TYPE) {
				String countErrorInfo = String.format(
						PageUtil.i18n("${common_holiday_countError}"),
						String.valueOf(MAX_HOLIDAY_COUNT_PER_TYPE));
				resultJson.put("result", countErrorInfo);
				printWriter(resultJson);
				return null;
			}

			// 判断开始日期是否小于等于结束日期
			if (holiday.getStartDate().getTime() > holiday.getEndDate()
					.getTime()) {
				// Checks are ordered; each failure writes its own message and returns, so at most
				// one error reaches the client.
				resultJson.put("result",
						PageUtil.i18n("${common_startEndDateCompare}"));
				printWriter(resultJson);
				return null;
			}
			// 判断开始与结束日期是否在同一年且不早于今年
			if (holiday.getEndDate().getYear() < time.getYear()
					|| holiday.getStartDate().getYear() < time.getYear()
					|| (holiday.getEndDate().getYear() - holiday.getStartDate()
							.getYear()) != 0) {
				// getYear is an offset from 1900, so comparing offsets still orders calendar
				// years; a range that ends in the next year, or one that starts or ends before the
				// current year, is rejected.
				resultJson.put("result",
						PageUtil.i18n("${common_holiday_fillError3}"));
				printWriter(resultJson);
				return null;
			}

			// 当前日期
			List<Date> currentDate = getDateBetween(holiday);
			// 已经存在的日期
			List<Date> existDate = getAllHolidaysDate(holiday);
			// 判断当前日期是否与已存在的是否重复
			for (int i = 0; i < currentDate.size(); i++) {
				// Date.equals compares milliseconds, so a day matches a stored one only when the
				// time of day matches as well.
				Date date = currentDate.get(i);
				if (existDate.contains(date)) {
					// The date format is built only after a clash is found, to print the clashing
					// day in the system short format.
					String dateFmt = EnvironmentUtil.getSysShortDataFmt();
					DateFormat df = new SimpleDateFormat(dateFmt);
					// 日期已在节假日设置中存在
					String error = String.format(
							PageUtil.i18n("${common_holiday_fillError4}"),
							df.format(date));
					resultJson.put("result", error);
					printWriter(resultJson);
					return null;

				}
			}

			// 循环年时的判断
			Set<List<String>> allMonthDay = getAllMonthDay(holiday);
			// 判断当前日期与已存在的循环节日是否重复

			for (int i = 0; i < currentDate.size(); i++) {
				Date date = currentDate.get(i);

				// 判断当前月日与已存在的循环年假日月日是否存在重复
				String monthAndDay = String.valueOf(date.getMonth() + 1) + "-"
						+ String.valueOf(date.getDate());
				if (allMonthDay.contains(monthAndDay)) {

					String error = String.format(
							PageUtil.i18n("${common_holiday_fillError5}"),
							String.valueOf(date.getMonth() + 1),
							String.valueOf(date.getDate()));
					resultJson.put("result", error);
					printWriter(resultJson);
					return null;
				}
			}
			// Reached only when every check above has passed.
			resultJson.put("result", "true");

			printWriter(resultJson);

		} catch (Exception e) {
			// Any exception, such as a missing start or end date, is logged and reported to the
			// client.
			logger.error("exception", e);
			writerRetResult("400", "${common_op_failed}");
		}
		return null;
	}

	/**
	 * 给定一个始结束日期，返回其之间的日期列表（含始结束日期）
	 * 
	 * @param tempHoliday
	 * @return
	 */
	public List<Date> getDateBetween(Holiday tempHoliday) {
		List<Date> dateList = new ArrayList<Date>();
		Date startDate = tempHoliday.getStartDate();
		Date endDate = tempHoliday.getEndDate();
		// Integer division gives whole days, so a start and end two days apart give delta 2 and
		// the loop adds three dates, both ends included.
		int delta = (int) ((endDate.getTime() - startDate.getTime()) / 1000 / 24
				/ 60 / 60);
		for (int d = 0; d < delta + 1; d++) {
			// Each date is the start plus d days of milliseconds and keeps the start's time of
			// day; the long cast stops d*86,400,000 from overflowing int once d reaches 25.
			dateList.add(new Date(startDate.getTime() + (long) 24 * 60 * 60
					* 1000 * d));
		}

		return dateList;
	}

	/**
	 * 得到节假日设置中所有日期
	 * 
	 * @param holiday
	 * @return
	 */
	public List<Date> getAllHolidaysDate(Holiday holiday) {
		// 所有的日期
		Set<Date> allDate = new HashSet<Date>();
		List<?> holidayList = null;
		if (holiday.getId() != null) {
			// 根据id排除一些日期，因为修改时，肯定是已存在的
			holidayList = biz.getHolidayById(holiday.getId());
		} else {
			// 所有holiday的集合
			holidayList = biz.getAll();
		}

		// 当前日期是否与已存在的是否重复
		for (int i = 0; i < holidayList.size(); i++) {
			// The HashSet drops days repeated across overlapping holidays before the list is
			// returned.
			allDate.addAll(getDateBetween((Holiday) holidayList.get(i)));
		}
		// set转成list
		return new ArrayList<Date>(allDate);

	}

	/**
	 * 获取所有设置循环为年的月日
	 * 
	 * @param holiday
	 * @return
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Set<List<String>> getAllMonthDay(Holiday holiday) {
		// 所有的日期
		Set<Object> allDate = new HashSet<Object>();
		// 月日的列表
		List<String> allMonthDay = new ArrayList<String>();
		// 所有的节假日
		List<?> allHolidaysList = null;

		// The edit and add paths use different biz queries; on add, a non-looping holiday is
		// compared only with yearly-looping holidays, while a looping one is compared with every
		// holiday.
		if (holiday.getId() != null) {// 如果是从修改来的
			if (!holiday.getIsLoopByYear()) {// 如果修改的holiday并不是年循环
				// 根据id返回其他年循环是否重复
				allHolidaysList = biz.getHolidayByIdAndLoop(holiday.getId());

			} else {
				// 排除当前holiday，其他所有holiday
				allHolidaysList = biz.getHolidayById(holiday.getId());

			}
		} else {// 如果是从添加而来
			if (!holiday.getIsLoopByYear()) {// 如果添加的holiday并不是年循环

				// 返回所有循环为年的节假日设置
				allHolidaysList = biz.findBy("isLoopByYear", true);

			} else {// 如果添加的holiday是循环为年 则返回所有节假日设置
				// 所有holiday的集合
				allHolidaysList = biz.getAll();

			}
		}

		// 当前日期是否与已存在的是否重复
		for (int i = 0; i < allHolidaysList.size(); i++) {
			allDate.addAll(getDateBetween((Holiday) allHolidaysList.get(i)));
		}
		// set转成list
		List allDateList = new ArrayList<Object>(allDate);

		// 数据库中月日的集合

		for (int i = 0; i < allDateList.size(); i++) {
			// Builds the same "M-D" strings as dataValid, so year is ignored and a day repeated in
			// different years collapses to one entry.
			String monthAndDay = String.valueOf(((Date) allDateList.get(i))
					.getMonth() + 1)
					+ "-"
					+ String.valueOf(((Date) allDateList.get(i)).getDate());
			allMonthDay.add(monthAndDay);
		}
		return new HashSet(allMonthDay);
	}

	/**
	 * 判断节假日名称是否存在
	 * 
	 * @param holiday
	 */
	public String isExist(T holiday) {
		// When holidayName is sent and equals the submitted name ignoring case, biz is not queried
		// and the isExist field keeps its previous value; otherwise it stores the negated biz
		// answer.
		if (request.getParameter("holidayName") != null) {
			if (!holiday
					.getName()
					.toLowerCase()
					.equals(request.getParameter("holidayName").toLowerCase())) {
				isExist = !biz.isExist(holiday);
			}
		} else {
			isExist = !biz.isExist(holiday);
		}
		writerRetResult(isExist);
		return null;
	}
}
