/*
 * Lists the runner kinds, each paired with the fixed display name that getName returns for it.
 */
package com.ixtatia.ib.common.runner;

public enum IbRunner {

    MAIN("MainRunner"),
    FLASH("FlashRunner"),
    VP("VpRunner"),
    TS("TSRunner"),
    SCN("ScnRunner"),
    VUM("VumRunner"),
    COPY("CopymoduleRunner");
    private final String name;

    private IbRunner(String name) {
        this.name = name;
    }
    public String getName() {
        return this.name;
    }

}
