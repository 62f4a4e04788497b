package com.zk.bll.bean;

import com.zk.bll.biz.IDeviceOptionBiz;
import com.zk.cmd.protocol.CmdCommType;
import com.zk.cmd.protocol.CmdDigest;

/**
 * <p>
 * 实体对象
 * </p>
 *
 */
public class BllCmdDigest extends CmdDigest {

	/**
	 * Used only to read device option values for this digest's serial number.
	 */
	private IDeviceOptionBiz deviceOptionBiz;

	/**
	 * @param module
	 * @param sn
	 * @param cmdType
	 * @param commType
	 * @param machineType
	 * @param deviceOptionBiz
	 */
	public BllCmdDigest(String module, String sn, boolean cmdType,
			CmdCommType commType, short machineType, IDeviceOptionBiz deviceOptionBiz) {
		super(module, sn, cmdType, commType, machineType);
		this.deviceOptionBiz = deviceOptionBiz;
	}

	/**
	 * @param module
	 * @param sn
	 * @param cmdType
	 * @param commType
	 * @param machineType
	 * @param timeOut
	 * @param deviceOptionBiz
	 */
	public BllCmdDigest(String module, String sn, boolean cmdType,
			CmdCommType commType, short machineType, short timeOut,
			IDeviceOptionBiz deviceOptionBiz) {
		super(module, sn, cmdType, commType, machineType, timeOut);
		this.deviceOptionBiz = deviceOptionBiz;
	}

	/**
	 * Looks the option up by this digest's serial number. A null deviceOptionBiz makes this throw
	 * NullPointerException.
	 */
	public String queryDeviceParamValue(String param) {
		return deviceOptionBiz.getOptVal(super.getSn(), param);
	}

	
}
