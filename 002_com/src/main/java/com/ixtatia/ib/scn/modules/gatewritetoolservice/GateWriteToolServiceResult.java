/*
 * The four writing steps GateWriteToolServiceModule can choose to run next.
 */
package com.ixtatia.ib.scn.modules.gatewritetoolservice;

public enum GateWriteToolServiceResult {
    WRITE_CB_SPECIAL_SCN_SERVICE,
    WRITE_SCN_BEFORE_CS,
    CB_PRE_WRITE_CS,
    CB_PRE_WRITE_CEBAS_FIN;
}
