// Stand-in for the maker's command protocol module.
package com.zk.cmd.biotemplate;

import java.io.Serializable;

/**
 * A person's biometric template as sent to a device; subclasses fill the fields.
 */
public class CmdBiotemplate implements Serializable {
	private static final long serialVersionUID = 1L;

	protected String pin;
	protected Short templateID;
	protected boolean duress;
	protected String template;
	protected CmdBiotemplateType type;
	protected Short templateIndex;

	public Short getTemplateID() {
		return templateID;
	}

	public boolean getDuress() {
		return duress;
	}
}
