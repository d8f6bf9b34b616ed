package com.ixtatia.ib.infrastructure.aqualogger;

import java.util.Optional;

/**
 * A small value class, to describe the parameters for the pivot key.
 *
 */
class PivotKeyParameter {


    private final String sessionId;
    private final String masterEcuDiogenesName;

    public PivotKeyParameter(String sessionId, String masterEcuDiogenesName) {
        this.sessionId = sessionId;
        this.masterEcuDiogenesName = masterEcuDiogenesName;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Wrapped so callers must handle a missing name. The session id is returned as is and may be
     * null.
     */
    public Optional<String> getMasterEcuDiogenesName() {
        return Optional.ofNullable(masterEcuDiogenesName);
    }

}
