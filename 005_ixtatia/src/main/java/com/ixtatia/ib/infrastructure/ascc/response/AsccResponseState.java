/*
 * Immutable snapshot of a ResponseState. The constructor reads the state, message, message code
 * and message source once and keeps them in final fields, so later changes to the source object
 * are not seen here.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.xmlBind.common.ResponseState;

public final class AsccResponseState {

	private final int state;
	private final String msg;
	private final String msgCode;
	private final String msgSource;

	/**
	 * The argument must not be null; it is dereferenced at once, which raises a
	 * NullPointerException.
	 */
	public AsccResponseState(final ResponseState asccResponseState) {
		this.state = asccResponseState.getState();
		this.msg = asccResponseState.getMsg();
		this.msgCode = asccResponseState.getMsgCode();
		this.msgSource = asccResponseState.getMsgSource();
	}

	/**
	 * @return int - state
	 */
	public int getState() {
		return this.state;
	}

	/**
	 * @return String - msg
	 */
	public String getMsg() {
		return this.msg;
	}

	/**
	 * @return String - msgCode
	 */
	public String getMsgCode() {
		return this.msgCode;
	}

	/**
	 * @return String - msgSource
	 */
	public String getMsgSource() {
		return this.msgSource;
	}

	@Override
	public String toString() {
		// Any null message field is appended as the text null rather than failing.
		return new StringBuilder("AsccResponseState [state=").append(this.state).append(", msg=").append(this.msg)
				.append(", msgCode=").append(this.msgCode).append(", msgSource=").append(this.msgSource).append("]")
				.toString();
	}

}
