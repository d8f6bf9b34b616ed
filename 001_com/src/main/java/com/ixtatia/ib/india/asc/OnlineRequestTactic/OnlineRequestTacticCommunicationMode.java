/*
 * Two modes picked from the Configuration communicationMode enumeration value.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic;

public enum OnlineRequestTacticCommunicationMode {
    ONLINE,
    FALLBACK;
}
