/*
 * Wraps an optional container tactic so callers can ask whether a service exists, run it
 * synchronously through the common client's sub-tactic executor, and read its identifier and name.
 * Both constructors store an empty Optional for null input. The TacticAdapter form also does so
 * when the adapter yields no container tactic support. Identifier and name fall back to an empty
 * string when no tactic is held.
 */
package com.ixtatia.ib.scn.modules.getbyservice;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.india.access.wrapper.TacticAdapter;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.india.tactic.TacticException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.tactic.TacticResultType;

import java.util.Optional;

public class IndiaServiceAdapter {

	private final Optional<ContainerTacticSupport> serviceTactic;
	private final ICommonServiceClient commonServiceClient;
	
	public IndiaServiceAdapter(final ContainerTacticSupport service, final ICommonServiceClient commonServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.serviceTactic = Optional.ofNullable(service);
	}

	public IndiaServiceAdapter(final TacticAdapter tacticAdapter, final ICommonServiceClient commonServiceClient) {
		this.commonServiceClient = commonServiceClient;

		this.serviceTactic = tacticAdapter != null ? Optional.ofNullable(tacticAdapter.getContainerTacticSupport())
				: Optional.empty();
	}

	
	public boolean isServicePresent() {
		return this.serviceTactic.isPresent();
	}

	/**
	 * Call only after isServicePresent returns true, because with no tactic get() throws
	 * NoSuchElementException. The returned string is the simple class name of the result type
	 * object, and a TacticException is rethrown as IndiaException with the same message.
	 */
	public String executeServiceTactic() throws ControlFlowException, IndiaException {
		try {
			final ISubTacticExecutor subTacticExecutor = commonServiceClient.getSubTacticExecutor();
			final TacticResult tacticResult = subTacticExecutor.executeTacticSync(this.serviceTactic.get());

			TacticResultType tacticResultType = tacticResult.getTacticResultType();
			final String tacticResultTypeString = tacticResultType.getClass().getSimpleName();
			return tacticResultTypeString;

		} catch (TacticException e) {
			throw new IndiaException(e.getMessage(), e);
		}
	}
	
	public String getIdentifier() {
		if(serviceTactic.isPresent()) {
			return this.serviceTactic.get().getIdentifier();
		}
		return "";
	}
	
	public String getName() {
		if(serviceTactic.isPresent()) {
			return this.serviceTactic.get().getName().toString();
		}
		return "";
	}
	

}
