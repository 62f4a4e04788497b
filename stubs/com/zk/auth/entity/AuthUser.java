/* Stand-in for the maker's auth module (com.zk.auth): a signed-in user. */
package com.zk.auth.entity;

public class AuthUser {

	private final boolean isSuperuser;

	public AuthUser(boolean isSuperuser) {
		this.isSuperuser = isSuperuser;
	}

	public boolean getIsSuperuser() {
		return isSuperuser;
	}
}
