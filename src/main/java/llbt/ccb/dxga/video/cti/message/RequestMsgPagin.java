/*
 * Serializable paging block holding a page size and a starting row offset, from which a 1-based
 * page number is derived.
 */
package llbt.ccb.dxga.video.cti.message;

import java.io.Serializable;

public class RequestMsgPagin implements Serializable{
	private static final long serialVersionUID = 1L;

	private int REC_IN_PAGE; // 每页数据条数
	private int PAGE_JUMP; // 起始行

	public int getREC_IN_PAGE() {
		return REC_IN_PAGE;
	}

	public void setREC_IN_PAGE(int rEC_IN_PAGE) {
		REC_IN_PAGE = rEC_IN_PAGE;
	}

	public int getPAGE_JUMP() {
		return PAGE_JUMP;
	}

	public void setPAGE_JUMP(int pAGE_JUMP) {
		PAGE_JUMP = pAGE_JUMP;
	}

	/**
	 * Integer division, e.g. size 10 and offset 25 give 25/10+1 = 3; a page size of 0 throws
	 * ArithmeticException.
	 */
	public int getCurrentPageIndex() {
		return PAGE_JUMP / REC_IN_PAGE + 1;
	}

}
