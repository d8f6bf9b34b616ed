/*
 * Base for presenters that expose their result through a shared settable future created with the
 * flag true.
 */
package com.ixtatia.ib.common.gui;

import com.ixtatia.ib.common.util.thread.AbortSupportSettableFuture;
import com.ixtatia.ib.common.util.thread.IAbortSupportSettableFuture;

public class AbortSupportPresenter<T> {

	/** Represents the reaction from the presenter */
	protected final IAbortSupportSettableFuture<T> guiReaction = new AbortSupportSettableFuture<T>(true);
	
	/**
	 * A protected constructor, so instances come only from subclasses or this package.
	 */
	protected AbortSupportPresenter() {}
}
