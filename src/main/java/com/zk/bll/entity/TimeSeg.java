/*
 * Holds one access time-segment rule as a JPA mapped superclass, so entity subclasses inherit its
 * id, name, remark, initCode and sixty java.sql.Time columns: a start and an end for each of three
 * slots on every weekday and on each of three holiday types. The class does no checking or
 * computation of its own; every setter stores the value it is given and every getter hands back
 * the stored object. Equality and hashing look only at the sixty times, read in the same
 * alphabetical field order by both methods, so rules with different ids or names but the same
 * schedule count as one element in a Set or as one key in a map.
 */
package com.zk.bll.entity;

import java.io.Serializable;
import java.sql.Time;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import org.apache.commons.lang.ObjectUtils;

/**
 * 门禁时间段规则的基础数据：一周七天及三种节假日，每种各有三个时间区间。<p>
 */
@MappedSuperclass
public abstract class TimeSeg implements Serializable {

	/**
	 * A value that initCode can hold, as the comment by that field shows; the constant's text is
	 * the same as its own name, and nothing in this class reads it.
	 */
	static public final String INIT_CODE_24HOURS_ACCESS = "INIT_CODE_24HOURS_ACCESS";

	/** 序列化所需serialVersionUID定义 */
	protected static final long serialVersionUID = 1L;

	/**
	 * The persistence provider fills this in when the entity is first persisted, so it stays null
	 * on a new object until then.
	 */
	@Id
	@GeneratedValue
	protected Integer id;
	/**
	 * Free text persisted with the rule; nothing here requires either field to be set or limits
	 * its length.
	 */
	protected String name;
	protected String remark;

	// 初始化代码，如 INIT_CODE_24HOURS_ACCESS
	protected String initCode;

	// 一周规则：每天三个时间区间（开始、结束）
	protected Time sundayStart1, sundayEnd1;
	/**
	 * Slot numbers 1 to 3 only name the pairs: nothing in this class orders them, checks that a
	 * start comes before its end, or requires a slot to be filled, and any of these times may be
	 * null.
	 */
	protected Time sundayStart2, sundayEnd2;
	protected Time sundayStart3, sundayEnd3;

	/**
	 * Each weekday repeats the same six-field pattern as Sunday, and every one of these fields is
	 * read by both hashCode and equals.
	 */
	protected Time mondayStart1, mondayEnd1;
	protected Time mondayStart2, mondayEnd2;
	protected Time mondayStart3, mondayEnd3;

	protected Time tuesdayStart1, tuesdayEnd1;
	protected Time tuesdayStart2, tuesdayEnd2;
	protected Time tuesdayStart3, tuesdayEnd3;

	protected Time wednesdayStart1, wednesdayEnd1;
	protected Time wednesdayStart2, wednesdayEnd2;
	protected Time wednesdayStart3, wednesdayEnd3;

	protected Time thursdayStart1, thursdayEnd1;
	protected Time thursdayStart2, thursdayEnd2;
	protected Time thursdayStart3, thursdayEnd3;

	protected Time fridayStart1, fridayEnd1;
	protected Time fridayStart2, fridayEnd2;
	protected Time fridayStart3, fridayEnd3;

	protected Time saturdayStart1, saturdayEnd1;
	protected Time saturdayStart2, saturdayEnd2;
	protected Time saturdayStart3, saturdayEnd3;

	// 3种节假日，每种三个时间区间
	protected Time holidayType1Start1, holidayType1End1;
	/**
	 * Holiday types are numbered 1 to 3 with no further meaning given in this class; each type
	 * uses the same start and end pairing as the weekdays.
	 */
	protected Time holidayType1Start2, holidayType1End2;
	protected Time holidayType1Start3, holidayType1End3;

	protected Time holidayType2Start1, holidayType2End1;
	protected Time holidayType2Start2, holidayType2End2;
	protected Time holidayType2Start3, holidayType2End3;

	protected Time holidayType3Start1, holidayType3End1;
	protected Time holidayType3Start2, holidayType3End2;
	protected Time holidayType3Start3, holidayType3End3;

