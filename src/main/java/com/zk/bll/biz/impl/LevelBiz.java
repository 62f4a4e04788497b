/*
 * Handles access levels on the device side. delLevelFromDev builds a user-authorisation delete
 * command for one device and sends it through devCmdBiz, and getFilterLevelByUser passes straight
 * to the DAO. The protected filterPersonParamData splits a comma-separated value taken from a
 * parameter map.
 */
package com.zk.bll.biz.impl;

import com.zk.bll.bean.BllCmdDigest;
import com.zk.bll.biz.IDevCmdBiz;
import com.zk.bll.biz.IDeviceOptionBiz;
import com.zk.bll.biz.ILevelBiz;
import com.zk.bll.dao.ILevelDao;
import com.zk.bll.entity.Device;
import com.zk.bll.entity.Level;
import com.zk.bll.util.BllDataUtil;
import com.zk.cmd.protocol.CmdCommType;
import com.zk.cmd.protocol.CmdDigest;
import com.zk.cmd.protocol.CmdEgg;
import com.zk.cmd.userauthorize.CmdUserauthorizeGenerator;
import com.zk.common.biz.generic.BaseBiz;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LevelBiz<T extends Level<?>, IDao extends ILevelDao<T>> extends BaseBiz<T, IDao> implements ILevelBiz<T> {

    protected IDeviceOptionBiz deviceOptionBiz;

    protected IDevCmdBiz devCmdBiz;

    /**
     * 从设备删除用户授权
     *
     * @param module
     * @param dev
     * @param levelColl
     *          -用户授权集
     */
    @Override
    public void delLevelFromDev(String module, Device dev, Collection<String> levelColl) {
        CmdDigest cmdDigest = new BllCmdDigest(module, dev.getSn(), false,
                CmdCommType.getCommTypeByValue(dev.getCommType()),
                dev.getMachineType(), deviceOptionBiz);
        CmdUserauthorizeGenerator cmdUserauthorizeGenerator = new CmdUserauthorizeGenerator();
        CmdEgg cmdEgg = null;

        // A null or empty collection removes every user authorisation from the device; otherwise
        // only those of the listed PINs are removed.
        if (levelColl == null || levelColl.size() == 0) {
            cmdEgg = cmdUserauthorizeGenerator.delAllUserauthorizes(cmdDigest);
        } else {
            String[] levelArray = null;
            Set<String> pinSet = new HashSet<String>();

            for (String level : levelColl) {
                // Only the first comma-separated field of each entry is kept in the PIN set; for
                // example, "1001,5" and "1001,7" add 1001 once.
                levelArray = level.split(",");
                pinSet.add(levelArray[0]);
            }

            cmdEgg = cmdUserauthorizeGenerator.delUserauthorizes(cmdDigest, pinSet);
        }

        devCmdBiz.sendDevCmd(cmdEgg);
    }

    protected List<Object> filterPersonParamData(String param, Map<String, Object> personParamMap) {
        List<Object> personParamList = new ArrayList<Object>();
        // The map must hold param, since its value is converted with toString; for "pin", " 12,
        // 34" becomes ["12", "34"] after trimming.
        String[] personArray = personParamMap.get(param).toString().split(",");
        if ("pin".equals(param)) {
            for (int i = 0; i < personArray.length; i++) {
                personParamList.add(personArray[i].trim());
            }
        } else {
            // Other parameters are converted by BllDataUtil.arrayToList without trimming here.
            personParamList = BllDataUtil.arrayToList(personArray);
        }

        return personParamList;
    }

    /**
     * 根据用户过滤查询用户授权
     * @return
     */
    @Override
    public List<T> getFilterLevelByUser() {
        return dao.getFilterLevelByUser();
    }

}
