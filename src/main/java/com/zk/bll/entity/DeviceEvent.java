/*
 * Mapped superclass for a device event with a generated id, an event number and a level.
 */
package com.zk.bll.entity;

import java.io.Serializable;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * 设备事件：事件编号及其级别（0正常，1异常，2报警）。
 */
@MappedSuperclass
public abstract class DeviceEvent implements Serializable {

	protected static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	protected Integer id;
	protected Short eventNo;
	/**
	 * When this level is set, BllMonitorUtil.getEventLevel returns it instead of deriving one from
	 * the number, as DevMonitorTest checks.
	 */
	protected Short eventLevel;

	public Integer getId() {
		return id;
	}

	public Short getEventNo() {
		return eventNo;
	}

	public void setEventNo(Short eventNo) {
		this.eventNo = eventNo;
	}

	public Short getEventLevel() {
		return eventLevel;
	}

	public void setEventLevel(Short eventLevel) {
		this.eventLevel = eventLevel;
	}
}
