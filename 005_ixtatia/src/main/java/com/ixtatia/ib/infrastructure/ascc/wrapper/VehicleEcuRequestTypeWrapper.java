/*
 * Adapts the Ecus entry of a VehicleRequestType to BackendRequestData.IVehicleEcuRequestType,
 * delegating each scalar getter and setter to the one wrapped object. Child elements cross the
 * boundary in two directions: add and set methods cast the incoming interface back to its concrete
 * wrapper class and store the unwrapped object, while getters build new wrappers around the stored
 * children on each call. Navigation and sums can either be created empty here or supplied from an
 * existing wrapper, and either way the last call replaces the previous child.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_199.NavigationType;
import com.ixtatia.ascc.xmlBind.zbl_199.SumsType;
import com.ixtatia.ascc.xmlBind.zbl_199.VehicleRequestType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.stream.Collectors;

public class VehicleEcuRequestTypeWrapper implements BackendRequestData.IVehicleEcuRequestType {
    private final VehicleRequestType.Ecus objectToWrap;


    /**
     * Package-private, so only code in this package can wrap an Ecus it already holds; outside
     * callers start from a diogenes name.
     */
    VehicleEcuRequestTypeWrapper(VehicleRequestType.Ecus objectToWrap) {
        this.objectToWrap = objectToWrap;
    }

    public VehicleEcuRequestTypeWrapper(String diogenesName) {
        this(new VehicleRequestType.Ecus());
        this.objectToWrap.setDiogenesName(diogenesName);
    }

    @Override
    public String getDiogenesName() {
        return this.objectToWrap.getDiogenesName();
    }

    @Override
    public void setDiogenesName(String val) {
        this.objectToWrap.setDiogenesName(val);
    }

    @Override
    public String getCodingBundleId() {
        return this.objectToWrap.getCodingBundleId();
    }

    @Override
    public void setCodingBundleId(String val) {
        this.objectToWrap.setCodingBundleId(val);
    }

    @Override
    public String getCodingStringHash() {
        return this.objectToWrap.getCodingStringHash();
    }

    @Override
    public void setCodingStringHash(String val) {
        this.objectToWrap.setCodingStringHash(val);
    }

    @Override
    public String getHardwarePartNumber() {
        return this.objectToWrap.getHardwarePartNumber();
    }

    @Override
    public void setHardwarePartNumber(String val) {
        this.objectToWrap.setHardwarePartNumber(val);
    }

    @Override
    public String getHardwareZgs() {
        return this.objectToWrap.getHardwareZgs();
    }

    @Override
    public void setHardwareZgs(String val) {
        this.objectToWrap.setHardwareZgs(val);
    }

    @Override
    public String getSerialNumber() {
        return this.objectToWrap.getSerialNumber();
    }

    @Override
    public void setSerialNumber(String val) {
        this.objectToWrap.setSerialNumber(val);
    }

    /**
     * Hands back the wrapped instance itself, not a copy, so package code can attach this exact
     * entry to a parent element.
     */
    VehicleRequestType.Ecus getVehicleEcuRequestType() {
        return objectToWrap;
    }

    @Override
    public void addSoftware(BackendRequestData.IVehicleSoftwareRequestType val) {
        // The argument must be a VehicleSoftwareRequestTypeWrapper: any other implementation
        // throws ClassCastException, and null passes the cast but throws NullPointerException when
        // unwrapped.
        this.objectToWrap.getSoftwares().add(((VehicleSoftwareRequestTypeWrapper) val).getVehicleSoftwareRequestType());
    }

    @Override
    public void clearSoftwares() {
        this.objectToWrap.getSoftwares().clear();
    }

    @Override
    public ImmutableList<BackendRequestData.IVehicleSoftwareRequestType> getSoftwares() {
        // Each call builds new wrappers over the stored software objects, so two calls give
        // different wrapper instances; the returned ImmutableList cannot be resized, so adding or
        // removing goes through addSoftware and clearSoftwares.
        List<BackendRequestData.IVehicleSoftwareRequestType> collect =
                this.objectToWrap.getSoftwares().stream()
                        .map(VehicleSoftwareRequestTypeWrapper::new)
                        .collect(Collectors.toList());
        return ImmutableList.copyOf(collect);
    }

    @Override
    public Boolean isInstalledSoftwareDelta() {
        return this.objectToWrap.isInstalledSoftwareDelta();
    }

    @Override
    public void setInstalledSoftwareDelta(Boolean val) {
        this.objectToWrap.setInstalledSoftwareDelta(val);
    }

    @Override
    public void setRefC(final String val) {
        this.objectToWrap.setRefC(val);
    }

    @Override
    public String getRefC() {
        return this.objectToWrap.getRefC();
    }

    @Override
    public void setPin(final String val) {
        this.objectToWrap.setPin(val);
    }

    @Override
    public String getPin() {
        return this.objectToWrap.getPin();
    }

    @Override
    public void createNavigation() {
        // Replaces any navigation already set with a new empty NavigationType; read it back
        // through getNavigation to fill it in.
        this.objectToWrap.setNavigation(new NavigationType());
    }

    @Override
    public void setNavigation(BackendRequestData.INavigationType value) {
        // Requires a NavigationTypeWrapper, whose underlying object is stored directly rather than
        // copied.
        this.objectToWrap.setNavigation(((NavigationTypeWrapper) value).getNavigationType());
    }

    @Override
    public BackendRequestData.INavigationType getNavigation() {
        // Returns null rather than a wrapper around null, so callers can test for absence;
        // otherwise each call gives a new wrapper over the same stored object.
        if (this.objectToWrap.getNavigation() == null) {
            return null;
        }
        return new NavigationTypeWrapper(this.objectToWrap.getNavigation());
    }

    @Override
    public BackendRequestData.ISumsType getSums() {
        // Same null check as getNavigation: no sums yields null, not an empty wrapper.
        if (this.objectToWrap.getSums() == null) {
            return null;
        }
        return new SumsTypeWrapper(this.objectToWrap.getSums());
    }

    @Override
    public void createSums() {
        this.objectToWrap.setSums(new SumsType());
    }

    @Override
    public void setSums(BackendRequestData.ISumsType value) {
        // Requires a SumsTypeWrapper; any other implementation throws ClassCastException.
        this.objectToWrap.setSums(((SumsTypeWrapper) value).getSumsType());

    }

    @Override
    public Boolean isAdditionalComponentsDelta() {
        return objectToWrap.isAdditionalComponentsDelta();
    }

    @Override
    public void setAdditionalComponentsDelta(Boolean value) {
        objectToWrap.setAdditionalComponentsDelta(value);
    }

    @Override
    public boolean isCreateEcuWithoutProductionData() {
        return objectToWrap.isCreateEcuWithoutProductionData();
    }

    @Override
    public void setCreateEcuWithoutProductionData(Boolean bool) {
        objectToWrap.setCreateEcuWithoutProductionData(bool);
    }

    @Override
    public List<String> getScn() {
        // Returns whatever list the wrapped object gives, without wrapping or copying here, and
        // there is no matching setter.
        return objectToWrap.getScn();
    }

    @Override
    public String getCvn() {
        return objectToWrap.getCvn();
    }

    @Override
    public void setCvn(String val) {
        objectToWrap.setCvn(val);
    }

    @Override
    public String getVersion() {
        return objectToWrap.getVersion();
    }

    @Override
    public String getAssemblyDate() {
        return objectToWrap.getAssemblyDate();
    }

    @Override
    public void setVersion(String val) {
        objectToWrap.setVersion(val);
    }

    @Override
    public void setAssemblyDate(String val) {
        objectToWrap.setAssemblyDate(val);
    }

    @Override
    public String getProvisioningCertificateId() {
        return objectToWrap.getProvisioningCertificateId();
    }

    @Override
    public void setProvisioningCertificateId(String val) {
        objectToWrap.setProvisioningCertificateId(val);
    }

    @Override
    public List<BackendRequestData.IUsageParameterType> getEcuParameters() {
        // Unlike getSoftwares, this collects the wrappers into a newly built list, so adding to
        // that list does not reach the ECU entry; use addUsageParameterType to add a parameter.
        return objectToWrap.getEcuParameters().stream().map(UsageParameterTypeWrapper::new).collect(Collectors.toList());
    }

    @Override
    public void addUsageParameterType(BackendRequestData.IUsageParameterType val) {
        // Accepts only a UsageParameterTypeWrapper and appends its underlying object; duplicates
        // are not checked.
        objectToWrap.getEcuParameters().add(((UsageParameterTypeWrapper) val).getUsageParameterType());
    }

    @Override
    public List<BackendRequestData.IComponentRequestType> getAdditionalComponents() {
        // Same pattern as getEcuParameters: a newly collected list of fresh wrappers, so additions
        // go through addAdditionalComponent.
        return objectToWrap.getAdditionalComponents().stream().map(ComponentRequestTypeWrapper::new).collect(Collectors.toList());
    }

    @Override
    public void addAdditionalComponent(BackendRequestData.IComponentRequestType val) {
        // Requires a ComponentRequestTypeWrapper; its underlying object is appended to the stored
        // component list.
        objectToWrap.getAdditionalComponents().add(((ComponentRequestTypeWrapper)val).getComponentRequestType());
    }

    @Override
    public String getEtmPublicKey() {
        return objectToWrap.getEtmPublicKey();
    }

    @Override
    public void setEtmPublicKey(String value) {
        objectToWrap.setEtmPublicKey(value);
    }
}
