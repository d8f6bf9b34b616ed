/*
 * Adapts a generated battery-cell binding object to the backend request interface. The deleted
 * flag and reess code are read and written straight through to that object, so any change made
 * through the wrapper shows up in the bound object.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_199.HighVoltageBatteryCellType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class HighVoltageBatteryCellTypeWrapper implements BackendRequestData.IHighVoltageBatteryCellType {

    private final HighVoltageBatteryCellType objectToWrap;

    /**
     * Creates its own empty cell object. The module wrapper uses this constructor when it appends
     * a cell, then adds the object returned by getHighVoltageBatteryCellType to the module's
     * cells.
     */
    public HighVoltageBatteryCellTypeWrapper(){
        this.objectToWrap = new HighVoltageBatteryCellType();
    }

    /**
     * Wraps an existing cell without copying it, as done for each element when the module wrapper
     * lists its cells.
     */
    HighVoltageBatteryCellTypeWrapper(HighVoltageBatteryCellType objectToWrap) {
        this.objectToWrap = objectToWrap;
    }

    public HighVoltageBatteryCellType getHighVoltageBatteryCellType() {
        return this.objectToWrap;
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
    public String getReessCode() {
        return objectToWrap.getReessCode();
    }

    @Override
    public void setReessCode(String value) {
        objectToWrap.setReessCode(value);
    }
}
