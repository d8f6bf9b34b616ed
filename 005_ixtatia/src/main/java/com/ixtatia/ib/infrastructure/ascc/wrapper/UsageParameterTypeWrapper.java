/*
 * Adapts a UsageParameterType object to the BackendRequestData.IUsageParameterType interface, so
 * backend code can read and set its usage, value, unit, pid, zgs and confidential fields through
 * the interface. Every accessor delegates to the single wrapped instance, so a write through the
 * wrapper changes that instance and is seen by anything else holding it. The package-private
 * constructor and getUsageParameterType let other wrappers in this package wrap an existing
 * element or take the underlying object back out when attaching it to a parent.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_199.UsageParameterType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public class UsageParameterTypeWrapper implements BackendRequestData.IUsageParameterType {
    private final UsageParameterType objectToWrap;


    UsageParameterTypeWrapper(UsageParameterType objectToWrap) {
        this.objectToWrap = objectToWrap;
    }

    /**
     * Builds a fresh UsageParameterType with only usage and value set; the three-argument form
     * below also sets the unit.
     */
    public UsageParameterTypeWrapper(String usage, String value) {
        this(new UsageParameterType());
        this.objectToWrap.setUsage(usage);
        this.objectToWrap.setValue(value);
    }

    public UsageParameterTypeWrapper(String usage, String value, String unit) {
        this(new UsageParameterType());
        this.objectToWrap.setUsage(usage);
        this.objectToWrap.setValue(value);
        this.objectToWrap.setUnit(unit);
    }

    /**
     * Returns the wrapped instance itself; VehicleEcuRequestTypeWrapper.addUsageParameterType
     * casts the interface back to this class and adds this exact object to the ECU parameter list.
     */
    UsageParameterType getUsageParameterType() {
        return objectToWrap;
    }

    @Override
    public String getPid() {
        return this.objectToWrap.getPid();
    }

    @Override
    public String getZgs() {
        return this.objectToWrap.getZgs();
    }

    @Override
    public Boolean isConfidential() {
        return this.objectToWrap.isConfidential();
    }

    public void setConfidential(Boolean value) {
        this.objectToWrap.setConfidential(value);
    }

    public void setPid(String value) {
        this.objectToWrap.setPid(value);
    }

    public void setUsage(String value) {
        this.objectToWrap.setUsage(value);
    }

    public void setZgs(String value) {
        this.objectToWrap.setZgs(value);
    }

    @Override
    public String getUsage() {
        return this.objectToWrap.getUsage();
    }

    @Override
    public String getValue() {
        return this.objectToWrap.getValue();
    }

    @Override
    public String getUnit() {
        return this.objectToWrap.getUnit();
    }

    @Override
    public void setUnit(String val) {
        this.objectToWrap.setUnit(val);
    }

    @Override
    public void setValue(String val) {
        this.objectToWrap.setValue(val);
    }

    @Override
    public String toString() {
        // Only usage, value and unit appear, so pid, zgs and confidential are left out; a null
        // field prints as the text null.
        return String.format("UsageParameter [usage=%s, value=%s, unit=%s]",
                this.getUsage(), this.getValue(), this.getUnit());
    }
}
