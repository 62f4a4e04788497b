/*
 * Builds the Spring context for the example. Each generic DAO, biz and action of the layer is
 * bound to the example's concrete entities through a small nested subclass. The entities are
 * mapped in a Hibernate SessionFactory over an in-memory H2 database. Bizs and actions that need
 * other bizs get them through @Autowired wire methods, which Spring matches by generic interface
 * type. Actions are prototypes, and call and request wrap a fresh one in a mock request and
 * response, run it, and return the response body.
 */
package com.zk.bll.example;

import com.zk.auth.util.AuthPermUtil;
import com.zk.base.entity.BaseArea;
import com.zk.bll.biz.IDevCmdBiz;
import com.zk.bll.biz.IDevOpBiz;
import com.zk.bll.biz.IDeviceBiz;
import com.zk.bll.biz.IDeviceOptionBiz;
import com.zk.bll.biz.ILevelBiz;
import com.zk.bll.biz.impl.AuxInBiz;
import com.zk.bll.biz.impl.DevCmdBiz;
import com.zk.bll.biz.impl.DevMonitorBiz;
import com.zk.bll.biz.impl.DevOpBiz;
import com.zk.bll.biz.impl.DeviceBiz;
import com.zk.bll.biz.impl.DeviceEventBiz;
import com.zk.bll.biz.impl.DeviceOptionBiz;
import com.zk.bll.biz.impl.DeviceVerifyModeBiz;
import com.zk.bll.biz.impl.HolidayBiz;
import com.zk.bll.biz.impl.LevelBiz;
import com.zk.bll.biz.impl.LevelDeptBiz;
import com.zk.bll.biz.impl.TimeSegBiz;
import com.zk.bll.biz.impl.TransactionBiz;
import com.zk.bll.dao.IAuxInDao;
import com.zk.bll.dao.IDevMonitorDao;
import com.zk.bll.dao.IDeviceDao;
import com.zk.bll.dao.IDeviceEventDao;
import com.zk.bll.dao.IDeviceOptionDao;
import com.zk.bll.dao.IDeviceVerifyModeDao;
import com.zk.bll.dao.IHolidayDao;
import com.zk.bll.dao.ILevelDao;
import com.zk.bll.dao.ILevelDeptDao;
import com.zk.bll.dao.ITimeSegDao;
import com.zk.bll.dao.ITransactionDao;
import com.zk.bll.dao.impl.DeviceDao;
import com.zk.bll.dao.impl.HolidayDao;
import com.zk.bll.dao.impl.LevelDao;
import com.zk.bll.dao.impl.TransactionDao;
import com.zk.bll.entity.DevMonitor;
import com.zk.bll.example.AccEntities.*;
import com.zk.bll.redis.DevMonitorStore;
import com.zk.bll.web.AuxInAction;
import com.zk.bll.web.DevMonitorAction;
import com.zk.bll.web.DeviceAction;
import com.zk.bll.web.DeviceEventAction;
import com.zk.bll.web.HolidayAction;
import com.zk.bll.web.LevelAction;
import com.zk.bll.web.PersonLevelByDeptAction;
import com.zk.bll.web.TimeSegAction;
import com.zk.bll.web.TransactionAction;
import com.zk.common.biz.generic.BaseDao;
import com.zk.common.web.CrudAction;
import com.zk.pers.entity.PersCard;
import com.zk.pers.entity.PersDepartment;
import com.zk.pers.entity.PersPerson;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.Scope;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The host's wiring: the caller module's DAOs, bizs and actions bound to its entities, a Hibernate
 * SessionFactory over H2 in memory, and the person and auth modules' stand-ins.
 */