	/** 基础公共属性：id, name, remark */
	public Integer getId() {
		// Null until an id is assigned, either by the persistence provider on first save or
		// through setId.
		return id;
	}

	public void setId(Integer id) {
		// Changing the id leaves equals and hashCode unchanged, since neither reads it.
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Returns null unless a code was set; INIT_CODE_24HOURS_ACCESS is the only code named in this
	 * class.
	 */
	public String getInitCode() {
		return initCode;
	}

	public void setInitCode(String initCode) {
		// Any string, including null, is accepted without checking against the known codes.
		this.initCode = initCode;
	}

	// 一周规则
	public Time getSundayStart1() {
		return sundayStart1;
	}

	public void setSundayStart1(Time sundayStart1) {
		// The Time object is stored as given, not copied, so a later call such as setTime on that
		// same object changes this rule too, and also its hashCode while it sits in a hash-based
		// collection.
		this.sundayStart1 = sundayStart1;
	}

	public Time getSundayEnd1() {
		// Returns the stored instance itself; a caller that mutates it alters this rule in place.
		return sundayEnd1;
	}

	public void setSundayEnd1(Time sundayEnd1) {
		this.sundayEnd1 = sundayEnd1;
	}

	public Time getSundayStart2() {
		return sundayStart2;
	}

	public void setSundayStart2(Time sundayStart2) {
		this.sundayStart2 = sundayStart2;
	}

	public Time getSundayEnd2() {
		return sundayEnd2;
	}

	public void setSundayEnd2(Time sundayEnd2) {
		this.sundayEnd2 = sundayEnd2;
	}

	public Time getSundayStart3() {
		return sundayStart3;
	}

	public void setSundayStart3(Time sundayStart3) {
		this.sundayStart3 = sundayStart3;
	}

	public Time getSundayEnd3() {
		return sundayEnd3;
	}

	public void setSundayEnd3(Time sundayEnd3) {
		this.sundayEnd3 = sundayEnd3;
	}

	/**
	 * Monday through Saturday follow the same plain get and set pattern as Sunday, with no
	 * defaults applied when a field is null.
	 */
	public Time getMondayStart1() {
		return mondayStart1;
	}

	public void setMondayStart1(Time mondayStart1) {
		this.mondayStart1 = mondayStart1;
	}

	public Time getMondayEnd1() {
		return mondayEnd1;
	}

	public void setMondayEnd1(Time mondayEnd1) {
		this.mondayEnd1 = mondayEnd1;
	}

	public Time getMondayStart2() {
		return mondayStart2;
	}

	public void setMondayStart2(Time mondayStart2) {
		this.mondayStart2 = mondayStart2;
	}

	public Time getMondayEnd2() {
		return mondayEnd2;
	}

	public void setMondayEnd2(Time mondayEnd2) {
		this.mondayEnd2 = mondayEnd2;
	}

	public Time getMondayStart3() {
		return mondayStart3;
	}

	public void setMondayStart3(Time mondayStart3) {
		this.mondayStart3 = mondayStart3;
	}

	public Time getMondayEnd3() {
		return mondayEnd3;
	}

	public void setMondayEnd3(Time mondayEnd3) {
		this.mondayEnd3 = mondayEnd3;
	}

	public Time getTuesdayStart1() {
		return tuesdayStart1;
	}

	public void setTuesdayStart1(Time tuesdayStart1) {
		this.tuesdayStart1 = tuesdayStart1;
	}

	public Time getTuesdayEnd1() {
		return tuesdayEnd1;
	}

	public void setTuesdayEnd1(Time tuesdayEnd1) {
		this.tuesdayEnd1 = tuesdayEnd1;
	}

	public Time getTuesdayStart2() {
		return tuesdayStart2;
	}

	public void setTuesdayStart2(Time tuesdayStart2) {
		this.tuesdayStart2 = tuesdayStart2;
	}

	public Time getTuesdayEnd2() {
		return tuesdayEnd2;
	}

	public void setTuesdayEnd2(Time tuesdayEnd2) {
		this.tuesdayEnd2 = tuesdayEnd2;
	}

	public Time getTuesdayStart3() {
		return tuesdayStart3;
	}

	public void setTuesdayStart3(Time tuesdayStart3) {
		this.tuesdayStart3 = tuesdayStart3;
	}

	public Time getTuesdayEnd3() {
		return tuesdayEnd3;
	}

	public void setTuesdayEnd3(Time tuesdayEnd3) {
		this.tuesdayEnd3 = tuesdayEnd3;
	}

	public Time getWednesdayStart1() {
		return wednesdayStart1;
	}

	public void setWednesdayStart1(Time wednesdayStart1) {
		this.wednesdayStart1 = wednesdayStart1;
	}

	public Time getWednesdayEnd1() {
		return wednesdayEnd1;
	}

	public void setWednesdayEnd1(Time wednesdayEnd1) {
		this.wednesdayEnd1 = wednesdayEnd1;
	}

	public Time getWednesdayStart2() {
		return wednesdayStart2;
	}

	public void setWednesdayStart2(Time wednesdayStart2) {
		this.wednesdayStart2 = wednesdayStart2;
	}

	public Time getWednesdayEnd2() {
		return wednesdayEnd2;
	}

	public void setWednesdayEnd2(Time wednesdayEnd2) {
		this.wednesdayEnd2 = wednesdayEnd2;
	}

	public Time getWednesdayStart3() {
		return wednesdayStart3;
	}

	public void setWednesdayStart3(Time wednesdayStart3) {
		this.wednesdayStart3 = wednesdayStart3;
	}

	public Time getWednesdayEnd3() {
		return wednesdayEnd3;
	}

	public void setWednesdayEnd3(Time wednesdayEnd3) {
		this.wednesdayEnd3 = wednesdayEnd3;
	}

	public Time getThursdayStart1() {
		return thursdayStart1;
	}

	public void setThursdayStart1(Time thursdayStart1) {
		this.thursdayStart1 = thursdayStart1;
	}

	public Time getThursdayEnd1() {
		return thursdayEnd1;
	}

	public void setThursdayEnd1(Time thursdayEnd1) {
		this.thursdayEnd1 = thursdayEnd1;
	}

	public Time getThursdayStart2() {
		return thursdayStart2;
	}

	public void setThursdayStart2(Time thursdayStart2) {
		this.thursdayStart2 = thursdayStart2;
	}

	public Time getThursdayEnd2() {
		return thursdayEnd2;
	}

	public void setThursdayEnd2(Time thursdayEnd2) {
		this.thursdayEnd2 = thursdayEnd2;
	}

	public Time getThursdayStart3() {
		return thursdayStart3;
	}

	public void setThursdayStart3(Time thursdayStart3) {
		this.thursdayStart3 = thursdayStart3;
	}

	public Time getThursdayEnd3() {
		return thursdayEnd3;
	}

	public void setThursdayEnd3(Time thursdayEnd3) {
		this.thursdayEnd3 = thursdayEnd3;
	}

	public Time getFridayStart1() {
		return fridayStart1;
	}

	public void setFridayStart1(Time fridayStart1) {
		this.fridayStart1 = fridayStart1;
	}

	public Time getFridayEnd1() {
		return fridayEnd1;
	}

	public void setFridayEnd1(Time fridayEnd1) {
		this.fridayEnd1 = fridayEnd1;
	}

	public Time getFridayStart2() {
		return fridayStart2;
	}

	public void setFridayStart2(Time fridayStart2) {
		this.fridayStart2 = fridayStart2;
	}

	public Time getFridayEnd2() {
		return fridayEnd2;
	}

	public void setFridayEnd2(Time fridayEnd2) {
		this.fridayEnd2 = fridayEnd2;
	}

	public Time getFridayStart3() {
		return fridayStart3;
	}

	public void setFridayStart3(Time fridayStart3) {
		this.fridayStart3 = fridayStart3;
	}

	public Time getFridayEnd3() {
		return fridayEnd3;
	}

	public void setFridayEnd3(Time fridayEnd3) {
		this.fridayEnd3 = fridayEnd3;
	}

	public Time getSaturdayStart1() {
		return saturdayStart1;
	}

	public void setSaturdayStart1(Time saturdayStart1) {
		this.saturdayStart1 = saturdayStart1;
	}

	public Time getSaturdayEnd1() {
		return saturdayEnd1;
	}

	public void setSaturdayEnd1(Time saturdayEnd1) {
		this.saturdayEnd1 = saturdayEnd1;
	}

	public Time getSaturdayStart2() {
		return saturdayStart2;
	}

	public void setSaturdayStart2(Time saturdayStart2) {
		this.saturdayStart2 = saturdayStart2;
	}

	public Time getSaturdayEnd2() {
		return saturdayEnd2;
	}

	public void setSaturdayEnd2(Time saturdayEnd2) {
		this.saturdayEnd2 = saturdayEnd2;
	}

	public Time getSaturdayStart3() {
		return saturdayStart3;
	}

	public void setSaturdayStart3(Time saturdayStart3) {
		this.saturdayStart3 = saturdayStart3;
	}

	public Time getSaturdayEnd3() {
		return saturdayEnd3;
	}

	public void setSaturdayEnd3(Time saturdayEnd3) {
		this.saturdayEnd3 = saturdayEnd3;
	}

	// 3种节假日
	public Time getHolidayType1Start1() {
		// Holiday getters and setters behave like the weekday ones: null in, null out, and the
		// same Time object is shared with the caller.
		return holidayType1Start1;
	}

	public void setHolidayType1Start1(Time holidayType1Start1) {
		this.holidayType1Start1 = holidayType1Start1;
	}

	public Time getHolidayType1End1() {
		return holidayType1End1;
	}

	public void setHolidayType1End1(Time holidayType1End1) {
		this.holidayType1End1 = holidayType1End1;
	}

	public Time getHolidayType1Start2() {
		return holidayType1Start2;
	}

	public void setHolidayType1Start2(Time holidayType1Start2) {
		this.holidayType1Start2 = holidayType1Start2;
	}

	public Time getHolidayType1End2() {
		return holidayType1End2;
	}

	public void setHolidayType1End2(Time holidayType1End2) {
		this.holidayType1End2 = holidayType1End2;
	}

	public Time getHolidayType1Start3() {
		return holidayType1Start3;
	}

	public void setHolidayType1Start3(Time holidayType1Start3) {
		this.holidayType1Start3 = holidayType1Start3;
	}

	public Time getHolidayType1End3() {
		return holidayType1End3;
	}

	public void setHolidayType1End3(Time holidayType1End3) {
		this.holidayType1End3 = holidayType1End3;
	}

	public Time getHolidayType2Start1() {
		return holidayType2Start1;
	}

	public void setHolidayType2Start1(Time holidayType2Start1) {
		this.holidayType2Start1 = holidayType2Start1;
	}

	public Time getHolidayType2End1() {
		return holidayType2End1;
	}

	public void setHolidayType2End1(Time holidayType2End1) {
		this.holidayType2End1 = holidayType2End1;
	}

	public Time getHolidayType2Start2() {
		return holidayType2Start2;
	}

	public void setHolidayType2Start2(Time holidayType2Start2) {
		this.holidayType2Start2 = holidayType2Start2;
	}

	public Time getHolidayType2End2() {
		return holidayType2End2;
	}

	public void setHolidayType2End2(Time holidayType2End2) {
		this.holidayType2End2 = holidayType2End2;
	}

	public Time getHolidayType2Start3() {
		return holidayType2Start3;
	}

	public void setHolidayType2Start3(Time holidayType2Start3) {
		this.holidayType2Start3 = holidayType2Start3;
	}

	public Time getHolidayType2End3() {
		return holidayType2End3;
	}

	public void setHolidayType2End3(Time holidayType2End3) {
		this.holidayType2End3 = holidayType2End3;
	}

	public Time getHolidayType3Start1() {
		return holidayType3Start1;
	}

	public void setHolidayType3Start1(Time holidayType3Start1) {
		this.holidayType3Start1 = holidayType3Start1;
	}

	public Time getHolidayType3End1() {
		return holidayType3End1;
	}

	public void setHolidayType3End1(Time holidayType3End1) {
		this.holidayType3End1 = holidayType3End1;
	}

	public Time getHolidayType3Start2() {
		return holidayType3Start2;
	}

	public void setHolidayType3Start2(Time holidayType3Start2) {
		this.holidayType3Start2 = holidayType3Start2;
	}

	public Time getHolidayType3End2() {
		return holidayType3End2;
	}

	public void setHolidayType3End2(Time holidayType3End2) {
		this.holidayType3End2 = holidayType3End2;
	}

	public Time getHolidayType3Start3() {
		return holidayType3Start3;
	}

	public void setHolidayType3Start3(Time holidayType3Start3) {
		this.holidayType3Start3 = holidayType3Start3;
	}

	public Time getHolidayType3End3() {
		return holidayType3End3;
	}

	public void setHolidayType3End3(Time holidayType3End3) {
		this.holidayType3End3 = holidayType3End3;
	}

	@Override
	public int hashCode() {
		// The hash folds in all sixty time fields in alphabetical order, multiplying by 31
		// before each one, so the same values in different fields give different hashes.
		final int prime = 31;
		// Starting from 1, a rule whose sixty times are all null still gets a fixed hash, 31 to
		// the 60th power wrapped to 32 bits, which is odd and therefore never 0.
		int result = 1;
		// Time inherits hashCode from java.util.Date, which derives it from the millisecond value,
		// so two times with the same milliseconds hash alike, matching the compareTo test used in
		// equals.
		result = prime * result + ((fridayEnd1 == null) ? 0 : fridayEnd1.hashCode());
		// Tracing the first two steps: if fridayEnd1 hashes to h1, result becomes 31*1+h1, and if
		// fridayEnd2 hashes to h2 it becomes 31*(31+h1)+h2, that is 961+31*h1+h2; int overflow
		// wraps silently without error.
		result = prime * result + ((fridayEnd2 == null) ? 0 : fridayEnd2.hashCode());
		result = prime * result + ((fridayEnd3 == null) ? 0 : fridayEnd3.hashCode());
		result = prime * result + ((fridayStart1 == null) ? 0 : fridayStart1.hashCode());
		result = prime * result + ((fridayStart2 == null) ? 0 : fridayStart2.hashCode());
		result = prime * result + ((fridayStart3 == null) ? 0 : fridayStart3.hashCode());
		// The holiday fields sit between Friday and Monday because the order is alphabetical by
		// field name, not by day; reordering lines changes every hash value but still keeps equal
		// rules hashing alike.
		result = prime * result + ((holidayType1End1 == null) ? 0 : holidayType1End1.hashCode());
		result = prime * result + ((holidayType1End2 == null) ? 0 : holidayType1End2.hashCode());
		result = prime * result + ((holidayType1End3 == null) ? 0 : holidayType1End3.hashCode());
		result = prime * result + ((holidayType1Start1 == null) ? 0 : holidayType1Start1.hashCode());
		result = prime * result + ((holidayType1Start2 == null) ? 0 : holidayType1Start2.hashCode());
		result = prime * result + ((holidayType1Start3 == null) ? 0 : holidayType1Start3.hashCode());
		result = prime * result + ((holidayType2End1 == null) ? 0 : holidayType2End1.hashCode());
		result = prime * result + ((holidayType2End2 == null) ? 0 : holidayType2End2.hashCode());
		result = prime * result + ((holidayType2End3 == null) ? 0 : holidayType2End3.hashCode());
		result = prime * result + ((holidayType2Start1 == null) ? 0 : holidayType2Start1.hashCode());
		result = prime * result + ((holidayType2Start2 == null) ? 0 : holidayType2Start2.hashCode());
		result = prime * result + ((holidayType2Start3 == null) ? 0 : holidayType2Start3.hashCode());
		result = prime * result + ((holidayType3End1 == null) ? 0 : holidayType3End1.hashCode());
		result = prime * result + ((holidayType3End2 == null) ? 0 : holidayType3End2.hashCode());
		result = prime * result + ((holidayType3End3 == null) ? 0 : holidayType3End3.hashCode());
		result = prime * result + ((holidayType3Start1 == null) ? 0 : holidayType3Start1.hashCode());
		result = prime * result + ((holidayType3Start2 == null) ? 0 : holidayType3Start2.hashCode());
		result = prime * result + ((holidayType3Start3 == null) ? 0 : holidayType3Start3.hashCode());
		// A null field adds 0 after the multiply, so moving a single time from one field to
		// another still changes the result through its position.
		result = prime * result + ((mondayEnd1 == null) ? 0 : mondayEnd1.hashCode());
		result = prime * result + ((mondayEnd2 == null) ? 0 : mondayEnd2.hashCode());
		result = prime * result + ((mondayEnd3 == null) ? 0 : mondayEnd3.hashCode());
		result = prime * result + ((mondayStart1 == null) ? 0 : mondayStart1.hashCode());
		result = prime * result + ((mondayStart2 == null) ? 0 : mondayStart2.hashCode());
		result = prime * result + ((mondayStart3 == null) ? 0 : mondayStart3.hashCode());
		result = prime * result + ((saturdayEnd1 == null) ? 0 : saturdayEnd1.hashCode());
		result = prime * result + ((saturdayEnd2 == null) ? 0 : saturdayEnd2.hashCode());
		result = prime * result + ((saturdayEnd3 == null) ? 0 : saturdayEnd3.hashCode());
		result = prime * result + ((saturdayStart1 == null) ? 0 : saturdayStart1.hashCode());
		result = prime * result + ((saturdayStart2 == null) ? 0 : saturdayStart2.hashCode());
		result = prime * result + ((saturdayStart3 == null) ? 0 : saturdayStart3.hashCode());
		// Sunday comes near the end here for the same alphabetical reason, even though it opens
		// the field list.
		result = prime * result + ((sundayEnd1 == null) ? 0 : sundayEnd1.hashCode());
		result = prime * result + ((sundayEnd2 == null) ? 0 : sundayEnd2.hashCode());
		result = prime * result + ((sundayEnd3 == null) ? 0 : sundayEnd3.hashCode());
		result = prime * result + ((sundayStart1 == null) ? 0 : sundayStart1.hashCode());
		result = prime * result + ((sundayStart2 == null) ? 0 : sundayStart2.hashCode());
		result = prime * result + ((sundayStart3 == null) ? 0 : sundayStart3.hashCode());
		result = prime * result + ((thursdayEnd1 == null) ? 0 : thursdayEnd1.hashCode());
		result = prime * result + ((thursdayEnd2 == null) ? 0 : thursdayEnd2.hashCode());
		result = prime * result + ((thursdayEnd3 == null) ? 0 : thursdayEnd3.hashCode());
		result = prime * result + ((thursdayStart1 == null) ? 0 : thursdayStart1.hashCode());
		result = prime * result + ((thursdayStart2 == null) ? 0 : thursdayStart2.hashCode());
		result = prime * result + ((thursdayStart3 == null) ? 0 : thursdayStart3.hashCode());
		result = prime * result + ((tuesdayEnd1 == null) ? 0 : tuesdayEnd1.hashCode());
		result = prime * result + ((tuesdayEnd2 == null) ? 0 : tuesdayEnd2.hashCode());
		result = prime * result + ((tuesdayEnd3 == null) ? 0 : tuesdayEnd3.hashCode());
		result = prime * result + ((tuesdayStart1 == null) ? 0 : tuesdayStart1.hashCode());
		result = prime * result + ((tuesdayStart2 == null) ? 0 : tuesdayStart2.hashCode());
		result = prime * result + ((tuesdayStart3 == null) ? 0 : tuesdayStart3.hashCode());
		result = prime * result + ((wednesdayEnd1 == null) ? 0 : wednesdayEnd1.hashCode());
		result = prime * result + ((wednesdayEnd2 == null) ? 0 : wednesdayEnd2.hashCode());
		result = prime * result + ((wednesdayEnd3 == null) ? 0 : wednesdayEnd3.hashCode());
		result = prime * result + ((wednesdayStart1 == null) ? 0 : wednesdayStart1.hashCode());
		result = prime * result + ((wednesdayStart2 == null) ? 0 : wednesdayStart2.hashCode());
		result = prime * result + ((wednesdayStart3 == null) ? 0 : wednesdayStart3.hashCode());
		// A time field added here but not to equals would let two equal rules hash differently and
		// break hash-based lookups; new fields need to go into both methods together.
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Two rules compare equal when every one of the sixty start and end times compares equal
		// with compareTo, an unset time equal only to another unset one; id, name, remark and
		// initCode play no part.
		TimeSeg other = (TimeSeg) obj;
		// Callers must pass a non-null TimeSeg; the cast admits any subclass, so instances of two
		// different subclasses with the same times also compare equal. ObjectUtils.compare from
		// commons-lang puts null before any value, treats two nulls as equal, and otherwise calls
		// compareTo. For example, fridayEnd1 null here and 18:00:00 in the other rule gives a
		// negative result, so the method returns false at this check.
		if (ObjectUtils.compare(fridayEnd1, other.fridayEnd1) != 0)
			return false;
		// The checks stop at the first field that differs, so their order affects only how many
		// fields are read, never the result.
		if (ObjectUtils.compare(fridayEnd2, other.fridayEnd2) != 0)
			return false;
		if (ObjectUtils.compare(fridayEnd3, other.fridayEnd3) != 0)
			return false;
		if (ObjectUtils.compare(fridayStart1, other.fridayStart1) != 0)
			return false;
		if (ObjectUtils.compare(fridayStart2, other.fridayStart2) != 0)
			return false;
		if (ObjectUtils.compare(fridayStart3, other.fridayStart3) != 0)
			return false;
		// Holiday times are compared exactly like weekday times; a rule with no holiday slots set
		// matches only another rule whose holiday fields are all null too.
		if (ObjectUtils.compare(holidayType1End1, other.holidayType1End1) != 0)
			return false;
		if (ObjectUtils.compare(holidayType1End2, other.holidayType1End2) != 0)
			return false;
		if (ObjectUtils.compare(holidayType1End3, other.holidayType1End3) != 0)
			return false;
		if (ObjectUtils.compare(holidayType1Start1, other.holidayType1Start1) != 0)
			return false;
		if (ObjectUtils.compare(holidayType1Start2, other.holidayType1Start2) != 0)
			return false;
		if (ObjectUtils.compare(holidayType1Start3, other.holidayType1Start3) != 0)
			return false;
		if (ObjectUtils.compare(holidayType2End1, other.holidayType2End1) != 0)
			return false;
		if (ObjectUtils.compare(holidayType2End2, other.holidayType2End2) != 0)
			return false;
		if (ObjectUtils.compare(holidayType2End3, other.holidayType2End3) != 0)
			return false;
		if (ObjectUtils.compare(holidayType2Start1, other.holidayType2Start1) != 0)
			return false;
		if (ObjectUtils.compare(holidayType2Start2, other.holidayType2Start2) != 0)
			return false;
		if (ObjectUtils.compare(holidayType2Start3, other.holidayType2Start3) != 0)
			return false;
		if (ObjectUtils.compare(holidayType3End1, other.holidayType3End1) != 0)
			return false;
		if (ObjectUtils.compare(holidayType3End2, other.holidayType3End2) != 0)
			return false;
		if (ObjectUtils.compare(holidayType3End3, other.holidayType3End3) != 0)
			return false;
		if (ObjectUtils.compare(holidayType3Start1, other.holidayType3Start1) != 0)
			return false;
		if (ObjectUtils.compare(holidayType3Start2, other.holidayType3Start2) != 0)
			return false;
		if (ObjectUtils.compare(holidayType3Start3, other.holidayType3Start3) != 0)
			return false;
		// Time.compareTo compares the full millisecond values, so two Time objects that print the
		// same clock time but carry different date parts compare unequal here.
		if (ObjectUtils.compare(mondayEnd1, other.mondayEnd1) != 0)
			return false;
		if (ObjectUtils.compare(mondayEnd2, other.mondayEnd2) != 0)
			return false;
		if (ObjectUtils.compare(mondayEnd3, other.mondayEnd3) != 0)
			return false;
		if (ObjectUtils.compare(mondayStart1, other.mondayStart1) != 0)
			return false;
		if (ObjectUtils.compare(mondayStart2, other.mondayStart2) != 0)
			return false;
		if (ObjectUtils.compare(mondayStart3, other.mondayStart3) != 0)
			return false;
		if (ObjectUtils.compare(saturdayEnd1, other.saturdayEnd1) != 0)
			return false;
		if (ObjectUtils.compare(saturdayEnd2, other.saturdayEnd2) != 0)
			return false;
		if (ObjectUtils.compare(saturdayEnd3, other.saturdayEnd3) != 0)
			return false;
		if (ObjectUtils.compare(saturdayStart1, other.saturdayStart1) != 0)
			return false;
		if (ObjectUtils.compare(saturdayStart2, other.saturdayStart2) != 0)
			return false;
		if (ObjectUtils.compare(saturdayStart3, other.saturdayStart3) != 0)
			return false;
		// Sunday fields come late in the sequence because the checks follow alphabetical field
		// order, the same order hashCode uses.
		if (ObjectUtils.compare(sundayEnd1, other.sundayEnd1) != 0)
			return false;
		if (ObjectUtils.compare(sundayEnd2, other.sundayEnd2) != 0)
			return false;
		if (ObjectUtils.compare(sundayEnd3, other.sundayEnd3) != 0)
			return false;
		if (ObjectUtils.compare(sundayStart1, other.sundayStart1) != 0)
			return false;
		if (ObjectUtils.compare(sundayStart2, other.sundayStart2) != 0)
			return false;
		if (ObjectUtils.compare(sundayStart3, other.sundayStart3) != 0)
			return false;
		if (ObjectUtils.compare(thursdayEnd1, other.thursdayEnd1) != 0)
			return false;
		if (ObjectUtils.compare(thursdayEnd2, other.thursdayEnd2) != 0)
			return false;
		if (ObjectUtils.compare(thursdayEnd3, other.thursdayEnd3) != 0)
			return false;
		if (ObjectUtils.compare(thursdayStart1, other.thursdayStart1) != 0)
			return false;
		if (ObjectUtils.compare(thursdayStart2, other.thursdayStart2) != 0)
			return false;
		if (ObjectUtils.compare(thursdayStart3, other.thursdayStart3) != 0)
			return false;
		if (ObjectUtils.compare(tuesdayEnd1, other.tuesdayEnd1) != 0)
			return false;
		if (ObjectUtils.compare(tuesdayEnd2, other.tuesdayEnd2) != 0)
			return false;
		if (ObjectUtils.compare(tuesdayEnd3, other.tuesdayEnd3) != 0)
			return false;
		if (ObjectUtils.compare(tuesdayStart1, other.tuesdayStart1) != 0)
			return false;
		if (ObjectUtils.compare(tuesdayStart2, other.tuesdayStart2) != 0)
			return false;
		if (ObjectUtils.compare(tuesdayStart3, other.tuesdayStart3) != 0)
			return false;
		// Wednesday is the last group alphabetically; a new time field must also get a check in
		// this sequence, or rules differing only in that field would still compare equal.
		if (ObjectUtils.compare(wednesdayEnd1, other.wednesdayEnd1) != 0)
			return false;
		if (ObjectUtils.compare(wednesdayEnd2, other.wednesdayEnd2) != 0)
			return false;
		if (ObjectUtils.compare(wednesdayEnd3, other.wednesdayEnd3) != 0)
			return false;
		if (ObjectUtils.compare(wednesdayStart1, other.wednesdayStart1) != 0)
			return false;
		if (ObjectUtils.compare(wednesdayStart2, other.wednesdayStart2) != 0)
			return false;
		if (ObjectUtils.compare(wednesdayStart3, other.wednesdayStart3) != 0)
			return false;
		// Reached only when all sixty comparisons gave zero.
		return true;
	}
}
