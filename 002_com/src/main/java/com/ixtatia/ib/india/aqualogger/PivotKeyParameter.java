/*
 * Either value may be null. The session id is returned as it is, while the master ECU name comes
 * back as an Optional so the base strategy can drop it when joining the key.
 */
package com.ixtatia.ib.india.aqualogger;

import java.util.Optional;

/**
 * Links all the data for a pivotKey together.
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

    public Optional<String> getMasterEcuDiogenesName() {
        return Optional.ofNullable(masterEcuDiogenesName);
    }
}
