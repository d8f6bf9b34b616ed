/*
 * Declares copying of the given checked FwInfo items and unchecked name strings from prioritized
 * search paths, where a checksum mismatch can surface as InvalidChecksumException.
 */
package com.ixtatia.ib.vp.common.copymodule;

import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.SearchPaths;

public interface CopymoduleRds {
    CopyModuleResult copy(SearchPaths prioritizedPaths, Collection<FwInfo> checkedFw, Collection<String> uncheckedFw, CopyResultReturnStyle resultReturnStyle) throws CopyModuleException, InvalidChecksumException, ControlFlowException;

    /**
     * Overload without a CopyResultReturnStyle argument; which style applies is left to the
     * implementing class.
     */
    CopyModuleResult copy(SearchPaths prioritizedPaths, Collection<FwInfo> checkedFw, Collection<String> uncheckedFw) throws CopyModuleException, InvalidChecksumException, ControlFlowException;
}
