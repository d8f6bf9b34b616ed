package com.ixtatia.ib.india.tactic;

import com.ixtatia.ib.common.precondition.india.TacticData;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

/**
 * ISubTacticExecutor is an interface which defines different methods how to execute other tactics synchronously or asynchronously.
 */
public interface ISubTacticExecutor {

	/**
	 * execute tactic asynchronous with default arguments (new context is created for new tactic)
	 */
	void executeTactic(Executable parameterStub, TacticListener listener);

	/**
	 * Blocks the caller until the sub-tactic completes or fails. A null preparation means nothing
	 * runs before execute.
	 */
	TacticResult executeTacticSync(Executable parameterStub, SubTacticPreparation runBeforeExecuteTactic) throws TacticException, ControlFlowException;

	/**
	 * execute tactic synchronous with default arguments (new context is created for new tactic)
	 */
	TacticResult executeTacticSync(Executable parameterStub) throws TacticException, ControlFlowException;

	/**
	 * The base implementation reads the executable from the TacticData. A null argument therefore
	 * fails with NullPointerException, and so does a null first argument to the next overload.
	 */
	TacticResult executeTacticSync(TacticData parameterStub) throws ControlFlowException, TacticException;

	TacticResult executeTacticSync(TacticData parameterStubOrNull, SubTacticPreparation preparation) throws ControlFlowException, TacticException;

	/**
	 * execute tactic asynchronous with given arguments
	 */
	void executeTactic(Executable parameterStub, TacticListener listenerFromCaller, SubTacticPreparation runBeforeExecuteTactic);

	/**
	 * Opens a new context for executing a sub-tactic.
	 */
	ISubTacticContext openSubTacticContext();

	/**
	 * Passing false runs the tactic without creating a logbook entry.
	 */
	void executeTactic(Executable parameterStub, TacticListener listener, boolean useLogBook);
}
