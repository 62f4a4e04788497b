/*
 * Pairs a device with its operation state for the monitor. The device and state are fixed by the
 * constructor, while the display op type and comm status are set afterwards through setters and
 * start as null.
 */
package com.zk.bll.entity;

/**
 * <p>设备操作监控数据：设备、其操作状态及显示用的操作类型和通信状态</p>
 *
 */
public class DevOpMonitorDataBean {

	private Device<?, ?, ?> device;
	private DevOpStateBean devOpStateBean;
	private String opType;
	private String commStatus;

	public DevOpMonitorDataBean(Device<?, ?, ?> device, DevOpStateBean devOpStateBean) {
		this.device = device;
		this.devOpStateBean = devOpStateBean;
	}

	public Device<?, ?, ?> getDevice() {
		return device;
	}

	public DevOpStateBean getDevOpStateBean() {
		return devOpStateBean;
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
}
