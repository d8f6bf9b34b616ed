/*
 * Presents TS results with the unchanged behaviour of VpResultPresenter; this class only passes
 * its UI context and view to the parent constructor.
 */
package com.ixtatia.ib.updatecalculation.targetstate.gui;

import com.ixtatia.ib.updatecalculation.vp.gui.resultView.IUpdateSwCalculationView;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VpResultPresenter;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VpResultViewUiContext;

public class TsResultPresenter extends VpResultPresenter {
    public TsResultPresenter(VpResultViewUiContext uiContext, IUpdateSwCalculationView view) {
        super(uiContext, view);
    }
}
