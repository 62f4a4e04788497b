/* Stand-in for the maker's person module (com.zk.pers): the card business service. */
package com.zk.pers.biz.impl;

import com.zk.common.biz.generic.BaseBiz;
import com.zk.common.biz.generic.BaseDao;
import com.zk.pers.biz.IPersCardBiz;
import com.zk.pers.entity.PersCard;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;

@Service
public class PersCardBiz extends BaseBiz<PersCard, PersCardBiz.Dao> implements IPersCardBiz {

	@Override
	public String getPersCardByStatusAndNo(String cardNo) {
		List<PersCard> cards = findBy(new String[] { "cardNo", "cardState" }, new Object[] { cardNo, PersCard.STATE_VALID });
		return cards.isEmpty() ? null : cards.get(0).getPerson().getPin();
	}

	@Repository
	public static class Dao extends BaseDao<PersCard> {
	}
}
