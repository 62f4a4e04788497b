/*
 * Mapped superclass for one name/value option of a device. It is the owning side of
 * Device.optionSet, which loads eagerly with its device.
 */
package com.zk.bll.entity;

import java.io.Serializable;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

/**
 * 设备参数：名称、值及类型（2为扩展参数）。
 */
@MappedSuperclass
public abstract class DeviceOption<D extends Device<?, ?, ?>> implements Serializable {

	protected static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	protected Integer id;
	protected String name;
	protected String value;
	protected Short type;

	/**
	 * Owning side of the link; Device.optionSet refers to it by the name device, so setting this
	 * field is what links an option to a device.
	 */
	@ManyToOne
	protected D device;

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Short getType() {
		return type;
	}

	public void setType(Short type) {
		this.type = type;
	}

	public D getDevice() {
		return device;
	}

	public void setDevice(D device) {
		this.device = device;
	}
}
