package com.ixtatia.ib.vp.util;

/**
 * contract for classes able to activate and deactivate fallback in if-else-constructs
 */
public interface FallbackMode {
    /**
     * {@code true} if the fallback is activated and "else" should be used
     */
    boolean isEnabled();
}
