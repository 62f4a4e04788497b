/*
 * Holds one data packet pulled from a device and read from a JSON object, with plain getters and
 * setters for each field.
 */
package com.zk.bll.bean;

import java.io.Serializable;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * <p>
 * 实体对象
 * </p>
 * 
 */
public class DevCQDataBean implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String type;
	private String table;
	private int count;
	private int cmdId;
	private int packCnt;
	private int packIdx;
	private String data;
	private String sn;
	private short commType;

	public DevCQDataBean() {

	}

	/**
	 * Any key that is absent or JSON null gets a default. Strings become "", while count, packCnt
	 * and packIdx become 0. cmdId and commType become -1, so an unset ID can be told apart from a
	 * real zero. A key that is present but of the wrong type makes getString or getInt throw
	 * JSONException.
	 */
	public DevCQDataBean(JSONObject dataJson) throws JSONException {
		this.type = dataJson.isNull("type") ? "" : dataJson.getString("type");
		this.table = dataJson.isNull("table") ? "" : dataJson.getString("table");
		this.count = dataJson.isNull("count") ? 0 : dataJson.getInt("count");
		this.cmdId = dataJson.isNull("cmdId") ? -1 : dataJson.getInt("cmdId");
		this.packCnt = dataJson.isNull("packCnt") ? 0 : dataJson.getInt("packCnt");
		this.packIdx = dataJson.isNull("packIdx") ? 0 : dataJson.getInt("packIdx");
		this.data = dataJson.isNull("data") ? "" : dataJson.getString("data");
		this.sn = dataJson.isNull("sn") ? "" : dataJson.getString("sn");
		// getInt is narrowed to short, so values outside the short range wrap around. For example,
		// 40000 becomes -25536.
		this.commType = dataJson.isNull("commType") ? -1 : (short)dataJson.getInt("commType");
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTable() {
		return table;
	}

	public void setTable(String table) {
		this.table = table;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCmdId() {
		return cmdId;
	}

	public void setCmdId(int cmdId) {
		this.cmdId = cmdId;
	}

	public int getPackCnt() {
		return packCnt;
	}

	public void setPackCnt(int packCnt) {
		this.packCnt = packCnt;
	}

	public int getPackIdx() {
		return packIdx;
	}

	public void setPackIdx(int packIdx) {
		this.packIdx = packIdx;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public short getCommType() {
		return commType;
	}

	public void setCommType(short commType) {
		this.commType = commType;
	}

}
