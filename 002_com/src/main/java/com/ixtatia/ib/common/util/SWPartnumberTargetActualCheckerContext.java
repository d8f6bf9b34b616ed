/*
 * Holds the inputs for the software part number target/actual check and writes that check's
 * diagnostic log output. SWPartnumberTargetActualChecker reads the zgs flag, the actual flashware
 * map keyed by part number main part, and the target flashware through the getters. When the main
 * part is found but the ID-plus-zgs strings differ, the checker calls logZgsComparisonFailed and
 * then logZgsDeliveredStatus. The flag decides both the check result and whether the mismatch is
 * logged as an error or as a warning.
 */
package com.ixtatia.ib.common.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;

import java.util.Map;

/**
 * Context information for the SW partnumber target/actual check.
 */
public class SWPartnumberTargetActualCheckerContext
{
    private static final IBProtocol logger = IBProtocol.getLogger(SWPartnumberTargetActualCheckerContext.class);

    /**
     * True makes a zgs mismatch fail the check; false lets a found main part pass whatever the zgs
     * says.
     */
    private final boolean useZgsForComparison;
    private final Map<String, IEcuContextFlashware> flashWareMapActual;
    private final IFlashWare flashWareTarget;

    public SWPartnumberTargetActualCheckerContext(
        boolean useZgsForComparison,
        Map<String, IEcuContextFlashware> flashWareMapActual,
        IFlashWare flashWareTarget)
    {
        this.useZgsForComparison = useZgsForComparison;
        this.flashWareMapActual  = flashWareMapActual;
        this.flashWareTarget     = flashWareTarget;
    }

    public IFlashWare getFlashWareTarget()
    {
        return flashWareTarget;
    }

    public Map<String, IEcuContextFlashware> getFlashWareMapActual()
    {
        return flashWareMapActual;
    }

    public boolean getUseZgsForComparison()
    {
        return useZgsForComparison;
    }

    void logZgsComparisonFailed(String flashWareIdTarget, String flashWareIdAndZgsTarget, String actualFlashWareIdAndZgs)
    {
        // Only reached after the main part was found in the actual map, which is why the text
        // reports the key comparison as OK.
        final String mainText = "Compare flashKeys result is OK flashKey="+ flashWareIdTarget;
        final String message1 = "Failed - zgs comparison downloadKey=" + flashWareIdAndZgsTarget
            + " != postEcuFlashKey=" + actualFlashWareIdAndZgs;
        final String message3 = "search FlashWare by zgs=" + useZgsForComparison;

        // Log severity follows the check outcome: error when the mismatch fails the check, warning
        // when the mismatch is accepted.
        if(useZgsForComparison)
        {
            logger.info(mainText + " - Ib does not accept this case - ecu has to support zgs mechanism");
            logger.error(message1);
            final String message2 = "Prehabs - Ecu does not deliver the zgs (not supported?)";
            logger.error(message2);
            logger.info(message3);
        }
        else
        {
            logger.info(mainText + " - Ib accepts this case");
            logger.warn(message1);
            logger.info(message3);
        }

        logger.logSeparationLong();
    }

    void logZgsDeliveredStatus(IEcuContextFlashware actualFlashWare)
    {
        boolean zgsDeliveredByEcuForDownload = flashWareTarget.getPartnumber().getZgs().isPresent();
        boolean zgsDeliveredByEcuPostFlash = actualFlashWare.getPartnumber().getZgs().isPresent();
        // XOR flags a conflict only when exactly one side carries a zgs. A zgs present for
        // download but absent after flashing gives true ^ false = true, while absent on both sides
        // gives false and the info branch logs false.
        boolean zgsDeliveringConflict = zgsDeliveredByEcuForDownload ^ zgsDeliveredByEcuPostFlash;

        if(zgsDeliveringConflict)
        {
            logger.warn("conflict detected for zgsDeliveredByEcu");
            logger.warn("zgsDeliveredByEcuForDownload=" + zgsDeliveredByEcuForDownload);
            logger.warn("zgsDeliveredByEcuPostFlash=" + zgsDeliveredByEcuPostFlash);
        }
        else
        {
            // Without a conflict both flags are equal, so logging one of them covers both.
            logger.info("zgsDeliveredByEcu=" + zgsDeliveredByEcuForDownload);
        }
    }
}
