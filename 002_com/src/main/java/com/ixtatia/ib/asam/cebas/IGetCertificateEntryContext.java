/*
 * Abstraction for one get certificate entry service call. GetCertificateEntryBaseReader reports an
 * empty Optional as the service not being available.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.AsamAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public interface IGetCertificateEntryContext {
    Optional<GetCertificateEntryResultData> createExecuteServiceExtractResult() throws AsamAccessException, ControlFlowException;
}
