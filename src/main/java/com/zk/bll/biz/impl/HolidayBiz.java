/*
 * Keeps holidays in the database and pushes them to devices as commands. Saving a changed holiday
 * or deleting any holidays resynchronises every device. Each sync first sends a
 * delete-all-holidays command and then, if any holidays remain, one command with the full holiday
 * set; both are built by CmdHolidayGenerator from a BllCmdDigest and sent through devCmdBiz.
 * isInHoliday separately tests whether a date falls in a holiday, returning its type or 0.
 */
package com.zk.bll.biz.impl;

import com.zk.bll.bean.BllCmdDigest;
import com.zk.bll.biz.IDevCmdBiz;
import com.zk.bll.biz.IDeviceBiz;
import com.zk.bll.biz.IDeviceOptionBiz;
import com.zk.bll.biz.IHolidayBiz;
import com.zk.bll.dao.IHolidayDao;
import com.zk.bll.entity.Device;
import com.zk.bll.entity.Holiday;
import com.zk.cmd.holiday.CmdHoliday;
import com.zk.cmd.holiday.CmdHolidayGenerator;
import com.zk.cmd.holiday.CmdHolidayType;
import com.zk.cmd.protocol.CmdCommType;
import com.zk.cmd.protocol.CmdDigest;
import com.zk.cmd.protocol.CmdEgg;
import com.zk.common.biz.generic.BaseBiz;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HolidayBiz<T extends Holiday, IDao extends IHolidayDao<T>> extends BaseBiz<T, IDao> implements IHolidayBiz<T> {

    protected IDeviceBiz deviceBiz;

    protected IDeviceOptionBiz deviceOptionBiz;

    protected IDevCmdBiz devCmdBiz;

    @Override
    public void edit(T holiday, String module) {
        T oldHoliday = null;

        // A holiday without an id counts as modified; otherwise it is compared with the stored
        // copy through equals before the merge overwrites it.
        if (null != holiday.getId()) {
            oldHoliday = dao.get(holiday.getId());
        }

        boolean isModified = null == oldHoliday || !holiday.equals(oldHoliday);
        // The merge runs before the device sync, which reads the holidays back with dao.getAll.
        dao.merge(holiday);

        if (isModified) {
            // Every device is resynced, because each sync clears the device and resends the whole
            // holiday list.
            List<Device> deviceList = deviceBiz.getAll();
            for (Device dev : deviceList) {
                syncHolidayToDev(module, dev, true);
            }
        }
    }

    @Override
    public void del(String[] ids, String module) {
        // Deletion comes first so the resent list excludes the removed holidays; if none remain,
        // devices are only cleared.
        deleteByIds(ids);
        List<Device> devList = deviceBiz.getAll();
        for (Device dev : devList) {
            syncHolidayToDev(module, dev, true);
        }
    }

    @Override
    public List<?> getHolidayById(Integer id) {
        return dao.getHolidayById(id);
    }

    @Override
    public List<?> getHolidayByIdAndLoop(Integer id) {
        return dao.getHolidayByIdAndLoop(id);
    }

    /**
     * 下发假日
     *
     * @param module
     * @param dev
     * @param isImme
     *          -是否立即下发
     */
    protected void setHolidayToDev(String module, Device dev, Collection<T> holidayColl, boolean isImme) {
        Set<CmdHoliday> cmdHolidaySet = new HashSet<CmdHoliday>();
        CmdHoliday cmdHoliday = null;

        // Each holiday becomes a CmdHoliday with its type looked up from the stored numeric type,
        // its start and end dates and its yearly-loop flag.
        for (T holiday : holidayColl) {
            cmdHoliday = new CmdHoliday(CmdHolidayType.getHolidayTypeByValue(holiday.getHolidayType()),
                    holiday.getStartDate(), holiday.getEndDate(), holiday.getIsLoopByYear());
            cmdHolidaySet.add(cmdHoliday);
        }

        // The digest bundles the module, device serial, immediacy flag, comm type and machine type
        // with deviceOptionBiz for the generator.
        CmdDigest cmdDigest = new BllCmdDigest(module, dev.getSn(),
                isImme, CmdCommType.getCommTypeByValue(dev.getCommType()),
                dev.getMachineType(), deviceOptionBiz);
        CmdHolidayGenerator cmdHolidayGenerator = new CmdHolidayGenerator();
        CmdEgg cmdEgg = cmdHolidayGenerator.setHolidays(cmdDigest, cmdHolidaySet);

        devCmdBiz.sendDevCmd(cmdEgg);
    }

    /**
     * 同步假日
     * @param module
     * @param dev
     * @param clearData
     *          -是否先清除设备上的假日
     */
    @Override
    public void syncHolidayToDev(String module, Device dev ,boolean clearData){
    	// Clearing first removes holidays still on the device before the current list is sent.
    	if(clearData){
    		delHolidayFromDev(dev,module);
    	}
        List<T> holidayList = dao.getAll();

        // No set command is sent for an empty list, so with clearData true the device is only
        // emptied.
        if (holidayList.size() > 0) {
            setHolidayToDev(module, dev, holidayList, false);
        }
    }

    /**
     * 从设备删除假日
     * @param dev
     * @param module
     */
    protected void delHolidayFromDev(Device dev, String module) {
        CmdDigest cmdDigest = new BllCmdDigest(module, dev.getSn(), false,
                CmdCommType.getCommTypeByValue(dev.getCommType()),
                dev.getMachineType(), deviceOptionBiz);
        CmdHolidayGenerator cmdHolidayGenerator = new CmdHolidayGenerator();
        CmdEgg cmdEgg = cmdHolidayGenerator.delAllHolidays(cmdDigest);

        devCmdBiz.sendDevCmd(cmdEgg);
    }

    /**
     * 是否处于该假日中
     *
     * @param eventDate
     *          -事件日期
     * @param holiday
     *          -假日
     * @return 返回假日类型
     */
    @Override
    public short isInHoliday(Date eventDate, T holiday) {
        // 0 means the date is in no holiday; otherwise the holiday's own type is returned.
        short holidayType = 0;
        // Copies are taken because the year and day changes below mutate these dates and must not
        // alter the holiday's fields.
        Date startDate = new Date(holiday.getStartDate().getTime());
        Date endDate = new Date(holiday.getEndDate().getTime());
        boolean isLoopByYear = holiday.getIsLoopByYear();

        // A yearly holiday is moved to the event's year, but only when the event is in a later
        // year; one over New Year keeps its end in the year after its start, and an event before
        // the moved start falls in the one that began the year before.
        if (isLoopByYear && eventDate.getYear() > startDate.getYear()) {
            // The end keeps its year distance from the start: with start year Y and end year Y+1,
            // an event in year E gets start E and end E+1. If the event is earlier in year E than
            // that start, both move back to E-1 and E.
            endDate.setYear(eventDate.getYear() + endDate.getYear() - startDate.getYear());
            startDate.setYear(eventDate.getYear());
            if (eventDate.getTime() < startDate.getTime()) {
                startDate.setYear(startDate.getYear() - 1);
                endDate.setYear(endDate.getYear() - 1);
            }
        }

        // The end moves one day later and the comparison excludes it, so any time on the end day
        // itself counts; Date.setDate rolls over month and year ends.
        endDate.setDate(endDate.getDate() + 1);
        if (eventDate.getTime() >= startDate.getTime() && eventDate.getTime() < endDate.getTime()) {
            holidayType = holiday.getHolidayType();
        }

        return holidayType;
    }
}
