/*
 * Subclasses VpResultPresenter and adds nothing of its own; the constructor passes the UI context
 * and view straight to the parent.
 */
package com.ixtatia.ib.vui.gui;

import com.ixtatia.ib.updatecalculation.vp.gui.resultView.IUpdateSwCalculationView;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VpResultPresenter;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VpResultViewUiContext;

public class VuiResultPresenter extends VpResultPresenter {

    public VuiResultPresenter(VpResultViewUiContext uiContext, IUpdateSwCalculationView view) {
        super(uiContext, view);
    }
}
