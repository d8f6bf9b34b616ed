/*
 * Holds an initially empty list of ECU entries; the getter returns the field itself, so callers
 * fill it in place.
 */
package com.ixtatia.ib.infrastructure.backend.vedoc;

import com.google.common.collect.Lists;

import java.util.List;

public class BEVedocEcuData implements IBEVedocEcuData {

	private final List<IBEVedocEcu> vedocEcus = Lists.newArrayList();

	@Override
	public List<IBEVedocEcu> getVedocEcu() {
		return vedocEcus;
	}

	@Override
	public String toString() {
		return "VedocEcuData [vedocEcus=" + vedocEcus + "]";
	}

}
