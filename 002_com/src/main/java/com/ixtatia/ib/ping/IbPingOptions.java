/*
 * Immutable holder for the settings of one ping: the SecOc check, the DTC option, whether the
 * ignition check is disabled, and whether ECU ident and ETM data are read. IbPingOptionsBuilder
 * computes the values, and the class only exposes getters.
 */
package com.ixtatia.ib.ping;

public class IbPingOptions {

    private final boolean isSecOcCheckEnabled;
    private final IbDtcOption dtcOption;
    private final boolean disableIgnitionCheck;
    private final boolean isReadEcuIdent;
    private final boolean isReadETM;

    /**
     * Package-private, so instances are created inside this package, as IbPingOptionsBuilder.build
     * does; the four booleans are passed by position, so swapping two of them in a call still
     * compiles.
     */
    IbPingOptions(boolean isSecOcCheckEnabled, IbDtcOption dtcOption, boolean disableIgnitionCheck,
                  boolean isReadEcuIdent, boolean isReadETM) {
        this.isSecOcCheckEnabled = isSecOcCheckEnabled;
        this.dtcOption = dtcOption;
        this.disableIgnitionCheck = disableIgnitionCheck;
        this.isReadEcuIdent = isReadEcuIdent;
        this.isReadETM = isReadETM;
    }

    public boolean isSecOcCheckEnabled() {
        return isSecOcCheckEnabled;
    }

    public IbDtcOption getDtcOption() {
        return dtcOption;
    }

    public boolean isDisableIgnitionCheck() {
        return disableIgnitionCheck;
    }

    public boolean isReadEcuIdent() {
        return isReadEcuIdent;
    }

    public boolean isReadETM() {
        return isReadETM;
    }
}
