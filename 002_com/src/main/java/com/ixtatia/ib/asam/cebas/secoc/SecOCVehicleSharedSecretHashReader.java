/*
 * Reads the vehicle shared secret hash from an ECU by running one diagnostic service synchronously
 * and returning one named response parameter as a string. execute opens an executer for the
 * service, runs it and passes the result to extractSharedSecretHash, which reads the parameter
 * from the first response. Any MCDException raised there is rewrapped as an AsamAccessException
 * whose message names the service and the parameter.
 */
package com.ixtatia.ib.asam.cebas.secoc;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class SecOCVehicleSharedSecretHashReader {

	private static final String serviceId = "SecOC_Vehicle_Shared_Secret_Hash_Read";

	private static final String paramterId = "SecOC_Vehicle_Shared_Secret_Hash";

	private final IAsamService ecuAsamServiceAdapter;

	public SecOCVehicleSharedSecretHashReader(final IAsamService ecuAsamServiceAdapter) {
		this.ecuAsamServiceAdapter = ecuAsamServiceAdapter;
	}

	/**
	 * Diagnostics service for shared secret hash read
	 *
	 * @return String contains shared secret hash
	 * @throws ControlFlowException
	 */
	public String execute() throws ControlFlowException, AsamAccessException {

		// The executer is closed when this block exits, either after the hash has been extracted
		// or when execution or extraction throws.
		try (final IAsamAccessDiagCommPrimitiveExecuter executer = ecuAsamServiceAdapter
				.createDiagCommPrimitiveExecuterByServiceId(serviceId)) {
			final MCDResult mcdResult = executer.executeSync();
			return extractSharedSecretHash(mcdResult);
		}
	}

	private String extractSharedSecretHash(final MCDResult mcdResult) throws AsamAccessException {
		try {
			// Only the first response of the result is read, and any further responses are
			// ignored.
			final MCDResponseParameters responseParams = mcdResult.getResponses().getItemByIndex(0).getResponseParameters();

			final MCDResponseParameter respName = responseParams.getItemByName(paramterId);
			final MCDValue value = respName.getValue();
			final String hashValue = value.getValueAsString();
			return hashValue;
		} catch (final MCDException e) {
			throw handleParameterException(paramterId, e);
		}
	}

	private AsamAccessException handleParameterException(final String parameterId, final MCDException e) {
		final IbError tbdIbError = null;
		return new AsamAccessException("missng parameter result for service=" + serviceId + " parameter=" + parameterId,
				tbdIbError, e);
	}

}
