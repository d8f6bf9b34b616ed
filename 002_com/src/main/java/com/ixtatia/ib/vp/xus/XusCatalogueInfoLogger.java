package com.ixtatia.ib.vp.xus;

/**
 * In XusCatalogueInfoToAquaLogger, a missing catalogue only logs a warning and writes nothing.
 */
public interface XusCatalogueInfoLogger {
    /**
     * Read-out "lastchange" from Catalogue and write to AQUA log if possible
     *
     * @param xusDdt Valid ddt
     */
    void logCatalogueInfo(String xusDdt);
}
