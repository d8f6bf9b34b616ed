/*
 * Holds a CAESAR core and a domains context, and builds a new AsamCaesarScnCodingReaderContext
 * from them on each call to build.
 */
package com.ixtatia.ib.asam.caesar;

import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;

class AsamCaesarScnCodingReaderContextBuilder {

	private final AsamCaesarImpl abstractAsamCore;
	private final LoadEcuVarCodeDomainsContext varCodeDomainsContext;

	AsamCaesarScnCodingReaderContextBuilder(AsamCaesarImpl abstractAsamCore, LoadEcuVarCodeDomainsContext varCodeDomainsContext) {
		this.abstractAsamCore = abstractAsamCore;
		this.varCodeDomainsContext = varCodeDomainsContext;
	}

	/**
	 * Each call makes a fresh context, which builds its own inner CAESAR context in turn.
	 */
	AsamCaesarScnCodingReaderContext build() {
		return new AsamCaesarScnCodingReaderContext(abstractAsamCore, varCodeDomainsContext);
	}
}
