/*
 * Contract for looking up diagnostic services by id, reading their dynamic property fields,
 * running them with request properties, and stopping or stop-starting communication. It also
 * exposes the sub-tactic executor and a step delay in milliseconds, which
 * FunctionalServiceProviderBase fixes at 1000.
 */
package com.ixtatia.ib.asam.functional;

import asam.d.MCDResponses;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.beans.DynamicPropertyField;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;

import java.util.Optional;

public interface IFunctionalServiceProvider {


    ICAsam3dDiagComPrimitive getServiceFromIndiaAsync(String serviceId) throws AsamAccessException, ControlFlowException;

    DynamicPropertyField[] getDynamicPropertyFields(String serviceId) throws AsamAccessException, ControlFlowException;

    ISubTacticExecutor getSubTacticExecutor();

    void stopCommunicationIgnoreException() throws ControlFlowException, AsamAccessException;

    void stopStartCommunication() throws ControlFlowException, AsamAccessException;

    /**
     * Returns an Optional, so a caller must handle a run that yields no MCDResponses.
     */
    Optional<MCDResponses> executeAsam3dDiagComPrimitiveService(String serviceId, DynamicPropertyField[] requestProperties) throws AsamAccessException, ControlFlowException;

    int getStepDelayTime();

}
