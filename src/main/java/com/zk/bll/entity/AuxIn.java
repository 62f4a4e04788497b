/*
 * Mapped superclass for an auxiliary input with a generated id, a name and a many-to-one link to
 * its device. Device.auxInSet maps this link back through the device property.
 */
package com.zk.bll.entity;

import java.io.Serializable;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

/**
 * 辅助输入
 */
@MappedSuperclass
public abstract class AuxIn<D extends Device<?, ?, ?>> implements Serializable {

	protected static final long serialVersionUID = 1L;

	/**
	 * Filled in by the persistence provider on save; there is no setter.
	 */
	@Id
	@GeneratedValue
	protected Integer id;
	protected String name;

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

	public D getDevice() {
		return device;
	}

	public void setDevice(D device) {
		this.device = device;
	}
}
