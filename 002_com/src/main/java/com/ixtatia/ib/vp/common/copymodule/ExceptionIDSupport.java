package com.ixtatia.ib.vp.common.copymodule;

/**
 * For exceptions which carry an {@link ID}.
 */
public interface ExceptionIDSupport {

    ID getId();
}
