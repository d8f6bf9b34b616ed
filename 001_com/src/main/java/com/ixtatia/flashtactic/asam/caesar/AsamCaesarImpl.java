/*
 * Concrete CAESAR access that adds a logical link state lookup to the shared CAESAR core and
 * reports itself as not Softing.
 */
package com.ixtatia.flashtactic.asam.caesar;

import asam.d.MCDException;

import com.ixtatia.flashtactic.asam.AsamAccessException;
import com.ixtatia.flashtactic.asam.IAsam3dLinkAccess;
import com.ixtatia.flashtactic.asam.IAsamAccess;
import com.ixtatia.flashtactic.asam.mcd.MCDStateDescriptor;
import com.ixtatia.ib.india.flash.WorkingDataModel;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class AsamCaesarImpl extends AbstractAsamCaesarCore implements IAsamAccess {

	private static final Logger logger = LogManager.getLogger(AsamCaesarImpl.class);

	public AsamCaesarImpl(IAsam3dLinkAccess asam3dLinkAccess, WorkingDataModel workingDataModel)
	{
		super(asam3dLinkAccess, workingDataModel);
	}

	@Override
	public String getLocicalLinkState() throws AsamAccessException{
		// This default text is never returned: it is either replaced by the mapped state or the
		// method throws.
		String retVal="error by retrieve logical Link State";
		ICAsam3dLink link;
		try {
			link = getAsam3dLink();
			// MCDStateDescriptor turns the raw MCD logical link state into text; an
			// AsamAccessException from getAsam3dLink is not caught here and propagates unchanged.
			retVal = MCDStateDescriptor.getLocicalLinkStateByValue(link.getMCDLogicalLink().getState());
		} catch (MCDException | CommunicationException e)
		{
			logger.error("Could not get LogicalLinkState");
			throw new AsamAccessException("Could not get LogicalLinkState",e);
		}
		return retVal;
	}

    @Override
    public boolean isSofting() {
        // The constant false marks this implementation as the non-Softing one.
        return false;
    }
}
