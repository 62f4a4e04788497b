/*
 * Reads device options. A device's options are found through deviceBiz by serial number and
 * filtered by type, and type-2 options form a name-to-value JSON object that isSupportFun and
 * getOptVal query. isSupportDevParam instead looks up one option row by device serial and name.
 * getMaxCardBit derives the smallest MaxMCUCardBits value across devices.
 */
package com.zk.bll.biz.impl;

import com.zk.bll.biz.IDeviceBiz;
import com.zk.bll.biz.IDeviceOptionBiz;
import com.zk.bll.dao.IDeviceOptionDao;
import com.zk.bll.entity.Device;
import com.zk.bll.entity.DeviceOption;
import com.zk.bll.util.BllConstUtil;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.common.util.Validator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class DeviceOptionBiz<T extends DeviceOption<?>, IDao extends IDeviceOptionDao<T>> extends
        BaseBiz<T, IDao> implements IDeviceOptionBiz<T> {

    protected IDeviceBiz deviceBiz;

    @Override
    public List<DeviceOption> getDevOptBySnAndType(String sn, Short type) {
        // The cast is needed because deviceBiz is untyped; the device must exist, since its option
        // set is read on the next line.
        Device accDevice = (Device) deviceBiz.findUniqueByProperty("sn", sn);
        List<DeviceOption> deviceOptionList = new ArrayList<DeviceOption>();
        Set<DeviceOption> optionSet = accDevice.getOptionSet();

        for (DeviceOption deviceOption : optionSet) {
            // The Short type is unboxed here, so a null type throws; options of any other type are
            // left out.
            if (deviceOption.getType() ==  type.shortValue()) {
                deviceOptionList.add(deviceOption);
            }
        }

        return deviceOptionList;
    }

    /**
     * 取扩展参数即devExtendOption属性，显示的设备的一些具体的参数
     * @param sn
     * @param optName
     * @return
     */
    @Override
    public boolean isSupportFun(String sn, String optName) {
        boolean ret = false;
        JSONObject devOptJson = getDevExtendOption(sn);

        try {
            // True only when the option exists and its string value equals the string form of
            // BllConstUtil.ENABLE; a missing option gives false.
            ret = devOptJson.has(optName) && devOptJson.getString(optName).equals(BllConstUtil.ENABLE.toString()) ? true : ret;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        return ret;
    }

    /**
     * 根据设备号获取设备扩展属性
     * @param sn
     * @return
     */
    @Override
    public JSONObject getDevExtendOption(String sn) {
        JSONObject devOptJson = new JSONObject();
        List<DeviceOption> devOptList = this.getDevOptBySnAndType(sn, (short) 2);

        // Options sharing a name overwrite one another in the JSON, so the last one in the set's
        // iteration order wins.
        for (DeviceOption devOpt : devOptList) {
            try {
                devOptJson.put(devOpt.getName(), devOpt.getValue());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        return devOptJson;
    }

    @Override
    public String getOptVal(String sn, String optName) {
        // Defaults to the string form of BllConstUtil.DISABLE, which is returned when the extended
        // options lack optName.
        String ret = String.valueOf(BllConstUtil.DISABLE);
        JSONObject devOptJson = getDevExtendOption(sn);

        try {
            ret = devOptJson.has(optName) ? String.valueOf(devOptJson.get(optName)) : ret;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        return ret;
    }
    
    /**
     * 设备参数是否支持某些功能
     * 设备参数页面已有的参数，而扩展参数是否只支持某些事
     * @param sn
     *         -设备序列号
     * @param optName
     *         -参数key
     * @return
     */
    @Override
    public boolean isSupportDevParam(String sn, String optName) {
        boolean ret = false;
        // Unlike isSupportFun, this reads the option row directly by device.sn and name with no
        // type filter, so an option of any type can match.
        T deviceOption = dao.findUniqueByProperties(new String[]{"device.sn", "name"}, new String[]{sn, optName});

        if (Validator.isNotNull(deviceOption)) {
            ret = BllConstUtil.ENABLE.toString().equals(deviceOption.getValue()) ? true : ret;
        }

        return ret;
    }

    @Override
    public Integer getMaxCardBit() {
        Integer maxCardBit = null;
        long deviceCount = deviceBiz.getDeviceCount();

        // With no devices at all the result stays null.
        if (deviceCount != 0) {
            List<T> deviceOptionList = dao.findBy("name", "MaxMCUCardBits");
            
            // The minimum is used only when the number of MaxMCUCardBits rows equals the device
            // count; for example, three devices with 26, 32 and 34 give 26. Otherwise 32 is
            // returned.
            if (Validator.isNotNull(deviceOptionList) && deviceCount == deviceOptionList.size()) {
                List<Integer> maxCardBitList = new ArrayList<Integer>();
                
                for (T deviceOption : deviceOptionList) {
                    // Each stored value must be numeric, or parseInt throws.
                    maxCardBitList.add(Integer.parseInt(deviceOption.getValue()));
                }
                
                maxCardBit = Collections.min(maxCardBitList);
            } else {
                maxCardBit = 32;
            }
        }

        return maxCardBit;
    }
}
