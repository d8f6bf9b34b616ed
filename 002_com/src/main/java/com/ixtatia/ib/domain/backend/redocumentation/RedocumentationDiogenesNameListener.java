package com.ixtatia.ib.domain.backend.redocumentation;

/**
 * Listener notified when a diogenes name is redocumented.
 */
@FunctionalInterface
public interface RedocumentationDiogenesNameListener {

    /**
     * Called before sending or caching, even if that step then fails.
     */
    void redocDiogenesName(String diogenesName);
}
