/*
 * Immutable holder of the one XUS connection choice, built by XusConfigPropertiesLoader from the
 * parsed properties flag.
 */
package com.ixtatia.ib.xusconfig;

public class XusConfigProperties implements IXusConfigProperties {
    /**
     * True selects XusManager; the loader passes true when the key is missing or blank.
     */
    private final boolean useXusManager;

    public XusConfigProperties(final boolean useXusManager) {
        this.useXusManager = useXusManager;
    }

    @Override
    public boolean useXusManager() {
        return useXusManager;
    }

    @Override
    public String toString() {
        return "XusConfigProperties [useXusManager=" + useXusManager + "]";
    }
}
