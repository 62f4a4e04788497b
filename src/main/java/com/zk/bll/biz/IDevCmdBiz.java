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
	 * @param sn		设备序列号	
	 * @param device	设备对象
	 * @param doorNo	门号 从1开始
	 * @param openTime 开门时间
	 * @return
	 */
	public Integer open(String sn, Device device, int doorNo, int openTime);
	
	/**
	 * 关门命令
	 * @param sn		设备序列号	
	 * @param device	对象
	 * @param doorNo	门号 从1开始
	 */
	public Integer close(String sn, Device device, int doorNo);

	/**
	 * 常开命令
	 * @param sn
	 * @param device
	 * @param doorNo
	 */
	public Integer normalOpen(String sn, Device device, int doorNo);

	/**
	 * 启用门禁中的常开时段
	 * @param sn
	 * @param device
	 * @param doorNo
	 */
	public Integer enableNormalOpenTimeZone(String sn, Device device, int doorNo);

	/**
	 * 禁用门禁中的常开时段
	 * @param sn
	 * @param device
	 * @param doorNo
	 */
	public Integer disableNormalOpenTimeZone(String sn, Device device, int doorNo);
	
	/**
	 * Sends a cancel-alarm command for one door of the given device. As with the other door
	 * commands, the returned Integer carries the result. Under the sendDevCmd contract, a command
	 * ID of 0 or less means the command failed, so callers should check it before assuming the
	 * alarm was cleared.
	 */
	public Integer cancelAlarm(String sn, Device device, int doorNo);

	/**
	 * 锁定指定编号的门
	 * @param sn
	 * @param device
	 * @param doorNo
	 * @return
	 */
	public Integer lock(String sn, Device device, int doorNo);

	/**
	 * 解锁指定编号的门
	 * @param sn
	 * @param device
	 */
	public Integer unLock(String sn, Device device, int doorNo);
	

	/**
	 * 设备重启命令
	 * @param sn		设备序列号	
	 * @param device	设备对象
	 * @return
	 */
	public Integer reboot(String sn, Device device);
	
	/**
	 * 重启接口
	 * @param sn
	 * @param device
	 * @param force   是否强制重启
	 * @return
	 */
	public Integer reboot(String sn, Device device, boolean force);
	

	/**
	 * 同步设备时间
	 * @param sn
	 * @param device
	 * @param time
	 */
	public Integer setTime(String sn, Device device, Date time);

	/**
	 * 设置人脸识别的阈值 
	 * @param sn
	 * @param device
	 * @param threshold
	 */
	public Integer setMThreshold(String sn, Device device, int threshold);
	
	/**
	 * 设置设备ip
	 * @param sn 序列号
	 * @param device 设备对象
	 * @param ip ip
	 * @param mask 掩码
	 * @param gateway 网关
	 * @return
	 */
	public Integer setIP(String sn, Device device, String ip, String mask,String gateway);
	
	/**
	 * 设置设备密码
	 * @param sn 序列号
	 * @param device 设备对象
	 * @param password 密码
	 * @return
	 */
	public Integer setPassword(String sn, Device device, String password);
	/**
	 * 开机时进行设备自测，进入测试模式
	 * @param sn
	 * @param device
	 * @param mode		为0时，表示所有测试项 为1时表示：设备测试为可选测试项，这样开机时按ESC键，设备即进入测试模式
     *                      当测试值为任意非0值时 例如为1 也是表示设备测试为可选测试项（默认mode=1）
     *                      当测试模式mode不为0，且有按键的时候，设备进入测试模式(横屏后竖屏)
	 * @return
	 */
	public Integer switchNetWorkTest(String sn, Device device, int mode);

	/**
	 * 设置网络连接方式
	 * @param sn 设备号
	 * @param device 设备对象
	 * @param mode 连接方式//DHCP:主动模式;HTTP://客户端下载;SRV：服务端方式
	 * @param ip ip
	 * @param port 端口
	 * @return
	 */
	public Integer setNetConnectMode(String sn, Device device, String mode, String ip, String port);

	/**
	 * 设置设备临时wifi
	 * @param sn
	 * @param device
	 * @param SSID
	 * @param KEY
	 * @return
	 */
	public Integer setTempWIFI(String sn, Device device, String SSID, String KEY);

	/**
	 * 设备固件升级操作
	 * @param sn
	 * @param device
	 * @param file
	 * @return
	 */
	public Integer upgradeFirmware(String sn, Device device, File file);
}
