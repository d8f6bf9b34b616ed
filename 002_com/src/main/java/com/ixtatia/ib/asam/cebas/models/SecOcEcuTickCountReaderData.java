/*
 * Holds a tick count byte array, copying it when it is constructed and each time it is read.
 */
package com.ixtatia.ib.asam.cebas.models;

public class SecOcEcuTickCountReaderData {

	private final byte[] tickCount;

	public SecOcEcuTickCountReaderData(final byte[] tickCount) {
		this.tickCount = tickCount.clone();
	}

	public byte[] getTickCount() {
		return tickCount.clone();
	}
}
