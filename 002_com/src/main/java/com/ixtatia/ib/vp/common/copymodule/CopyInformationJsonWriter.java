/*
 * Single-method callback that writes a copy-information JSON string for a named entry to the
 * authoring access, and may fail with control-flow or data-access errors.
 */
package com.ixtatia.ib.vp.common.copymodule;

import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

@FunctionalInterface
public interface CopyInformationJsonWriter {

    void writeCopyInformationJsonToAuthoringAccess(String diogenesName, String jsonString)
            throws ControlFlowException, DataAccessException;
}
