package com.ixtatia.ib.flash.modules.stopstartecucom;

/**
 * The single-ECU module records a successful task only for Ok.
 */
public enum StopStartEcuCommunicationModuleResult {
    /** OK, proceed with next module. */
    Ok,
    /** Retry the module. */
    Retry,
    /** Ignore the error and proceed with the consecutive modules. */
    Ignore_Error,
    /** Internal Error. */
    Internal_Error,
    /** ECU / Communication Error. */
    Ecu_Com_Error
}
