package com.ixtatia.ib.vp.common.copymodule;

import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.SearchPaths;

/**
 * Copies flashfiles from search paths into place and reports what was found and what was missing.
 */
public interface Copymodule {

    /**
     * Copies the flashfiles of the given FwInfos from the search paths. Depending on the
     * {@link CopyResultReturnStyle}, missing flashfiles cause a {@link CopyModuleException} or are returned in the
     * {@link CopyModuleResult}.
     */
    CopyModuleResult copy(SearchPaths searchPaths, Collection<FwInfo> fffs, boolean downloadLateboundsToRdsOverride,
            Collection<String> ignoreLateboundsForTheseDiogenesNames, CopyResultReturnStyle copyResultReturnStyle)
                    throws CopyModuleException, InvalidChecksumException, ControlFlowException;

    /**
     * Same as {@link Copymodule#copy(SearchPaths, Collection, boolean, Collection, CopyResultReturnStyle)} but
     * without a return style parameter.
     */
    CopyModuleResult copy(SearchPaths searchPaths, Collection<FwInfo> fffs, boolean downloadLateboundsToRdsOverride,
            Collection<String> ignoreLateboundsForTheseDiogenesNames)
                    throws CopyModuleException, ControlFlowException;

}
