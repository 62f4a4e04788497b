/*
 * Saves door-access time segments, sends them to devices as commands, and checks whether an event
 * time falls inside a segment. edit saves a segment and, when it is new or differs from the stored
 * copy, hands it to setTimeSegToDev for every device. syncTimeSegToDev can first clear a device
 * through delTimeSegFromDev and then sends every stored segment. Both send paths build a
 * BllCmdDigest for the device, let CmdTimesegGenerator turn it into a CmdEgg and pass that to
 * devCmdBiz. checkTimeSeg only reads a segment and uses compareTime to compare times to the
 * minute.
 */
package com.zk.bll.biz.impl;

import com.zk.bll.bean.BllCmdDigest;
import com.zk.bll.biz.IDevCmdBiz;
import com.zk.bll.biz.IDeviceBiz;
import com.zk.bll.biz.IDeviceOptionBiz;
import com.zk.bll.biz.ITimeSegBiz;
import com.zk.bll.dao.ITimeSegDao;
import com.zk.bll.entity.Device;
import com.zk.bll.entity.TimeSeg;
import com.zk.cmd.protocol.CmdCommType;
import com.zk.cmd.protocol.CmdDigest;
import com.zk.cmd.protocol.CmdEgg;
import com.zk.cmd.timeseg.CmdTimeseg;
import com.zk.cmd.timeseg.CmdTimesegGenerator;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.common.util.Validator;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 门禁时间段业务操作实现类.
 */
