/*
 * Mutable holder for five integer codes describing a failed CeBAS job.
 * ExceptionToErrorCodeInfoTranslater fills every field from an MCD error and the job exception
 * translated from it. A field that is never set stays 0.
 */
package com.ixtatia.ib.india.cebas;

public class ErrorCodeInfo {

    private int jobPosition;
    /**
     * Taken directly from MCDError.getCode(); the position, class and NRC come from the translated
     * job exception instead.
     */
    private int asamJobCode;
    private int jobClass;
    private int jobNRC;
    private int vendorCode;

    public int getJobPosition() {
        return jobPosition;
    }

    public void setJobPosition(int jobPosition) {
        this.jobPosition = jobPosition;
    }

    public int getAsamJobCode() {
        return asamJobCode;
    }

    public void setAsamJobCode(int asamJobCode) {
        this.asamJobCode = asamJobCode;
    }

    public int getJobClass() {
        return jobClass;
    }

    public void setJobClass(int jobClass) {
        this.jobClass = jobClass;
    }

    public int getJobNRC() {
        return jobNRC;
    }

    public void setJobNRC(int jobNRC) {
        this.jobNRC = jobNRC;
    }

    public int getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(int vendorCode) {
        this.vendorCode = vendorCode;
    }

}
