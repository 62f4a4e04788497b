/*
 * Turns door and device operations into command objects and sends them to devices through
 * CmdRouter, returning the first result code. Each operation builds a BllCmdDigest from the
 * module, the device's serial number, its communication type and machine type, and
 * deviceOptionBiz. It then asks a fresh CmdDoorGenerator or CmdDeviceGenerator for a CmdEgg and
 * passes that egg to sendDevCmd. sendDevCmd calls incubate() on the egg, hands the result to the
 * router and parses the comma-separated reply into integer codes, turning a null egg, a null reply
 * or an exception into failure codes. Firmware upgrades also read the ESB host and port from
 * properties.
 */
package com.zk.bll.biz.impl;

import com.zk.base.util.BaseConstUtil;
import com.zk.bll.bean.BllCmdDigest;
import com.zk.bll.biz.IDevCmdBiz;
import com.zk.bll.biz.IDeviceOptionBiz;
import com.zk.bll.entity.Device;
import com.zk.bll.resources.CmdRouter;
import com.zk.cmd.device.CmdDeviceGenerator;
import com.zk.cmd.door.CmdDoorGenerator;
import com.zk.cmd.protocol.CmdCommType;
import com.zk.cmd.protocol.CmdDigest;
import com.zk.cmd.protocol.CmdEgg;
import com.zk.common.util.PropertiesUtil;
import com.zk.common.util.Validator;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 设备操作实现类
 */
public class DevCmdBiz implements IDevCmdBiz{
	private static Logger logger = Logger.getLogger(DevCmdBiz.class);
	/**
	 * Handed to every BllCmdDigest built in this class; nothing here assigns it, so it holds
	 * whatever value its owner sets, or null by default.
	 */
	protected IDeviceOptionBiz deviceOptionBiz;
	
	/**
	 * Returns the codes in router order, and every operation in this class reads only element 0. A
	 * null egg yields [FAILED] and a null reply yields [-2]. Any exception appends FAILED after
	 * the codes already parsed, so a reply "0,x" gives [0, FAILED] and element 0 is still 0.
	 */
	@Override
	public List<Integer> sendDevCmd(CmdEgg cmdEgg){
		List<Integer> retList=new ArrayList<Integer>();
		try{
			if(Validator.isNull(cmdEgg)){
				retList.add(Integer.valueOf(BaseConstUtil.FAILED.shortValue()));
				return retList;
			}
			// The router answers with a comma-separated list of integer codes, for example "0,-1"
			// gives [0, -1].
			String ret=new CmdRouter().setCmdList(cmdEgg.incubate());
			// A null reply is reported as -2, kept apart from the FAILED code used for a null egg
			// or an exception.
			if(ret==null){
				retList.add(-2);
				return retList;
			}
			String[] retArray=ret.split(",");
			for (String result:retArray){
				retList.add(Integer.parseInt(result));
			}
		}catch(Exception e){
			logger.error("exception",e);
			retList.add(Integer.valueOf(BaseConstUtil.FAILED.shortValue()));
		}
		return retList;
	}

	/**
	 * Door commands pass true in the digest's third slot, the slot reboot fills from isImme; open
	 * also forwards interval to the generator along with the door number.
	 */
	@Override
	public Integer open(String module, Device dev,int doorNo,int interval) {
		// The comm type is narrowed to a short and mapped through CmdCommType.getCommTypeByValue;
		// this same digest construction is repeated in every operation, so a change to it has to
		// be made in each one.
		CmdDigest cmdDigest = new BllCmdDigest(module,dev.getSn(), true,CmdCommType.getCommTypeByValue(dev.getCommType().shortValue()), dev.getMachineType().shortValue(), deviceOptionBiz);
		CmdDoorGenerator cmdDoorGenerator = new CmdDoorGenerator();
		CmdEgg cmdEgg = cmdDoorGenerator.open(cmdDigest, doorNo, interval);
		return sendDevCmd(cmdEgg).get(0);
	}
	


