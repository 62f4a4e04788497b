/*
 * Mapped superclass for a logged event with a description, reader name, time and level.
 * TransactionDao filters its tree data on eventTime for today's rows and on eventLevel for alarm
 * rows.
 */
package com.zk.bll.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * 实时事件记录：描述和读头名称可含 ${name} 占位符，级别同 BllMonitorUtil.getEventLevel（2为报警）。
 */
@MappedSuperclass
public abstract class Transaction implements Serializable {

	protected static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	protected Integer id;
	protected String description;
	protected String readerName;
	/**
	 * The isToday tree filter compares this with today's midnight; a null time does not match.
	 */
	protected Date eventTime;
	/**
	 * The alarm tree filter matches only level 2.
	 */
	protected Short eventLevel;

	public Integer getId() {
		return id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getReaderName() {
		return readerName;
	}

	public void setReaderName(String readerName) {
		this.readerName = readerName;
	}

	public Date getEventTime() {
		return eventTime;
	}

	public void setEventTime(Date eventTime) {
		this.eventTime = eventTime;
	}

	public Short getEventLevel() {
		return eventLevel;
	}

	public void setEventLevel(Short eventLevel) {
		this.eventLevel = eventLevel;
	}
}
