/*
 * Mutable vehicle record with FIN, VIN, ttz, a locked flag and two lists, one of ECUs and one of
 * equipment codes. Callers fill it through the setters or by adding to the returned lists.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.vehicleinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The vehicle of the get vehicle info response with its ECUs and equipment codes.
 */
public class VehicleResponse {

    private String fin;
    private String vin;
    private String ttz;
    /**
     * A primitive, so a vehicle counts as not locked until setMarkedAsLocked(true) runs.
     */
    private boolean markedAsLocked;
    /**
     * Both lists start empty, so getEcus and getCodes return null only if a caller passes null to
     * a setter. The setters store the caller's list itself.
     */
    private List<EcuResponse> ecus = new ArrayList<>();
    private List<DasEquipmentCode> codes = new ArrayList<>();

    public String getFin() {
        return fin;
    }

    public void setFin(final String fin) {
        this.fin = fin;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(final String vin) {
        this.vin = vin;
    }

    public String getTtz() {
        return ttz;
    }

    public void setTtz(final String ttz) {
        this.ttz = ttz;
    }

    public boolean isMarkedAsLocked() {
        return markedAsLocked;
    }

    public void setMarkedAsLocked(final boolean markedAsLocked) {
        this.markedAsLocked = markedAsLocked;
    }

    public List<EcuResponse> getEcus() {
        return ecus;
    }

    public void setEcus(final List<EcuResponse> ecus) {
        this.ecus = ecus;
    }

    public List<DasEquipmentCode> getCodes() {
        return codes;
    }

    public void setCodes(final List<DasEquipmentCode> codes) {
        this.codes = codes;
    }
}
