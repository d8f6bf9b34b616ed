/*
 * Holds the Softing implementation, the default progress-bar text and the domains context, and
 * builds a SoftingScnCodingReaderContext from them. Each build call returns a new context over the
 * same three values.
 */
package com.ixtatia.ib.asam.softing;

import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;

/**
 * Builds the context for SoftingScnCodingReader.
 */
public class SoftingScnCodingReaderContextBuilder {

	/**
	 * Kept unchanged for every build. The public builder lets code outside this package create a
	 * context, whose constructor is package-private.
	 */
	private final AsamSoftingImpl asamSoftingImpl;
	private final String defaultProgressBarText;
	private final LoadEcuVarCodeDomainsContext loadEcuVarCodeDomainsContext;

	public SoftingScnCodingReaderContextBuilder(final AsamSoftingImpl asamSoftingImpl, final String defaultProgressBarText,
			final LoadEcuVarCodeDomainsContext loadEcuVarCodeDomainsContext) {
		super();
		this.asamSoftingImpl = asamSoftingImpl;
		this.defaultProgressBarText = defaultProgressBarText;
		this.loadEcuVarCodeDomainsContext = loadEcuVarCodeDomainsContext;
	}

	/**
	 * @return new instance of SoftingScnCodingReaderContext.
	 */
	public SoftingScnCodingReaderContext build() {
		return new SoftingScnCodingReaderContext(this.asamSoftingImpl, this.defaultProgressBarText,
				this.loadEcuVarCodeDomainsContext);
	}
}
