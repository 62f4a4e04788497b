// Stand-in for the maker's command protocol module.
package com.zk.cmd.biotemplate;

/**
 * Kinds of biometric template, by stored value.
 */
public enum CmdBiotemplateType {
	FINGERPRINT((short) 1), FACE((short) 2), PALM((short) 3);

	private final short value;

	CmdBiotemplateType(short value) {
		this.value = value;
	}

	/**
	 * The type with this value, or null for null or an unknown value.
	 */
	public static CmdBiotemplateType getFaceTypeByValue(Short value) {
		for (CmdBiotemplateType type : values()) {
			if (value != null && type.value == value) {
				return type;
			}
		}
		return null;
	}
}
