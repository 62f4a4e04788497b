package com.zk.bll.entity;

/**
 * <p>设备操作状态对象</p>
 *
 */
public class DevOpStateBean {
	/**
	 * Strings start as "" and numbers as 0, like DevRTStateBean; actionNo below 0 is an error.
	 */
	protected String actionName = "";
	/**
	 * Example: -2 shows as "Command timed out" in the monitor, and 0 as Normal.
	 */
	protected int actionNo = 0;
	/**
	 * Shown as the monitor's command count column, e.g. 2.
	 */
	protected int cmdCount = 0;

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public int getActionNo() {
		return actionNo;
	}

	public void setActionNo(int actionNo) {
		this.actionNo = actionNo;
	}

	public int getCmdCount() {
		return cmdCount;
	}

	public void setCmdCount(int cmdCount) {
		this.cmdCount = cmdCount;
	}
}
