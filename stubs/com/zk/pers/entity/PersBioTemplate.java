/* Stand-in for the maker's person module (com.zk.pers): a person's biometric template. */
package com.zk.pers.entity;

import java.io.Serializable;

public class PersBioTemplate implements Serializable {

	private static final long serialVersionUID = 1L;
}