	/**
	 * Same flow as open, with no interval argument.
	 */
	@Override
	public Integer close(String module, Device dev,int doorNo) {
		CmdDigest cmdDigest = new BllCmdDigest(module,dev.getSn(), true,CmdCommType.getCommTypeByValue(dev.getCommType().shortValue()), dev.getMachineType().shortValue(), deviceOptionBiz);
		CmdDoorGenerator cmdDoorGenerator = new CmdDoorGenerator();
		CmdEgg cmdEgg = cmdDoorGenerator.close(cmdDigest, doorNo);
		return sendDevCmd(cmdEgg).get(0);
	}



	/**
	 * Uses the same true flag as the other door commands and returns the first router code.
	 */
	@Override
	public Integer normalOpen(String module, Device dev,int doorNo) {
		CmdDigest cmdDigest = new BllCmdDigest(module,dev.getSn(), true,CmdCommType.getCommTypeByValue(dev.getCommType().shortValue()), dev.getMachineType().shortValue(), deviceOptionBiz);
		CmdDoorGenerator cmdDoorGenerator = new CmdDoorGenerator();
		CmdEgg cmdEgg = cmdDoorGenerator.normalOpen(cmdDigest, doorNo);
		return sendDevCmd(cmdEgg).get(0);
	}



	/**
	 * doorNo is forwarded unchanged; no range check is made in this class.
	 */
	@Override
	public Integer enableNormalOpenTimeZone(String module, Device dev,int doorNo) {
		CmdDigest cmdDigest = new BllCmdDigest(module,dev.getSn(), true,CmdCommType.getCommTypeByValue(dev.getCommType().shortValue()), dev.getMachineType().shortValue(), deviceOptionBiz);
		CmdDoorGenerator cmdDoorGenerator = new CmdDoorGenerator();
		CmdEgg cmdEgg = cmdDoorGenerator.enableNormalOpenTimeZone(cmdDigest, doorNo);
		return sendDevCmd(cmdEgg).get(0);
	}



	@Override
	public Integer disableNormalOpenTimeZone(String module, Device dev,int doorNo) {
		CmdDigest cmdDigest = new BllCmdDigest(module,dev.getSn(), true,CmdCommType.getCommTypeByValue(dev.getCommType().shortValue()), dev.getMachineType().shortValue(), deviceOptionBiz);
		CmdDoorGenerator cmdDoorGenerator = new CmdDoorGenerator();
		CmdEgg cmdEgg = cmdDoorGenerator.disableNormalOpenTimeZone(cmdDigest, doorNo);
		return sendDevCmd(cmdEgg).get(0);
	}


	/**
	 * The alarm for doorNo is cleared through the door generator, using the same digest flag as
	 * open.
	 */
	@Override
	public Integer cancelAlarm(String module, Device dev,int doorNo) {
		CmdDigest cmdDigest = new BllCmdDigest(module,dev.getSn(), true,CmdCommType.getCommTypeByValue(dev.getCommType().shortValue()), dev.getMachineType().shortValue(), deviceOptionBiz);
		CmdDoorGenerator cmdDoorGenerator = new CmdDoorGenerator();
		CmdEgg cmdEgg = cmdDoorGenerator.cancelAlarm(cmdDigest, doorNo);
		return sendDevCmd(cmdEgg).get(0);
	}



	@Override
	public Integer lock(String module, Device dev,int doorNo) {
		CmdDigest cmdDigest = new BllCmdDigest(module,dev.getSn(), true,CmdCommType.getCommTypeByValue(dev.getCommType().shortValue()), dev.getMachineType().shortValue(), deviceOptionBiz);
		CmdDoorGenerator cmdDoorGenerator = new CmdDoorGenerator();
		CmdEgg cmdEgg = cmdDoorGenerator.lock(cmdDigest, doorNo);
		return sendDevCmd(cmdEgg).get(0);
	}