@Configuration
@ComponentScan({ "com.zk.pers", "com.zk.auth" })
@Import({ DevMonitorStore.class, AccConfig.AccDeviceDao.class, AccConfig.AccDeviceOptionDao.class, AccConfig.AccAuxInDao.class,
		AccConfig.AccDeviceEventDao.class, AccConfig.AccDeviceVerifyModeDao.class, AccConfig.AccHolidayDao.class,
		AccConfig.AccTimeSegDao.class, AccConfig.AccLevelDao.class, AccConfig.AccLevelDeptDao.class,
		AccConfig.AccTransactionDao.class, AccConfig.AccDevMonitorDao.class, AccConfig.AccDeviceBiz.class,
		AccConfig.AccDeviceOptionBiz.class, AccConfig.AccDevCmdBiz.class, AccConfig.AccDevOpBiz.class,
		AccConfig.AccDevMonitorBiz.class, AccConfig.AccAuxInBiz.class, AccConfig.AccDeviceEventBiz.class,
		AccConfig.AccDeviceVerifyModeBiz.class, AccConfig.AccHolidayBiz.class, AccConfig.AccTimeSegBiz.class,
		AccConfig.AccLevelBiz.class, AccConfig.AccLevelDeptBiz.class, AccConfig.AccTransactionBiz.class,
		AccConfig.AccDeviceAction.class, AccConfig.AccDevMonitorAction.class, AccConfig.AccHolidayAction.class,
		AccConfig.AccTimeSegAction.class, AccConfig.AccLevelAction.class, AccConfig.AccAuxInAction.class,
		AccConfig.AccDeviceEventAction.class, AccConfig.AccTransactionAction.class, AccConfig.AccPersonLevelByDeptAction.class })
public class AccConfig {

	// Closing the context calls close on the factory, and with create-drop that drops the schema
	// the factory created.
	@Bean(destroyMethod = "close")
	public SessionFactory sessionFactory() {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so rows
		// committed in one session are there for the next. NON_KEYWORDS=VALUE lets H2 accept VALUE
		// as a plain identifier, such as a column name. create-drop builds the tables when the
		// factory is built.
		org.hibernate.cfg.Configuration cfg = new org.hibernate.cfg.Configuration()
				.setProperty("hibernate.connection.url", "jdbc:h2:mem:acc;DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE")
				.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect")
				.setProperty("hibernate.hbm2ddl.auto", "create-drop");
		// Every class that is saved or queried must be listed here, because Hibernate does not
		// know an unlisted class and saving one fails.
		for (Class<?> entity : new Class<?>[] { AccDevice.class, AccDeviceOption.class, AccAuxIn.class, AccDeviceVerifyMode.class,
				AccDeviceEvent.class, AccHoliday.class, AccTimeSeg.class, AccLevel.class, AccLevelDept.class, AccTransaction.class,
				AccPerson.class, AccDoor.class, BaseArea.class, PersPerson.class, PersDepartment.class, PersCard.class }) {
			cfg.addAnnotatedClass(entity);
		}
		return cfg.buildSessionFactory();
	}

	/** Runs one action as the web container would, and gives what it wrote to the response. */
	public static <A extends CrudAction<?, ?>> String call(AnnotationConfigApplicationContext context, Class<A> actionClass,
			Call<A> call, String... params) throws Exception {
		// Action beans are prototype-scoped, so each call works on a new instance and no request
		// or response carries over from an earlier call.
		A action = context.getBean(actionClass);
		MockHttpServletResponse response = new MockHttpServletResponse();
		request(action, params);
		// request also sets a response, so this one must be set after it. If it were set before,
		// it would be replaced and the returned body would be empty.
		action.setResponse(response);
		call.run(action);
		// An action that writes nothing yields an empty string here.
		return response.getContentAsString();
	}

