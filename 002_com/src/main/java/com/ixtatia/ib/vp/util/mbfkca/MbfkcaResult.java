package com.ixtatia.ib.vp.util.mbfkca;

/**
 * Simple class that stores a VP status together with an error code.
 */
public class MbfkcaResult {
    private int vpStatus = -100;

    private final String strErrorCode;

    /**
     * Both values are stored as given, and no null check is made on the error code.
     */
    public MbfkcaResult(int vpStatus, String strErrorCode_) {
        this.vpStatus = vpStatus;
        this.strErrorCode = strErrorCode_;
    }

    public int getVpStatus() {
        return this.vpStatus;
    }

    public String getErrorCode() {
        return this.strErrorCode;
    }

    @Override
    public String toString() {
        // The label iRes prints the VP status.
        return "MbfkcaResult [iRes=" + this.vpStatus + ", strErrorCode=" + this.strErrorCode + "]";
    }

}
