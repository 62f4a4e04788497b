/*
 * Stand-in for the maker's common module (com.zk.common): the progress of a long operation. The
 * real one feeds a progress bar in the page; this one writes each step to the log.
 */
package com.zk.common.util;

import org.apache.log4j.Logger;

public class ProcessUtil {

	private static Logger logger = Logger.getLogger(ProcessUtil.class);

	public void beginProcess(String text) {
		logger.info("begin: " + PageUtil.i18n(text));
	}

	public void setProcess(ProcessBean bean) {
		logger.info(bean.getTotal() + "% " + PageUtil.i18n(bean.getText()));
	}

	public void finishProcess(String text) {
		logger.info("finish: " + PageUtil.i18n(text));
	}

	public class ProcessBean {
		private final int total;
		private final String text;

		/** step is the bar's step size; total the percentage reached. */
		public ProcessBean(int step, int total, String text) {
			this.total = total;
			this.text = text;
		}

		public int getTotal() {
			return total;
		}

		public String getText() {
			return text;
		}
	}
}
