/*
 * Gathers SecOcPDUDataIDKeyChecksum entries in insertion order: callers append them with add and
 * read them back, or print them through toString.
 */
package com.ixtatia.ib.asam.cebas.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper class for security configuration checksum.
 */
public class SecOcEcuPDUDataIDKeyChecksumReaderData {

	private final List<SecOcPDUDataIDKeyChecksum> pduDataChecksumList = new ArrayList<>();

	public void add(final SecOcPDUDataIDKeyChecksum pduDataChecksum) {
		this.pduDataChecksumList.add(pduDataChecksum);
	}

	public List<SecOcPDUDataIDKeyChecksum> getPduDataChecksumList() {
		// Returns the held list itself, so changes made through it show up here.
		return this.pduDataChecksumList;
	}

	@Override
	public String toString() {
		return "SecOcEcuPDUDataIDKeyChecksumReaderData " + pduDataChecksumList;
	}
}
