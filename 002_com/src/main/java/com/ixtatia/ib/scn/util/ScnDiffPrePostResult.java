/*
 * Holds the outcome of one pre/post comparison: the domain diff model and the GUI diff model built
 * from it. Queries and log calls are forwarded to the domain diff model. The mask-filter flag is a
 * separate mutable setting. The constructor is package-private, so instances are created inside
 * this package, as ScnDiffer.compare does.
 */
package com.ixtatia.ib.scn.util;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsPrePostDiffModel;
import com.ixtatia.ib.scn.util.scnDiffer.ScnDiffGuiModel;

public class ScnDiffPrePostResult {
	
	private final AsamVarcodeDomainsPrePostDiffModel scnPrePostDiffModel;
	private final ScnDiffGuiModel scnGuiPrePostDiffModel;
	/**
	 * Not set by the constructor; it stays false unless setUsedMaskFilter is called.
	 */
	private boolean usedMaskFilter;
	
	
	ScnDiffPrePostResult(AsamVarcodeDomainsPrePostDiffModel scnPrePostDiffModel, ScnDiffGuiModel scnGuiPrePostDiffModel){
		this.scnPrePostDiffModel = scnPrePostDiffModel;
		this.scnGuiPrePostDiffModel = scnGuiPrePostDiffModel;		
	}

	public boolean hasPreAndPostReadEcuDifferentVcds() {
		return scnPrePostDiffModel.hasPreAndPostReadEcuDifferentVcds();
	}

	public boolean hasBackendTargetScnDataAndEcuReadDifferentVcds() {
		return scnPrePostDiffModel.hasBackendTargetScnDataAndEcuReadDifferentVcds();
	}

	public AsamVarcodeDomainsPrePostDiffModel getScnPrePostDiffModel() {
		return scnPrePostDiffModel;
	}

	public ScnDiffGuiModel getScnGuiPrePostDiffModel() {
		return scnGuiPrePostDiffModel;
	}

	public void logLastComparedDomainsDifferences(String header) {
		scnPrePostDiffModel.logLastComparedDomainsDifferences(header);
	}
	
	public void logLastComparedDifferentDomains(String header) {
		scnPrePostDiffModel.logLastComparedDifferentDomains(header);
	}

	public void setUsedMaskFilter(boolean usedMaskFilter) {
		this.usedMaskFilter = usedMaskFilter;
	}
	
	public boolean usedMaskFilter() {
		return this.usedMaskFilter;
	}

	public void logAllMaskedVarcodeDomainInfos() {
		scnPrePostDiffModel.logAllMaskedVarcodeDomainInfos();
	}
}
