// Stand-in for the maker's command protocol module.
package com.zk.cmd.holiday;

/**
 * The three holiday types a time segment has times for.
 */
public enum CmdHolidayType {
	TYPE1((short) 1), TYPE2((short) 2), TYPE3((short) 3);

	private final short value;

	CmdHolidayType(short value) {
		this.value = value;
	}

	public short getValue() {
		return value;
	}

	/**
	 * The type with this value, or null for null or an unknown value.
	 */
	public static CmdHolidayType getHolidayTypeByValue(Short value) {
		for (CmdHolidayType type : values()) {
			if (value != null && type.value == value) {
				return type;
			}
		}
		return null;
	}
}
