/*
 * Contract a copy-flash-files module uses to reach its surroundings. It covers which ECUs and
 * flashwares to copy, where to search for and store files, how to retry, USB copying, cache
 * flushing and recording the post-copy result. AbstractCopyFlashFilesModuleContext implements all
 * of it except addPostCopyFlashFilesResult, which it leaves to subclasses.
 */
package com.ixtatia.ib.vp.modules.copy;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.flash.util.FlashModulException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils.ExecuteAndRetryStrategy;
import com.ixtatia.ib.updatecalculation.vp.util.copy.JavaCopyModule;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

public interface ICopyFlashFilesModuleContext {

    /**
     * The abstract implementation returns the main part numbers of flash-relevant flashwares
     * across all recommended ECUs.
     */
    Set<String> getForAllEcusFlashwareToBeIncludedShouldFlashed();

    boolean flashWareForProgrammingFound();

    Collection<String> readDiogenesNamesForIgnoringLatebounds() throws ControlFlowException;

    String getTitle();

    void flushCacheToAqua();

    /**
     * May fail with ASAM, control-flow, flash or ECU service exceptions while preparing the ECUs.
     */
    void initDownloadRelevantEcusVpOnline() throws AsamAccessException, ControlFlowException, FlashModulException, EcuBlServiceException;

    void copyToUsb() throws ControlFlowException;

    List<File> getFlashwareExtractorConvertedFiles();

    ExecuteAndRetryStrategy getExecuteAndRetryStrategy();

    Set<String> getLoadedFlashKeys() throws ControlFlowException;

    List<FwInfo> filterFlashwares(Predicate<String> shouldBeCopiedPredicate);

    Optional<File> getHighestPrioritySearchPaths();

    /**
     * Records the result after copying; only concrete subclasses of the abstract base implement
     * it.
     */
    void addPostCopyFlashFilesResult(ModuleResult moduleResult);

    JavaCopyModule getJavaCopyModule();

    long getKeepTimestamp();

}
