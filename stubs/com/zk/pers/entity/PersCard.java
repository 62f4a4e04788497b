/* Stand-in for the maker's person module (com.zk.pers): a card held by a person. */
package com.zk.pers.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class PersCard implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The state of a card in use. */
	public static final Short STATE_VALID = 1;

	@Id
	@GeneratedValue
	private Integer id;

	private String cardNo;

	private Short cardState;

	@ManyToOne
	private PersPerson person;

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardState(Short cardState) {
		this.cardState = cardState;
	}

	public PersPerson getPerson() {
		return person;
	}

	public void setPerson(PersPerson person) {
		this.person = person;
	}
}
