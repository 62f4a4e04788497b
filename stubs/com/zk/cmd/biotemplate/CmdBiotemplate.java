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

	public String getPin() {
		return pin;
	}

	public Short getTemplateID() {
		return templateID;
	}

	public boolean getDuress() {
		return duress;
	}

	public String getTemplate() {
		return template;
	}

	public CmdBiotemplateType getType() {
		return type;
	}

	public Short getTemplateIndex() {
		return templateIndex;
	}
}
