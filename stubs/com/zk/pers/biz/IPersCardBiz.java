/* Stand-in for the maker's person module (com.zk.pers): the card business interface. */
package com.zk.pers.biz;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.pers.entity.PersCard;

public interface IPersCardBiz extends IBaseBiz<PersCard> {

	/** The pin of the person holding the valid card with that number; null when none does. */
	String getPersCardByStatusAndNo(String cardNo);
}
