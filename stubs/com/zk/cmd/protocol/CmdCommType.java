// Stand-in for the maker's command protocol module.
package com.zk.cmd.protocol;

/**
 * How a device talks to the server, by the value stored on the device.
 */
public enum CmdCommType {
	PUSH((short) 1), PULL((short) 2), BEST((short) 3);

	private final short value;

	CmdCommType(short value) {
		this.value = value;
	}

	public short getValue() {
		return value;
	}

	/**
	 * The type with this value, or null when no type has it.
	 */
	public static CmdCommType getCommTypeByValue(short value) {
		for (CmdCommType type : values()) {
			if (type.value == value) {
				return type;
			}
		}
		return null;
	}
}
