/*
 * Plain mutable holder for the ECU count and current ECU index, both starting at 0; the setters
 * store any value unchecked, leaving all arithmetic to the presenter.
 */
package com.ixtatia.ib.common.gui.views.ecuinit;

import com.ixtatia.ib.ui.views.progress.ecuinit.IEcuInitProgressViewModel;

class EcuInitProgressViewModel implements IEcuInitProgressViewModel {

    private int ecuCount;
    private int currentEcuIndex;

    public EcuInitProgressViewModel() {}

    @Override
    public int getEcuCount() {
        return ecuCount;
    }

    @Override
    public void setEcuCount(int count) {
        ecuCount = count;
    }

    @Override
    public int getCurrentEcuIndex() {
        return currentEcuIndex;
    }

    @Override
    public void setCurrentEcuIndex(int ecuIndex) {
        currentEcuIndex = ecuIndex;
    }

}
