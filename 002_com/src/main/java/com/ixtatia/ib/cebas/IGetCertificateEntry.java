package com.ixtatia.ib.cebas;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.GetCertificateEntryResultData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Callers must handle an empty result and the declared exceptions as separate outcomes.
 */
public interface IGetCertificateEntry {

	/**
	 * @return {@link GetCertificateEntryResultData} or {@link Optional#empty()}
	 * @throws ControlFlowException
	 * @throws AsamAccessException
	 */
	public Optional<GetCertificateEntryResultData> readCertificateEntry() throws ControlFlowException, AsamAccessException;
}
