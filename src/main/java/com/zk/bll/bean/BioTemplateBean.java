/*
 * Turns a positional row array into a biometric template entity, splitting the duress flag out of
 * the template ID. It also orders templates so that non-duress ones sort before duress ones.
 */
package com.zk.bll.bean;

import com.zk.cmd.biotemplate.CmdBiotemplate;
import com.zk.cmd.biotemplate.CmdBiotemplateType;

import java.io.Serializable;
import java.util.Comparator;

/**
 * <p>
 * 实体对象
 * </p>
 *
 */
public class BioTemplateBean extends CmdBiotemplate
		implements Serializable, Comparator<BioTemplateBean> {

	private static final long serialVersionUID = 1L;

	public BioTemplateBean() {

	}

	/**
	 * Reads slots 1, 2, 4, 5 and 6. Slots 2, 5 and 6 are cast straight to Short, so they must hold
	 * Short or null. Missing slots fall back to "" or null.
	 */
	public BioTemplateBean(Object[] personObj) {
		this.pin = personObj[1] != null ? personObj[1].toString() : "";
		this.templateID = (personObj[2] != null) ? (Short) personObj[2] : null;
		boolean isDuress = false;
		// IDs of 16 and above mark a duress template. For example, 18 is stored as ID 2 with
		// duress set to true.
		if (this.templateID != null && this.templateID >= 16) {
			this.templateID = (short) (this.templateID - 16);
			isDuress = true;
		}
		this.duress = isDuress;
		this.template = personObj[4] != null ? personObj[4].toString() : "";
		Short bioType = (personObj[5] != null) ? (Short) personObj[5] : null;
		this.type = (CmdBiotemplateType.getFaceTypeByValue(bioType));
		this.templateIndex = personObj[6] != null ? (Short) personObj[6] : null;
	}

	@Override
	public int compare(BioTemplateBean o1, BioTemplateBean o2) {
		if (o1.getDuress() && (!o2.getDuress())) {
			return 1;
		} else if (o1.getDuress() == o2.getDuress()) {
			return 0;
		} else {
			return -1;
		}
	}

}
