/*
 * Runs an end-to-end example. It starts the HTTP device server, builds the Spring context from
 * AccConfig, and saves two devices with their area, options and door, plus a department, person,
 * time segment, level and holiday, in one transaction. It then seeds Redis with an operation
 * state, calls several actions through AccConfig.call and prints each response. Finally it lists
 * the commands queued per device, and closes the context and server in finally.
 */
package com.zk.bll.example;

import com.zk.adms.DeviceServer;
import com.zk.base.entity.BaseArea;
import com.zk.bll.entity.TimeSeg;
import com.zk.bll.example.AccConfig.*;
import com.zk.bll.example.AccEntities.*;
import com.zk.common.biz.generic.BaseDao;
import com.zk.common.util.PropertiesUtil;
import com.zk.pers.entity.PersDepartment;
import com.zk.pers.entity.PersPerson;

import java.lang.reflect.Field;
import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import redis.clients.jedis.Jedis;

/**
 * Starts the device server stand-in and the wiring, stores two devices and the data around them,
 * then calls the actions as the web container would and prints what each one wrote.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// Started before the context so the server is already listening when an action posts
		// commands.
		DeviceServer.start();
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(AccConfig.class);
		try {
			BaseArea area = new BaseArea();
			area.setName("Head office");
			AccDevice dev1 = device("DEV001", "Front door", "127.0.0.21", area);
			AccDevice dev2 = device("DEV002", "Back door", "127.0.0.22", area);
			AccDoor door = new AccDoor();
			door.doorNo = 1;
			door.device = dev1;
			PersDepartment dept = new PersDepartment();
			dept.setName("Sales");
			PersPerson person = new PersPerson();
			person.setPin("1001");
			person.setName("Li");
			person.setDept(dept);
			AccTimeSeg timeSeg = timeSeg("Office hours", "08:00", "18:00");
			AccLevel level = new AccLevel();
			level.setName("Staff");
			level.setTimeSeg(timeSeg);
			// Each row follows the rows it refers to: the area before the devices, devices before
			// their options and door, the department before the person, and the time segment
			// before the level.
			save(context, area, dev1, dev2, option(dev1, "MaxMCUCardBits", "32", 1), option(dev1, "~IsOnlyRFMachine", "0", 2),
					option(dev2, "MaxMCUCardBits", "26", 1), door, dept, person, timeSeg, level,
					holiday("New Year", 1, nextYear(1, 1), nextYear(1, 2), true));
			// Host and port come from the settings; a missing or non-numeric port throws
			// NumberFormatException.
			try (Jedis jedis = new Jedis(PropertiesUtil.getValue("redis.host"), Integer.parseInt(PropertiesUtil.getValue("redis.port")))) {
				// DEV001 gets a stored operation state with a command count of 2, and any state
				// for DEV002 is removed, so the two devices start from different states.
				jedis.set("DEV_OPERATE_STATE_DEV001", "{\"actionName\":\"DATA UPDATE timezone TimezoneId=1\",\"actionNo\":0,\"cmdCount\":2}");
				jedis.del("DEV_OPERATE_STATE_DEV002");
			}

			// devIds is the two generated ids joined by a comma; the ids exist only because save
			// has already run.
			print("DeviceAction.syncTime", AccConfig.call(context, AccDeviceAction.class, a -> a.syncTime(),
					"devIds", dev1.getId() + "," + dev2.getId()));
			print("DeviceAction.isExistsIp 127.0.0.22 (is it free?)", AccConfig.call(context, AccDeviceAction.class, a -> a.isExistsIp(),
					"newIp", "127.0.0.22"));
			// This holiday is never saved, so dataValid and edit receive it as a new, unsaved
			// object.
			AccHoliday labourDay = holiday("Labour Day", 1, nextYear(5, 1), nextYear(5, 3), false);
			print("HolidayAction.dataValid", AccConfig.call(context, AccHolidayAction.class, a -> a.dataValid(labourDay)));
			print("HolidayAction.edit", AccConfig.call(context, AccHolidayAction.class, a -> a.edit(labourDay, null, "acc")));
			print("TimeSegAction.edit", AccConfig.call(context, AccTimeSegAction.class,
					a -> a.edit(timeSeg("Night shift", "20:00", "23:59"), "acc")));
			print("DevMonitorAction.getDevMonitorInfo", AccConfig.call(context, AccDevMonitorAction.class,
					a -> a.getDevMonitorInfo("ACC", "acc:devMonitor", "example")));
			print("LevelAction.getLevelJsonData", AccConfig.call(context, AccLevelAction.class, a -> a.getLevelJsonData()));
			// Lists what the actions above sent for each serial, oldest first.
			System.out.println("Commands queued at the device server for DEV001: " + DeviceServer.getCmds("DEV001"));
			System.out.println("Commands queued at the device server for DEV002: " + DeviceServer.getCmds("DEV002"));
		} finally {
			context.close();
			DeviceServer.stop();
		}
		// The monitor's heartbeat thread would keep the JVM alive for another minute.
		System.exit(0);
	}

	private static void print(String call, String response) {
		System.out.println(call + " -> " + response);
	}

	/** Stores the rows in one transaction, in the given order. */
	public static void save(AnnotationConfigApplicationContext context, Object... rows) {
		// All rows go through the session bound to the factory and are committed together once the
		// loop ends.
		Session session = BaseDao.currentSession(context.getBean(SessionFactory.class));
		session.beginTransaction();
		for (Object row : rows) {
			session.save(row);
		}
		session.getTransaction().commit();
	}

	public static AccDevice device(String sn, String alias, String ip, BaseArea area) {
		AccDevice dev = new AccDevice();
		dev.setSn(sn);
		dev.setAlias(alias);
		dev.setIpAddress(ip);
		dev.setCommType((short) 1);
		// Both devices get the same fixed comm type, machine type and mode; only serial, alias and
		// IP differ.
		dev.setMachineType((short) 101);
		dev.setEnabled(true);
		dev.setDeviceMode((short) 1);
		dev.setBaseArea(area);
		return dev;
	}

	public static AccDeviceOption option(AccDevice dev, String name, String value, int type) {
		AccDeviceOption option = new AccDeviceOption();
		option.setName(name);
		option.setValue(value);
		option.setType((short) type);
		option.setDevice(dev);
		// The option is also added to the device's own set, so the in-memory device sees it
		// without a reload.
		dev.getOptionSet().add(option);
		return option;
	}

	/** Interval 1 of every day and holiday type runs from start to end; intervals 2 and 3 are unused. */
	public static AccTimeSeg timeSeg(String name, String start, String end) throws IllegalAccessException {
		AccTimeSeg timeSeg = new AccTimeSeg();
		timeSeg.setName(name);
		// getDeclaredFields covers only fields declared in TimeSeg itself, not those of its
		// superclasses. setAccessible reaches them whatever their access.
		for (Field field : TimeSeg.class.getDeclaredFields()) {
			if (field.getType() == Time.class) {
				field.setAccessible(true);
				String name1 = field.getName();
				// A field ending Start1 gets start, one ending End1 gets end, and all others get
				// 00:00. Seconds are appended because Time.valueOf needs hh:mm:ss, so "08:00"
				// becomes 08:00:00.
				field.set(timeSeg, Time.valueOf((name1.endsWith("Start1") ? start : name1.endsWith("End1") ? end : "00:00") + ":00"));
			}
		}
		return timeSeg;
	}

	public static AccHoliday holiday(String name, int type, Date start, Date end, boolean loopByYear) {
		AccHoliday holiday = new AccHoliday();
		holiday.setName(name);
		holiday.setHolidayType((short) type);
		holiday.setStartDate(start);
		holiday.setEndDate(end);
		holiday.setIsLoopByYear(loopByYear);
		return holiday;
	}

	/** That month and day of next year. */
	public static Date nextYear(int month, int day) {
		// For example, (5, 1) builds "<next year>-5-1". Date.valueOf accepts months and days
		// without a leading zero, and a month outside 1 to 12 throws IllegalArgumentException.
		return Date.valueOf((Calendar.getInstance().get(Calendar.YEAR) + 1) + "-" + month + "-" + day);
	}
}
