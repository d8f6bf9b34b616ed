package com.ixtatia.ib.common.abortutil;

/**
 * IbAbortException uses these constant names as its message, so renaming a constant changes that
 * text.
 */
public enum IbAbortCauseType {
	/** Abort caused from a control flow exceptions */
	AbortException,
	
	/** Internal errors in IB code like RuntimeException or Error */
	InternalError,
	/** When callback is available an abort */
	CallbackResult,
	/** When the user aborted on an IB GUI */
	IbGui,
}
