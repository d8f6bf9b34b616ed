package com.ixtatia.flashtactic.asam;

import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

/**
 * Wraps FuSoKoComm calls. Implementations may turn library exceptions into AsamAccessException, so
 * callers should handle all three declared exceptions.
 */
public interface IFusokoCommWrapper {


	/**
	 * startComm on active ASAM Server
 	 * @param activeAsam3dLink Link to be used for communication
	 *
	 * @param context Context to be used in Fusoko_Comm-call
	 * @param model Model to be used in Fusoko_Comm-call
	 *
	 *@throws CommunicationException
	 *@throws ControlFlowException
	 * @throws AsamAccessException 
	 */

	public void startCommEx(ICAsam3dLink activeAsam3dLink, final TacticContext context, final TacticModel model) throws CommunicationException, ControlFlowException, AsamAccessException ;
	
	
	/**
	 * Returns true if communication on the given link has been started.
	 * @param activeAsam3dLink Link to be used for communication
 	 * @param context Context to be used in FuSoKoComm-call
	 * @param model Model to be used in FuSoKoComm-call
	 * @return true if communication has been started
	 * @throws CommunicationException
	 * @throws ControlFlowException
	 * @throws AsamAccessException 
	 */
	public boolean isCommStarted(ICAsam3dLink activeAsam3dLink, final TacticContext context, final TacticModel model) throws CommunicationException, ControlFlowException, AsamAccessException;
}
