/*
 * Mapped superclass for a person with only a generated id and no setter; module entities add their
 * own fields.
 */
package com.zk.bll.entity;

import java.io.Serializable;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * 人员
 */
@MappedSuperclass
public abstract class Person implements Serializable {

	protected static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	protected Integer id;

	public Integer getId() {
		return id;
	}
}
