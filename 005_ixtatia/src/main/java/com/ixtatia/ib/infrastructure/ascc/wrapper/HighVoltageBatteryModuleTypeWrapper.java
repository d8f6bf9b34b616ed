/*
 * Adapts a generated battery-module binding object to the backend request interface, passing the
 * deleted flag, active battery and reess code straight through to it. Cells are reached two ways.
 * getCells builds fresh wrappers around the module's current cell objects.
 * addHighVoltageBatteryCellType creates a new cell, attaches it to the module and returns its
 * wrapper for the caller to fill in.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_199.HighVoltageBatteryModuleType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.List;
import java.util.stream.Collectors;

class HighVoltageBatteryModuleTypeWrapper implements BackendRequestData.IHighVoltageBatteryModuleType {

    private final HighVoltageBatteryModuleType objectToWrap;

    HighVoltageBatteryModuleTypeWrapper(HighVoltageBatteryModuleType objectToWrap) {
        this.objectToWrap = objectToWrap;
    }

    public HighVoltageBatteryModuleTypeWrapper() {
        this.objectToWrap = new HighVoltageBatteryModuleType();
    }

    public HighVoltageBatteryModuleType getHighVoltageBatteryModuleType() {
        return this.objectToWrap;
    }

    @Override
    public List<BackendRequestData.IHighVoltageBatteryCellType> getCells() {
        // Each call returns a new list of new wrappers, so adding to or removing from that list
        // leaves the module's cells unchanged. Setters on the wrappers still write into the
        // wrapped cell objects.
        return objectToWrap.getCells().stream()
                .<BackendRequestData.IHighVoltageBatteryCellType>map(HighVoltageBatteryCellTypeWrapper::new)
                .collect(Collectors.toList());
    }

    @Override
    public Boolean isDeleted() {
        return objectToWrap.isDeleted();
    }

    @Override
    public void setDeleted(Boolean value) {
        objectToWrap.setDeleted(value);
    }

    @Override
    public String getActiveBattery() {
        return objectToWrap.getActiveBattery();
    }

    @Override
    public String getReessCode() {
        return objectToWrap.getReessCode();
    }

    @Override
    public void setReessCode(String value) {
        objectToWrap.setReessCode(value);
    }

    @Override
    public void setActiveBattery(String value) {
        objectToWrap.setActiveBattery(value);
    }

    @Override
    public BackendRequestData.IHighVoltageBatteryCellType addHighVoltageBatteryCellType() {
        // The cell object is attached before the wrapper is returned, so values set later on the
        // returned wrapper still land in the module. Calling this twice appends two separate
        // cells.
        HighVoltageBatteryCellTypeWrapper highVoltageBatteryCellTypeWrapper = new HighVoltageBatteryCellTypeWrapper();
        objectToWrap.getCells().add(highVoltageBatteryCellTypeWrapper.getHighVoltageBatteryCellType());
        return highVoltageBatteryCellTypeWrapper;
    }
}
