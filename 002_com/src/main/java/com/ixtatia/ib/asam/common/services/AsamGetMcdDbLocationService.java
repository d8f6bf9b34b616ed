/*
 * Finds the MCDDbLocation for the active link and chooses the lookup by runtime. Softing links go
 * through the link's MCD logical link and its database object, and other links use FuSoKoComm. On
 * the Softing path, a missing logical link and an MCDException both surface as
 * AsamAccessException, each with its own error code.
 */
package com.ixtatia.ib.asam.common.services;

import asam.d.MCDDbLocation;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.ib.asam.AbstractAsamCore;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.gradex.core.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

class AsamGetMcdDbLocationService {

    private static final IBProtocol logger = IBProtocol.getLogger(AsamGetMcdDbLocationService.class);

    private final ICAsam3dLink activeAsam3dLink;

    AsamGetMcdDbLocationService(ICAsam3dLink activeAsam3dLink) {
        this.activeAsam3dLink = activeAsam3dLink;
    }

    MCDDbLocation execute() throws AsamAccessException, ControlFlowException {

        // Softing links resolve through the logical link; every other link is handed to
        // FuSoKoComm.
        if (AbstractAsamCore.isSofting(activeAsam3dLink)) {
            return getMcdDbLocation();

        } else {
            return FuSoKoComm.getMCDDbLocation(activeAsam3dLink);
        }
    }

    /**
     * Retrieve the mcdDbLocation from database via current Data.
     *
     * @return - mcdDbLocation (if not there -> exception) or TERA Exception
     */
    public MCDDbLocation getMcdDbLocation() throws AsamAccessException, ControlFlowException {
        try {
            // The chain runs from the logical link to its database object to that object's
            // location; an MCDException from any step is caught below.
            return getMcdLogicalLink().getDbObject().getDbLocation();
        } catch (MCDException e) {
            logger.error("Could not retrieve MCDDbLocation", e);
            // Reported with READ_OLD_ECU_DATA_ERROR, and the MCDException is kept as the cause.
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.READ_OLD_ECU_DATA_ERROR)
                    .build();

            throw new AsamAccessException("Could not retrieve MCDDbLocation", ibError, e);
        }
    }

    /**
     * returns the mcdLogicalLink of the active link
     *
     * @return MCDLogicalLink
     */
    public MCDLogicalLink getMcdLogicalLink() throws AsamAccessException, ControlFlowException {
        // The lookup runs through ThreadUtil's worker-thread helper, which is given
        // AsamAccessException.class as the checked type the lambda may throw.
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
            // The cast requires the active link to be an Asam3dLink at runtime.
            MCDLogicalLink mcdLogicalLink = ((Asam3dLink) activeAsam3dLink).getMCDLogicalLink();
            // A missing logical link is raised as ECU_INIT_SW_ERROR instead of being returned as
            // null.
            if (mcdLogicalLink == null) {
                logger.error("Logical Link (NULL) Error");
                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_INIT_SW_ERROR)
                        .build();
                throw new AsamAccessException("Logical Link (NULL) Error", ibError);
            }
            return mcdLogicalLink;
        }, AsamAccessException.class);
    }
}
