/*
 * Adapts DtsProject's database-file linking to the PhysicalFlashwareLinker interface. link and
 * unlink pass the absolute path through unchanged, log any MCDException and rethrow it wrapped in
 * a PhysicalFlashwareLinkerException.
 */
package com.ixtatia.ib.asam.softing;

import asam.d.MCDException;

import com.ixtatia.ib.asam.PhysicalFlashwareLinker;
import com.ixtatia.ib.asam.PhysicalFlashwareLinkerException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.softing.dts.DtsProject;

class PhysicalFlashwareLinkerSofting implements PhysicalFlashwareLinker {

    private static final IBProtocol logger = IBProtocol.getLogger(PhysicalFlashwareLinkerSofting.class);

    private final DtsProject dtsProject;

    PhysicalFlashwareLinkerSofting(DtsProject dtsProject) {
        this.dtsProject = dtsProject;
    }

    @Override
    public void link(String absoluteLinkPath) throws PhysicalFlashwareLinkerException {
        try {
            logger.debug("Using absolute path: " + absoluteLinkPath);
            dtsProject.linkDatabaseFile(absoluteLinkPath);
        } catch (MCDException e) {
            logger.error(e.getMessage(), e);
            throw new PhysicalFlashwareLinkerException(e);
        }
    }

    @Override
    public void unlink(String absoluteLinkPath) throws PhysicalFlashwareLinkerException {
        try {
            logger.debug("Using absolute path: " + absoluteLinkPath);
            dtsProject.unlinkDatabaseFile(absoluteLinkPath);
        } catch (MCDException e) {
            logger.error(e.getMessage(), e);
            throw new PhysicalFlashwareLinkerException(e);
        }
    }
}
