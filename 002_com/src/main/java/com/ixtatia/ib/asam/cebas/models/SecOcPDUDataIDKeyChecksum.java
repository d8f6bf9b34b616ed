/*
 * Pairs a PDU data ID with its key checksum bytes. The array is kept and returned as passed, not
 * copied; toString prints it as hex, or as null when it is absent.
 */
package com.ixtatia.ib.asam.cebas.models;

import jakarta.xml.bind.DatatypeConverter;

/**
 * Wrapper class for security configuration checksum.
 */
public class SecOcPDUDataIDKeyChecksum {

	private final long dataID;
	private final byte[] keyChecksum;

	public SecOcPDUDataIDKeyChecksum(final long dataID, final byte[] keyChecksum) {
		this.dataID = dataID;
		this.keyChecksum = keyChecksum;
	}

	public byte[] getKeyChecksum() {
		return this.keyChecksum;
	}

	@Override
	public String toString() {
		return "[dataID=" + dataID + ", keyChecksum=" + (keyChecksum == null ? null : DatatypeConverter.printHexBinary(keyChecksum)) + "]";
	}
}
