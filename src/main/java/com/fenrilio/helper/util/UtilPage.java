/*
 * Tracks a paging cursor: the getters compute a target page into defaultPage without moving, and
 * skipSuccess commits it to page once a request succeeds, so a failed request leaves the current
 * page unchanged.
 */
package com.fenrilio.helper.util;

public class UtilPage {

	private int page;
	private int defaultPage;

	/**
	 * 获取到首页
	 */
	public int getFirstPage() {
		defaultPage = 1;
		return 1;
	}
	
	/**
	 * 获取到上页
	 */
	public int getPrewPage() {
		// With page 3 this returns 2, and page stays 3 until skipSuccess; from page 1 it gives 0.
		defaultPage = page - 1;
		return defaultPage;
	}
	
	/**
	 * 获取到下页
	 */
	public int getNextPage() {
		defaultPage = page + 1;
		return defaultPage;
	}
	
	/**
	 * 请求数据成功
	 */
	public void skipSuccess(){
		page = defaultPage;
	}

	/**
	 * 返回当前页的index值
	 */
	public int getCurrentPage() {
		return page;
	}
	
	/**
	 * 设置当前页
	 * @param pageNumber
	 */
	public void setCurrentPage(int pageNumber){
		page = pageNumber;
		defaultPage = pageNumber;
	}
}
