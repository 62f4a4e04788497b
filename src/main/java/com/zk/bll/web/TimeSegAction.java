/*
 * Validates and saves weekly time segments, each holding three start/end Time slots for every
 * weekday and for three holiday types. dataValid rejects the record with id 1 and refuses when the
 * stored count equals 255. It then checks ten day groups, Monday to Sunday and then holiday types
 * 1 to 3, and writes JSON whose "result" is the first error or "true". checkTimeseg validates one
 * day's three slots through checkStartEndTime and then their order, treating 00:00:00 as an unused
 * slot. edit, getById and filterOperateByTimeSeg serve the CRUD pages.
 */
package com.zk.bll.web;

import com.zk.bll.biz.ITimeSegBiz;
import com.zk.bll.entity.TimeSeg;
import com.zk.common.util.PageUtil;
import com.zk.common.web.CrudAction;

import java.sql.Time;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 时间段设置
 */
@Controller
@Scope("prototype")
public class TimeSegAction<T extends TimeSeg, IBiz extends ITimeSegBiz<T>>
		extends CrudAction<T, IBiz> {

	/**
	 * 一周时间段的最大数量
	 */
	protected final int maxTimeSegCount = 255;

	/**
	 * Declaring logger here hides the inherited logger field for code in this class; getClass()
	 * names the log after the runtime class, so a subclass logs under its own name.
	 */
	protected Logger logger = Logger.getLogger(getClass());

	/**
	 * Saves through the biz layer under the given module and writes the shared retStr/msgStr pair
	 * as the response.
	 */
	@SuppressWarnings("unchecked")
	public String edit(T accessTimeSeg, String module) {
		biz.edit(accessTimeSeg, module);
		this.writerRetResult(retStr, msgStr);
		return null;
	}

	/**
	 * 通过id获取一周时间段信息
	 * 
	 * @param tempTimeSegName
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public String getById(String tempTimeSegName) {
		// A missing id sets the attribute to null and leaves editPage unset, so the page opens for
		// adding; a non-numeric id makes parseInt throw.
		String id = request.getParameter("id");
		if (id != null) {
			TimeSeg tempAccTimeSeg = biz.get(Integer.parseInt(id));
			request.setAttribute(tempTimeSegName, tempAccTimeSeg);
			request.setAttribute("editPage", true);
		} else {
			request.setAttribute(tempTimeSegName, null);
		}

		return "editPage";
	}

	/**
	 * 数据验证
	 * 
	 * @param timeSeg
	 */
	public String dataValid(T timeSeg) {
		try {
			JSONObject resultJson = new JSONObject();
			int timeSegId = 0;

			// A new record has a null id, which is mapped to 0 so the int comparison below never
			// unboxes null.
			if (timeSeg.getId() == null) {
				timeSegId = 0;
			} else {
				timeSegId = timeSeg.getId();
			}
			// 如果是初始数据 则不允许编辑
			if (timeSegId == 1) {
				resultJson.put("result", PageUtil.i18n("${common_prompt_initDataCanNotEdit}"));
				printWriter(resultJson);
				return null;
			}

			// The count loads every stored segment, and the limit error is sent only when that
			// count equals 255.
			int timeSegCount = biz.getAll().size();
			if (timeSegCount == maxTimeSegCount) {
				String countErrorInfo = String.format(
						PageUtil.i18n("${common_timeSeg_countError}"),
						String.valueOf(maxTimeSegCount));
				resultJson.put("result", countErrorInfo);
				printWriter(resultJson);
				return null;
			}

			// 验证各个时间段的时间
			String checkResult1 = checkTimeseg(timeSeg.getMondayStart1(),
					"${common_timeSeg_mondayStart1}", timeSeg.getMondayEnd1(),
					"${common_timeSeg_mondayEnd1}", timeSeg.getMondayStart2(),
					"${common_timeSeg_mondayStart2}", timeSeg.getMondayEnd2(),
					"${common_timeSeg_mondayEnd2}", timeSeg.getMondayStart3(),
					"${common_timeSeg_mondayStart3}", timeSeg.getMondayEnd3(),
					"${common_timeSeg_mondayEnd3}");

			// Each day group returns at the first failing slot, and the groups run in a fixed
			// order, so only the earliest error is reported.
			if (checkResult1 != null) {
				resultJson.put("result", checkResult1);
				printWriter(resultJson);
				return null;
			}

			String checkResult2 = checkTimeseg(timeSeg.getTuesdayStart1(),
					"${common_timeSeg_tuesdayStart1}",
					timeSeg.getTuesdayEnd1(),
					"${common_timeSeg_tuesdayEnd1}",
					timeSeg.getTuesdayStart2(),
					"${common_timeSeg_tuesdayStart2}",
					timeSeg.getTuesdayEnd2(),
					"${common_timeSeg_tuesdayEnd2}",
					timeSeg.getTuesdayStart3(),
					"${common_timeSeg_tuesdayStart3}",
					timeSeg.getTuesdayEnd3(), "${common_timeSeg_tuesdayEnd3}");

			if (checkResult2 != null) {
				resultJson.put("result", checkResult2);
				printWriter(resultJson);
				return null;
			}

			String checkResult3 = checkTimeseg(timeSeg.getWednesdayStart1(),
					"${common_timeSeg_wednesdayStart1}",
					timeSeg.getWednesdayEnd1(),
					"${common_timeSeg_wednesdayEnd1}",
					timeSeg.getWednesdayStart2(),
					"${common_timeSeg_wednesdayStart2}",
					timeSeg.getWednesdayEnd2(),
					"${common_timeSeg_wednesdayEnd2}",
					timeSeg.getWednesdayStart3(),
					"${common_timeSeg_wednesdayStart3}",
					timeSeg.getWednesdayEnd3(),
					"${common_timeSeg_wednesdayEnd3}");

			if (checkResult3 != null) {
				resultJson.put("result", checkResult3);
				printWriter(resultJson);
				return null;
			}

			String checkResult4 = checkTimeseg(timeSeg.getThursdayStart1(),
					"${common_timeSeg_thursdayStart1}",
					timeSeg.getThursdayEnd1(),
					"${common_timeSeg_thursdayEnd1}",
					timeSeg.getThursdayStart2(),
					"${common_timeSeg_thursdayStart2}",
					timeSeg.getThursdayEnd2(),
					"${common_timeSeg_thursdayEnd2}",
					timeSeg.getThursdayStart3(),
					"${common_timeSeg_thursdayStart3}",
					timeSeg.getThursdayEnd3(),
					"${common_timeSeg_thursdayEnd3}");

			if (checkResult4 != null) {
				resultJson.put("result", checkResult4);
				printWriter(resultJson);
				return null;
			}

			String checkResult5 = checkTimeseg(timeSeg.getFridayStart1(),
					"${common_timeSeg_fridayStart1}", timeSeg.getFridayEnd1(),
					"${common_timeSeg_fridayEnd1}", timeSeg.getFridayStart2(),
					"${common_timeSeg_fridayStart2}", timeSeg.getFridayEnd2(),
					"${common_timeSeg_fridayEnd2}", timeSeg.getFridayStart3(),
					"${common_timeSeg_fridayStart3}", timeSeg.getFridayEnd3(),
					"${common_timeSeg_fridayEnd3}");

			if (checkResult5 != null) {
				resultJson.put("result", checkResult5);
				printWriter(resultJson);
				return null;
			}

			String checkResult6 = checkTimeseg(timeSeg.getSaturdayStart1(),
					"${common_timeSeg_saturdayStart1}",
					timeSeg.getSaturdayEnd1(),
					"${common_timeSeg_saturdayEnd1}",
					timeSeg.getSaturdayStart2(),
					"${common_timeSeg_saturdayStart2}",
					timeSeg.getSaturdayEnd2(),
					"${common_timeSeg_saturdayEnd2}",
					timeSeg.getSaturdayStart3(),
					"${common_timeSeg_saturdayStart3}",
					timeSeg.getSaturdayEnd3(), "${common_timeSeg_saturdayEnd3}");

			if (checkResult6 != null) {
				resultJson.put("result", checkResult6);
				printWriter(resultJson);
				return null;
			}

			String checkResult7 = checkTimeseg(timeSeg.getSundayStart1(),
					"${common_timeSeg_sundayStart1}", timeSeg.getSundayEnd1(),
					"${common_timeSeg_sundayEnd1}", timeSeg.getSundayStart2(),
					"${common_timeSeg_sundayStart2}", timeSeg.getSundayEnd2(),
					"${common_timeSeg_sundayEnd2}", timeSeg.getSundayStart3(),
					"${common_timeSeg_sundayStart3}", timeSeg.getSundayEnd3(),
					"${common_timeSeg_sundayEnd3}");

			if (checkResult7 != null) {
				resultJson.put("result", checkResult7);
				printWriter(resultJson);
				return null;
			}

			// Holiday-type slots are validated with exactly the same rules as the weekdays.
			String checkResult8 = checkTimeseg(timeSeg.getHolidayType1Start1(),
					"${common_timeSeg_holidaytype1Start1}",
					timeSeg.getHolidayType1End1(),
					"${common_timeSeg_holidaytype1End1}",
					timeSeg.getHolidayType1Start2(),
					"${common_timeSeg_holidaytype1Start2}",
					timeSeg.getHolidayType1End2(),
					"${common_timeSeg_holidaytype1End2}",
					timeSeg.getHolidayType1Start3(),
					"${common_timeSeg_holidaytype1Start3}",
					timeSeg.getHolidayType1End3(),
					"${common_timeSeg_holidaytype1End3}");

			if (checkResult8 != null) {
				resultJson.put("result", checkResult8);
				printWriter(resultJson);
				return null;
			}

			String checkResult9 = checkTimeseg(timeSeg.getHolidayType2Start1(),
					"${common_timeSeg_holidaytype2Start1}",
					timeSeg.getHolidayType2End1(),
					"${common_timeSeg_holidaytype2End1}",
					timeSeg.getHolidayType2Start2(),
					"${common_timeSeg_holidaytype2Start2}",
					timeSeg.getHolidayType2End2(),
					"${common_timeSeg_holidaytype2End2}",
					timeSeg.getHolidayType2Start3(),
					"${common_timeSeg_holidaytype2Start3}",
					timeSeg.getHolidayType2End3(),
					"${common_timeSeg_holidaytype2End3}");

			if (checkResult9 != null) {
				resultJson.put("result", checkResult9);
				printWriter(resultJson);
				return null;
			}

			String checkResult10 = checkTimeseg(
					timeSeg.getHolidayType3Start1(),
					"${common_timeSeg_holidaytype3Start1}",
					timeSeg.getHolidayType3End1(),
					"${common_timeSeg_holidaytype3End1}",
					timeSeg.getHolidayType3Start2(),
					"${common_timeSeg_holidaytype3Start2}",
					timeSeg.getHolidayType3End2(),
					"${common_timeSeg_holidaytype3End2}",
					timeSeg.getHolidayType3Start3(),
					"${common_timeSeg_holidaytype3Start3}",
					timeSeg.getHolidayType3End3(),
					"${common_timeSeg_holidaytype3End3}");

			if (checkResult10 != null) {
				resultJson.put("result", checkResult10);
				printWriter(resultJson);
				return null;
			}
			// Reached only when all ten groups pass.
			resultJson.put("result", "true");

			printWriter(resultJson);

		} catch (Exception e) {
			// A failure, such as a null Time in any slot, is logged and reported to the client.
			logger.error("exception", e);
			// The client receives status "400" with the generic failure key instead of a JSON
			// result.
			writerRetResult("400", "${common_op_failed}");
		}
		return null;
	}

	/**
	 * 验证一天中启用时间的设置是否正确
	 * 
	 * @param start1
	 * @param start1Vname
	 * @param end1
	 * @param end1Vname
	 * @param start2
	 * @param start2Vname
	 * @param end2
	 * @param end2Vname
	 * @param start3
	 * @param start3Vname
	 * @param end3
	 * @param end3Vname
	 * @return
	 */
	public String checkTimeseg(Time start1, final String start1Vname, Time end1,
			final String end1Vname, Time start2, final String start2Vname,
			Time end2, final String end2Vname, Time start3,
			final String start3Vname, Time end3, final String end3Vname) {

		// 第一段启用时间的验证
		String checkResult1 = checkStartEndTime(start1, start1Vname, end1,
				end1Vname);

		// Per-slot checks run first, so the ordering checks below can assume each slot has start
		// not after end.
		if (checkResult1 != null) {
			return checkResult1;
		}

		// 第二段启用时间的验证
		String checkResult2 = checkStartEndTime(start2, start2Vname, end2,
				end2Vname);

		if (checkResult2 != null) {
			return checkResult2;
		}

		// 第三段启用时间的验证
		String checkResult3 = checkStartEndTime(start3, start3Vname, end3,
				end3Vname);

		if (checkResult3 != null) {
			return checkResult3;
		}
		// java.sql.Time prints as hh:mm:ss, so "00:00:00" marks midnight, which is read here as an
		// empty slot; when slot 1 is empty, any non-midnight value in slots 2 or 3 is named in
		// fillError1, for example start2 for a slot 2 of 08:00 to 12:00.
		if (start1.toString().equals("00:00:00")
				&& end1.toString().equals("00:00:00")) {

			if (!start2.toString().equals("00:00:00")) {
				return String.format(
						PageUtil.i18n("${common_timeSeg_fillError1}"),
						start2Vname);
			} else if (!end2.toString().equals("00:00:00")) {
				return String.format(
						PageUtil.i18n("${common_timeSeg_fillError1}"),
						end2Vname);
			} else if (!start3.toString().equals("00:00:00")) {
				return String.format(
						PageUtil.i18n("${common_timeSeg_fillError1}"),
						start3Vname);
			} else if (!end3.toString().equals("00:00:00")) {
				return String.format(
						PageUtil.i18n("${common_timeSeg_fillError1}"),
						end3Vname);
			}

		} else if (start2.toString().equals("00:00:00")
				&& end2.toString().equals("00:00:00")) {
			// Slot 1 is used but slot 2 is empty, so slot 3 must also be empty, or the first
			// non-midnight value in it is named in fillError2.
			if (!start3.toString().equals("00:00:00")) {
				return String.format(
						PageUtil.i18n("${common_timeSeg_fillError2}"),
						start3Vname);
			} else if (!end3.toString().equals("00:00:00")) {
				return String.format(
						PageUtil.i18n("${common_timeSeg_fillError2}"),
						end3Vname);
			}

		} else {
			// With slots 1 and 2 both used, slot 2 must begin strictly after slot 1 ends, so end1
			// of 12:00 and start2 of 12:00 fail; slot 3 is compared with slot 2 only when end3 is
			// not midnight.
			if (start2.getTime() <= end1.getTime()) {
				return String.format(
						PageUtil.i18n("${common_timeSeg_fillError3}"),
						start2Vname, end1Vname);
			} else if (!end3.toString().equals("00:00:00")
					&& start3.getTime() <= end2.getTime()) {

				return String.format(
						PageUtil.i18n("${common_timeSeg_fillError3}"),
						start3Vname, end2Vname);
			}
		}

		return null;
	}

	/**
	 * 验证启用时间段的开始时间和结束时间
	 * 
	 * @param startTime
	 * @param startVname
	 * @param endTime
	 * @param endVname
	 * @return
	 */
	public String checkStartEndTime(Time startTime, final String startVname,
			Time endTime, final String endVname) {

		// 开始时间要小于等于结束时间
		if (startTime.getTime() > endTime.getTime()) {
			// getTime compares milliseconds, so start 09:00 with end 08:00 gives fillError4 naming
			// both fields.
			return String.format(PageUtil.i18n("${common_timeSeg_fillError4}"),
					startVname, endVname);
		} else if ((startTime.getTime() == endTime.getTime())
				&& !startTime.toString().equals("00:00:00")) {
			// Equal times are allowed only at midnight, the empty-slot marker, so 08:00 to 08:00
			// gives fillError5 while 00:00 to 00:00 passes.
			return String.format(PageUtil.i18n("${common_timeSeg_fillError5}"),
					startVname, endVname);
		}

		return null;
	}

	/**
	 * 根据时间段过滤具体操作列表，24H通行者不能设置和开启时间段禁止通行
	 */
	public boolean filterOperateByTimeSeg(Object[] value) {
		// Returns false only when value[0] equals the 24-hour code; the constant is the receiver,
		// so a null value[0] gives true, while an empty array throws.
		return !TimeSeg.INIT_CODE_24HOURS_ACCESS.equals(value[0]);
	}
}
