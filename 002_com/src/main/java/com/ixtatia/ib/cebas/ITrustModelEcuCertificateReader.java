/*
 * Contract for reading a trust model ECU certificate: an empty Optional is a possible result
 * alongside present data, while read failures surface as the reader exception.
 */
package com.ixtatia.ib.cebas;

import com.ixtatia.ib.asam.cebas.TrustModelEcuCertificateReaderException;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCertificateData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public interface ITrustModelEcuCertificateReader {

	/**
	 * @return {@link TrustModelEcuCertificateData} or {@link Optional#empty()}
	 * @throws ControlFlowException
	 * @throws TrustModelEcuCertificateReaderException
	 */
	public Optional<TrustModelEcuCertificateData> read() throws ControlFlowException, TrustModelEcuCertificateReaderException;

}
