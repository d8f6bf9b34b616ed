/*
 * Search progress presentation contract, adding calls to display and withdraw the view.
 */
package com.ixtatia.ib.common.gui.views.progress.search;

import com.ixtatia.ib.ui.views.progress.IProgressPresentation;

public interface IProgressSearchPresenter extends IProgressPresentation {
    void show();
    void hide();
}
