package com.ixtatia.flashtactic.asam.softing;

import asam.d.MCDDbEcuMems;
import asam.d.MCDDbLocation;
import asam.d.MCDException;
import asam.d.MCDProject;

import com.ixtatia.flashtactic.asam.AbstractAsamCore;
import com.ixtatia.flashtactic.asam.AsamAccessException;
import com.ixtatia.flashtactic.asam.AsamServerType;
import com.ixtatia.flashtactic.asam.IAsam3dLinkAccess;
import com.ixtatia.flashtactic.asam.PhysicalFlashwareLinker;
import com.ixtatia.ib.india.flash.WorkingDataModel;
import com.softing.dts.DtsProject;
import com.teradyne.ds.gradex.core.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Abstract class for Softing implementation to access to AsamServer
 */
abstract class AbstractAsamSoftingCore extends AbstractAsamCore {

    private static final Logger logger =
            LogManager.getLogger(AbstractAsamSoftingCore.class);

    /** AsamServer access Object for 3d access */
    private final IAsam3dLinkAccess activeAsamSofting3dLinkAccess;


    /**
     * protected Constructor for extending classes
     * 
     * @param asam3dLinkAccess
     * @param workingDataModel
     */
    protected AbstractAsamSoftingCore(final IAsam3dLinkAccess asam3dLinkAccess,
            final WorkingDataModel workingDataModel) {

        // The working data model goes to the base class. The link access is stored once and never
        // replaced, because the field is final.
        super(workingDataModel);

        // set object
        this.activeAsamSofting3dLinkAccess = asam3dLinkAccess;

    }

    /**
     * get the Server Binary Document Data Type for this Asam implementation
     * 
     * @return DataType Type of server document (ODX)
     */
    @Override
    public String getServerBinaryDocumentDataType() {
        // Softing cores always report the ODX formats, whatever link is active.
        return AsamServerType.ODX.getDiagnosticDataFormat();
    }

    /**
     * get the Server Flash Data Type for this Asam implementation
     * 
     * @return DataType Type of server flash file (ODX)
     */
    @Override
    public String getServerFlashDataType() {
        return AsamServerType.ODX.getFlashFileFormat();
    }

    /**
     * Expected is a Softing Asam3d Link - the result will be casted and
     * returned.
     * 
     * @return AsamServer, Object for MCD access
     * @throws AsamAccessException storage.d core error
     */
    @Override
    public ICAsam3dLink getAsam3dLink() throws AsamAccessException {
        return getActiveAsam3dLink();
    }

    /**
     * Get the active Softing Asam3d Server Link.
     * 
     * @return Server, Object for MCD access
     * @throws AsamAccessException storage.d core error
     */
    @Override
    public Asam3dLink getActiveAsam3dLink() throws AsamAccessException {
        try {
            // The link access hands out a general link type, but this core needs the Softing
            // Asam3dLink. Any other implementation is rejected here.
            return (Asam3dLink) activeAsamSofting3dLinkAccess.getActiveAsam3dLink();
        } catch (ClassCastException ce) {
            // The link is fetched again to name the actual class in the log and the exception. The
            // cast failure is kept as the cause.
            logger.error(activeAsamSofting3dLinkAccess.getActiveAsam3dLink()
                .getClass()
                .getName()
                    + " but expected type was of type activeAsamSofting3dLinkAccess",
                    ce);
            throw new AsamAccessException(activeAsamSofting3dLinkAccess
                .getActiveAsam3dLink()
                .getClass()
                .getName()
                    + " but expected type was of type activeAsamSofting3dLinkAccess",
                    ce);

        }
    }

    /**
     * get MCDDbLocation
     * 
     * @return MCDDbLocation MCDDbLocation
     * @throws AsamAccessException storage.d core error
     */
    @Override
    public MCDDbLocation getMcdDbLocation() throws AsamAccessException {
        try {
            // The location is read from the logical link's database object, not from the server as
            // MCDUtil.getMcdDbLocation does.
            return getMCDLogicalLink().getDbObject()
                .getDbLocation();
        } catch (MCDException e) {
            logger.warn("Could not retrieve MCDDbLocation", e);
            throw new AsamAccessException("Could not retrieve MCDDbLocation", e);
        }
    }

    /**
     * get MCDDbEcumMems
     * 
     * @return MCDDbEcuMems a MCDDbEcuMems
     * @throws AsamAccessException storage.d core error
     */
    @Override
    public MCDDbEcuMems getMcdDbEcuMems() throws AsamAccessException {
        MCDDbEcuMems dtsMCDDbEcuMems;
        try {
            // A project that is not a DtsProject raises ClassCastException, which is not converted
            // into AsamAccessException.
            MCDProject mcdProject = getMcdProject();
            DtsProject dbProj = (DtsProject) mcdProject;
            dtsMCDDbEcuMems = dbProj.getDbProject()
                .getDbEcuMems();
            return dtsMCDDbEcuMems;

        } catch (MCDException e) {
            logger.warn("Could not retrieve McdDbEcuMems");
            throw new AsamAccessException("Could not retrieve McdDbEcuMems", e);
        }
    }

    @Override
    public PhysicalFlashwareLinker getPhysicalFlashwareLinker()
            throws AsamAccessException {

        MCDProject dtsProject = getMcdProject();
        // Both a null project and a non-Softing project end in the same AsamAccessException.
        if ((dtsProject != null)
                && (dtsProject instanceof DtsProject)) {
            return new PhysicalFlashwareLinkerSofting((DtsProject) dtsProject);
        }

        logger.error("No DtsProject available");
        throw new AsamAccessException("No DtsProject available");
    }

    /**
     * @return MCDProject
     * @throws AsamAccessException storage.d core error
     */
    @Override
    public MCDProject getMcdProject() throws AsamAccessException {
        try {
            // An MCDException from either step is wrapped, so callers see only
            // AsamAccessException.
            return getActiveAsam3dLink().getAsam3dServer()
                .getMCDProject();
        } catch (MCDException e) {
            logger.warn("Could not retrieve MCDProject", e);
            throw new AsamAccessException("Could not retrieve MCDProject", e);
        }
    }

}
