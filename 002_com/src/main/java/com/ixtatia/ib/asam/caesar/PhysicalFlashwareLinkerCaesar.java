/*
 * Links a flashware into the Caesar MCD project by loading a new ECU memory section from a
 * relative path and flash key. Unlinking is accepted but does nothing apart from logging.
 */
package com.ixtatia.ib.asam.caesar;

import asam.d.MCDDbProject;
import asam.d.MCDException;

import com.ixtatia.ib.asam.PhysicalFlashwareLinker;
import com.ixtatia.ib.asam.PhysicalFlashwareLinkerException;
import com.ixtatia.ib.common.logger.IBProtocol;

class PhysicalFlashwareLinkerCaesar implements PhysicalFlashwareLinker {

    private static final IBProtocol logger = IBProtocol.getLogger(PhysicalFlashwareLinkerCaesar.class);
    private static final int ASAM_ERROR_CODE_57362 = 57362; //This error can be accepted as a result.

    private final MCDDbProject mcdDbProject;

    PhysicalFlashwareLinkerCaesar(MCDDbProject project) {
       this.mcdDbProject = project;
    }

    @Override
    public void link(String relativeLinkPathAndFlashKey) throws PhysicalFlashwareLinkerException {
        try {
            logger.debug("Using relative path: " + relativeLinkPathAndFlashKey);
            mcdDbProject.loadNewECUMEM(relativeLinkPathAndFlashKey, false);
        } catch (MCDException ex) {
            // Every MCDException is logged as an error before its code is checked. An accepted
            // code therefore appears in the log first as an error and then as a warning.
            logger.error("Linking FlashFile failed", ex);
            // Only this single code is swallowed, and the link counts as successful. Any other
            // code is wrapped in PhysicalFlashwareLinkerException for the caller.
            if (ex.getError().getCode() == ASAM_ERROR_CODE_57362) {
                logger.warn("Accepted error occurred while loading ECU MEM - error can be ignored", ex);
            } else {
                throw new PhysicalFlashwareLinkerException(ex);
            }
        }
    }

    @Override
    public void unlink(String path) {
        //not supported
        logger.debug("Unlink is not supported in case of Caesar");
    }
}
