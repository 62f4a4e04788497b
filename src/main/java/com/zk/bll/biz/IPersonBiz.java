package com.zk.bll.biz;

import com.zk.bll.bean.BioTemplateBean;
import com.zk.bll.bean.CardBean;
import com.zk.bll.bean.DevCQDataBean;
import com.zk.bll.bean.PersonAndCardBean;
import com.zk.bll.entity.Device;
import com.zk.bll.entity.Person;
import com.zk.cmd.biotemplate.CmdBiotemplateType;
import com.zk.common.biz.generic.IBaseBiz;
import com.zk.pers.entity.PersBioTemplate;
import com.zk.pers.entity.PersCard;
import com.zk.pers.entity.PersPerson;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.jettison.json.JSONObject;

/**
 * <p>人员对象BIZ接口</p>
 *
 */
public interface IPersonBiz<T extends Person> extends IBaseBiz<T> {
	
	/**
	 * Turns one pulled data packet into a map of string maps. Its return type matches the dataMap
	 * parameter of insertTemplateRecord, so that result can be passed straight in with the
	 * packet's sn and table.
	 */
	public Map<String, Map<String, String>> getDataMapByPull(DevCQDataBean dataBean);
	
	/**
	 * 处理扩展字段
	 * 
	 * @param pin
	 * @param extendMap
	 * @return
	 */
	public Map<String, String> getExtendMap(String pin, Map<String, String> extendMap);

	/**
	 * 根据pin获取人员
	 * 
	 * @param pins
	 * @return
	 */
	public PersonAndCardBean getPersPersonByPin(
			Set<String> pins);

	/**
	 * 根据cardNo获取卡号
	 * 
	 * @param cardNos
	 * @return
	 */
	public Map<String, PersCard> getMainCardByCardNo(Set<String> cardNos);

	/**
	 * 根据pin查找人员关联生物模板信息
	 * 
	 * @param pins
	 * @return
	 */
	public Map<String, PersBioTemplate> getPersBioTemplateByPin(Set<String> pins);
	
	/**
	 * 将生物模板写入人员生物模板中间表
	 * 
	 * @param dataMap
	 * @param sn
	 * @param table
	 * @param personMap
	 * @param bioTemplateMap
	 * @return
	 */
	public JSONObject insertTemplateRecord(Map<String, Map<String, String>> dataMap, String sn,
			String table, Map<String, PersPerson> personMap, Map<String, PersBioTemplate> bioTemplateMap);
	

	/** 
	 * 把人员生物模板同步到设备 
	 * @param dev
	 * @param personTemplates
	 * @param sn
	 */
	public void setBioTemplateToDev(Device dev, List<BioTemplateBean> personTemplates, String sn);

	/** 
	 * 把人员卡号同步到设备 
	 * @param dev
	 * @param personCards
	 * @param sn
	 */
	public void setCardNoToDev(Device dev, List<CardBean> personCards, String sn);
	
	/**
	 * 删除人员在设备上面的一条生物模板
	 * @param sn
	 * @param device
	 * @param pBt
	 */
	public void delPersonBioTemplateFromDev(String sn, Device device, BioTemplateBean pBt);
	

	/**
	 * 删除人员在设备上面的一条生物模板
	 * @param sn
	 * @param device
	 * @param pin
	 * @param bioType
	 */
	public void delPersonBioTemplateFromDev(String sn, Device device, String pin, CmdBiotemplateType bioType);

	/**
	 * 删除一条生物模板 包括与设备的连接
	 * 
	 * @param sn 序列号
	 * @param device 设备对象
	 * @param ids 生物模板id
	 */
	public void delBioTemplateFromDev(String sn, Device device, BioTemplateBean ids);
	
	/**
	 * 从设备中删除人员生物模板
	 * @param sn
	 * @param device
	 * @param pBt
	 */
	public void delPersonBioTemplatesFromDev(String sn, Device device, List<BioTemplateBean> pBt);
	
	/**
	 * 跨设备从设备中删除人员
	 * 
	 * @param sn
	 * @param device
	 * @param personPinList
	 */
	public void delPersonFromDev(String sn, Device device, Collection<String> personPinList);

	/**
	 * 删除人员中的生物模板 
	 * @param sn
	 * @param device
	 * @param pins
	 */
	public void delAllBiotemplateByPins(String sn, Device device, Collection<String> pins);
}
