package com.zk.bll.biz;

import com.zk.bll.entity.AuxIn;
import com.zk.common.biz.generic.IBaseBiz;

/**
 * <p>
 * 辅助输入的BIZ对象
 * </p>
 *
 */
public interface IAuxInBiz<T extends AuxIn<?>> extends IBaseBiz<T> {

	/**
	 * 此方法用于判断该设备中出入编号是否存在
	 * @param auxIn
	 * @return
	 */
	public boolean isExist(T auxIn);
}
