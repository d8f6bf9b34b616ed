/*
 * Value holder for an ECU type and runtime URL, as built by EcuHelperAccess; both fields are set
 * once in the constructor and only read afterwards.
 */
package com.ixtatia.ib.india.wrapper.impl;

import com.ixtatia.fusoko.xdmopf.data.ECU;
import com.ixtatia.ib.india.wrapper.EcuInfo;

public class EcuInfoImpl implements EcuInfo {

    private final ECU.Type type;
    private final String runtimeUrl;

    public EcuInfoImpl(final ECU.Type type, final String runtimeUrl) {
        this.type = type;
        this.runtimeUrl = runtimeUrl;
    }

    @Override
    public String getRuntimeUrl() {
        return runtimeUrl;
    }

    @Override
    public ECU.Type getEcuType() {
        return type;
    }

    @Override
    public String toString() {
        // Used when ECU lists are logged; a null field prints as "null" through string
        // concatenation.
        return "EcuInfoImpl [type=" + type + ", runtimeUrl=" + runtimeUrl + "]";
    }

}
