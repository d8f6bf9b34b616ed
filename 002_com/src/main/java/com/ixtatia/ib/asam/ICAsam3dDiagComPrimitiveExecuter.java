/*
 * Runs one ASAM 3D diagnostic primitive synchronously inside a sub-tactic context and returns its
 * responses as an Optional. execute opens the context, and doExecuteService builds observer
 * attributes that carry the request parameters. It then runs executeSync on a worker thread while
 * the caller blocks, logs the result and passes it to handelResult. Disabled-target, communication
 * and MCD failures are wrapped in an AsamAccessException with ECU_DIAG_SERVICE_EXE_ERROR. A result
 * flagged with an error raises one with ECU_NEG_RESPONSE.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDException;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDResultState;

import com.ixtatia.ib.asam.mcd.MCDLogger;
import com.ixtatia.ib.asam.mcd.MCDUtil;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.DisabledTargetException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;

import java.util.Optional;

import lombok.SneakyThrows;

public class ICAsam3dDiagComPrimitiveExecuter {

	private static final IBProtocol logger = IBProtocol.getLogger(ICAsam3dDiagComPrimitiveExecuter.class);
	
	private final ICAsam3dDiagComPrimitive asam3dDiagComPrim;
	private final ISubTacticExecutor subTacticExecutor;
	private static final String ERROR_WHILE_EXECUTING_SERVICE = "Error while executing service";

	public ICAsam3dDiagComPrimitiveExecuter(final ICAsam3dDiagComPrimitive asam3dDiagComPrim, final ISubTacticExecutor subTacticExecutor) {
		this.asam3dDiagComPrim = asam3dDiagComPrim;
		this.subTacticExecutor = subTacticExecutor;
	}
	
	@SneakyThrows
	public Optional<MCDResponses> execute(final Object requestParameters) throws AsamAccessException,
			ControlFlowException {
		
		String serviceId = asam3dDiagComPrim.getIdentifier();
		logger.info("Execute service: " + serviceId);
	
		// try-with-resources closes the sub-tactic context once the result has been produced, on
		// success and on failure alike.
		try (ISubTacticContext subTacticContext = subTacticExecutor.openSubTacticContext()) { 			
			return doExecuteService(requestParameters, serviceId, subTacticContext);
		} catch (DisabledTargetException | CommunicationException | MCDException e) {
			logger.error("Error while executing serviceid=" + serviceId, e);
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_DIAG_SERVICE_EXE_ERROR).build();
			throw new AsamAccessException(ERROR_WHILE_EXECUTING_SERVICE, ibError, e);
		}
	}

	private Optional<MCDResponses> doExecuteService(final Object requestParameters, String serviceId,
		 final ISubTacticContext subTacticContext) throws DisabledTargetException, CommunicationException, ControlFlowException, AsamAccessException, MCDException {
			 
		final ObserverAttributes observerAttributes = createObserverAttributes(requestParameters, subTacticContext);
    
		// The two exception classes given are the checked types the executeSync lambda may raise
		// while it runs on the worker thread.
		final MCDResult mcdResult = ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
				() -> this.asam3dDiagComPrim.executeSync(observerAttributes), CommunicationException.class,
				DisabledTargetException.class);
    
		// isSofting tells the logger which implementor produced the result.
		MCDLogger.logMcdResult(isSofting(), mcdResult);
		
		return handelResult(serviceId, mcdResult);
    
	}

	private ObserverAttributes createObserverAttributes(final Object requestParameters, final ISubTacticContext subTacticContext) {
		ObserverAttributes observerAttributes = subTacticContext.createObserverAttributes();
		// A null argument leaves the attributes exactly as the sub-tactic context created them.
		if (requestParameters != null) {
			observerAttributes.setRequestParameters(requestParameters);
		}
		return observerAttributes;
	}

	/**
	 * A null result yields an empty Optional. For a non-null one, the negative-response check on
	 * the responses runs before hasError is tested.
	 */
	private Optional<MCDResponses> handelResult(String serviceId, final MCDResult mcdResult) throws MCDException, AsamAccessException {
		
		if (mcdResult != null) {
			final MCDResponses responses = mcdResult.getResponses();
			MCDUtil.checkForNegativeResponse(responses);
			final MCDResultState resultState = mcdResult.getResultState();
			if (mcdResult.hasError()) {
				logger.info("Execution of DiagComPrimitive[shortName=" + serviceId + "]: Error");
				String errorMessage = "Failed excecute Service name = " + serviceId + " No mcdResult is available";
				logger.info(errorMessage);
				MCDUtil.logResultStates(resultState);
				IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_NEG_RESPONSE).build();
				throw new AsamAccessException(errorMessage, ibError);
			}
			logger.info("Execution of DiagComPrimitive[shortName=" + serviceId + "]: OK");
			MCDUtil.logResultStates(resultState);
    
			// ofNullable is used because a non-null result may still carry null responses.
			return Optional.ofNullable(responses);
		}
    
		return Optional.empty();
	}
	
	 private boolean isSofting() {
	        // True only when the primitive's implementor is CORE. Every other implementor counts
	        // as non-Softing.
	        if (this.asam3dDiagComPrim.getImplementor() == ICAsam3d.Implementor.CORE) {
	            return true;
	        }
	        return false;
	    }

}
