/*
 * Runs the Trust_Model_CSR_Supplier_Signature_Read diagnostic service through the base class. It
 * extracts two byte parameters, the supplier public key and the supplier signature, into one data
 * object. Each read opens its own executer and closes it through try-with-resources, even when
 * execution or extraction fails.
 */
package com.ixtatia.ib.asam.cebas;

import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.models.CebasServiceParameters;
import com.ixtatia.ib.asam.cebas.models.TrustModelCsrSupplierSignatureData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import lombok.SneakyThrows;

public class TrustModelCsrSupplierReaderContext extends CebasContextBase {

	private static final String serviceId = "Trust_Model_CSR_Supplier_Signature_Read";

	public TrustModelCsrSupplierReaderContext(IAsamService asamServiceAdapter) {
		super(asamServiceAdapter, serviceId);
	}

	@SneakyThrows
	TrustModelCsrSupplierSignatureData read() throws ControlFlowException, AsamAccessException {
		try (IAsamAccessDiagCommPrimitiveExecuter executer = createDiagCommPrimitiveExecuterByServiceId()) {
			MCDResult mcdResult = executer.executeSync();
			return extractResult(mcdResult);
		}
	}

	/**
	 * The key is extracted before the signature. An AsamAccessException from either step aborts
	 * the read, and no partial object is built.
	 */
	private TrustModelCsrSupplierSignatureData extractResult(MCDResult mcdResult) throws AsamAccessException {
		byte[] tmCsrSupplierPublicKey = extractTrustModelCsrSupplierPublicKey(mcdResult);
		byte[] tmCsrSupplierSignature = extractTrustModelCsrSupplierSignature(mcdResult);
		return new TrustModelCsrSupplierSignatureData(tmCsrSupplierPublicKey, tmCsrSupplierSignature);
	}

	private byte[] extractTrustModelCsrSupplierPublicKey(MCDResult mcdResult) throws AsamAccessException {
		return extractBytes(mcdResult, CebasServiceParameters.Trust_Model_CSR_SupplierPublicKey.getId());
	}

	private byte[] extractTrustModelCsrSupplierSignature(MCDResult mcdResult) throws AsamAccessException {
		return extractBytes(mcdResult, CebasServiceParameters.Trust_Model_CSR_SupplierSignature.getId());
	}

}
