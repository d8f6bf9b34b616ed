/*
 * Prepares flashing by first unlinking all flash files through the master ECU's ASAM access. It
 * then logs the candidate SdFlash paths as a table, hands the whole list to the VP service client
 * and picks the first HDD-type path as the selected path. The internal result is mapped to a
 * ModuleResult, which is both recorded under the VP_PRE_SD_PATHSELECTION task and returned. All
 * reads and writes go through the module context, so the stored paths and selection stay in the VP
 * service client after the module ends.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.sdflash;

import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.updatecalculation.vp.sdflashpathvalidation.SdflashPathValidation;
import com.ixtatia.ib.updatecalculation.vp.types.PathType;
import com.ixtatia.ib.updatecalculation.vp.types.SdFlashPath;

import java.util.List;
import java.util.Optional;

/**
 * Module, which has to be executed at the beginning of VP to validate the given SdFlashPath and set
 * it in VpServiceClient to be used later. In combination with an use case, the module has to be
 * implemented in a SateMachine.
 *
 */
public class SdflashPathSelectionModule implements IModule<ModuleResult> {

  private static final IBProtocol logger = IBProtocol.getLogger(SdflashPathSelectionModule.class);

  private static final VpTask VP_PRE_SD_PATHSELECTION = VpTask.VP_PRE_SD_PATHSELECTION;

  private final SdflashPathSelectionModuleContext moduleContext;

  public SdflashPathSelectionModule(final SdflashPathSelectionModuleContext moduleContext) {
    this.moduleContext = moduleContext;
  }

  /*
   * (non-Javadoc)
   * @see com.ixtatia.ib.common.IModule#run()
   */
  @Override
  public ModuleResult run() {

    logger.logSeparationLong();
    logger.info(moduleContext.getTitle(), "Prepare Server - Try unlink all FlashFiles");
    // Unlinking runs before any path is set; without a master tool it is logged and skipped rather
    // than failing the run.
    unlinkLoadedFlashFilesForMasterEcu();

    final List<SdFlashPath> sdFlashPaths = moduleContext.getSourceSdFlashPaths();
    final SdflashPathSelectionModuleResult sdflashPathSelectionModuleResult =
        validateAndInitSdFlashPaths(sdFlashPaths);

    ModuleResult moduleResult;
    // Only NO_VALID_FLASH_PATHS_FOUND carries an IbError (CENTRAL_SDFLASH_PATH_SEL); a user abort
    // and any other value map to their own failure types without one.
    switch (sdflashPathSelectionModuleResult) {
      case PASSED:
        moduleResult = new ModuleResult(ModuleResultType.PASSED);
        break;
      case NO_VALID_FLASH_PATHS_FOUND:
        logger.error(
            "No valid flash paths found! Process therefore won't be able to find software containers for flashing.");
        final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesFlash.CENTRAL_SDFLASH_PATH_SEL)
                .build();
        moduleResult = new ModuleResult(ModuleResultType.FAILED,
                ibError);
        break;
      case VP_USER_ABORT:
        moduleResult = new ModuleResult(ModuleResultType.FAILED_USER_ABORT);
        break;
      default:
        logger.error(" SdflashPathSelection - System error");
        moduleResult = new ModuleResult(ModuleResultType.FAILED_FATAL);
        break;
    }

    // The result is stored under the task before returning, whichever branch was taken.
    moduleContext.addResult(VP_PRE_SD_PATHSELECTION, moduleResult);
    return moduleResult;
  }

  private SdflashPathSelectionModuleResult validateAndInitSdFlashPaths(
      List<SdFlashPath> sdFlashPaths) {
    // The full list is stored first, so the service client holds all candidates even when none of
    // them is HDD.
    setSdpPaths(sdFlashPaths);
    return trySetSdpSelectedHddPath(sdFlashPaths);
  }

  /**
   * Tries to set all possible sdflash paths
   */
  private void setSdpPaths(List<SdFlashPath> sdflashPaths) {
    List<String[]> strLogStr = SdflashPathValidation.getHtmlLogStr(sdflashPaths);
    logger.logInfoTable(moduleContext.getTitle(), strLogStr);
    moduleContext.setSdFlashPaths(sdflashPaths);
  }

  private SdflashPathSelectionModuleResult trySetSdpSelectedHddPath(
      List<SdFlashPath> sdflashPaths) {
    // Only the first HDD path in list order is chosen; for example with [non-HDD, HDD a, HDD b]
    // the selection is HDD a.
    for (final SdFlashPath path : sdflashPaths) {
      if (path.getType() == PathType.HDD) {
        moduleContext.setSdSelectedPath(path);
        break;
      }
    }

    // Read back from the service client rather than from the loop, so if no HDD path exists this
    // logs whatever selection the client already held, or none.
    final Optional<SdFlashPath> sdpSelectedHddPath = moduleContext.getSdSelectedPath();
    if (sdpSelectedHddPath.isPresent()) {
      String path = sdpSelectedHddPath.get().getPath();
      logger.info(moduleContext.getTitle(), "<b>Selected SdFlash Path</b><br>" + path);
    } else {
      logger.info(moduleContext.getTitle(), "No SdFlashPath selected.");
    }
    // Returned whether or not an HDD path was selected.
    return SdflashPathSelectionModuleResult.PASSED;
  }

  private void unlinkLoadedFlashFilesForMasterEcu() {
    final Optional<IAsamAccess> optAsamAccessForMasterEcu =
        moduleContext.getAsamAccessForMasterEcu();
    
    if (optAsamAccessForMasterEcu.isPresent()) {
      optAsamAccessForMasterEcu.get().unlinkAllFlashFiles();
    } else {
      logger.info(moduleContext.getTitle(),
          "Finished unlink all FlashFiles not possible - No Mastertool available");
    }
  }
}
