/*
 * Checks whether an ECU and the vsm hold the same vehicle shared secret hash. compare creates one
 * SecOCVehicleSharedSecretHashReader per service context, reads the ECU value first and the vsm
 * value second, compares the two strings exactly, and logs both values with their Diogenes names,
 * adding a warning on mismatch.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.EcuServiceContext;
import com.ixtatia.ib.asam.cebas.secoc.SecOCVehicleSharedSecretHashReader;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 *
 * only a helper class for cebas shared secrets
 */
public class SharedSecretHashValueComparator {

	private static final IBProtocol logger = IBProtocol.getLogger(SharedSecretHashValueComparator.class);

	private final EcuServiceContext vsmServiceAdapter;
	private final EcuServiceContext ecuServiceAdapter;

	public SharedSecretHashValueComparator(EcuServiceContext ecuServiceAdapter, EcuServiceContext vsmServiceAdapter) {
		this.ecuServiceAdapter = ecuServiceAdapter;
		this.vsmServiceAdapter = vsmServiceAdapter;
	}

	public boolean compare() throws ControlFlowException, AsamAccessException {
		SecOCVehicleSharedSecretHashReader ecuHashReader = new SecOCVehicleSharedSecretHashReader(ecuServiceAdapter);
		SecOCVehicleSharedSecretHashReader vsmHashReader = new SecOCVehicleSharedSecretHashReader(vsmServiceAdapter);
		// A failure in either read propagates before anything is logged, so the comparison log
		// only appears when both reads succeed.
		String ecuHashValue = ecuHashReader.execute();
		String vsmHashValue = vsmHashReader.execute();

		boolean equals = ecuHashValue.equals(vsmHashValue);
		logger.logSeparationShort();
		if (!equals) {
			logger.warn("HashValues for vsm and ecu aren't equal");
		}
		// Both hash values are logged whether or not they match.
		logger.info("vsm (" + vsmServiceAdapter.getDiogenesName() + ") hashValue=" + vsmHashValue + " / ecu ("
				+ ecuServiceAdapter.getDiogenesName() + ") hashValue=" + ecuHashValue);
		return equals;
	}
}
