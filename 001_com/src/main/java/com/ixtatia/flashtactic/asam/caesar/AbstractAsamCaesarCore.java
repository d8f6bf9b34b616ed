/*
 * Supplies the CAESAR side of an ASAM core. It reports the CAESAR diagnostic and flash formats and
 * reaches the MCD database objects through the link that the injected link access reports as
 * active. Every database getter starts from getActiveAsam3dLink, so each call uses whatever link
 * is active at that moment. MCD failures are logged and rethrown as AsamAccessException.
 */
package com.ixtatia.flashtactic.asam.caesar;

import asam.d.MCDDbEcuMems;
import asam.d.MCDDbLocation;
import asam.d.MCDDbProject;
import asam.d.MCDException;
import asam.d.MCDProject;

import com.ixtatia.flashtactic.asam.AbstractAsamCore;
import com.ixtatia.flashtactic.asam.AsamAccessException;
import com.ixtatia.flashtactic.asam.AsamServerType;
import com.ixtatia.flashtactic.asam.IAsam3dLinkAccess;
import com.ixtatia.flashtactic.asam.PhysicalFlashwareLinker;
import com.ixtatia.ib.india.flash.WorkingDataModel;
import com.teradyne.ds.gradex.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

abstract class AbstractAsamCaesarCore extends AbstractAsamCore
{
    private static final Logger logger = LogManager.getLogger(AbstractAsamCaesarCore.class);

    /**
     * This is the source of the active link; it is asked again on every call and nothing is cached
     * here.
     */
    private final IAsam3dLinkAccess activeAsamCaesar3dLinkAccess;

    protected AbstractAsamCaesarCore(IAsam3dLinkAccess asam3dLinkAccess, WorkingDataModel workingDataModel)
    {
        super(workingDataModel);
        activeAsamCaesar3dLinkAccess = asam3dLinkAccess;
    }

    @Override
    public String getServerBinaryDocumentDataType()
    {
        return AsamServerType.CAESAR.getDiagnosticDataFormat();
    }

    @Override
    public String getServerFlashDataType()
    {
        return AsamServerType.CAESAR.getFlashFileFormat();
    }

    @Override
    public ICAsam3dLink getAsam3dLink() throws AsamAccessException
    {
        return getActiveAsam3dLink();
    }

    @Override
    public Asam3dLink getActiveAsam3dLink() throws AsamAccessException
    {
        try {
            // The cast to Asam3dLink is needed because the other methods rely on its server and
            // location accessors; a link of any other type raises ClassCastException.
            return (Asam3dLink) activeAsamCaesar3dLinkAccess.getActiveAsam3dLink();
        } catch (ClassCastException e) {
            // The link is fetched again here only to name its actual class in the log entry and
            // the exception.
            logger.error((activeAsamCaesar3dLinkAccess.getActiveAsam3dLink().getClass().getName())
                    + " but expected type was of type activeAsamCaesar3dLinkAccess", e);
            throw new AsamAccessException((activeAsamCaesar3dLinkAccess.getActiveAsam3dLink().getClass().getName())
                    + " but expected type was of type activeAsamCaesar3dLinkAccess", e);
        }
    }

    @Override
    public MCDDbLocation getMcdDbLocation() throws AsamAccessException
    {
        return getCaesarMcdDbLocation();
    }

    /**
     * getMcdDbLocation returns this CAESAR location as the asam.d type, so this type must be
     * assignable to it.
     */
    public caesar.asam.d.MCDDbLocation getCaesarMcdDbLocation() throws AsamAccessException {
        return getActiveAsam3dLink().getMCDDbLocation();
    }

    @Override
    public MCDDbEcuMems getMcdDbEcuMems() throws AsamAccessException
    {
        // getMcdProject wraps its own MCD failure and that AsamAccessException passes straight
        // through, so this catch only covers getDbProject and getDbEcuMems.
        try
        {
            MCDProject mcdProject = getMcdProject();
            MCDDbProject dbProject = mcdProject.getDbProject();
            MCDDbEcuMems dtsMCDDbEcuMems = dbProject.getDbEcuMems();
            return dtsMCDDbEcuMems;
        }
        catch(MCDException e)
        {
        	logger.warn("Could not retrieve McdDbEcuMems");
            throw new AsamAccessException("Could not retrieve McdDbEcuMems", e);
        }
    }

    /**
     * Unlike getMcdDbEcuMems, this reads the database project directly from the server rather than
     * through the runtime project; only getPhysicalFlashwareLinker uses it.
     */
    private MCDDbProject getMcdDbProject() throws AsamAccessException
    {
    	try
    	{
    		return getActiveAsam3dLink().getAsam3dServer().getMCDDbProject();
    	}
		catch (MCDException e)
		{
			logger.warn("Could not retrieve MCDDbProject", e);
			throw new AsamAccessException("Could not retrieve MCDDbProject", e);
		}
    }

	@Override
	public MCDProject getMcdProject() throws AsamAccessException
	{
		try
		{
			return getActiveAsam3dLink().getAsam3dServer().getMCDProject();
		}
		catch (MCDException e)
		{
			logger.warn("Could not retrieve MCDProject: ", e);
			throw new AsamAccessException("Could not retrieve MCDProject:", e);
		}
	}

	@Override
	public PhysicalFlashwareLinker getPhysicalFlashwareLinker() throws AsamAccessException
	{
		// A new linker is built on each call and is bound to the database project of the link
		// active at that moment.
		return new PhysicalFlashwareLinkerCaesar(getMcdDbProject());
	}

}
