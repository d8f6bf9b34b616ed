/*
 * Immutable holder for one ECU flashware entry of a target-state request: software part number,
 * software ID and a version string, supplied in the constructor and returned as given, nulls
 * included.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public class GetTargetStateRequestEcuFlashwareImpl implements BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuFlashware{

    private final String softwarePartnumber;
    private final String softwareId;
    private final String ywpVersion;
    
    public GetTargetStateRequestEcuFlashwareImpl(final String softwarePartnumber, final String softwareId, final String ywpVersion) {
        this.softwarePartnumber = softwarePartnumber;
        this.softwareId = softwareId;
        this.ywpVersion = ywpVersion;
    }
    
    @Override
    public String getSoftwarepartnumber() {       
        return softwarePartnumber;
    }

    @Override
    public String getSoftwareid() {
        return softwareId;
    }

    @Override
    public String getYwpVersion() {
        return ywpVersion;
    }

     @Override
     public String toString() {
         return "GetTargetStateRequestEcuFlashwareImpl [softwarePartnumber=" + softwarePartnumber + ", softwareId=" + softwareId + ", ywpVersion=" + ywpVersion + "]";
     }
     
}
