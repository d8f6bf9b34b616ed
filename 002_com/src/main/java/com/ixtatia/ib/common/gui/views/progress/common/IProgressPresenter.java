/*
 * Progress presentation contract extended with calls to display and withdraw the view.
 */
package com.ixtatia.ib.common.gui.views.progress.common;

import com.ixtatia.ib.ui.views.progress.IProgressPresentation;

public interface IProgressPresenter extends IProgressPresentation {
    void show();
    void hide();
}
