/*
 * Two enum markers for a URL failure and a server failure.
 */
package com.ixtatia.ib.vp.rds;

public enum AquaValue {
        NOK_URL,
        NOK_SERVER
    }
