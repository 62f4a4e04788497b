// Stand-in for the maker's command protocol module.
package com.zk.cmd.protocol;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * A digest and the command lines to send under it, in order.
 */
public class CmdEgg {
	private final CmdDigest digest;
	private final List<String> cmds = new ArrayList<String>();

	public CmdEgg(CmdDigest digest) {
		this.digest = digest;
	}

	/**
	 * Appends one command line.
	 */
	public CmdEgg add(String cmd) {
		cmds.add(cmd);
		return this;
	}

	/**
	 * The request the device server takes: module, sn, imme, commType (0 when null), machineType,
	 * timeout and the lines under "cmds".
	 */
	public JSONObject incubate() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("module", digest.getModule());
		json.put("sn", digest.getSn());
		json.put("imme", digest.isImme());
		json.put("commType", digest.getCommType() == null ? 0 : digest.getCommType().getValue());
		json.put("machineType", digest.getMachineType());
		json.put("timeout", digest.getTimeOut());
		json.put("cmds", new JSONArray(cmds));
		return json;
	}
}
