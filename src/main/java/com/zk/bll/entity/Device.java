/*
 * Mapped superclass for a device: serial, name, network and mode fields, an area, and three
 * inverse one-to-many sets of options, doors and auxiliary inputs. Each set is owned by the device
 * property on the other side. Module entities bind the three type parameters. DeviceDao queries by
 * sn, and also joins doorSet to find a door's device serial.
 */
package com.zk.bll.entity;

import com.zk.base.entity.BaseArea;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.OneToMany;

/**
 * 设备基础数据：O为设备参数，D为门，A为辅助输入，均由模块的实体通过 device 属性关联。
 */
@MappedSuperclass
public abstract class Device<O extends DeviceOption<?>, D, A extends AuxIn<?>> implements Serializable {

	protected static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	protected Integer id;

	/** 序列号 */
	protected String sn;
	/** 设备名称 */
	protected String alias;
	protected String ipAddress;
	/** 通信方式 */
	protected Short commType;
	protected Short machineType;
	/**
	 * A false value shows the device as disabled, in orange, on the monitor in DevMonitorTest.
	 */
	protected Boolean enabled;
	/** 设备模式，2为脱机 */
	protected Short deviceMode;

	@ManyToOne
	protected BaseArea baseArea;

	/**
	 * Options are fetched eagerly with the device. Doors and auxiliary inputs use the JPA default
	 * for one-to-many, which is lazy. All three sets start empty rather than null.
	 */
	@OneToMany(mappedBy = "device", fetch = FetchType.EAGER)
	protected Set<O> optionSet = new HashSet<O>();

	/**
	 * This is the inverse side, so adding a door here alone does not link it; set the door's
	 * device instead, as DevMonitorTest does.
	 */
	@OneToMany(mappedBy = "device")
	protected Set<D> doorSet = new HashSet<D>();

	@OneToMany(mappedBy = "device")
	protected Set<A> auxInSet = new HashSet<A>();

	public Integer getId() {
		return id;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public Short getCommType() {
		return commType;
	}

	public void setCommType(Short commType) {
		this.commType = commType;
	}

	public Short getMachineType() {
		return machineType;
	}

	public void setMachineType(Short machineType) {
		this.machineType = machineType;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public Short getDeviceMode() {
		return deviceMode;
	}

	public void setDeviceMode(Short deviceMode) {
		this.deviceMode = deviceMode;
	}

	public BaseArea getBaseArea() {
		return baseArea;
	}

	public void setBaseArea(BaseArea baseArea) {
		this.baseArea = baseArea;
	}

	public Set<O> getOptionSet() {
		return optionSet;
	}

	public Set<D> getDoorSet() {
		return doorSet;
	}

	public Set<A> getAuxInSet() {
		return auxInSet;
	}
}
