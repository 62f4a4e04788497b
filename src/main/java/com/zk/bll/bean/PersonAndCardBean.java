/*
 * Pairs a map of persons with a map of cards, both starting as empty HashMaps. The getters return
 * the held maps themselves, so callers can fill them in place. The setters replace them outright.
 */
package com.zk.bll.bean;

import com.zk.pers.entity.PersCard;
import com.zk.pers.entity.PersPerson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>人员和卡号</p>
 *
 */
public class PersonAndCardBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, PersPerson> personMap = new HashMap<>();

	private Map<String, PersCard> persCardMap = new HashMap<>();

	public Map<String, PersPerson> getPersonMap() {
		return personMap;
	}

	public void setPersonMap(Map<String, PersPerson> personMap) {
		this.personMap = personMap;
	}

	public Map<String, PersCard> getPersCardMap() {
		return persCardMap;
	}

	public void setPersCardMap(Map<String, PersCard> persCardMap) {
		this.persCardMap = persCardMap;
	}

}