	/**
	 * Mirrors lock, with the generator's unLock command.
	 */
	@Override
	public Integer unLock(String module, Device dev,int doorNo) {
		CmdDigest cmdDigest = new BllCmdDigest(module,dev.getSn(), true,CmdCommType.getCommTypeByValue(dev.getCommType().shortValue()), dev.getMachineType().shortValue(), deviceOptionBiz);
		CmdDoorGenerator cmdDoorGenerator = new CmdDoorGenerator();
		CmdEgg cmdEgg = cmdDoorGenerator.unLock(cmdDigest, doorNo);
		return sendDevCmd(cmdEgg).get(0);
	}



	/**
	 * Delegates with isImme false, so a plain reboot uses the same flag value as the setting
	 * commands rather than the door commands' true.
	 */
	@Override
	public Integer reboot(String module, Device dev) {
		return this.reboot(module, dev, false);
	}
	
	/**
	 * The only operation here where the digest flag comes from the caller instead of being fixed.
	 */
	@Override
	public Integer reboot(String module, Device dev, boolean isImme) {
		CmdDigest cmdDigest = new BllCmdDigest(module,dev.getSn(), isImme,CmdCommType.getCommTypeByValue(dev.getCommType().shortValue()), dev.getMachineType().shortValue(), deviceOptionBiz);
		CmdDeviceGenerator cmdDeviceGenerator = new CmdDeviceGenerator();
		CmdEgg cmdEgg = cmdDeviceGenerator.reboot(cmdDigest);
		return sendDevCmd(cmdEgg).get(0);
	}


	/**
	 * This and the following setting commands, through upgradeFirmware, all pass false in the
	 * digest flag slot.
	 */
	@Override
	public Integer setTime(String module, Device dev, Date date) {
		CmdDigest cmdDigest = new BllCmdDigest(module,dev.getSn(), false,CmdCommType.getCommTypeByValue(dev.getCommType().shortValue()), dev.getMachineType().shortValue(), deviceOptionBiz);
		CmdDeviceGenerator cmdDeviceGenerator = new CmdDeviceGenerator();
		CmdEgg cmdEgg = cmdDeviceGenerator.setTime(cmdDigest, date);
		return sendDevCmd(cmdEgg).get(0);
	}



	/**
	 * mThreshold goes to the generator as given; nothing here checks its range.
	 */
	@Override
	public Integer setMThreshold(String module, Device dev,int mThreshold) {
		CmdDigest cmdDigest = new BllCmdDigest(module,dev.getSn(), false,CmdCommType.getCommTypeByValue(dev.getCommType().shortValue()), dev.getMachineType().shortValue(), deviceOptionBiz);
		CmdDeviceGenerator cmdDeviceGenerator = new CmdDeviceGenerator();
		CmdEgg cmdEgg = cmdDeviceGenerator.setMThreshold(cmdDigest, mThreshold);
		return sendDevCmd(cmdEgg).get(0);
	}



	/**
	 * The new IP, gateway and subnet mask are passed as strings with no format check in this
	 * class.
	 */
	@Override
	public Integer setIP(String module, Device dev,String newIp, String gateway,
			String subnetMask) {
		CmdDigest cmdDigest = new BllCmdDigest(module,dev.getSn(), false,CmdCommType.getCommTypeByValue(dev.getCommType().shortValue()), dev.getMachineType().shortValue(), deviceOptionBiz);
		CmdDeviceGenerator cmdDeviceGenerator = new CmdDeviceGenerator();
		CmdEgg cmdEgg = cmdDeviceGenerator.setIP(cmdDigest, newIp, gateway, subnetMask);
		return sendDevCmd(cmdEgg).get(0);
	}



