/*
 * Mirrors three AdvancedDTCOption values one to one, so the DTC handling for a ping can be chosen
 * as an IbDtcOption and turned back into the library value with getAdvancedDTCOption.
 */
package com.ixtatia.ib.ping;

import com.ixtatia.fusoko.ping.PingOptions.AdvancedDTCOption;

public enum IbDtcOption {
    NORMAL(AdvancedDTCOption.NORMAL),
    READ_DTCS(AdvancedDTCOption.READ_DTCS),
    CLEAR_NEW_DTCS(AdvancedDTCOption.CLEAR_NEW_DTCS);

    private final AdvancedDTCOption advancedDTCOption;

    IbDtcOption(AdvancedDTCOption advancedDTCOption) {
        this.advancedDTCOption = advancedDTCOption;
    }

    public AdvancedDTCOption getAdvancedDTCOption() {
        return advancedDTCOption;
    }
}
