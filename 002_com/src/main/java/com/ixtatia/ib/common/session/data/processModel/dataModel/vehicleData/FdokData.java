/*
 * Mutable holder for one vehicle's record read from a backend: identifiers, theft flag, equipment
 * codes, plant and release data, and per-ECU VEDOC data keyed by name. FdokDataHelper fills it,
 * validates it and sets its status. Apart from the status and the map, every field starts as null.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

import com.google.common.collect.Maps;

import java.util.Map;

public class FdokData {

    /**
     * Status of the record; toString gives the plain constant name, e.g. FDOK_ONLINE, which is
     * what the helper logs.
     */
    public enum FdokStatus {
        FDOK_NOT_VALID,
        FDOK_ONLINE,
        FDOK_OFFLINE;
        
        @Override
        public String toString() {
            return name();
        }
        
    }

    /**
     * Starts as not valid, so a record that is never validated reads as invalid.
     */
    private FdokStatus fdokStatus = FdokStatus.FDOK_NOT_VALID;

    /**
     * Placeholder the helper stores as the V-code string when no codes remain.
     */
    public static final String NOT_FOUND = "NotFound";

    private String finInternal;
    private String diebsKz;
    private String ttz;
    private SACodeleiste saCodes;
    private String vCodes;
    /**
     * Created once and never replaced; callers change it through the getter, keyed by ECU name.
     */
    private final Map<String, VedocEcuData> vedocEcuData = Maps.newHashMap();
    private String plant;
    private String carPackageReleaseId;
    private String carPackageReleaseVersion;

    public String getPlant() {
        return plant;
    }

    public String getFinInternal() {
        return finInternal;
    }

    public void setFinInternal(String finInternal) {
        this.finInternal = finInternal;
    }

    public String getDiebskz() {
        return diebsKz;
    }

    public void setDiebskz(String diebskz) {
        this.diebsKz = diebskz;
    }

    public String getTtz() {
        return ttz;
    }

    public void setTtz(String ttz) {
        this.ttz = ttz;
    }

    public SACodeleiste getSACodeleiste() {
        return saCodes;
    }

    public void setSACodeleiste(SACodeleiste saCodeLeiste) {
        this.saCodes = saCodeLeiste;
    }

    public String getVcodes() {
        return vCodes;
    }

    public void setVcodes(String vcodes) {
        this.vCodes = vcodes;
    }

    public FdokStatus getFdokStatus() {
        return fdokStatus;
    }

    public void setFdokStatus(FdokStatus fdokStatus) {
        this.fdokStatus = fdokStatus;
    }

    /**
     * Returns the live map, not a copy, so puts by a caller change this record.
     */
    public Map<String, VedocEcuData> getVedocEcuData() {
        return vedocEcuData;
    }

    public void setPlant(String plant) {
        this.plant = plant;
    }

    public String getCarPackageReleaseId() {
        return carPackageReleaseId;
    }

    public void setCarPackageReleaseId(String val) {
        carPackageReleaseId = val;
    }

    /**
     * Lists every field, so the helper's log output shows the whole record.
     */
    @Override
    public String toString() {
        return "FdokData [fdokStatus=" + fdokStatus + ", finInternal=" + finInternal + ", diebsKz="
                + diebsKz + ", ttz=" + ttz + ", saCodes=" + saCodes + ", vCodes=" + vCodes
                + ", vedocEcuData=" + vedocEcuData + ", plant=" + plant + ", carPackageReleaseId="
                + carPackageReleaseId + ", carPackageReleaseVersion=" + carPackageReleaseVersion
                + "]";
    }

    public void setCarPackageReleaseVersion(String carPackageReleaseVersion) {
        this.carPackageReleaseVersion = carPackageReleaseVersion;
    }

    public String getCarPackageReleaseVersion() {
        return carPackageReleaseVersion;
    }

}
