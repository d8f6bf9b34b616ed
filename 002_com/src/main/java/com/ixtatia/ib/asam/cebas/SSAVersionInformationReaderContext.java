/*
 * Reads SSA version information from an ECU through the fixed SSA_Version_Information_Read
 * service, sending no request parameters. It builds a result from the major, minor and patch
 * numbers in the response. Try-with-resources closes the executer after the values are extracted.
 */
package com.ixtatia.ib.asam.cebas;

import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.models.CebasServiceParameters;
import com.ixtatia.ib.asam.cebas.models.SSAVersionInformationResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import lombok.SneakyThrows;

class SSAVersionInformationReaderContext extends CebasContextBase {

	private final static String serviceId = "SSA_Version_Information_Read";

	public SSAVersionInformationReaderContext(
			final IAsamService ecuAsamServiceAdapter) {
		super(ecuAsamServiceAdapter, serviceId);
	}

	@SneakyThrows
	SSAVersionInformationResult read() throws AsamAccessException, ControlFlowException {

		try (IAsamAccessDiagCommPrimitiveExecuter executer = createDiagCommPrimitiveExecuterByServiceId()) {
			final MCDResult mcdResult = executer.executeSync();
			return extractResult(mcdResult);
		}
	}

	private SSAVersionInformationResult extractResult(final MCDResult mcdResult)
			throws AsamAccessException {

		// Each field is read by extractUint32Value into a long. A long is wide enough for any
		// unsigned 32-bit value such as 4294967295, which an int could not hold.
		final long ssaMajorVersionExtract = extractUint32Value(mcdResult,
				CebasServiceParameters.SSA_Major_Version.getId());

		final long ssaMinorVersionExtract = extractUint32Value(mcdResult,
				CebasServiceParameters.SSA_Minor_Version.getId());

		final long ssaPatchLevelExtract = extractUint32Value(mcdResult,
				CebasServiceParameters.SSA_Patch_Level.getId());

		final SSAVersionInformationResult ssaVersionInformationResult = new SSAVersionInformationResult(
				ssaMajorVersionExtract, ssaMinorVersionExtract,
				ssaPatchLevelExtract);

		return ssaVersionInformationResult;
	}
}
