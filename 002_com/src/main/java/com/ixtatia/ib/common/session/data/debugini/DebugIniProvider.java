/*
 * Enum singleton holding one shared DebugIni; get returns null until set is called, and each set
 * replaces the previous value.
 */
package com.ixtatia.ib.common.session.data.debugini;

enum DebugIniProvider {
    INSTANCE;

    private DebugIni singleDebugIni;

    public void set(final DebugIni debugIni) {
        this.singleDebugIni = debugIni;
    }

    public DebugIni get() {
        return singleDebugIni;
    }
}
