/*
 * Extends the common ASCC response with the vehicle's FIN, VIN or combined identifier and the
 * radio pin. Each is a plain string set by callers.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.radiocode;

import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasResponse;

/**
 * Response of the radio code request: the vehicle and the pin of its radio.
 */
public class GetRadioCodeDasResponse extends AsccCommonDasResponse {

    private String finOrVin;
    private String fin;
    private String vin;
    /**
     * Stored and returned exactly as given. The class has no toString, so the pin appears in
     * output only through its getter.
     */
    private String pin;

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

    public String getPin() {
        return pin;
    }

    public void setPin(final String pin) {
        this.pin = pin;
    }
}
