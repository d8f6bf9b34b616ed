/*
 * Extends the common ASCC response with the vehicle's identifiers, an event id, mini TBE metadata
 * and a list of ECU data. All of these are stored as given through the setters.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.mscn;

import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of the MSCN request: the vehicle, the event id and the SCN data of the ECUs.
 */
public class GetMScnDasResponse extends AsccCommonDasResponse {

    /**
     * finOrVin, fin and vin are three independent fields. Nothing here derives one from another,
     * so a caller sets whichever it has.
     */
    private String finOrVin;
    private String fin;
    private String vin;
    private String eventId;
    private DasMiniTbeMetaData miniTbeMetaData;
    /**
     * Has no initial value, unlike VehicleResponse's lists, so getEcus returns null until setEcus
     * runs.
     */
    private List<DasEcuDataResponse> ecus;

    public String getFinOrVin() {
        return finOrVin;
    }

    public void setFinOrVin(final String finOrVin) {
        this.finOrVin = finOrVin;
    }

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

    public String getEventId() {
        return eventId;
    }

    public void setEventId(final String eventId) {
        this.eventId = eventId;
    }

    public DasMiniTbeMetaData getMiniTbeMetaData() {
        return miniTbeMetaData;
    }

    public void setMiniTbeMetaData(final DasMiniTbeMetaData miniTbeMetaData) {
        this.miniTbeMetaData = miniTbeMetaData;
    }

    public List<DasEcuDataResponse> getEcus() {
        return ecus;
    }

    public void setEcus(final List<DasEcuDataResponse> ecus) {
        this.ecus = ecus;
    }
}
