/*
 * Runs the diagnostic service named by serviceId and turns its result into an ephemeral public key
 * model. The id goes to the base constructor. read() then gets an executer for that id from an
 * inherited method, runs it synchronously and copies four parts of the result into a new model.
 * read() is package-private, so code outside the package reaches it through the public reader.
 */
package com.ixtatia.ib.asam.cebas;

import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.models.TrustModelEphemeralPublicKeyModel;
import com.ixtatia.ib.asam.cebas.models.TrustModelSecOcEcuCertificatesData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class TrustModelRequestEphemeralPublicKeyReaderContext extends CebasContextBase {
	private static final String serviceId = "Trust_Model_Request_ephemeral_public_key_Read";

	public TrustModelRequestEphemeralPublicKeyReaderContext(IAsamService asamServiceAdapter) {
		super(asamServiceAdapter, serviceId);
	}

	TrustModelEphemeralPublicKeyModel read() throws ControlFlowException, AsamAccessException {
		// Try-with-resources keeps the executer open while the result is extracted and closes it
		// afterwards, even when execution or extraction throws.
		try (IAsamAccessDiagCommPrimitiveExecuter executer = createDiagCommPrimitiveExecuterByServiceId()) {
			MCDResult mcdResult = executer.executeSync();
			return extractResult(mcdResult);
		}
	}

	/**
	 * Every part is extracted before the model is created, so a failing extraction throws before
	 * anything is returned.
	 */
	private TrustModelEphemeralPublicKeyModel extractResult(MCDResult mcdResult)
			throws AsamAccessException {
		byte[] nonce = extractNonce(mcdResult);
		byte[] ephemeralECUPublicKey = extractEphemeralEcuPublicKey(mcdResult);
		byte[] dataSignature = extractDataSignature(mcdResult);
		TrustModelSecOcEcuCertificatesData certificatesData = extractCertificates(mcdResult);
		TrustModelEphemeralPublicKeyModel tmEphemeralPublicKey = new TrustModelEphemeralPublicKeyModel();
		tmEphemeralPublicKey.setNonce(nonce);
		tmEphemeralPublicKey.setEphemeralECUPublicKey(ephemeralECUPublicKey);
		tmEphemeralPublicKey.setDataSignature(dataSignature);
		tmEphemeralPublicKey.setCertificates(certificatesData);
		return tmEphemeralPublicKey;
	}
}
