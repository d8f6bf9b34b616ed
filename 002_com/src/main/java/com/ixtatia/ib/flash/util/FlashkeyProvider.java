package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Set;

/**
 * The Class FlashkeyProvider.
 */
public final class FlashkeyProvider {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashkeyProvider.class);

    private FlashkeyProvider() {}

    /**
     * Gets the loaded flash keys.
     *
     * @param blService
     *            the bl service
     * @param ecu
     *            the ecu
     * @return the loaded flash keys
     * @throws ControlFlowException
     *             the control flow exception
     */
    public static Set<String> getLoadedFlashKeys(BusinessLayerService blService, IEcuBl ecu)
            throws ControlFlowException {
        String diogenesName = blService.getDiogenesName(ecu);

        logger.debug("Loading flashkeys for ECU: " + diogenesName);

        // On AsamAccessException the error is logged and this empty set is returned, so callers
        // cannot tell a failure from an ECU with no loaded keys.
        Set<String> set = Sets.newHashSet();
        try {
            set = blService.getAsamBlService().getInternalAsamAccess(ecu).getLoadedFlashKeys(diogenesName);
        } catch (AsamAccessException e) {
            logger.error(e.getMessage(), e);
        }

        logger.debug("Returning set: " + set);
        return set;
    }
}
