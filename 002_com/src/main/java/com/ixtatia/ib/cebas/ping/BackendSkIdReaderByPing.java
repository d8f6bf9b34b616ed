/*
 * Reads the backend certificate for one ECU from the ping service results and returns it as an
 * upper-case hex string. When the service holds no such result for that ECU, it logs a warning and
 * returns null. The service access and ECU name are fixed at construction.
 */
package com.ixtatia.ib.cebas.ping;

import com.ixtatia.fusoko.ping.BackendCertificateResult;
import com.ixtatia.ib.cebas.IBackendSkIdReader;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ping.IPingAccess;

import jakarta.xml.bind.DatatypeConverter;

public class BackendSkIdReaderByPing implements IBackendSkIdReader {

	private static final IBProtocol logger = IBProtocol.getLogger(BackendSkIdReaderByPing.class);
	
	private final IPingAccess pingAccess;
	private final String diogenesName;
	
	public BackendSkIdReaderByPing(IPingAccess pingAccess, final String diogenesName) {
		this.pingAccess = pingAccess;
		this.diogenesName = diogenesName;		
	}

	
	@Override
	public String read() {
		// The presence check comes first, and the result is fetched only when it passes.
		boolean hasBackendCertificateResult = this.pingAccess.hasBackendCertificateResult(diogenesName);
        if(hasBackendCertificateResult) {
            BackendCertificateResult backendCertificateResult = this.pingAccess.getBackendCertificateResult(diogenesName);
            byte [] certificate = backendCertificateResult.getCertificate();    
            // Each byte becomes two hex digits, so the bytes {0x0a, 0xff} give "0AFF". toUpperCase
            // keeps the output upper case whatever case the converter emits.
            return DatatypeConverter.printHexBinary(certificate).toUpperCase();
        } else {
            logger.warn("NO backend certificate result available for ecu = " + diogenesName);
            return null;
        }
	}
}
