/*
 * Tests auxiliary inputs, device events and transaction records together with two helpers. The
 * record tests store rows through the actions or save and then read them back through the business
 * methods, the request attributes, or the field tree JSON. The last test checks how
 * BioTemplateBean is built from a query row and how an id list is joined into chunks.
 */
package com.zk.bll;

import static org.junit.Assert.*;

import com.zk.bll.bean.BioTemplateBean;
import com.zk.bll.example.AccConfig;
import com.zk.bll.example.AccConfig.*;
import com.zk.bll.example.AccEntities.*;
import com.zk.bll.util.BllCommonUtil;
import com.zk.pers.entity.PersCard;
import com.zk.pers.entity.PersDepartment;
import com.zk.pers.entity.PersPerson;

import java.util.*;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class RecordTest extends AccTestBase {

	private AccAuxIn auxIn(String name, AccDevice dev) {
		AccAuxIn in = new AccAuxIn();
		in.setName(name);
		in.setDevice(dev);
		return in;
	}

	@Test
	public void auxInIsStoredReadByIdAndUniquePerDevice() throws Exception {
		// Storing through edit must keep the device link, which is checked on the single stored
		// row.
		assertEquals("{\"ret\":\"ok\",\"msg\":\"Operation succeeded\"}", call(AccAuxInAction.class, a -> a.edit(auxIn("Fire", dev1))));
		AccAuxIn stored = bean(AccAuxInBiz.class).getAll().get(0);
		assertEquals(dev1.getId(), stored.getDevice().getId());
		AccAuxInAction a = bean(AccAuxInAction.class);
		MockHttpServletRequest r = AccConfig.request(a, "id", stored.getId().toString());
		a.getById("auxIn");
		assertEquals("Fire", ((AccAuxIn) r.getAttribute("auxIn")).getName());
		// Fire is taken on dev1 but free on dev2, so names are unique per device. A name parameter
		// equal in any case counts as the current name and passes.
		assertEquals("false", call(AccAuxInAction.class, x -> x.isExist(auxIn("Fire", dev1)), "name", "Smoke"));
		assertEquals("true", call(AccAuxInAction.class, x -> x.isExist(auxIn("Fire", dev2)), "name", "Smoke"));
		assertEquals("true", call(AccAuxInAction.class, x -> x.isExist(auxIn("Fire", dev1)), "name", "fire"));
	}

	@Test
	public void deviceEventGetByIdSetsTheStoredEvent() {
		AccDeviceEvent ev = new AccDeviceEvent();
		ev.setEventNo((short) 28);
		save(ev);
		AccDeviceEventAction a = bean(AccDeviceEventAction.class);
		MockHttpServletRequest r = AccConfig.request(a, "id", ev.getId().toString());
		assertEquals("editPage", a.getById("event"));
		assertEquals(Short.valueOf((short) 28), ((AccDeviceEvent) r.getAttribute("event")).getEventNo());
	}

	@Test
	public void personInfoAndValidCardOwner() {
		PersDepartment dept = new PersDepartment();
		dept.setName("Sales");
		PersPerson p = new PersPerson();
		p.setPin("1001");
		p.setName("Li");
		p.setDept(dept);
		PersCard valid = new PersCard();
		valid.setCardNo("123");
		valid.setCardState((short) 1);
		valid.setPerson(p);
		save(dept, p, valid);
		AccTransactionBiz biz = bean(AccTransactionBiz.class);
		Map<String, String> info = biz.getPersonInfo("1001");
		assertEquals(Arrays.asList("Li", "Sales", "1001(Li)"), Arrays.asList(info.get("name"), info.get("deptName"), info.get("pinName")));
		// For an unknown PIN only pinName is returned, and it holds the bare PIN.
		assertEquals(Collections.singletonMap("pinName", "9"), biz.getPersonInfo("9"));
		// The card was saved with state 1 and resolves to its owner's PIN.
		assertEquals("1001", biz.getPersonByCardNo("123"));
	}

	/**
	 * Each item's id must equal its text. The ids are sorted in a TreeSet, so the result string,
	 * e.g. "[In, Old, Out]", does not depend on item order.
	 */
	private String tree(String condition) throws Exception {
		JSONArray items = new JSONObject(call(AccTransactionAction.class, a -> a.getFieldTreeJson(), "filterField", "readerName",
				"condition", condition)).getJSONArray("item");
		Set<String> ids = new TreeSet<>();
		for (int i = 0; i < items.length(); i++) {
			assertEquals(items.getJSONObject(i).get("id"), items.getJSONObject(i).get("text"));
			ids.add(items.getJSONObject(i).getString("id"));
		}
		return ids.toString();
	}

	/**
	 * The event time lies ageMs before the current clock.
	 */
	private AccTransaction tx(String reader, long ageMs, int level) {
		AccTransaction t = new AccTransaction();
		t.setReaderName(reader);
		t.setEventTime(new Date(System.currentTimeMillis() - ageMs));
		t.setEventLevel((short) level);
		return t;
	}

	@Test
	public void transactionFieldTreeFiltersTodayAndAlarms() throws Exception {
		long day = 86400000L;
		// isToday yields only In, since the empty reader name is left out. alarm yields only Out,
		// the one named level 2 row, even though it is a day old. With no condition, every
		// non-empty name appears once.
		save(tx("In", 0, 0), tx("In", 0, 1), tx("", 0, 2), tx("Out", day + 1000, 2), tx("Old", 2 * day, 0));
		assertEquals("[In]", tree("isToday"));
		assertEquals("[Out]", tree("alarm"));
		assertEquals("[In, Old, Out]", tree(""));
	}

	@Test
	public void analizFillsPlaceholdersFromTheSession() {
		MockHttpServletRequest r = new MockHttpServletRequest();
		r.getSession().setAttribute("door", "Front");
		r.getSession().setAttribute("n", "2");
		AccTransaction t = new AccTransaction();
		t.setDescription("${door} door, reader ${n}");
		t.setReaderName("Plain");
		// Each ${key} in the description is filled from the session attribute of that name. The
		// same object comes back changed in place, and the reader name, which has no placeholder,
		// is left as is.
		List<?> out = bean(AccTransactionAction.class).analiz(Arrays.asList(t), r);
		assertSame(t, out.get(0));
		assertEquals("Front door, reader 2", t.getDescription());
		assertEquals("Plain", t.getReaderName());
	}

	@Test
	public void beansAndListHelpers() throws Exception {
		// 18 with the last three fields set reads back as template 2 with duress, while 15 with
		// nulls stays 15 without duress. 16 reports duress even with nulls. compare ranks a duress
		// template above a plain one.
		BioTemplateBean duress = new BioTemplateBean(new Object[] { 0, "1001", (short) 18, 0, "tpl", (short) 1, (short) 3 });
		assertEquals(Arrays.asList((short) 2, true), Arrays.asList(duress.getTemplateID(), duress.getDuress()));
		BioTemplateBean plain = new BioTemplateBean(new Object[] { 0, null, (short) 15, 0, null, null, null });
		assertEquals(Arrays.asList((short) 15, false), Arrays.asList(plain.getTemplateID(), plain.getDuress()));
		assertTrue(new BioTemplateBean(new Object[] { 0, "1", (short) 16, 0, "", null, null }).getDuress());
		assertEquals(Arrays.asList(0, 1, -1), Arrays.asList(plain.compare(plain, plain), plain.compare(duress, plain), plain.compare(plain, duress)));
		List<Integer> ids = new ArrayList<>();
		for (int i = 0; i < 1602; i++) {
			ids.add(i);
		}
		// 1602 ids split into chunks of 800: 800, 800 and 2, each value wrapped in the given
		// quote. Without a quote the values are joined bare, and exactly 800 ids fit into one
		// chunk.
		List<String> chunks = BllCommonUtil.getPersonPropertyList(ids, "'");
		assertEquals(3, chunks.size());
		assertEquals(800, chunks.get(0).split(",").length);
		assertTrue(chunks.get(0).startsWith("'0','1',") && chunks.get(0).endsWith(",'799'"));
		assertEquals(800, chunks.get(1).split(",").length);
		assertEquals("'1600','1601'", chunks.get(2));
		assertEquals(Arrays.asList("0,1"), BllCommonUtil.getPersonPropertyList(ids.subList(0, 2)));
		assertEquals(1, BllCommonUtil.getPersonPropertyList(ids.subList(0, 800)).size());
	}
}
