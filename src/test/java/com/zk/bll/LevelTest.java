/*
 * Tests access levels: their JSON listing, removing authorizations from a device, links between
 * levels and departments, and the department person count and levels given to the page. The level
 * and dept helpers save entities directly; dept also saves the given number of persons in that
 * department.
 */
package com.zk.bll;

import static org.junit.Assert.*;

import com.zk.adms.DeviceServer;
import com.zk.bll.example.AccConfig;
import com.zk.bll.example.AccConfig.AccLevelAction;
import com.zk.bll.example.AccConfig.AccLevelBiz;
import com.zk.bll.example.AccConfig.AccLevelDeptBiz;
import com.zk.bll.example.AccConfig.AccPersonLevelByDeptAction;
import com.zk.bll.example.AccEntities.AccLevel;
import com.zk.bll.example.AccEntities.AccLevelDept;
import com.zk.bll.util.BllConstUtil;
import com.zk.pers.entity.PersDepartment;
import com.zk.pers.entity.PersPerson;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class LevelTest extends AccTestBase {

	private AccLevel level(String name) {
		AccLevel level = new AccLevel();
		level.setName(name);
		save(level);
		return level;
	}

	private PersDepartment dept(String name, int persons) {
		PersDepartment dept = new PersDepartment();
		dept.setName(name);
		save(dept);
		// PINs are the name plus an index, e.g. Sales0 and Sales1.
		for (int i = 0; i < persons; i++) {
			PersPerson p = new PersPerson();
			p.setPin(name + i);
			p.setDept(dept);
			save(p);
		}
		return dept;
	}

	@Test
	public void levelJsonDataListsEveryStoredLevel() throws Exception {
		AccLevel staff = level("Staff"), guest = level("Guest");
		// Levels are listed in the order they were saved.
		assertEquals("[{\"levelId\":" + staff.getId() + ",\"levelName\":\"Staff\"},{\"levelId\":" + guest.getId()
				+ ",\"levelName\":\"Guest\"}]", call(AccLevelAction.class, a -> a.getLevelJsonData()));
	}

	@Test
	public void delLevelFromDevClearsAllOrOneLinePerDistinctPin() {
		AccLevelBiz biz = bean(AccLevelBiz.class);
		// A null list clears all of the device's authorizations with one wildcard delete.
		biz.delLevelFromDev("acc", dev1, null);
		assertEquals(Arrays.asList("DATA DELETE userauthorize *"), DeviceServer.getCmds(dev1.getSn()));
		// Only the part of each entry before the comma is used. PIN 1001 appears twice but yields
		// one delete, and the size check rules out a duplicate that the set would hide.
		biz.delLevelFromDev("acc", dev2, Arrays.asList("1001,x", "1002,y", "1001,z"));
		assertEquals(new HashSet<>(Arrays.asList("DATA DELETE userauthorize Pin=1001", "DATA DELETE userauthorize Pin=1002")),
				new HashSet<>(DeviceServer.getCmds(dev2.getSn())));
		assertEquals(2, DeviceServer.getCmds(dev2.getSn()).size());
	}

	@Test
	public void deptLevelsAreLinkedOnceAndRemovedPerDepartment() {
		AccLevel l1 = level("A"), l2 = level("B");
		String d1 = dept("Sales", 2).getId().toString(), d2 = dept("Dev", 1).getId().toString();
		AccLevelDeptBiz biz = bean(AccLevelDeptBiz.class);
		String ids = l1.getId() + "," + l2.getId();
		biz.mergeDeptLevel(d1, ids);
		// Merging the same links again adds no rows: 2 levels times 2 departments gives 4.
		biz.mergeDeptLevel(d1, ids);
		biz.mergeDeptLevel(d2, ids);
		assertEquals(4, biz.getAll().size());
		// A repeated level id is harmless, and only d1's link to A goes; d2 keeps both links.
		biz.delDeptLevel(l1.getId() + "," + l1.getId(), d1);
		Set<String> links = new HashSet<>();
		for (AccLevelDept ld : biz.getAll()) {
			links.add(ld.getDeptId() + ":" + ld.getLevel().getName());
		}
		assertEquals(new HashSet<>(Arrays.asList(d1 + ":B", d2 + ":A", d2 + ":B")), links);
		// d1 is Sales with its 2 persons.
		assertEquals(Long.valueOf(2), biz.getDeptPersonCount(d1));
	}

	@Test
	public void personLevelByDeptGivesCountAndTheDepartmentsLevels() throws Exception {
		AccLevel l1 = level("A");
		level("B");
		String d = dept("Sales", 3).getId().toString();
		bean(AccLevelDeptBiz.class).mergeDeptLevel(d, l1.getId().toString());
		assertEquals("{\"ret\":\"ok\",\"msg\":\"Operation succeeded\",\"data\":3}",
				call(AccPersonLevelByDeptAction.class, a -> a.getDeptPersonCount(), "id", d));
		AccPersonLevelByDeptAction a = bean(AccPersonLevelByDeptAction.class);
		// Attaches a mock request carrying the id to the action and returns it, so the attributes
		// can be read afterwards.
		MockHttpServletRequest r = AccConfig.request(a, "id", d);
		assertEquals("dept", a.getLevelByDept());
		assertEquals(3L, r.getAttribute("count"));
		assertEquals(l1.getId().toString(), r.getAttribute("filterLevelIds"));
		// A fresh bean with an empty id yields the FILTER_PERSON_IDS constant instead of level
		// ids.
		a = bean(AccPersonLevelByDeptAction.class);
		r = AccConfig.request(a, "id", "");
		assertEquals("dept", a.getLevelByDept());
		assertEquals(BllConstUtil.FILTER_PERSON_IDS, r.getAttribute("filterLevelIds"));
	}
}
