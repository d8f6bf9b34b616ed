/*
 * Read-only view of the VUM operational data. Only the JSON reader fills the fields, and any field
 * the answer lacks stays null.
 */
package com.ixtatia.ib.vum.datacontainer;

/**
 * The operational data the VUM reports (read from its JSON answer): its status and the versions of
 * the VUM and of the VUI it holds.
 */
public class VumOperationalData {

    /**
     * isAvailable tells whether the VUM can take an update. A null status has to be checked before
     * calling it.
     */
    private VumStatus vumStatus;
    private String vumVersion;
    private String vuiVersion;

    public VumStatus getVumStatus() {
        return vumStatus;
    }

    public String getVumVersion() {
        return vumVersion;
    }

    public String getVuiVersion() {
        return vuiVersion;
    }

    @Override
    public String toString() {
        // Log text; null fields print as null.
        return "VumOperationalData [vumStatus=" + vumStatus + ", vumVersion=" + vumVersion
                + ", vuiVersion=" + vuiVersion + "]";
    }
}
