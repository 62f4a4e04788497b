/*
 * Mapped superclass linking a department, held only as its id, to an access level L through a
 * many-to-one reference.
 */
package com.zk.bll.entity;

import java.io.Serializable;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

/**
 * 部门与权限组的关联，L为权限组。
 */
@MappedSuperclass
public abstract class LevelDept<L extends Level<?>> implements Serializable {

	protected static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	protected Integer id;
	/**
	 * A plain integer column rather than a mapped relation, so this mapping ties it to no
	 * department entity.
	 */
	protected Integer deptId;

	@ManyToOne
	protected L level;

	public Integer getId() {
		return id;
	}

	public Integer getDeptId() {
		return deptId;
	}

	public void setDeptId(Integer deptId) {
		this.deptId = deptId;
	}

	public L getLevel() {
		return level;
	}

	public void setLevel(L level) {
		this.level = level;
	}
}
