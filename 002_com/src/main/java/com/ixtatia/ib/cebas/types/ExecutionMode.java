package com.ixtatia.ib.cebas.types;

/**
 * How SecOC IB runs for an ECU: DEMAND only when the checks find it required, FORCE always
 * (configured via debug or flashware ini, or detected by the external ping).
 */
public enum ExecutionMode {
    DEMAND,
    FORCE;
}
