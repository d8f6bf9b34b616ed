/*
 * Base for presenters that each own one abort-aware settable future, created in the field and
 * reachable by subclasses as guiReaction.
 */
package com.ixtatia.flashtactic.common.gui;

import com.ixtatia.flashtactic.common.util.thread.AbortSupportSettableFuture;
import com.ixtatia.flashtactic.common.util.thread.IAbortSupportSettableFuture;

public class AbortSupportPresenter<T> {
    protected final IAbortSupportSettableFuture<T> guiReaction = new AbortSupportSettableFuture<>(true);

    protected AbortSupportPresenter() {
        // empty
    }
}
