package com.ixtatia.ib.statemachine;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;

import java.util.Optional;

/**
 * Result of a state.
 *
 */
public class StateResult {
	
	
	/**
	 * Holds all information about the runner that is passed to the GUI.
	 */
	private final RunnerState runnerState;

	/**
	 * Holds all information about the processing of a module that is passed
	 * to the GUI.
	 */
	private final ModuleResult moduleResult;
	
	/**
	 * The state that should be executed next. May be empty
	 * if the runner should be stopped or the interruption of the flow by the
	 * control flow is an intended behavior. 
	 */
	private final Optional<Class<? extends IState>> nextState;

	/**
	 * Instantiates a new state result with, as a next state, the
	 * state passed as parameter.
	 * @param runnerState the current runner state
	 * @param nextState the next state
	 * @param moduleResult the result of the module
	 */
	public StateResult(RunnerState runnerState, Class<? extends IState> nextState, ModuleResult moduleResult) {		
		// A null next state becomes an empty Optional, meaning there is nothing more to run.
		this(runnerState, moduleResult, Optional.ofNullable(nextState));		
	}
	
	/**
	 * Wraps the bare result type in a new ModuleResult that carries no further data.
	 */
	public StateResult(RunnerState runnerState, Class<? extends IState> nextState, ModuleResultType moduleResultType) {		
		this(runnerState, new ModuleResult(moduleResultType), Optional.ofNullable(nextState));		
	}

	/**
	 * Instantiates a new state result with, as a next state, the
	 * state passed as parameter.
	 * @param runnerState the current runner state
	 * @param stateModuleResult the result of the module
	 * @param nextState the next state
	 */
	public StateResult(RunnerState runnerState, ModuleResult stateModuleResult, Class<? extends IState> nextState) 
	{		
		// Same as the first constructor, with the module result and the next state in the other
		// order.
		this(runnerState, stateModuleResult, Optional.ofNullable(nextState));		
	}

	/**
	 * Instantiates a new state result with no next state (which is
	 * normal behavior).
	 * @param runnerState the current runner state
	 * @param stateModuleResult the result of the module
	 */
	public StateResult(RunnerState runnerState, ModuleResult stateModuleResult) 
	{		
		// No next state, so the runner can stop after this result.
		this(runnerState, stateModuleResult, Optional.empty());		
	}
	
	public StateResult(RunnerState runnerState, ModuleResultType moduleResultType) 
	{		
		this(runnerState, new ModuleResult(moduleResultType), Optional.empty());		
	}

	
	/**
	 * Instantiates a new state result with, as a next state, the
	 * state passed as parameter.
	 * @param runnerState the current runner state
	 * @param moduleResult the result of the module
	 * @param nextState the next state, if any
	 */
	private StateResult(RunnerState runnerState, ModuleResult moduleResult, Optional<Class<? extends IState>> nextState) {
		// Every constructor ends here; nextState is never null, only possibly empty.
		this.runnerState = runnerState;
		this.moduleResult = moduleResult;
		this.nextState = nextState;		
	}

	/**
	 * Returns the module result 
	 * @return the module result
	 */
	public ModuleResult getModuleResult() {
		return moduleResult;
	}

	/**
	 * @return the {@link RunnerState} that has to be displayed for this state execution.
	 */
	public RunnerState getRunnerState() {
		return runnerState;
	}

	/**
	 * Returns the qualified name of the state that should be executed next. If this
	 * optional is empty, there is no more state to execute and the runner  can stop.   
	 * @return the state to execute next
	 */
	public Optional<String> getQualifiedNextStateName()
	{
		// Class.getName gives the binary name, so a nested state class appears as Outer$Inner.
		if (nextState.isPresent()) {
			Class<? extends IState> state = nextState.get();
			String name = state.getName();
			
			return Optional.of(name);			
		} else {
			return Optional.empty();			
		}
					
	}

	/**
	 * nextState prints as Optional[class ...] or as Optional.empty.
	 */
	@Override
	public String toString() {
		return "StateResult [runnerState=" + runnerState + ", moduleResult=" + moduleResult + ", nextState="
				+ nextState + "]";
	}
}
