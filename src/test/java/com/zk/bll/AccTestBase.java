package com.zk.bll;

import com.zk.adms.DeviceServer;
import com.zk.base.entity.BaseArea;
import com.zk.bll.example.AccConfig;
import com.zk.bll.example.Example;
import com.zk.bll.example.AccEntities.AccDevice;
import com.zk.common.util.PropertiesUtil;
import com.zk.common.web.CrudAction;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import redis.clients.jedis.Jedis;

/**
 * Each test gets the example's wiring over a new H2 database, with the device server stand-in
 * running in the same JVM, and two stored devices whose serials no other test uses.
 */
public abstract class AccTestBase {

	/**
	 * Seeded from the clock and raised per test, so serials such as A12345 do not clash across
	 * tests or runs sharing one Redis.
	 */
	private static final AtomicInteger RUN = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

	protected AnnotationConfigApplicationContext context;

	protected BaseArea area;

	protected AccDevice dev1;

	protected AccDevice dev2;

	@BeforeClass
	public static void startDeviceServer() throws Exception {
		// Started once for the class and left running; DevCmdBizTest stops it and starts it again
		// itself.
		DeviceServer.start();
	}

	@Before
	public void setUpContext() throws Exception {
		// Built before anything is saved, because save goes through this context.
		context = new AnnotationConfigApplicationContext(AccConfig.class);
		int run = RUN.incrementAndGet();
		area = new BaseArea();
		area.setName("Head office");
		dev1 = Example.device("A" + run, "Front door", "127.0.0.21", area);
		dev2 = Example.device("B" + run, "Back door", "127.0.0.22", area);
		// The area is saved first, because both devices refer to it.
		save(area, dev1, dev2);
	}

	@After
	public void closeContext() {
		context.close();
	}

	protected void save(Object... rows) {
		Example.save(context, rows);
	}

	protected <T> T bean(Class<T> type) {
		return context.getBean(type);
	}

	/** What the action wrote to the response, called as the web container would. */
	protected <A extends CrudAction<?, ?>> String call(Class<A> actionClass, AccConfig.Call<A> call, String... params) throws Exception {
		return AccConfig.call(context, actionClass, call, params);
	}

	protected static Jedis jedis() {
		// Same Redis the code under test reads, from the same properties; the caller must close
		// it.
		return new Jedis(PropertiesUtil.getValue("redis.host"), Integer.parseInt(PropertiesUtil.getValue("redis.port")));
	}
}
