/*
 * Declares an executor that runs one diagnostic communication primitive synchronously and returns
 * its MCDResult. Overloads accept an error-code holder, a timeout, a thread sleep time, an error
 * translator or a parameter model. Request parameters are supplied through the addRequestParameter
 * methods. Because it extends AutoCloseable, an executer can be opened in try-with-resources.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDResult;

import com.ixtatia.ib.asam.mcd.IMcdErrorTranslator;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

import org.apache.commons.lang.mutable.MutableInt;

public interface IAsamAccessDiagCommPrimitiveExecuter extends AutoCloseable {
    
    /**
     * errorCodeOut is a mutable holder, so an error code can be handed back alongside the returned
     * result.
     */
    MCDResult executeSync(MutableInt errorCodeOut) throws AsamAccessException, ControlFlowException;
    
    MCDResult executeSync() throws AsamAccessException, ControlFlowException;
    
    MCDResult executeSync(int executerTimeout) throws AsamAccessException, ControlFlowException;
    
    MCDResult executeSync(MutableInt errorCodeOut, IMcdErrorTranslator errorTranslator)
            throws AsamAccessException, ControlFlowException;
    
    MCDResult executeSync(int executerTimeout, int executerThreadSleepTime)
            throws AsamAccessException, ControlFlowException;
    
    MCDResult executeSync(AsamExecuterParameterModel parameters) throws AsamAccessException, ControlFlowException;
    
    MCDDiagComPrimitive getDiagCommPrimitive() throws AsamAccessException, ControlFlowException;
    
    /**
     * Narrows AutoCloseable.close from Exception to ControlFlowException, so a try-with-resources
     * over an executer needs no catch for a general Exception.
     */
    @Override
    void close() throws ControlFlowException;
    
    void addRequestParameter(String request, byte[] value) throws AsamAccessException, ControlFlowException;
    
    void addRequestParameter(String request, String value) throws AsamAccessException, ControlFlowException;
    
    /**
     * Takes a list of byte arrays for a single request parameter short name, instead of the single
     * array of the byte[] overload.
     */
    void addRequestParametersForByteArray(String requestShortName, List<byte[]> data)
            throws AsamAccessException, ControlFlowException;
    

}
