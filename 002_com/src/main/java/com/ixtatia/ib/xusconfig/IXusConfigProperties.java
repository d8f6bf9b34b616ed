package com.ixtatia.ib.xusconfig;

/**
 * It has a single method, so a lambda such as () -> true can implement it.
 */
@FunctionalInterface
public interface IXusConfigProperties {

    /**
     * @return boolean, whether to connect to XusManager or to the old XUS.
     */
    boolean useXusManager();

}
