package com.ixtatia.ib.common.util;

import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;

/**
 * Checks Software partnumber target against SWPart actually found by Ecu<br>
 * 
 * the following checks are performed:<br>
 * - search target SW Partnumber main part in the actual flashware of the ECU<br>
 * - if found, compare the target flashware id incl. zgs with the actual one<br>
 * - the zgs comparison only decides the result if zgs is used for comparison
 */
public class SWPartnumberTargetActualChecker
{
    private final SWPartnumberTargetActualCheckerContext moduleContext;

    /**
     * Constructor
     * 
     * @param moduleContext context information about the ecu
     */
    public SWPartnumberTargetActualChecker(
        SWPartnumberTargetActualCheckerContext moduleContext)
    {
        this.moduleContext = moduleContext;
    }

    /**
     * Runs check on Software partnumber target against SWPart actually found by Ecu<br>
     * 
     * @return true if the check succeeded
     */
    public boolean checkOK()
    {
        boolean comparisonResult;

        // Only the main part of the target part number is used as the key, so the actual map must
        // be keyed by main part.
        String flashWareIdTarget = moduleContext.getFlashWareTarget().getPartnumber().getMainPart();
        
        // If the main part is absent the result is false, whatever the zgs setting.
        boolean comparisonFlashWareIdOk = moduleContext.getFlashWareMapActual().containsKey(flashWareIdTarget);
        if(comparisonFlashWareIdOk)
        {
            // further checks: zgs part
            IEcuContextFlashware actualFlashWare = moduleContext.getFlashWareMapActual().get(flashWareIdTarget);
            String flashWareIdAndZgsTarget = moduleContext.getFlashWareTarget().getFlashWareIdAndZgs();
            String actualFlashWareIdAndZgs = actualFlashWare.getFlashWareIdAndZgs();
            // Compared even when zgs is not used, so a mismatch is always logged. A null
            // id-and-zgs string on the actual flashware throws NullPointerException.
            boolean comparisonZgsOk = actualFlashWareIdAndZgs.equals(flashWareIdAndZgsTarget);
            if(moduleContext.getUseZgsForComparison())
            {
                comparisonResult = comparisonZgsOk;
            }
            else
            {
                // Always true here because the main part was found. A zgs mismatch is then only
                // logged. E.g. zgs differs: false with zgs comparison, true without.
                comparisonResult = comparisonFlashWareIdOk;
            }
            if(!comparisonZgsOk)
            {
                moduleContext.logZgsComparisonFailed(flashWareIdTarget, flashWareIdAndZgsTarget, actualFlashWareIdAndZgs);
                moduleContext.logZgsDeliveredStatus(actualFlashWare);
            }
        }
        else
        {
            comparisonResult = comparisonFlashWareIdOk;
        }

        return comparisonResult;
    }
}
