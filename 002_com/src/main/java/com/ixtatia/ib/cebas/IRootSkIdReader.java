package com.ixtatia.ib.cebas;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * readAsByteArray must yield the byte form of what read returns, so implementations keep both
 * views of one SKID consistent.
 */
public interface IRootSkIdReader {

	/**
	 * @return SKID - the "Subject Key Identifier" of the root CA certificate
	 *
	 * @throws ControlFlowException
	 * @throws EcuBlServiceException
	 */
	public String read() throws ControlFlowException, EcuBlServiceException;

	/**
	 * @return byte array from {@link IRootSkIdReader#read()}
	 * @throws ControlFlowException
	 * @throws EcuBlServiceException
	 */
	public byte[] readAsByteArray() throws ControlFlowException, EcuBlServiceException;

}
