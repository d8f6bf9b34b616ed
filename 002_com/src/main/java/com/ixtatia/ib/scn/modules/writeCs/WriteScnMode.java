/*
 * Decides whether prepared domains carry the first target SCN number (single) or none (multi).
 */
package com.ixtatia.ib.scn.modules.writeCs;

public enum WriteScnMode {
    WRITE_SCN_SINGLE,
    WRITE_SCN_MULTI
}
