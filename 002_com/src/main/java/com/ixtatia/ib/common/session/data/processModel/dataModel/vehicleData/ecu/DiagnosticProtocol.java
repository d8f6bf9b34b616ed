/*
 * Plain enum without fields; the order of the constants fixes their ordinals and compareTo.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

/**
 * The diagnostic protocol an ECU speaks, as read from its ECU context. DEFAULT stands for a
 * protocol not known to IB.
 */
public enum DiagnosticProtocol {
    DEFAULT,
    UDS,
    KWP,
    RENAULTP,
    RENAULTUDS,
    NISSAN,
    NISSANUDS
}
