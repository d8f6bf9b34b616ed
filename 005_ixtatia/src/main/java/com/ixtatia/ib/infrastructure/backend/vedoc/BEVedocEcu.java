/*
 * Mutable holder for one ECU: a settable name plus a software list that callers fill through the
 * getter, since the list has no setter.
 */
package com.ixtatia.ib.infrastructure.backend.vedoc;

import com.google.common.collect.Lists;

import java.util.List;

public class BEVedocEcu implements IBEVedocEcu {

	private String diogenesName;
	private final List<IBEVedocEcuSoftware> vedocEcuSoftwares = Lists.newArrayList();

	@Override
	public String getDiogenesName() {
		return diogenesName;
	}

	public void setDiogenesName(final String diogenesName) {
		this.diogenesName = diogenesName;
	}

	@Override
	public List<IBEVedocEcuSoftware> getVedocEcuSoftwares() {
		// Returns the live list rather than a copy, so callers add entries in place; it is never
		// null because the field is initialized at construction.
		return vedocEcuSoftwares;
	}

	@Override
	public String toString() {
		return "BEVedocEcu [diogenesName=" + diogenesName + ", vedocEcuSoftwares=" + vedocEcuSoftwares + "]";
	}

}