public class TimeSegBiz<T extends TimeSeg,IDao extends ITimeSegDao<T>> extends BaseBiz<T,IDao>
		implements ITimeSegBiz<T>
{
	/** 设备命令业务操作类. */
	protected IDevCmdBiz devCmdBiz;

	/** 设备业务操作类. */
	protected IDeviceBiz deviceBiz;
	
	/** 设备选项业务操作类. */
	protected IDeviceOptionBiz deviceOptionBiz;
	
	/** {@inheritDoc} */
	@Override
	public void edit(T timeSeg, String module)
	{
		// A null id means a new segment, so there is no stored copy to compare with and it counts
		// as modified.
		T oldTimeSeg = null;
		if (timeSeg.getId() != null)	// 编辑时
		{
			oldTimeSeg = dao.get(timeSeg.getId());
		}
		
		// The comparison runs before merge, while the stored copy still holds the old values; an
		// unchanged edit is still saved but is not sent to any device, and what counts as
		// unchanged depends on TimeSeg.equals.
		boolean isModified = (oldTimeSeg == null || !timeSeg.equals(oldTimeSeg));
		
		// The instance returned by the DAO, not the argument, is the one sent to devices.
		T newTimeSeg = dao.merge(timeSeg);
		
		if (isModified)
		{
			//保存后下传到所有设备上 
			List<T> timeSegList = new ArrayList<T>();
			timeSegList.add(newTimeSeg);
			
			// Each device gets only this one segment, queued with isImme false.
			List<Device> devList = this.deviceBiz.getAll();
			for (Device dev : devList)
			{
				setTimeSegToDev(module, dev, timeSegList, false);
			}
		}
	}
	
	
	/**
	 * 下发时间段到设备.
	 * @param module 模块标识符
	 * @param dev 设备实体
	 * @param timeSegColl 时间段实体集合
	 * @param isImme 是否立即回应
	 */
	protected void setTimeSegToDev(String module, Device dev, Collection<T> timeSegColl, boolean isImme)
	{
		// Segments are gathered in a HashSet, so the command carries them in no fixed order.
		Set<CmdTimeseg> cmdTimesegSet = new HashSet<CmdTimeseg>();
		CmdTimeseg cmdTimeseg = null;
		for (T timeSeg : timeSegColl)
		{
			// Each segment becomes one command entry: its id, then 60 times, three start/end pairs
			// for each of Sunday through Saturday and then holiday types 1 to 3, in the same order
			// that checkTimeSeg maps to week values 0 to 9.
			cmdTimeseg = new CmdTimeseg(
					timeSeg.getId(),
					timeSeg.getSundayStart1(), timeSeg.getSundayEnd1(),timeSeg.getSundayStart2(), timeSeg.getSundayEnd2(),timeSeg.getSundayStart3(), timeSeg.getSundayEnd3(),
					timeSeg.getMondayStart1(), timeSeg.getMondayEnd1(),timeSeg.getMondayStart2(), timeSeg.getMondayEnd2(),timeSeg.getMondayStart3(), timeSeg.getMondayEnd3(),
					timeSeg.getTuesdayStart1(), timeSeg.getTuesdayEnd1(),timeSeg.getTuesdayStart2(), timeSeg.getTuesdayEnd2(),timeSeg.getTuesdayStart3(), timeSeg.getTuesdayEnd3(),
					timeSeg.getWednesdayStart1(), timeSeg.getWednesdayEnd1(),timeSeg.getWednesdayStart2(), timeSeg.getWednesdayEnd2(),timeSeg.getWednesdayStart3(), timeSeg.getWednesdayEnd3(),
					timeSeg.getThursdayStart1(), timeSeg.getThursdayEnd1(),timeSeg.getThursdayStart2(), timeSeg.getThursdayEnd2(),timeSeg.getThursdayStart3(), timeSeg.getThursdayEnd3(),
					timeSeg.getFridayStart1(), timeSeg.getFridayEnd1(),timeSeg.getFridayStart2(), timeSeg.getFridayEnd2(),timeSeg.getFridayStart3(), timeSeg.getFridayEnd3(),
					timeSeg.getSaturdayStart1(), timeSeg.getSaturdayEnd1(),timeSeg.getSaturdayStart2(), timeSeg.getSaturdayEnd2(),timeSeg.getSaturdayStart3(), timeSeg.getSaturdayEnd3(),
					timeSeg.getHolidayType1Start1(), timeSeg.getHolidayType1End1(),timeSeg.getHolidayType1Start2(), timeSeg.getHolidayType1End2(),timeSeg.getHolidayType1Start3(), timeSeg.getHolidayType1End3(),
					timeSeg.getHolidayType2Start1(), timeSeg.getHolidayType2End1(),timeSeg.getHolidayType2Start2(), timeSeg.getHolidayType2End2(),timeSeg.getHolidayType2Start3(), timeSeg.getHolidayType2End3(),
					timeSeg.getHolidayType3Start1(), timeSeg.getHolidayType3End1(),timeSeg.getHolidayType3Start2(), timeSeg.getHolidayType3End2(),timeSeg.getHolidayType3Start3(), timeSeg.getHolidayType3End3()
			);

			cmdTimesegSet.add(cmdTimeseg);
		}

		// The command is addressed by the device's serial number; comm type and machine type are
		// unboxed with shortValue, so a device with either one unset throws NullPointerException
		// here.
		CmdDigest cmdDigest = new BllCmdDigest(
				module,
				dev.getSn(),
				isImme,
				CmdCommType.getCommTypeByValue(dev.getCommType().shortValue()),
				dev.getMachineType().shortValue(),
				deviceOptionBiz
		);
		
		CmdTimesegGenerator cmdTimesegGenerator = new CmdTimesegGenerator(); 
		
		// The generator only builds the command; nothing goes toward the device until sendDevCmd.
		CmdEgg cmdEgg = cmdTimesegGenerator.setTimesegs(cmdDigest, cmdTimesegSet);
		
		devCmdBiz.sendDevCmd(cmdEgg);
	}
	
	
	/** {@inheritDoc} */
	@Override
	public void syncTimeSegToDev(String module, Device dev, boolean clearData)
	{
		// The clear must come before the push, since a delete-all sent afterwards would remove the
		// segments just sent.
		if (clearData)
		{
			//先清空
			delTimeSegFromDev(module, dev, null);
		}
		
		//再全部下传
		List<T> timeSegList = dao.getAll();
		// With no stored segments nothing is sent, so a device cleared above is left with no
		// segments.
		if (timeSegList.size() > 0)
		{
			//下传所有
			setTimeSegToDev(module, dev, timeSegList, false);
		}
	}

	
	/** {@inheritDoc} */
	@Override
	public boolean checkTimeSeg(TimeSeg timeSeg, int week, Date eventDate)
	{
		boolean isInTimeSeg = false;// 默认不在时间段内

		Time startTime1 = null;
		Time endTime1 = null;
		Time startTime2 = null;
		Time endTime2 = null;
		Time startTime3 = null;
		Time endTime3 = null;

		// Week 0 to 6 are Sunday to Saturday and 7 to 9 the three holiday types; any other value
		// leaves all six times null, and compareTime dereferences its time argument, so callers
		// must pass 0 to 9 and each slot reached must have its times set.
		switch (week)
		{
			case 0: //周日
			{
				startTime1 = timeSeg.getSundayStart1();
				endTime1 = timeSeg.getSundayEnd1();
				startTime2 = timeSeg.getSundayStart2();
				endTime2 = timeSeg.getSundayEnd2();
				startTime3 = timeSeg.getSundayStart3();
				endTime3 = timeSeg.getSundayEnd3();
				break;
			}
			case 1: //周一
			{
				startTime1 = timeSeg.getMondayStart1();
				endTime1 = timeSeg.getMondayEnd1();
				startTime2 = timeSeg.getMondayStart2();
				endTime2 = timeSeg.getMondayEnd2();
				startTime3 = timeSeg.getMondayStart3();
				endTime3 = timeSeg.getMondayEnd3();
				break;
			}
			case 2: //周二
			{
				startTime1 = timeSeg.getTuesdayStart1();
				endTime1 = timeSeg.getTuesdayEnd1();
				startTime2 = timeSeg.getTuesdayStart2();
				endTime2 = timeSeg.getTuesdayEnd2();
				startTime3 = timeSeg.getTuesdayStart3();
				endTime3 = timeSeg.getTuesdayEnd3();
				break;
			}
			case 3: //周三
			{
				startTime1 = timeSeg.getWednesdayStart1();
				endTime1 = timeSeg.getWednesdayEnd1();
				startTime2 = timeSeg.getWednesdayStart2();
				endTime2 = timeSeg.getWednesdayEnd2();
				startTime3 = timeSeg.getWednesdayStart3();
				endTime3 = timeSeg.getWednesdayEnd3();
				break;
			}
			case 4: //周四
			{
				startTime1 = timeSeg.getThursdayStart1();
				endTime1 = timeSeg.getThursdayEnd1();
				startTime2 = timeSeg.getThursdayStart2();
				endTime2 = timeSeg.getThursdayEnd2();
				startTime3 = timeSeg.getThursdayStart3();
				endTime3 = timeSeg.getThursdayEnd3();
				break;
			}
			case 5: //周五
			{
				startTime1 = timeSeg.getFridayStart1();
				endTime1 = timeSeg.getFridayEnd1();
				startTime2 = timeSeg.getFridayStart2();
				endTime2 = timeSeg.getFridayEnd2();
				startTime3 = timeSeg.getFridayStart3();
				endTime3 = timeSeg.getFridayEnd3();
				break;
			}
			case 6: //周六
			{
				startTime1 = timeSeg.getSaturdayStart1();
				endTime1 = timeSeg.getSaturdayEnd1();
				startTime2 = timeSeg.getSaturdayStart2();
				endTime2 = timeSeg.getSaturdayEnd2();
				startTime3 = timeSeg.getSaturdayStart3();
				endTime3 = timeSeg.getSaturdayEnd3();
				break;
			}
			case 7: //节假日类型1
			{
				startTime1 = timeSeg.getHolidayType1Start1();
				endTime1 = timeSeg.getHolidayType1End1();
				startTime2 = timeSeg.getHolidayType1Start2();
				endTime2 = timeSeg.getHolidayType1End2();
				startTime3 = timeSeg.getHolidayType1Start3();
				endTime3 = timeSeg.getHolidayType1End3();
				break;
			}
			case 8: //节假日类型2
			{
				startTime1 = timeSeg.getHolidayType2Start1();
				endTime1 = timeSeg.getHolidayType2End1();
				startTime2 = timeSeg.getHolidayType2Start2();
				endTime2 = timeSeg.getHolidayType2End2();
				startTime3 = timeSeg.getHolidayType2Start3();
				endTime3 = timeSeg.getHolidayType2End3();
				break;
			}
			case 9: //节假日类型3
			{
				startTime1 = timeSeg.getHolidayType3Start1();
				endTime1 = timeSeg.getHolidayType3End1();
				startTime2 = timeSeg.getHolidayType3Start2();
				endTime2 = timeSeg.getHolidayType3End2();
				startTime3 = timeSeg.getHolidayType3Start3();
				endTime3 = timeSeg.getHolidayType3End3();
				break;
			}
			default: break;
		}

		//如果记录时间大于第一个时间段的开始时间，并且小于第一个时间段的结束时间，代表在第一时间段内
		if (this.compareTime(eventDate, startTime1) && !this.compareTime(eventDate, endTime1))
		{
			// Each slot matches when start <= event < end, to the minute: with 08:00 to 12:00,
			// 11:59 matches and 12:00 does not, and a slot with equal start and end such as 00:00
			// to 00:00 never matches. Slots are tried in order and the first match ends the chain.
			isInTimeSeg = true;
		}
		else if (this.compareTime(eventDate, startTime2) && !this.compareTime(eventDate, endTime2))
		{
			isInTimeSeg = true;
		}
		else if (this.compareTime(eventDate, startTime3) && !this.compareTime(eventDate, endTime3))
		{
			isInTimeSeg = true;
		}

		return isInTimeSeg;
	}




	/**
	 * 比较时间，判断date的时间是否不早于time（精确到分钟）
	 * @param date	需要比较的时间
	 * @param time	作为标准的时间
	 * @return	true or false
	 */
	private boolean compareTime(Date date, Time time)
	{
		// Only hour and minute are compared; seconds and the calendar date are ignored, and
		// Date.getHours reads the local time zone. Example with time 09:30: a date at 09:30 gives
		// true, 09:29 gives false, and 10:05 gives true on the hour alone.
		boolean ret = false;

		if (date.getHours() > time.getHours()) {

			ret = true;

		} else if (date.getHours() == time.getHours()) {

			if (date.getMinutes() >= time.getMinutes()) {
				ret = true;
			}
		}

		return ret;
	}


	
	/**
	 * 把时间段删除命令发送到设备.
	 * @param module 模块标识符
	 * @param dev 设备实体
	 * @param timeSegIdColl 时间段ID集合
	 */
	protected void delTimeSegFromDev(String module, Device dev, Collection<Integer> timeSegIdColl)
	{
		CmdDigest cmdDigest = new BllCmdDigest(
				module,
				dev.getSn(),
				false,	// 删除指令无需实时返回
				CmdCommType.getCommTypeByValue(dev.getCommType().shortValue()),
				dev.getMachineType().shortValue(),
				deviceOptionBiz
		);
		
		CmdTimesegGenerator cmdTimesegGenerator = new CmdTimesegGenerator();
		
		CmdEgg cmdEgg = null;
		
		// syncTimeSegToDev passes null here, which takes the delete-all branch; any collection for
		// which Validator.isNull is false deletes only those ids.
		if (Validator.isNull(timeSegIdColl))
		{
			//要求删除所有
			cmdEgg = cmdTimesegGenerator.delAllTimesegs(cmdDigest);
		}
		else
		{
			//删除部分数据
			cmdEgg = cmdTimesegGenerator.delSomeTimesegsByIds(cmdDigest, timeSegIdColl);
		}
		
		devCmdBiz.sendDevCmd(cmdEgg);
	}
}
