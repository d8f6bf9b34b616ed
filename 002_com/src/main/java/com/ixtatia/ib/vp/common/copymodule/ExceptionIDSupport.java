package com.ixtatia.ib.vp.common.copymodule;

import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ID;

/**
 * For exceptions which carry an {@link ID}.
 */
public interface ExceptionIDSupport {

    ID getId();
}
