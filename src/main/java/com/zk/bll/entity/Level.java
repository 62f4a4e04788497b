/*
 * Mapped superclass for an access level with a generated id, a name and a many-to-one time segment
 * of type S. LevelDao returns the levels the current user may see.
 */
package com.zk.bll.entity;

import java.io.Serializable;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

/**
 * 权限组，S为其时间段。
 */
@MappedSuperclass
public abstract class Level<S extends TimeSeg> implements Serializable {

	protected static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	protected Integer id;
	protected String name;

	/**
	 * Many-to-one, so several levels may point at the same time segment.
	 */
	@ManyToOne
	protected S timeSeg;

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public S getTimeSeg() {
		return timeSeg;
	}

	public void setTimeSeg(S timeSeg) {
		this.timeSeg = timeSeg;
	}
}
