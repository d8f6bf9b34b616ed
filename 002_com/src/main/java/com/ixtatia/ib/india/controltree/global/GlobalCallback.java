package com.ixtatia.ib.india.controltree.global;

import com.ixtatia.ib.india.access.node.IndiaFolder;

/**
* When adding another global callback, ensure that the path in {@link IndiaFolder} is always unique.
* 
*/
public enum GlobalCallback {

    /** After pre-mute */
    PRE_MUTE_CAN( IndiaFolder.CP_CALLBACKS_PRE_FLASH_MUTE_DEFAULT_CAN ),

    /** Before post-unmute */
    POST_UNMUTE_CAN( IndiaFolder.CP_CALLBACKS_POST_FLASH_UNMUTE_DEFAULT_CAN ),

    /** Alternative mute */
    ALTERNATIVE_MUTE_HANDLING( IndiaFolder.CP_CALLBACKS_PRE_FLASH_MUTE_ALTERNATIVE ),

    /** Alternative unmute */
    ALTERNATIVE_UNMUTE_HANDLING( IndiaFolder.CP_CALLBACKS_POST_FLASH_UNMUTE_ALTERNATIVE ),

    /** Before clear all DTCs */
    PRE_CLEAR_DTCS( IndiaFolder.CP_CALLBACKS_CLEAR_DTCS_PRECLEAR ),

    /** Before IB of Car starts */
    SOFTWARE_UPDATE_REASON_HANDLING( IndiaFolder.CP_CALLBACKS_FLASH_REASON ),

    /** Pre-Redocumentation. After ASW fragment flash is done and before redocumentation activities start. */
    PRE_REDOCUMENTATION( IndiaFolder.CP_CALLBACKS_PRE_REDOCUMENTATION ),

    /** DTL Update as part of documentation state execution.*/
    DTL_UPDATE( IndiaFolder.CP_CALLBACKS_DTL_UPDATE );

    /**
     * The executor passes each constant's ordinal to its trees as their callback type, so
     * reordering or inserting constants changes the values trees receive; append new ones at the
     * end.
     */
    private final IndiaFolder indiaFolder;

    GlobalCallback( IndiaFolder indiaFolder ) {
        this.indiaFolder = indiaFolder;
    }

    public IndiaFolder getIndiaFolder() {
        return this.indiaFolder;
    }
}
