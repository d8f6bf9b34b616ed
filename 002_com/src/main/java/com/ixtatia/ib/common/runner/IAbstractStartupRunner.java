/*
 * Declares the life cycle of a startup runner: initialisation, running its process to a
 * ModuleResult, and shutdown.
 */
package com.ixtatia.ib.common.runner;

import com.ixtatia.ib.common.ModuleResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IAbstractStartupRunner {

    ModuleResult runProcess() throws ControlFlowException;

    String getName();

    boolean initRunner();

    void shutDownRunner() throws ControlFlowException;
}
