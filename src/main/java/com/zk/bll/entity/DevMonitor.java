/*
 * Serializable row of the device monitor table, holding display strings and a command count; it is
 * not a mapped entity. The export in DevMonitorTest writes these properties as CSV columns in name
 * order.
 */
package com.zk.bll.entity;

import java.io.Serializable;

/**
 * 设备监控表格的一行：设备名称、序列号、区域、操作类型、通信状态、命令数及最近错误。
 */
public class DevMonitor implements Serializable {

	private static final long serialVersionUID = 1L;

	private String alias;
	private String sn;
	private String areaName;
	private String opType;
	private String commStatus;
	/**
	 * Boxed, so a row without a count keeps null and exports as an empty cell, as the test's
	 * a,,,,,, line shows.
	 */
	private Integer cmdCount;
	/**
	 * May hold markup such as a red font tag; the export in DevMonitorTest writes it with the tags
	 * removed.
	 */
	private String lastError;

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getOpType() {
		return opType;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	public String getCommStatus() {
		return commStatus;
	}

	public void setCommStatus(String commStatus) {
		this.commStatus = commStatus;
	}

	public Integer getCmdCount() {
		return cmdCount;
	}

	public void setCmdCount(Integer cmdCount) {
		this.cmdCount = cmdCount;
	}

	public String getLastError() {
		return lastError;
	}

	public void setLastError(String lastError) {
		this.lastError = lastError;
	}
}
