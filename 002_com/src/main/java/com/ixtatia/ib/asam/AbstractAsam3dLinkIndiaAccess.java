/*
 * Answers the Softing check for the link returned by getActiveAsam3dLink by handing that link to
 * the static AbstractAsamCore.isSofting.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

public abstract class AbstractAsam3dLinkIndiaAccess implements IAsam3dLinkAccess
{
	@Override
	public boolean isSofting() throws AsamAccessException
	{
		final boolean result;
		try
		{	
			final ICAsam3dLink asam3dLink = this.getActiveAsam3dLink();
			result = AbstractAsamCore.isSofting(asam3dLink);
		}
		catch (DataAccessException e)
		{
			final String errorMessage = "Could not retrieve active Asam3dLink" + e.getMessage();
			final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR).build();
			// Only a DataAccessException is converted, into an INTERNAL_ERROR AsamAccessException
			// that keeps the original as its cause; an AsamAccessException from the check itself
			// passes through unchanged.
			throw new AsamAccessException(errorMessage, ibError, e);
		}
		
		return result;
	}
}
