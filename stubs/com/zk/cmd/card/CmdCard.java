// Stand-in for the maker's command protocol module.
package com.zk.cmd.card;

import java.io.Serializable;

/**
 * A person's card as sent to a device; the base of the business layer's card bean.
 */
public class CmdCard implements Serializable {
	private static final long serialVersionUID = 1L;
}
