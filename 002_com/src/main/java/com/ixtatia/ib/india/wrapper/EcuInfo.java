/*
 * Read-only view of one ECU's type and runtime URL.
 */
package com.ixtatia.ib.india.wrapper;

import com.ixtatia.fusoko.xdmopf.data.ECU;

public interface EcuInfo {
    String getRuntimeUrl();
    ECU.Type getEcuType();
}
