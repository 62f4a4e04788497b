package com.zk.bll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zk.adms.DeviceServer;
import com.zk.bll.example.AccConfig.AccDeviceAction;
import com.zk.common.util.ProcessUtil;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class DeviceActionTest extends AccTestBase {

	@Test
	public void syncTimeSendsTheTimeAndLogsASuccessPerDevice() throws Exception {
		StringWriter log = new StringWriter();
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		Logger.getLogger(ProcessUtil.class).addAppender(appender);
		try {
			String body = call(AccDeviceAction.class, a -> a.syncTime(), "devIds", dev1.getId() + "," + dev2.getId());
			assertEquals("{\"ret\":\"ok\",\"msg\":\"Operation succeeded\"}", body);
		} finally {
			Logger.getLogger(ProcessUtil.class).removeAppender(appender);
		}
		assertTrue(DeviceServer.getCmds(dev1.getSn()).get(0).startsWith("SET OPTIONS DateTime="));
		assertTrue(DeviceServer.getCmds(dev2.getSn()).get(0).startsWith("SET OPTIONS DateTime="));
		assertTrue(log.toString(), log.toString().contains("Front door:Time synchronized"));
		assertTrue(log.toString(), log.toString().contains("Back door:Time synchronized"));
	}
}
