package com.zk.bll.entity;

import java.io.Serializable;
import java.util.Date;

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
}
