/*
 * Chooses and runs the ECU detail provider that matches an ECU's update calculation result. A
 * static, insertion-ordered set registers the provider classes. addInfo creates them in that order
 * through their no-argument constructors, asks each whether it handles the result and lets the
 * first match add its rows to the panel. The class offers only this static method and cannot be
 * instantiated.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.google.common.collect.Sets;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import javax.swing.JPanel;

final class VpResultSpecificEcuInfoProvider
{
    private final static IBProtocol logger = IBProtocol
        .getLogger(VpResultSpecificEcuInfoProvider.class);

    /**
     * A linked set keeps registration order, so when two providers claim the same result, the one
     * registered earlier wins.
     */
    private static final Set<Class<? extends IVpResultSpecificEcuInfoProvider>> ecuInfoHandlerSet =
        Sets.newLinkedHashSet();
    static
    {
        ecuInfoHandlerSet.add(EcuInfoProviderProgRecommended.class);
        ecuInfoHandlerSet.add(EcuInfoProviderNoNewFw.class);
        ecuInfoHandlerSet.add(EcuInfoProviderNoFittingFw.class);
        ecuInfoHandlerSet.add(EcuInfoProviderNoFittingFwTrEaCombi.class);
        ecuInfoHandlerSet.add(EcuInfoProviderHwNotDocumented.class);
        ecuInfoHandlerSet.add(EcuInfoProviderTrInvalid.class);
        ecuInfoHandlerSet.add(EcuInfoProviderDowngrade.class);
        ecuInfoHandlerSet.add(EcuInfoProviderDeviates.class);
        ecuInfoHandlerSet.add(EcuInfoProviderVpResultError.class);
        ecuInfoHandlerSet.add(EcuInfoProviderVpResultUnknown.class);
    }


    private VpResultSpecificEcuInfoProvider()
    {
    }


    /**
     * Returns the next free row after the matching provider's rows, or the given row unchanged
     * when no provider matches. The ECU data must carry a non-null result, because name() is
     * called on it for logging. A fresh instance is created for each class tried, until one
     * matches.
     */
    public static int addInfo(final JPanel panel, final VpResultViewEcuData ecuData,
        final int row, final ITextBlockMapper textBlockMapper)
    {
        final FlashwareUpdateCalculationResult vpResult = ecuData.getVpResult();
        logger.trace("search for ecu information handler responsible for VP-result: "
            + vpResult.name());
        int currentRow = row;
        for (final Class<? extends IVpResultSpecificEcuInfoProvider> handlerClass : ecuInfoHandlerSet)
        {
            try
            {
                final IVpResultSpecificEcuInfoProvider handler =
                    handlerClass.getDeclaredConstructor().newInstance();
                logger.trace("Vp result ecu information handler " + handlerClass.getCanonicalName()
                    + " created");
                if (handler.isResponsibleFor(vpResult))
                {
                    logger.trace(handlerClass.getCanonicalName()
                        + " is responsible to show additional ecu information. Add additional info to panel.");
                    currentRow = handler
                        .addInfo(panel, ecuData, currentRow, textBlockMapper);
                    break;
                }
            }
            catch (InstantiationException | IllegalAccessException | IllegalArgumentException
                | InvocationTargetException | NoSuchMethodException | SecurityException e)
            {
                // Any reflective failure while creating a provider is rethrown unchecked with the
                // class name, which ends the whole call.
                throw new IllegalStateException(
                    "could not create instance of IVpResultSpecificEcuInfoHandler class: "
                        + handlerClass.getCanonicalName(),
                    e);
            }
        }
        return currentRow;
    }

}
