/*
 * Mapped superclass for a holiday with a type, start and end dates, and a yearly-loop flag.
 * Equality and hashing use only those four values, so rows with different ids or names but the
 * same values count as equal. HolidayDao lists the other holidays to compare against.
 */
package com.zk.bll.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * 节假日：类型（1-3）、起止日期及是否按年循环。
 */
@MappedSuperclass
public abstract class Holiday implements Serializable {

	protected static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	protected Integer id;
	protected String name;
	protected Short holidayType;
	/**
	 * Both dates use the DATE temporal type, so no time of day is stored.
	 */
	@Temporal(TemporalType.DATE)
	protected Date startDate;
	@Temporal(TemporalType.DATE)
	protected Date endDate;
	protected Boolean isLoopByYear;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Short getHolidayType() {
		return holidayType;
	}

	public void setHolidayType(Short holidayType) {
		this.holidayType = holidayType;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Boolean getIsLoopByYear() {
		return isLoopByYear;
	}

	public void setIsLoopByYear(Boolean isLoopByYear) {
		this.isLoopByYear = isLoopByYear;
	}

	/**
	 * Two holidays are equal when type, dates and yearly loop are, as the devices hold them; id and
	 * name play no part, as in TimeSeg.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Holiday)) {
			return false;
		}
		Holiday other = (Holiday) obj;
		// Dates compare by their millisecond value through time(), so a missing date is treated as
		// 0.
		return Objects.equals(holidayType, other.holidayType) && Objects.equals(isLoopByYear, other.isLoopByYear)
				&& time(startDate) == time(other.startDate) && time(endDate) == time(other.endDate);
	}

	@Override
	public int hashCode() {
		// Hashes the same four values that equals compares, with dates as millisecond numbers, so
		// equal holidays always hash alike.
		return Objects.hash(holidayType, isLoopByYear, time(startDate), time(endDate));
	}

	private static long time(Date date) {
		// Null maps to 0, so a null date equals a date at the epoch instant.
		return date == null ? 0 : date.getTime();
	}
}
