package com.ixtatia.ib.main.modules.clearDtc;

/**
 * The Enum ClearDtcResult.
 */
public enum ClearDtcResult {

    /**
     * possible results <br>
     * + OK, ecu processed successfully without error<br>
     * + NOK, ecu processed with error<br>
     * + SKIPPED, no processing of ecu<br>
     *
     */
    OK, NOK, SKIPPED;

}
