/*
 * Links departments to access levels through LevelDept rows. mergeDeptLevel only adds links: it
 * loads the named levels through levelBiz and saves a row for each department-level pair not yet
 * stored. delDeptLevel deletes one department's rows for a set of level ids with a Hibernate
 * criteria query. getDeptPersonCount counts a department's persons through the person business
 * object, and all ids are parsed from strings with Integer.valueOf.
 */
package com.zk.bll.biz.impl;

import com.zk.bll.biz.ILevelBiz;
import com.zk.bll.biz.ILevelDeptBiz;
import com.zk.bll.dao.ILevelDeptDao;
import com.zk.bll.entity.Level;
import com.zk.bll.entity.LevelDept;
import com.zk.bll.util.GenericUtil;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.pers.biz.IPersPersonBiz;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LevelDeptBiz<T extends LevelDept, IDao extends ILevelDeptDao<T>> extends BaseBiz<T, IDao> implements ILevelDeptBiz<T> {
    protected ILevelBiz levelBiz;

    @Autowired
    private IPersPersonBiz persPersonBiz;


    /**
     * 对 LevelDept 进行编辑合并，这里只有添加操作
     *
     * @param deptId
     * @param addLevelIds
     */
    @Override
    public void mergeDeptLevel(String deptId, String addLevelIds) {
        // Blank input adds nothing; "3,5" gives [3, 5], while a non-numeric or space-padded id
        // throws NumberFormatException.
        if (StringUtils.isNotBlank(addLevelIds)) {
            List<Integer> idList = new ArrayList<>();
            for (String id : Arrays.asList(addLevelIds.split(","))) {
                idList.add(Integer.valueOf(id));
            }
            // Ids with no matching level get no row, since rows are made only for the levels
            // returned.
            List<Level> levels = this.levelBiz.findIn("id", idList);
            for (Level level : levels) {
                // A new LevelDept is built for every level before the duplicate check and is
                // simply dropped when a row already exists.
                T levelDept = GenericUtil.instanceAnnotationObject(this.getClass());

                levelDept.setDeptId(Integer.valueOf(deptId));
                levelDept.setLevel(level);
                // 在添加之前先进行查询已经添加的数据源。这样避免了重复添加的情况
                List<T> levelDepts = this.findBy(new String[]{"deptId", "level.id"}, new Object[]{Integer.valueOf(deptId), level.getId()});
                if (levelDepts.isEmpty()) {
                    this.save(levelDept);
                }
            }
        }
    }

    /**
     * 删除部门下的数据源
     *
     * @param levelIds 需要删除的数据源
     * @param deptId   所删除的部门
     */
    @Override
    public void delDeptLevel(String levelIds, String deptId) {
        Set<Integer> delLevelIdSet = new HashSet<>();

        // levelIds must hold at least one integer: an empty string splits into one empty token,
        // which Integer.valueOf rejects; repeated ids collapse in the set.
        for (String delLevelId : Arrays.asList(levelIds.split(","))) {
            delLevelIdSet.add(Integer.valueOf(delLevelId));
        }

        // The two restrictions are combined with AND, so only this department's rows for the given
        // levels are fetched and then deleted together.
        Criteria criteria = this.createCriteria()
                .add(Restrictions.in("level.id", delLevelIdSet));
        criteria.add(Restrictions.eq("deptId", Integer.valueOf(deptId)));

        List<T> levelDepts = criteria.list();

        this.delete(levelDepts);
    }

    /**
     * 获取部门下人员的数量
     *
     * @param deptId 部门ID
     * @return 该部门下人员的数量
     */
    @Override
    public Long getDeptPersonCount(String deptId) {
        Criteria criteria = this.persPersonBiz.createCriteria();
        criteria.add(Restrictions.eq("dept.id", Integer.valueOf(deptId)));
        // The count runs in the database through a projection; a missing result gives 0, and the
        // cast expects the count to come back as a Long.
        Object count = criteria.setProjection(Projections.count("id")).uniqueResult();
        return count == null ? 0L : (Long) count;
    }
}
