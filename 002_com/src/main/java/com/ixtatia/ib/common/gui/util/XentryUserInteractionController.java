package com.ixtatia.ib.common.gui.util;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.ib.common.constants.CriticalStateUseCase;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.dcx.xentry.XentryGUIManager;

/**
 * Controller to activate global Xentry states.
 *
 */
public final class XentryUserInteractionController
{
    private final static IBProtocol logger = IBProtocol.getLogger(XentryUserInteractionController.class);

    /**
     * Not instantiable; all members are static.
     */
    private XentryUserInteractionController()
    {
        // util class
    }

    /**
     * Set Xentry to critical state.
     *
     * @param useCaseName
     *            the name of the use case that requested the critical state
     * @return true if critical state was set successfully
     */
    public static boolean setCriticalState(final String useCaseName)
    {
        logger.warn("Setting Xentry state to critical, hereby suppressing user interaction! (from: " + useCaseName + ")");
        // setNormalState only resets the names in CriticalStateUseCase.getAllUseCases(), so a name
        // passed here that is not in that list never gets a matching reset call.
        return FuSoKoCommon.setStateCritical(XentryGUIManager.getInstance().getSession(), useCaseName);
    }

    /**
     * Set Xentry to normal state. This allows user interaction and enabled Xentry functionality.
     */
    public static void setNormalState()
    {
        // Takes no use case name: every known use case is reset, whichever one set the critical
        // state.
        logger.debug("Setting Xentry state to normal. User interaction is possible.");

        // reset the critical state separately for every known use case
        CriticalStateUseCase.getAllUseCases().stream()
                .forEach(uc -> FuSoKoCommon.setStateNormal(XentryGUIManager.getInstance().getSession(), uc));
    }
}
