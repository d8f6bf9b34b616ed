/*
 * Compares pre-coding and post-coding domain data, with two possible paths. When the post-coding
 * model asks for a simple check, only the first domain of each model is compared, after each is
 * wrapped in a new single-entry model. Otherwise both models go unchanged to the inherited
 * doCheckCodingFor. Both paths end in that inherited comparison.
 */
package com.ixtatia.ib.scn.modules.checkAfterCoding;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.scn.modules.checkcoding.ScnCheckDifferModule;
import com.ixtatia.ib.scn.modules.checkcoding.ScnCheckDifferModuleContext;
import com.ixtatia.ib.scn.util.ScnDiffPrePostResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class  ScnCheckAfterCodingProvider extends ScnCheckDifferModule {
	public ScnCheckAfterCodingProvider(ScnCheckDifferModuleContext scnCheckDifferModuleContext) {
		super(scnCheckDifferModuleContext);
	}

	public ScnDiffPrePostResult doCheckAfterCodingFor(final AsamVarcodeDomainsModel actualScnValuePreCodingDomainsModel,
			final AsamVarcodeDomainsModel actualScnValuePostCodingDomainsModel) throws ControlFlowException {
		// Only the post-coding model's flag picks the path; the pre-coding model's flag is never
		// read.
		if (actualScnValuePostCodingDomainsModel.isSimpleCheckRequired()) {
			final ScnDiffPrePostResult doCheckSimpleCheckCodingFor = doCheckSimpleCheckCodingFor(
					actualScnValuePreCodingDomainsModel, actualScnValuePostCodingDomainsModel);
			return doCheckSimpleCheckCodingFor;
		}
		return super.doCheckCodingFor(actualScnValuePreCodingDomainsModel, actualScnValuePostCodingDomainsModel);
	}

	private ScnDiffPrePostResult doCheckSimpleCheckCodingFor(
			AsamVarcodeDomainsModel actualScnValuePreCodingDomainsModel,
			AsamVarcodeDomainsModel actualScnValuePostCodingDomainsModel) throws ControlFlowException {
		// Both models must hold at least one domain here, because index 0 is read without a size
		// check.
		final AsamVarcodeDomainModel postCodingDomain = actualScnValuePostCodingDomainsModel
				.getAsamVarcodeDomainModels().get(0);
		final AsamVarcodeDomainModel preCodingDomain = actualScnValuePreCodingDomainsModel.getAsamVarcodeDomainModels()
				.get(0);
		// The pre-coding domain is also stored under the post-coding segment number. Both
		// single-entry models then share one key even if the two domains report different
		// segments. For example, a post domain in segment 3 and a pre domain in segment 5 are both
		// keyed 3.
		final int segmentNumber = postCodingDomain.getSegmentNumber();

		final AsamVarcodeDomainsModel preCodingDomainModel = createDomainsModel(preCodingDomain, segmentNumber);
		final AsamVarcodeDomainsModel postCodingDomainModel = createDomainsModel(postCodingDomain, segmentNumber);

		return super.doCheckCodingFor(preCodingDomainModel, postCodingDomainModel);
	}

	/**
	 * Wraps one domain in a new model under the given segment number, so the inherited comparison
	 * sees exactly one entry per side.
	 */
	private AsamVarcodeDomainsModel createDomainsModel(AsamVarcodeDomainModel domain, int segmentNumber) {
		AsamVarcodeDomainsModel model = new AsamVarcodeDomainsModel();
		model.add(segmentNumber, domain);
		return model;
	}
}
