/*
 * A blocking collector that returns circumstance strings or throws ControlFlowException.
 */
package com.ixtatia.ib.common.util.errorstatistics;

import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

interface IErrorCircumstancesCollectorSync {
    List<String> collect() throws ControlFlowException;
}
