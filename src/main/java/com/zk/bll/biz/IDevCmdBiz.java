package com.zk.bll.biz;

import com.zk.bll.entity.Device;
import com.zk.cmd.protocol.CmdEgg;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * <p>设备命令BIZ接口</p>
 *
 */
public interface IDevCmdBiz {
	
	/**
	 * 执行CMD命令，返回cmdId值(如果cmdId小于等于0，表示操作失败)
	 * @param cmd
	 * @return 0表示操作失败，大于0则说明设备命令ID
	 */
	public List<Integer> sendDevCmd(CmdEgg cmd);

	/**
	 * 开门命令
	 * @param module	模块标识符
	 * @param device	设备对象
	 * @param doorNo	门号 从1开始
	 * @param openTime 开门时间
	 * @return
	 */
	public Integer open(String module, Device device, int doorNo, int openTime);
	
	/**
	 * 关门命令
	 * @param module	模块标识符
	 * @param device	对象
	 * @param doorNo	门号 从1开始
	 */
	public Integer close(String module, Device device, int doorNo);

	/**
	 * 常开命令
	 * @param module
	 * @param device
	 * @param doorNo
	 */
	public Integer normalOpen(String module, Device device, int doorNo);

	/**
	 * 启用门禁中的常开时段
	 * @param module
	 * @param device
	 * @param doorNo
	 */
	public Integer enableNormalOpenTimeZone(String module, Device device, int doorNo);

	/**
	 * 禁用门禁中的常开时段
	 * @param module
	 * @param device
	 * @param doorNo
	 */
	public Integer disableNormalOpenTimeZone(String module, Device device, int doorNo);
	
	/**
	 * Sends a cancel-alarm command for one door of the given device. As with the other door
	 * commands, the returned Integer carries the result. Under the sendDevCmd contract, a command
	 * ID of 0 or less means the command failed, so callers should check it before assuming the
	 * alarm was cleared.
	 */
	public Integer cancelAlarm(String module, Device device, int doorNo);

	/**
	 * 锁定指定编号的门
	 * @param module
	 * @param device
	 * @param doorNo
	 * @return
	 */
	public Integer lock(String module, Device device, int doorNo);

	/**
	 * 解锁指定编号的门
	 * @param module
	 * @param device
	 */
	public Integer unLock(String module, Device device, int doorNo);
	

	/**
	 * 设备重启命令
	 * @param module	模块标识符
	 * @param device	设备对象
	 * @return
	 */
	public Integer reboot(String module, Device device);
	
	/**
	 * 重启接口
	 * @param module
	 * @param device
	 * @param isImme  是否立即下发
	 * @return
	 */
	public Integer reboot(String module, Device device, boolean isImme);
	

	/**
	 * 同步设备时间
	 * @param module
	 * @param device
	 * @param time
	 */
	public Integer setTime(String module, Device device, Date time);

	/**
	 * 设置人脸识别的阈值 
	 * @param module
	 * @param device
	 * @param threshold
	 */
	public Integer setMThreshold(String module, Device device, int threshold);
	
	/**
	 * 设置设备ip
	 * @param module 模块标识符
	 * @param device 设备对象
	 * @param newIp ip
	 * @param gateway 网关
	 * @param subnetMask 掩码
	 * @return
	 */
	public Integer setIP(String module, Device device, String newIp, String gateway, String subnetMask);
	
	/**
	 * 设置设备密码
	 * @param module 模块标识符
	 * @param device 设备对象
	 * @param password 密码
	 * @return
	 */
	public Integer setPassword(String module, Device device, String password);
	/**
	 * 开机时进行设备自测，进入测试模式
	 * @param module
	 * @param device
	 * @param mode		为0时，表示所有测试项 为1时表示：设备测试为可选测试项，这样开机时按ESC键，设备即进入测试模式
     *                      当测试值为任意非0值时 例如为1 也是表示设备测试为可选测试项（默认mode=1）
     *                      当测试模式mode不为0，且有按键的时候，设备进入测试模式(横屏后竖屏)
	 * @return
	 */
	public Integer switchNetWorkTest(String module, Device device, int mode);

	/**
	 * 设置网络连接方式
	 * @param module 模块标识符
	 * @param device 设备对象
	 * @param netConnectMode 连接方式
	 * @param wirelessSSID 无线网络名称
	 * @param wirelessKey 无线网络密码
	 * @return
	 */
	public Integer setNetConnectMode(String module, Device device, String netConnectMode, String wirelessSSID, String wirelessKey);

	/**
	 * 设置设备临时wifi
	 * @param module
	 * @param device
	 * @param wirelessSSID
	 * @param wirelessKey
	 * @return
	 */
	public Integer setTempWIFI(String module, Device device, String wirelessSSID, String wirelessKey);

	/**
	 * 设备固件升级操作
	 * @param module
	 * @param device
	 * @param file
	 * @return
	 */
	public Integer upgradeFirmware(String module, Device device, File file);
}
