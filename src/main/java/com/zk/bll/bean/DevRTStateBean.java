/*
 * Plain holder for a device's real-time state. connect starts at 0 and the four text fields start
 * as empty strings, so getters return non-null values until a setter stores null.
 */
package com.zk.bll.bean;

/**
 * <p>设备实时状态对象</p>
 *
 */
public class DevRTStateBean {
	protected int connect = 0;
	protected String sensor = "";
	protected String relay = "";
	protected String alarm = "";
	protected String door = "";

	public int getConnect() {
		return connect;
	}

	public void setConnect(int connect) {
		this.connect = connect;
	}

	public String getSensor() {
		return sensor;
	}

	public void setSensor(String sensor) {
		this.sensor = sensor;
	}

	public String getRelay() {
		return relay;
	}

	public void setRelay(String relay) {
		this.relay = relay;
	}

	public String getAlarm() {
		return alarm;
	}

	public void setAlarm(String alarm) {
		this.alarm = alarm;
	}

	public String getDoor() {
		return door;
	}

	public void setDoor(String door) {
		this.door = door;
	}

}
