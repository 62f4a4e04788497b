/* Stand-in for the maker's common module (com.zk.common): the paging state of a grid. */
package com.zk.common.bean;

public class PagerBean {
}
