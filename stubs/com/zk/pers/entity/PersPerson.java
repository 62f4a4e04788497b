/* Stand-in for the maker's person module (com.zk.pers): a person. */
package com.zk.pers.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class PersPerson implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	private Integer id;

	private String pin;

	private String name;

	private String lastName;

	private String photoPath;

	private String email;

	private Boolean isSendMail;

	@ManyToOne
	private PersDepartment dept;

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLastName() {
		return lastName;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public String getEmail() {
		return email;
	}

	public Boolean getIsSendMail() {
		return isSendMail;
	}

	public PersDepartment getDept() {
		return dept;
	}

	public void setDept(PersDepartment dept) {
		this.dept = dept;
	}
}
