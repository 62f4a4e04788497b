/*
 * Shared constants for this layer: the -1 person-id filter, the 800-entry chunk size used by
 * BllCommonUtil.getPersonPropertyList, the Short enable and disable flags, the offline device mode
 * value, and the per-device wait that DeviceAction.syncTime multiplies by the device count.
 */
package com.zk.bll.util;

public class BllConstUtil {
	/**
	 * 用于过滤加载不到条件
	 */
	public static final Integer FILTER_PERSON_IDS=-1;
	/**
	 * 查询最大数量
	 */
	public static final int QUERY_MAX_COUNT=800;
	/**
	 * 只RF机
	 */
	public static final String ONLY_RF_MACHINE = "~IsOnlyRFMachine";
	
	public static final Short ENABLE = 1;
	public static final Short DISABLE = 0;
	/**
	 * 设备离线操作mode值
	 */
	public static final Short DEV_MODE_OFFLINE = 2;
	/**
	 * 设置设备时间等待结果的超时时间
	 */
	public static final Integer DEV_SYNC_TIME_TIMEOUT = 20;
}
