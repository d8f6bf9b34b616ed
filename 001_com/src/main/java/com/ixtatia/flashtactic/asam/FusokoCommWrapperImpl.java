/*
 * Wraps the static FuSoKoComm calls for starting communication and checking whether it has started
 * on an ASAM 3D link. Starting logs the current thread name and turns CommunicationException and
 * ControlFlowException into AsamAccessException, while the status check converts only
 * CommunicationException.
 */
package com.ixtatia.flashtactic.asam;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FusokoCommWrapperImpl implements IFusokoCommWrapper {

	private static final Logger logger = LogManager.getLogger(FusokoCommWrapperImpl.class);

	/**
	 * startComm on active ASAM Server
 	 * @param asamLink Link to be used for communication
	 *
	 * @param context Context to be used in Fusoko_Comm-call
	 * @param model Model to be used in Fusoko_Comm-call
	 *
	 *@throws CommunicationException
	 *@throws ControlFlowException
	 * @throws AsamAccessException 
	 */
	@Override
	public void startCommEx(final ICAsam3dLink asamLink,final TacticContext context, final TacticModel model) throws CommunicationException, ControlFlowException, AsamAccessException {
	
		try {
			logger.info("executes startComm on worker: "  + "Thread Name => " + Thread.currentThread().getName());
			FuSoKoComm.startCommEx(asamLink, context, model);
		} catch (CommunicationException | ControlFlowException e) {
			logger.warn("FuSoKoComm.isCommStarted failed", e);
			throw new AsamAccessException("isCommunicationStarted failed", e);
		}
		
	}
	
	@Override
	public boolean isCommStarted(final ICAsam3dLink activeAsam3dLink, final TacticContext context, final TacticModel model) throws CommunicationException, ControlFlowException, AsamAccessException{
		try {
			// A ControlFlowException is not caught here and reaches the caller unchanged; only
			// CommunicationException is wrapped.
			return  FuSoKoComm.isCommStarted(activeAsam3dLink, context, model);
		} catch (CommunicationException e) {
			logger.warn("FuSoKoComm.isCommStarted failed", e);
			throw new AsamAccessException("isCommunicationStarted failed", e);
		}
	}
}
