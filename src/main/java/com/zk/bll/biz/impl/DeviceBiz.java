/*
 * Device business logic over the device DAO: lookups by serial number or door, device counts, a
 * one-level JSON tree of field values, enabling or disabling a device, and checks that configured
 * PIN and card lengths fit the hardware. Enabling or disabling first asks a web service through
 * PropertiesUtil. It saves the new flag only when that service reports success, so the stored
 * state does not run ahead of the remote side.
 */
package com.zk.bll.biz.impl;

import com.zk.bll.biz.IDeviceBiz;
import com.zk.bll.dao.IDeviceDao;
import com.zk.bll.entity.Device;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.common.exception.ZKBusinessException;
import com.zk.common.util.PageUtil;
import com.zk.common.util.PropertiesUtil;
import com.zk.common.util.Validator;

import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

public class DeviceBiz<T extends Device<?, ?, ?>, IDao extends IDeviceDao<T>> extends BaseBiz<T, IDao> implements
        IDeviceBiz<T> {

    @Override
    public List<T> getDevInfoBySnsAndAuth(String devSns, boolean filterAuth) {
        return dao.getDevInfoBySnsAndAuth(devSns, filterAuth);
    }

    @Override
    public List<?> getSnByDoorId(Object doorId) {
        return dao.getSnByDoorId(doorId);
    }

    @Override
    public void enableOrDisableDev(boolean enable, Integer id){
        T dev = dao.get(id);
        // Nothing is sent or saved when the stored flag already equals the requested one.
        if (dev.getEnabled()==enable){
            return;
        }
        boolean ret = true;
        try{
            JSONObject devJson = new JSONObject();
            // The request body maps the device serial number to the wanted flag, for example
            // {serial: true} to enable.
            devJson.put(dev.getSn(), enable);
            JSONObject result = PropertiesUtil.sendWebRequest("adms/enableOrDisableDev", devJson);
            // ret starts true but is replaced by the service's retValue; a reply without that key
            // makes getBoolean throw, which is rethrown as a RuntimeException.
            ret = result.getBoolean("retValue");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
        
        // A false reply raises a localized business error with code 400 and leaves the entity
        // unchanged.
        if(!ret) {
            throw new ZKBusinessException("400", PageUtil.i18n("${common_op_failed}"));
        }
        dev.setEnabled(enable);
        dao.merge(dev);
    }

    @Override
    public JSONObject createFieldJsonTree(String connectHql, String filterField){
        JSONObject fieldsJson = new JSONObject();
        JSONObject fieldJson;
        JSONArray fieldJsonArray;
        try {
            // The root node has id 0 and holds one child item for each value the DAO returns that
            // is non-null and non-empty.
            fieldsJson.put("id", 0);
            fieldJsonArray = new JSONArray();
            List<?> fieldList = dao.getDeviceTreeData(connectHql, filterField);
            for (Object field:fieldList) {
                // Each kept value becomes both the id and the display text of a node marked open.
                if (field==null||"".equals(field.toString())){
                    continue;
                }
                fieldJson = new JSONObject();
                fieldJson.put("id", field);
                fieldJson.put("text", field);
                fieldJson.put("open", 1);
                fieldJsonArray.put(fieldJson);
            }
            fieldsJson.put("item",fieldJsonArray);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return fieldsJson;
    }

    @Override
    public long getDeviceCount(){
        return dao.getDeviceCount();
    }


    @Override
    public boolean hasPullDevice() {
        // Looks up devices whose commType is 1 or 2, given as short values, and reports whether
        // Validator.isNotNull accepts the resulting list.
        List<T> devList = dao.findIn("commType", new Object[]{ (short)1, (short)2 });

        return Validator.isNotNull(devList);
    }


    @Override
    public void checkPinLenAndCardLen(String commTypeVal, String maxMCUCardBits) {
        String pinLen = PropertiesUtil.getValue("pers.pinLen");
        String cardLen = PropertiesUtil.getValue("pers.cardLen");
        String pinSupportLetter = PropertiesUtil.getValue("pers.pinSupportLetter");

        // Card length is checked first for every comm type: with maxMCUCardBits "26" and
        // pers.cardLen "32" this throws, and the message is formatted with 26. Non-numeric values
        // make parseInt throw NumberFormatException.
        if (Integer.parseInt(maxMCUCardBits) < Integer.parseInt(cardLen)) {
            throw new ZKBusinessException(String.format(PageUtil.i18n("${common_dev_beyondCardLen}"), maxMCUCardBits));
        }

        // Only for commTypeVal "1" or "2" are PIN lengths above 9 or PINs allowing letters
        // rejected; commTypeVal is dereferenced, so it must not be null.
        if (commTypeVal.equals("1") ||
                commTypeVal.equals("2")) {
            if (Integer.parseInt(pinLen) > 9 || pinSupportLetter.equals("true")) {
                throw new ZKBusinessException(PageUtil.i18n("${common_dev_deviceNotSupportPin}"));
            }
        }
    }
}
