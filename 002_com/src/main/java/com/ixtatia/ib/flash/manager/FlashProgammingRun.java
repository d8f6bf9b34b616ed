/*
 * Keeps the run's lists as separate copies of the input, so later removals from the to-flash list
 * change neither the caller's list nor the initial list.
 */
package com.ixtatia.ib.flash.manager;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Lists;

import java.util.List;

// Holds the ECUs to flash, the initial ECUs and the disabled ECUs of one flash run.
class FlashProgammingRun {
    private final List<IEcuBl> ecusToFlash;
    private final List<IEcuBl> initialEcusToFlash;
    private final List<IEcuBl> disabledEcus;

    /**
     * The disabled list starts empty, and the getters return the live lists, which
     * FlashManager.disableEcu edits directly.
     */
    FlashProgammingRun(List<IEcuBl> ecusToFlash) {
        this.initialEcusToFlash =  Lists.newArrayList(ecusToFlash);
        this.ecusToFlash = Lists.newArrayList(ecusToFlash);
        this.disabledEcus = Lists.newArrayList();
    }

    public List<IEcuBl> getEcusToFlash() {
        return ecusToFlash;
    }

    public List<IEcuBl> getInitialEcusToFlash() {
        return initialEcusToFlash;
    }

    public List<IEcuBl> getDisabledEcus() {
        return disabledEcus;
    }

}
