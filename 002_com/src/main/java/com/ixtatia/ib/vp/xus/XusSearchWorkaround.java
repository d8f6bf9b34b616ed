/*
 * Aligns the filename of a search-result file item with the name taken from a TargetStateResponse,
 * but only for the XUS use case. The two names are compared case-insensitively. On a mismatch the
 * method logs a warning, writes a workaround entry to the Aqua logger from the ServiceRegistry,
 * and overwrites the item's filename in place. Nothing is returned; the caller sees the change
 * through the MetaDataGet it passed in.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.generated.xus2.model.MetaDataGet;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy.XusUseCase;

public final class XusSearchWorkaround {
  private static final IBProtocol logger = IBProtocol.getLogger(XusSearchWorkaround.class);

  private XusSearchWorkaround() {
  }

  /**
   * sha256 only appears in the warning text and has no effect on whether a rename happens.
   */
  public static void renameIfNeccessary(String sha256, String targetStateResponseFilename, MetaDataGet fileitem,
      XusUseCase xusUseCase) {
    /* Workaround for filename mismatch XUS - TargetStateResponse.
     */

    final String searchResultFilename = fileitem.getF();
    // Case is ignored, so "A.bin" against "a.bin" counts as a match and nothing changes; getF()
    // must not return null here because the method is called on it.
    if (!searchResultFilename.equalsIgnoreCase(targetStateResponseFilename)) {
      if (xusUseCase == XusUseCase.XUS) {
        // workaround only for XUS
        logger.warn(String
            .format("[XUS-SEARCH-WORKAROUND] Searched for a hash ('%s'), got a filename ('%s') -> changing this filename to the original filename from the TargetStateResponse: %s",
                sha256, searchResultFilename,
                targetStateResponseFilename));
        ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(AquaDiagFunction.FLASH,
            AquaProcessStep.COPYMODUL, AquaItems.WORKAROUNDS, "RenamedRdsFilesToTargetStateNaming: " +
                searchResultFilename + " -> " + targetStateResponseFilename);
        // The item is changed in place; the old name is kept only in the two log entries above.
        fileitem.setF(targetStateResponseFilename);
      }
    }
  }
}
