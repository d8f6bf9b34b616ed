package com.ixtatia.ib.vp.util;

import com.ixtatia.ib.vp.common.copymodule.FwInfo;

import java.util.List;
import java.util.function.Predicate;

/**
 * The filter interface for the flash-wares to be copied.
 */
public interface IFlashwareFilter {

    /**
     * Returns a filtered list of flash-wares to be copied.<br/>
     * 
     * @param shouldBeCopiedPredicate the predicate that for a given sw-part-number decides if we should copy the
     *            flash-ware.
     * 
     * @return
     */
    List<FwInfo> filterFlashwares(Predicate<String> shouldBeCopiedPredicate);

}
