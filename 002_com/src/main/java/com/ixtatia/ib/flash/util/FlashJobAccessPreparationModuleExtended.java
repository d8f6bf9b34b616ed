/*
 * Adds a revert step to the flash job access preparation. If the inherited isMechanismActivated
 * flag is set, it runs a hard reset when the context reports isSofting, and then clears the flag,
 * so a second revert only logs and does nothing.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class FlashJobAccessPreparationModuleExtended extends FlashJobAccessPreparationModule {

  private final static IBProtocol logger = IBProtocol.getLogger(FlashJobAccessPreparationModuleExtended.class);

  public FlashJobAccessPreparationModuleExtended(final FlashJobAccessPreparationModuleContext moduleContext,
      final IFlashWare flashWareForDownload) {
    super(moduleContext, flashWareForDownload);
  }

  public void revert() throws ControlFlowException, AsamAccessException, FlashModulException {
    logger.info(isMechanismActivated ? "Revert preparations." : "No revert necessary, mechanism hasn't been activated.");
    if (isMechanismActivated) {
      // When isSofting is false, no reset runs and only the flag is cleared.
      if (moduleContext.isSofting()) {
        logger.info("execute hard reset");
        HardResetModuleContext hardResetModuleContext = moduleContext.createHardResetModuleContext();
        HardResetModule hardResetModule = new HardResetModule(hardResetModuleContext);
        hardResetModule.execute();
      }
      // Reached only if the reset did not throw. When execute fails, the flag stays set and a
      // later revert tries again.
      isMechanismActivated = false;
    }
  }
}
