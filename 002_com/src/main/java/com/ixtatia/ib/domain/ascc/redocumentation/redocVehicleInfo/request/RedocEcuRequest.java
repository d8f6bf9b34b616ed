/*
 * Holds the per-ECU data for a redocumentation request, on top of whatever ZblRequest carries. The
 * diogenesName is fixed by the constructor and has no setter. Every other field is a reference
 * type, so it starts as null and stays null until its setter is called. Readers of this object
 * must therefore expect null for any value that was never supplied. toString prints the superclass
 * string first and then every field, for logging.
 */
package com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.request;

import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.RedocEcuSoftware;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.SumsData;
import com.google.common.base.MoreObjects;

import java.util.List;
import java.util.Map;

/**
 * Ecu-level data of a diogenes, used for the redocumentation request.
 */
public class RedocEcuRequest extends ZblRequest {
    /**
     * The only field that is final and set through the constructor, so it cannot change once the
     * request exists.
     */
    private final String diogenesName;
    /**
     * Written only through setHardwarePartnumber, whose spelling differs from the getter's, so
     * callers must use that exact method name.
     */
    private String hardwarePartNumber;
    /**
     * Holds the list object passed to setSoftwares itself, not a copy. Changes the caller makes to
     * that list afterwards are visible through getSoftwares.
     */
    private List<RedocEcuSoftware> softwares;
    private String majorNumbers;
    private String estandSwid;
    private String serialNumber;
    private String pin;
    private String manufacturerNumber;
    private String assemblyDate;
    /**
     * Held by reference in the same way as softwares, through setScn and getScn.
     */
    private List<String> scn;
    private String refc;
    private String cvn;
    /**
     * Free-form key/value pairs; the map passed to the setter is the one stored and returned.
     */
    private Map<String, String> ecuParameters;
    private Map<String, String> additionalComponents;
    private String provisioningCertificateId;
    private String certificateChainId;
    private SumsData sums;

    /**
     * A null name is accepted as given, since nothing here checks the argument.
     */
    public RedocEcuRequest(String diogenesName) {
        this.diogenesName = diogenesName;
    }

    public String getHardwarePartNumber() {
        return this.hardwarePartNumber;
    }

    public void setHardwarePartnumber(String hardwarePartNumber) {
        this.hardwarePartNumber = hardwarePartNumber;
    }

    public List<RedocEcuSoftware> getSoftwares() {
        return this.softwares; // TODO Defensive copy
    }

    /**
     * Replaces the whole list reference. Passing null clears it, and toString then shows
     * softwares=null.
     */
    public void setSoftwares(List<RedocEcuSoftware> softwares) {
        this.softwares = softwares; // TODO Defensive copy
    }

    public String getMajorNumbers() {
        return this.majorNumbers;
    }

    public void setMajorNumbers(String majorNumbers) {
        this.majorNumbers = majorNumbers;
    }

    public String getEstandSwid() {
        return this.estandSwid;
    }

    public void setEstandSwid(String estandSwid) {
        this.estandSwid = estandSwid;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getPin() {
        return this.pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getManufacturerNumber() {
        return this.manufacturerNumber;
    }

    public void setManufacturerNumber(String manufacturerNumber) {
        this.manufacturerNumber = manufacturerNumber;
    }

    public String getAssemblyDate() {
        return this.assemblyDate;
    }

    public void setAssemblyDate(String assemblyDate) {
        this.assemblyDate = assemblyDate;
    }

    public List<String> getScn() {
        return this.scn; // TODO Defensive copy
    }

    public void setScn(List<String> scn) {
        this.scn = scn; // TODO Defensive copy
    }

    public String getRefc() {
        return this.refc;
    }

    public void setRefc(String refc) {
        this.refc = refc;
    }

    public String getCvn() {
        return this.cvn;
    }

    public void setCvn(String cvn) {
        this.cvn = cvn;
    }

    public String getDiogenesName() {
        return this.diogenesName;
    }

    public void setProvisioningCertificateId(String provisioningCertificateId) {
        this.provisioningCertificateId = provisioningCertificateId;
    }

    public String getProvisioningCertificateId() {
        return this.provisioningCertificateId;
    }

    public Map<String, String> getEcuParameters() {
        return this.ecuParameters;
    }

    /**
     * Stores the caller's map directly, so later puts on that map also change this request.
     */
    public void setEcuParameters(Map<String, String> ecuParameters) {
        this.ecuParameters = ecuParameters;
    }

    public Map<String, String> getAdditionalComponents() {
        return this.additionalComponents;
    }

    /**
     * Same by-reference handling as setEcuParameters.
     */
    public void setAdditionalComponents(Map<String, String> additionalComponents) {
        this.additionalComponents = additionalComponents;
    }

    public String getCertificateChainId() {
        return this.certificateChainId;
    }

    public void setCertificateChainId(String certificateChainId) {
        this.certificateChainId = certificateChainId;
    }

    public SumsData getSums() {
        return this.sums;
    }

    public void setSums(SumsData sums) {
        this.sums = sums;
    }

    @Override
    public String toString() {
        // Guava's helper renders the simple class name with fields in braces, for example
        // RedocEcuRequest{super=..., diogenesName=X, hardwarePartNumber=null, ...}. Null fields
        // are still listed because omitNullValues is not applied, and lists and maps print through
        // their own toString.
        return MoreObjects.toStringHelper(this)
                .add("super", super.toString())
                .add("diogenesName", diogenesName)
                .add("hardwarePartNumber", hardwarePartNumber)
                .add("softwares", softwares)
                .add("majorNumbers", majorNumbers)
                .add("estandSwid", estandSwid)
                .add("serialNumber", serialNumber)
                .add("pin", pin)
                .add("manufacturerNumber", manufacturerNumber)
                .add("assemblyDate", assemblyDate)
                .add("scn", scn)
                .add("refc", refc)
                .add("cvn", cvn)
                .add("ecuParameters", ecuParameters)
                .add("additionalComponents", additionalComponents)
                .add("provisioningCertificateId", provisioningCertificateId)
                .add("certificateChainId", certificateChainId)
                .add("sums", sums)
                .toString();
    }
}
