// Stand-in for the maker's command protocol module.
package com.zk.cmd.protocol;

/**
 * Where a batch of commands goes and how: module, device serial, immediate flag, communication
 * type, machine type and timeout in seconds (0 leaves it to the server).
 */
public class CmdDigest {
	private final String module;
	private final String sn;
	private final boolean imme;
	private final CmdCommType commType;
	private final short machineType;
	private final short timeOut;

	public CmdDigest(String module, String sn, boolean imme, CmdCommType commType, short machineType) {
		this(module, sn, imme, commType, machineType, (short) 0);
	}

	public CmdDigest(String module, String sn, boolean imme, CmdCommType commType, short machineType,
			short timeOut) {
		this.module = module;
		this.sn = sn;
		this.imme = imme;
		this.commType = commType;
		this.machineType = machineType;
		this.timeOut = timeOut;
	}

	public String getModule() {
		return module;
	}

	public String getSn() {
		return sn;
	}

	public boolean isImme() {
		return imme;
	}

	public CmdCommType getCommType() {
		return commType;
	}

	public short getMachineType() {
		return machineType;
	}

	public short getTimeOut() {
		return timeOut;
	}
}
