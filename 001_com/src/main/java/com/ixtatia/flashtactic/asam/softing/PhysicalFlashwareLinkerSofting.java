/*
 * Links a flash database file into a Softing DtsProject by its absolute path and turns any MCD
 * error into a PhysicalFlashwareLinkerException. The Softing core builds one of these for its
 * current project, so each linker works only on the project it was created with.
 */
package com.ixtatia.flashtactic.asam.softing;

import asam.d.MCDException;

import com.ixtatia.flashtactic.asam.PhysicalFlashwareLinker;
import com.ixtatia.flashtactic.asam.PhysicalFlashwareLinkerException;
import com.softing.dts.DtsProject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PhysicalFlashwareLinkerSofting implements PhysicalFlashwareLinker {

    private static final Logger logger =
            LogManager.getLogger(PhysicalFlashwareLinkerSofting.class);

    /**
     * Set once by the constructor, so every link call goes to the same project.
     */
    private DtsProject dtsProject;

    /**
     * @param dtsProject Softing related DtsProject
     */
    public PhysicalFlashwareLinkerSofting(final DtsProject dtsProject) {
        this.dtsProject = dtsProject;
    }


    @Override
    public void link(final String absoluteLinkPath)
            throws PhysicalFlashwareLinkerException {
        try {
            logger.debug("Using absolute path: " + absoluteLinkPath);
            // The path is passed through as given, with no check or normalisation.
            dtsProject.linkDatabaseFile(absoluteLinkPath);
        } catch (MCDException e) {
            // The MCD error is kept as the cause so callers can still inspect it.
            throw new PhysicalFlashwareLinkerException(e);
        }
    }
}