	@Override
	public Integer setPassword(String module, Device dev,String password) {
		CmdDigest cmdDigest = new BllCmdDigest(module,dev.getSn(), false,CmdCommType.getCommTypeByValue(dev.getCommType().shortValue()), dev.getMachineType().shortValue(), deviceOptionBiz);
		CmdDeviceGenerator cmdDeviceGenerator = new CmdDeviceGenerator();
		CmdEgg cmdEgg = cmdDeviceGenerator.setPassword(cmdDigest, password);
		return sendDevCmd(cmdEgg).get(0);
	}



	/**
	 * mode is forwarded as an int without validation here.
	 */
	@Override
	public Integer switchNetWorkTest(String module, Device dev,int mode) {
		CmdDigest cmdDigest = new BllCmdDigest(module,dev.getSn(), false,CmdCommType.getCommTypeByValue(dev.getCommType().shortValue()), dev.getMachineType().shortValue(), deviceOptionBiz);
		CmdDeviceGenerator cmdDeviceGenerator = new CmdDeviceGenerator();
		CmdEgg cmdEgg = cmdDeviceGenerator.switchNetWorkTest(cmdDigest, mode);
		return sendDevCmd(cmdEgg).get(0);
	}



	/**
	 * The connect mode and wireless credentials are passed through unchanged to the device
	 * generator.
	 */
	@Override
	public Integer setNetConnectMode(String module, Device dev,String netConnectMode,
			String wirelessSSID, String wirelessKey) {
		CmdDigest cmdDigest = new BllCmdDigest(module,dev.getSn(), false,CmdCommType.getCommTypeByValue(dev.getCommType().shortValue()), dev.getMachineType().shortValue(), deviceOptionBiz);
		CmdDeviceGenerator cmdDeviceGenerator = new CmdDeviceGenerator();
		CmdEgg cmdEgg = cmdDeviceGenerator.setNetConnectMode(cmdDigest, netConnectMode, wirelessSSID, wirelessKey);
		return sendDevCmd(cmdEgg).get(0);
	}



	@Override
	public Integer setTempWIFI(String module, Device dev,String wirelessSSID,
			String wirelessKey) {
		CmdDigest cmdDigest = new BllCmdDigest(module,dev.getSn(), false,CmdCommType.getCommTypeByValue(dev.getCommType().shortValue()), dev.getMachineType().shortValue(), deviceOptionBiz);
		CmdDeviceGenerator cmdDeviceGenerator = new CmdDeviceGenerator();
		CmdEgg cmdEgg = cmdDeviceGenerator.setTempWIFI(cmdDigest, wirelessSSID, wirelessKey);
		return sendDevCmd(cmdEgg).get(0);
	}

	/**
	 * 升级固件
	 * @param module
	 * @param dev
	 * @param file
	 * @return
	 */
	@Override
	public Integer upgradeFirmware(String module, Device dev, File file) {
		// The plain port is read first and replaced by esb.https.port only when isSupportHttps is
		// exactly the string "true"; a value such as "TRUE" keeps the plain port.
		String host=PropertiesUtil.getValue("esb.host");
		String port=PropertiesUtil.getValue("esb.port");
		if(PropertiesUtil.getValue("isSupportHttps").equals("true")) {
			port=PropertiesUtil.getValue("esb.https.port");
		}
		CmdDigest cmdDigest = new BllCmdDigest(module,dev.getSn(), false,CmdCommType.getCommTypeByValue(dev.getCommType().shortValue()), dev.getMachineType().shortValue(), deviceOptionBiz);
		CmdDeviceGenerator cmdDeviceGenerator = new CmdDeviceGenerator();
		CmdEgg cmdEgg = null;
		try{
			// Short.parseShort caps the port at 32767, so a value such as 40000 throws. The
			// exception is logged, cmdEgg stays null, and sendDevCmd then returns FAILED as the
			// first code.
			cmdEgg = cmdDeviceGenerator.upgradeFirmware(cmdDigest, file, host, Short.parseShort(port));
		}catch(Exception e){
			logger.error("Exception:", e);
		}
		return sendDevCmd(cmdEgg).get(0);
	}



	
}
