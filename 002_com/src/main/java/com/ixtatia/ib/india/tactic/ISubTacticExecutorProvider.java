package com.ixtatia.ib.india.tactic;

/**
 * The interface {@link ISubTacticExecutorProvider} provides access to the
 * {@link ISubTacticExecutor} service.
 *
 */
public interface ISubTacticExecutorProvider {

	/**
	 * This method obtains and provides the {@link ISubTacticExecutor}
	 */
	ISubTacticExecutor getSubTacticExecutor();
}
