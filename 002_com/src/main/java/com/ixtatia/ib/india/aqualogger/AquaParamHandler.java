/*
 * Holds one process-wide IAquaParam that is set from outside and read by the strategy factory. The
 * holder is created lazily on first use, and every access synchronizes on the class.
 */
package com.ixtatia.ib.india.aqualogger;

import java.util.Optional;

public final class AquaParamHandler {

    private static AquaParamHandler instance;

    private IAquaParam aquaParam;

    private AquaParamHandler() {
    }

    private static synchronized AquaParamHandler getInstance() {
        if (instance == null) {
            instance = new AquaParamHandler();
        }
        return instance;
    }

    public static synchronized void setAquaParam(IAquaParam val) {
        getInstance().aquaParam = val;
    }

    static synchronized Optional<IAquaParam> getOptionalAquaParam() {
        return Optional.ofNullable(getInstance().aquaParam);
    }

}
