/*
 * Collects view data for the flash programming screen: the ECUs to show, whether a single ECU is
 * shown, the telematic flag and the current and maximum try counts.
 */
package com.ixtatia.ib.flash.modules.download.flash;

import com.ixtatia.ib.ui.views.flashprogramming.IFlashProgrammingViewData;
import com.ixtatia.ib.ui.views.flashprogramming.IFlashProgrammingViewEcuData;
import com.google.common.collect.Lists;

import java.util.List;

public class FlashProgrammingViewData implements IFlashProgrammingViewData {

    /**
     * Filled only through add and never exposed directly; getEcuDatas returns a fresh copy each
     * time.
     */
    private final List<IFlashProgrammingViewEcuData> ecusToFlash = Lists.newArrayList();
    private final boolean isSingleMode;
    private boolean flashWayTelematic;
    private int currentFlashTryIndex;
    private int maxFlashTryIndex;

    public FlashProgrammingViewData(boolean isSingleMode) {
        this.isSingleMode = isSingleMode;
    }

    @Override
    public void add(IFlashProgrammingViewEcuData ecuData) {
        this.ecusToFlash.add(ecuData);
    }

    public boolean isSingleMode() {
        return this.isSingleMode;
    }

    public boolean isFlashWayTelematic() {
        return this.flashWayTelematic;
    }

    @Override
    public void setFlashWayTelematic(boolean flashWayTelematic) {
        this.flashWayTelematic = flashWayTelematic;
    }

    public int getCurrentFlashTryIndex() {
        return this.currentFlashTryIndex;
    }

    @Override
    public void setCurrentFlashTryIndex(int currentFlashTryIndex) {
        this.currentFlashTryIndex = currentFlashTryIndex;
    }

    public List<IFlashProgrammingViewEcuData> getEcuDatas() {
        // Returns a copy, so callers cannot change the internal list, and ECUs added later are not
        // in a copy already taken.
        return Lists.newArrayList(this.ecusToFlash);
    }

    /**
     * Returns the value set through setMaxFlashTryIndex; it is 0 until that setter is called.
     */
    public int getMaxNumberOfTries() {
        return this.maxFlashTryIndex;
    }

    @Override
    public void setMaxFlashTryIndex(int maxFlashTryIndex) {
        this.maxFlashTryIndex = maxFlashTryIndex;
    }
}