	/** Hands the action a request with these parameters (name, value, ...) and a response. */
	public static MockHttpServletRequest request(CrudAction<?, ?> action, String... params) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// Params are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException on the
		// last name. For example, ("devIds", "3,4") adds one parameter, devIds, with value 3,4. A
		// repeated name adds a second value to that parameter.
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		action.setRequest(request);
		// A fresh response means an action never writes into an old one; call then swaps in the
		// response it will read.
		action.setResponse(new MockHttpServletResponse());
		return request;
	}

	// Works like Runnable but takes the action and may throw checked exceptions, so lambdas such
	// as a -> a.syncTime() can call action methods that declare them.
	public interface Call<A> {
		void run(A action) throws Exception;
	}

	// Each nested DAO binds a generic DAO class to one entity. This gives Spring a concrete class
	// whose type arguments let injection points ask for a DAO by its entity type.
	public static class AccDeviceDao extends DeviceDao<AccDevice> {
	}

	// Where the layer has no entity-specific DAO class, BaseDao does the work and the interface
	// supplies the type that bizs are matched on.
	public static class AccDeviceOptionDao extends BaseDao<AccDeviceOption> implements IDeviceOptionDao<AccDeviceOption> {
	}

	public static class AccAuxInDao extends BaseDao<AccAuxIn> implements IAuxInDao<AccAuxIn> {
	}

	public static class AccDeviceEventDao extends BaseDao<AccDeviceEvent> implements IDeviceEventDao<AccDeviceEvent> {
	}

	public static class AccDeviceVerifyModeDao extends BaseDao<AccDeviceVerifyMode> implements IDeviceVerifyModeDao<AccDeviceVerifyMode> {
	}

	public static class AccHolidayDao extends HolidayDao<AccHoliday> {
	}

	public static class AccTimeSegDao extends BaseDao<AccTimeSeg> implements ITimeSegDao<AccTimeSeg> {
	}

	public static class AccLevelDao extends LevelDao<AccLevel> {
	}

	public static class AccLevelDeptDao extends BaseDao<AccLevelDept> implements ILevelDeptDao<AccLevelDept> {
	}

	public static class AccTransactionDao extends TransactionDao<AccTransaction> {
	}

	// The monitor DAO works on the layer's DevMonitor class itself rather than on an example
	// subclass.
	public static class AccDevMonitorDao extends BaseDao<DevMonitor> implements IDevMonitorDao<DevMonitor> {
	}

	// Bizs are bound the same way: the entity type and DAO interface type choose which DAO bean
	// the biz uses.
	public static class AccDeviceBiz extends DeviceBiz<AccDevice, IDeviceDao<AccDevice>> {
	}

	public static class AccDeviceOptionBiz extends DeviceOptionBiz<AccDeviceOption, IDeviceOptionDao<AccDeviceOption>> {
		/**
		 * Spring calls this once after construction, passing the single bean of type
		 * IDeviceBiz<AccDevice>. If no bean or more than one matched, context startup would fail.
		 */
		@Autowired
		void wire(IDeviceBiz<AccDevice> deviceBiz) {
			this.deviceBiz = deviceBiz;
		}
	}

	public static class AccDevCmdBiz extends DevCmdBiz {
		/**
		 * The command biz is not generic, so only its option biz dependency ties it to the
		 * example's entities.
		 */
		@Autowired
		void wire(IDeviceOptionBiz<AccDeviceOption> deviceOptionBiz) {
			this.deviceOptionBiz = deviceOptionBiz;
		}
	}

	public static class AccDevOpBiz extends DevOpBiz<AccDevice, IDeviceDao<AccDevice>> {
		/**
		 * This biz gets both the command biz and the option biz. The option biz is the same
		 * singleton that AccDevCmdBiz receives.
		 */
		@Autowired
		void wire(IDevCmdBiz devCmdBiz, IDeviceOptionBiz<AccDeviceOption> deviceOptionBiz) {
			this.devCmdBiz = devCmdBiz;
			this.deviceOptionBiz = deviceOptionBiz;
		}
	}

	public static class AccDevMonitorBiz extends DevMonitorBiz<AccDevice, DevMonitor, IDevMonitorDao<DevMonitor>> {
		@Autowired
		void wire(IDeviceBiz<AccDevice> deviceBiz) {
			this.deviceBiz = deviceBiz;
		}
	}

	public static class AccAuxInBiz extends AuxInBiz<AccAuxIn, IAuxInDao<AccAuxIn>> {
	}

	public static class AccDeviceEventBiz extends DeviceEventBiz<AccDeviceEvent, IDeviceEventDao<AccDeviceEvent>> {
	}

	public static class AccDeviceVerifyModeBiz extends DeviceVerifyModeBiz<AccDeviceVerifyMode, IDeviceVerifyModeDao<AccDeviceVerifyMode>> {
	}

	public static class AccHolidayBiz extends HolidayBiz<AccHoliday, IHolidayDao<AccHoliday>> {
		/**
		 * The holiday and time-segment bizs take the same three dependencies: the device biz, the
		 * option biz and the command biz.
		 */
		@Autowired
		void wire(IDeviceBiz<AccDevice> deviceBiz, IDeviceOptionBiz<AccDeviceOption> deviceOptionBiz, IDevCmdBiz devCmdBiz) {
			this.deviceBiz = deviceBiz;
			this.deviceOptionBiz = deviceOptionBiz;
			this.devCmdBiz = devCmdBiz;
		}
	}

	public static class AccTimeSegBiz extends TimeSegBiz<AccTimeSeg, ITimeSegDao<AccTimeSeg>> {
		@Autowired
		void wire(IDeviceBiz<AccDevice> deviceBiz, IDeviceOptionBiz<AccDeviceOption> deviceOptionBiz, IDevCmdBiz devCmdBiz) {
			this.deviceBiz = deviceBiz;
			this.deviceOptionBiz = deviceOptionBiz;
			this.devCmdBiz = devCmdBiz;
		}
	}

	public static class AccLevelBiz extends LevelBiz<AccLevel, ILevelDao<AccLevel>> {
		/**
		 * The level biz needs no device biz, only the option and command bizs.
		 */
		@Autowired
		void wire(IDeviceOptionBiz<AccDeviceOption> deviceOptionBiz, IDevCmdBiz devCmdBiz) {
			this.deviceOptionBiz = deviceOptionBiz;
			this.devCmdBiz = devCmdBiz;
		}
	}

	public static class AccLevelDeptBiz extends LevelDeptBiz<AccLevelDept, ILevelDeptDao<AccLevelDept>> {
		/**
		 * The level-department biz depends on the level biz, which in turn is wired with the
		 * option and command bizs.
		 */
		@Autowired
		void wire(ILevelBiz<AccLevel> levelBiz) {
			this.levelBiz = levelBiz;
		}
	}

	public static class AccTransactionBiz extends TransactionBiz<AccTransaction, ITransactionDao<AccTransaction>> {
	}

	// Prototype scope gives each getBean, and so each call, its own action with its own request
	// and response.
	@Scope("prototype")
	public static class AccDeviceAction extends DeviceAction<AccDevice, AccDeviceBiz> {
		/**
		 * The device action gets the operation and command bizs here, while the AccDeviceBiz type
		 * argument fixes its biz type.
		 */
		@Autowired
		void wire(IDevOpBiz<AccDevice> devOpBiz, IDevCmdBiz devCmdBiz) {
			this.devOpBiz = devOpBiz;
			this.devCmdBiz = devCmdBiz;
		}
	}

	@Scope("prototype")
	public static class AccDevMonitorAction extends DevMonitorAction<DevMonitor, AccDevMonitorBiz> {
		@Autowired
		void wire(IDeviceBiz<AccDevice> deviceBiz) {
			this.deviceBiz = deviceBiz;
		}
	}

	// The remaining actions only fix their entity and biz types and add no dependencies of their
	// own.
	@Scope("prototype")
	public static class AccHolidayAction extends HolidayAction<AccHoliday, AccHolidayBiz> {
	}

	@Scope("prototype")
	public static class AccTimeSegAction extends TimeSegAction<AccTimeSeg, AccTimeSegBiz> {
	}

	@Scope("prototype")
	public static class AccLevelAction extends LevelAction<AccLevel, AccLevelBiz> {
	}

	@Scope("prototype")
	public static class AccAuxInAction extends AuxInAction<AccAuxIn, AccAuxInBiz> {
	}

	@Scope("prototype")
	public static class AccDeviceEventAction extends DeviceEventAction<AccDeviceEvent, AccDeviceEventBiz> {
	}

	@Scope("prototype")
	public static class AccTransactionAction extends TransactionAction<AccTransaction, AccTransactionBiz> {
	}

	// Person levels by department work on level-department rows through the level-department biz.
	@Scope("prototype")
	public static class AccPersonLevelByDeptAction extends PersonLevelByDeptAction<AccLevelDept, AccLevelDeptBiz> {
	}
}
