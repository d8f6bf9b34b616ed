package com.ixtatia.ib.statemachine;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Abstract implementation of a runnable state (executing its action and carrying
 * out the result).
 *
 * @param <C> the context type to use
 * @param <M> the module result type 
 */
public abstract class BaseState<C, M> implements IState
{
	/**
	 * Instance of the logger
	 */
	private static final IBProtocol logger = IBProtocol.getLogger(BaseState.class);
	
	/**
	 * State ID
	 */
	private final int stateId;

	/**
	 * Instantiates a new abstract state.
	 * 
	 * @param stateId
	 *            the state identifier (must be unique throughout the
	 *            statemachine)
	 */
	protected BaseState(int stateId)
	{
		this.stateId = stateId;
	}

	@Override
	public final int getStateId()
	{
		return stateId;
	}

	@Override
	public String getSimpleName()
	{
		return getClass().getSimpleName();
	}

	@Override
	public String getShortDescription()
	{
		// Empty by default; subclasses override it to give a status text for the user interface.
		return "";
	}

	/**
	 * Builds the context necessary to run this state. This method may for
	 * instance get information from other ones. This method may throw an
	 * Exception.
	 *
	 * @return the context object
	 * @throws ControlFlowException if a control flow disturbance appears
	 * @throws EcuBlServiceException if an error occurs while processing the backlist
	 */
	public abstract C buildContext() throws ControlFlowException, EcuBlServiceException;

	/**
	 * Runs the module in the previously built context and get a module result.
	 *
	 * @param context the context the module will be run with
	 * @return the result of the module's operation
	 * @throws ControlFlowException if a control flow disturbance appears
	 * @throws EcuBlServiceException if an error occurs while processing the backlist
	 */
	public abstract M runModule(C context) throws ControlFlowException, EcuBlServiceException;

	/**
	 * Calculates the state's result and the next states which might be started.
	 *
	 * @param moduleResult the module result containing information about the context and
	 * module's operation
	 * @return information about the processing needed, the backlog and the next states that
	 * should be executed
	 * @throws ControlFlowException if a control flow disturbance appears
	 */
	public abstract StateResult calculateStateResult(M moduleResult) throws ControlFlowException;

	/**
	 * Always builds the context, runs the module and calculates the result, in that order; final,
	 * so subclasses cannot change the order. Only EcuBlServiceException is caught here, and
	 * ControlFlowException reaches the caller unhandled.
	 */
	@Override
	public final StateResult run() throws ControlFlowException
	{
		try {
		    C context = buildContext();
		    M moduleResult = runModule(context);
		    return calculateStateResult(moduleResult);
		} catch (EcuBlServiceException e) {
			logError(e);
			return new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED, e));
		}
	}
	
	/**
	 * Logs the given exception, adding its error details if it is an
	 * {@link IbCoreException} carrying an error.
	 * 
	 * @param ex the exception to log
	 */
	private void logError(Exception ex) {
		// The error detail is appended only when it is present; otherwise the plain message is
		// logged, as for any other exception.
		if (ex instanceof IbCoreException ibCoreException) {
			if (ibCoreException.getError().isPresent()) {
				logger.error(ex.getMessage() + " "  + String.valueOf(ibCoreException.getError().get()), ex);
				
			} else {
				logger.error(ex.getMessage(), ex);
			}
			
		} else {
			logger.error(ex.getMessage(), ex);
		}	
	}

	/**
	 * Uses the runtime class, so a subclass reports its own simple and full names, not those of
	 * BaseState.
	 */
	protected final StateData getStateData()
	{
		String stateSimpleName = this.getClass().getSimpleName();
		String stateFullName = this.getClass().getName();
		int stateId = this.getStateId();
		
		StateData stateData = new StateData(stateSimpleName, stateFullName, stateId);
		
		return stateData;
	}	
}
