/*
 * Carries a failed request's type, code and message. Code -100 is the single value the two
 * predicates class as a network error, and each predicate is the other's negation.
 */
package com.dalrivan.write.viewmodel;

/**
 * <p>
 * 请求失败信息
 */

public class FailInfo {
	public int type;
	public int code;
	public String errMsg;

	public FailInfo(int type, int code, String errMsg) {
		this.type = type;
		this.code = code;
		this.errMsg = errMsg;
	}

	public boolean isNotNetworkError() {
		return code != -100;
	}

	public boolean isNetworkError() {
		return code == -100;
	}

	@Override
	public String toString() {
		return "FailInfo{" +
		       "type=" + type +
		       ", code=" + code +
		       ", errMsg='" + errMsg + '\'' +
		       '}';
	}
}
