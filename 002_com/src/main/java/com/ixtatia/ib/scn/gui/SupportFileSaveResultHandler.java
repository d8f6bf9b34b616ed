/*
 * Keeps the adapter's save-result callbacks unchanged, and setPresenter accepts a presenter but
 * stores no reference to it.
 */
package com.ixtatia.ib.scn.gui;

import com.ixtatia.ib.common.support.fileexchange.SupportFileResultHandlerAdapter;

/**
 * Save supportfile result.
 */
public class SupportFileSaveResultHandler extends SupportFileResultHandlerAdapter {

    public void setPresenter(IScnFallbackPresenter scnFallbackPresenter) {
        // NOOP
    }
}
