/*
 * Asks the command router for the results of commands already sent to devices, packing the command
 * ids and a timeout into one JSON query. getCmdRet logs any failure and rethrows it as a
 * RuntimeException, so callers never get a partial result object.
 */
package com.zk.bll.biz.impl;

import com.zk.bll.biz.IDevCmdBiz;
import com.zk.bll.biz.IDevOpBiz;
import com.zk.bll.biz.IDeviceOptionBiz;
import com.zk.bll.dao.IDeviceDao;
import com.zk.bll.entity.Device;
import com.zk.bll.resources.CmdRouter;
import com.zk.common.biz.generic.BaseBiz;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONObject;

/**
 * 设备业务接口实体
 * @param <T>
 * @param <IDao>
 */
public class DevOpBiz<T extends Device<?, ?, ?>, IDao extends IDeviceDao<T>> extends BaseBiz<T, IDao> implements IDevOpBiz<T> {

    private Logger logger = Logger.getLogger(this.getClass());

    protected IDevCmdBiz devCmdBiz;

    protected IDeviceOptionBiz deviceOptionBiz;

    @Override
    public JSONObject getCmdRet(String cmdIds, Integer timeout) {
        JSONObject retJson = new JSONObject();
        try {
            JSONObject queryInfo = new JSONObject();
            // cmdIds goes under "id" as one unsplit string, and timeout is put as given, even when
            // null.
            queryInfo.put("id",  cmdIds);
            queryInfo.put("timeout", timeout);

            CmdRouter cmdRouter = new CmdRouter();

            retJson = cmdRouter.getCmdResult(queryInfo);
        } catch (Exception e) {
            logger.error("exception", e);
            throw new RuntimeException(e);
        }

        return retJson;
    }
}
