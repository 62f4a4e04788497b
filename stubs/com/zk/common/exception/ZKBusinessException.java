/* Stand-in for the maker's common module (com.zk.common): a refused business operation. */
package com.zk.common.exception;

public class ZKBusinessException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ZKBusinessException(String message) {
		super(message);
	}

	public ZKBusinessException(String code, String message) {
		super(message);
	}
}
