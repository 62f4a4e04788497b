/*
 * Card entity built on CmdCard. Neither constructor sets any field.
 */
package com.zk.bll.bean;

import com.zk.cmd.card.CmdCard;

/**
 * <p>
 * 实体对象
 * </p>
 *
 */
public class CardBean extends CmdCard {

	private static final long serialVersionUID = 1L;

	public CardBean() {

	}

	public CardBean(Object[] personObj) {
	}

}
