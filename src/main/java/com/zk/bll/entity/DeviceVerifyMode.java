/*
 * Mapped superclass tying a verify-mode row to its device by a many-to-one link. The id and device
 * have getters but no setters here.
 */
package com.zk.bll.entity;

import java.io.Serializable;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

/**
 * 设备验证方式
 */
@MappedSuperclass
public abstract class DeviceVerifyMode<D extends Device<?, ?, ?>> implements Serializable {

	protected static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	protected Integer id;

	@ManyToOne
	protected D device;

	public Integer getId() {
		return id;
	}

	public D getDevice() {
		return device;
	}
}
