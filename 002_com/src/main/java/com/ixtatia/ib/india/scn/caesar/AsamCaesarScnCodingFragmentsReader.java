/*
 * Reads the variant-coding fragment values of one domain from the ECU and turns each one into a
 * fragment model that is added to the domain model, advancing a shared progress bar once per
 * fragment. readFragmentsFromEcu collects the domain's enabled fragment children and lets the base
 * class size the progress step. Only when the domain model already holds a byte-code string read
 * from the ECU does it read each fragment's value and build its model. Display texts come from the
 * fragment's localised name and from the text-table child whose identifier equals the read value;
 * when either is missing, an empty string is used. A communication failure is logged and stops
 * reading for that domain, but fragments already added stay in the domain model.
 */
package com.ixtatia.ib.india.scn.caesar;

import com.ixtatia.ib.asam.AsamScnCodingFragmentsReaderBase;
import com.ixtatia.ib.asam.AsamScnCodingReader;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeFragmentModel;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.india.util.impl.IndiaHelperAsync;
import com.ixtatia.ib.scn.modules.checkcoding.LoadEcuVarCodeDomainsProgressBarContext;
import com.teradyne.ds.gradex.asam3d.Asam3dVarCodingDomain;
import com.teradyne.ds.gradex.asam3d.paramtype.TextTableElement;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dVCFragment;
import com.teradyne.ds.gradex.message.SimpleQualifiedName;
import com.teradyne.ds.gradex.textblock.TextBlockAtom;

import java.util.Collection;

class AsamCaesarScnCodingFragmentsReader extends AsamScnCodingFragmentsReaderBase {

	private static final IBProtocol logger = IBProtocol.getLogger(AsamCaesarScnCodingFragmentsReader.class);

	private final ISubTacticContext				subTacticContext;
	private final LoadEcuVarCodeDomainsProgressBarContext	progressBar;
	private final String										defaultText;
	/**
	 * Passed to defineFragmentsProgressBar together with the domain index, so the base class can
	 * size the progress step per fragment.
	 */
	private final int											sizeDomains;
	/**
	 * Default progress step, returned when the base class does not supply one.
	 */
	private final int											incProgressValue;

	AsamCaesarScnCodingFragmentsReader(final ISubTacticContext subTacticContext,
			final LoadEcuVarCodeDomainsProgressBarContext progressBar, final String defaultText, final int sizeDomains,
			final int incProgressValue) {

		this.subTacticContext = subTacticContext;
		this.progressBar = progressBar;
		this.defaultText = defaultText;
		this.sizeDomains = sizeDomains;
		this.incProgressValue = incProgressValue;
	}

	/**
	 * Returns this domain's progress step: incProgressValue, or the value from
	 * defineFragmentsProgressBar when that is not -1 (for example, 5 is returned as 5, while -1
	 * falls back to incProgressValue).
	 */
	int readFragmentsFromEcu(final int indexIndiaDomain, final Asam3dVarCodingDomain indiaDomain,
			final AsamVarcodeDomainModel modelDomain) throws ControlFlowException {
		logger.info(new StringBuilder("Try read fragments of VCD: ").append(modelDomain.getDomainId()).toString());

		int retProgressVal = incProgressValue;
		try {
			final Collection<ICAsam3dVCFragment> indiaFragments = indiaDomain.asContainerAtom()
					.getEnabledContents(ICAsam3dVCFragment.class);
			final int lenFragments = indiaFragments.size();

			final int modifiedIncProgressValue = defineFragmentsProgressBar(this.progressBar, lenFragments,
					indexIndiaDomain, this.sizeDomains);
			if (modifiedIncProgressValue != -1) {
				retProgressVal = modifiedIncProgressValue;
			}
			logger.logSeparationLong(1);
			logger.info(new StringBuilder("Detailed Fragments Info for domain id=").append(modelDomain.getDomainId())
					.toString());

			// Without a byte-code string, no fragment is read, but the progress step is still
			// returned.
			if (modelDomain.getByteCodeStringReadFromEcu() != null) {
				for (final ICAsam3dVCFragment fragment : indiaFragments) {
					// The value must be read first, because addFragmentsModelToDomain takes
					// getValueAsString and getReadValue from the fragment.
					fragment.readFragmentValue(fragment.getAsam3dVCFragmentSetter(),
							this.subTacticContext.createObserverAttributes());
					addFragmentsModelToDomain(fragment, modelDomain);
				}
			}
		} catch (final CommunicationException e) {
			logger.error("Could not retrieve fragment value", e);
		}

		return retProgressVal;
	}

	private void addFragmentsModelToDomain(final ICAsam3dVCFragment fragment, final AsamVarcodeDomainModel domainModel)
			throws ControlFlowException {
		final String fragmentId = fragment.getIdentifier();

		final AsamVarcodeFragmentModel fragmentModel = new AsamVarcodeFragmentModel();
		fragmentModel.setId(fragmentId);
		fragmentModel.setEnabled(true);
		// The model is marked valid only after its meaning, texts and value have all been set.
		fragmentModel.setValid(false);
		final String fragmentThesauriert = getFragmentNameThesauriert(fragment);
		fragmentModel.setNameThesauriert(fragmentThesauriert);

		String meaningId = "";
		final String stringValue = fragment.getValueAsString();
		// A null value string is stored as an empty meaning id rather than null.
		if (stringValue != null) {
			meaningId = stringValue;
		}
		fragmentModel.setMeaningReadFromEcu(meaningId);

		final String meaningThesauriert = getMeaningThesauriert(fragment, meaningId);
		fragmentModel.setMeaningReadFromEcuThesauriert(meaningThesauriert);

		fragmentModel.setValue(fragment.getReadValue());
		fragmentModel.setValid(true);

		final String progressDomainName = domainModel.getDomainNameThesauriert();
		// The progress bar advances once per fragment, and its text then names the domain, its
		// segment number and this fragment.
		this.progressBar.incrementProgress();
		AsamScnCodingReader.defineProgressText(this.progressBar, this.defaultText, progressDomainName,
				domainModel.getSegmentNumber(), fragmentId, false);

		// The model is added last, so a ControlFlowException from the text lookups leaves the
		// domain without this fragment.
		domainModel.addFragment(fragmentModel);
	}

	private String getMeaningThesauriert(final ICAsam3dVCFragment fragment, final String strMeaningIdent)
			throws ControlFlowException {

		return getTextAsString(fragment, strMeaningIdent);
	}

	private static String getTextAsString(final ICAsam3dVCFragment fragment, final String strMeaningId)
			throws ControlFlowException {
		// The search is handed to ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread, and the
		// string the lambda returns is this method's result.
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
			TextTableElement textTableElement = null;
			try {
				final Collection<TextTableElement> children = IndiaHelperAsync
						.getChildren(fragment.asContainerAtom(), TextTableElement.class);
				for (final TextTableElement textTableElementCandidate : children) {
					// The first child whose identifier equals the meaning id wins; any later
					// matches are ignored.
					if (textTableElementCandidate.getIdentifier().equals(strMeaningId)) {
						textTableElement = textTableElementCandidate;
						break;
					}
				}
			} catch (final IndiaException e) {
				// A failed child lookup is only logged; the element stays null and the result is
				// the empty string.
				logger.error(e.getMessage(), e);
			}

			// A text is returned only when the element's name is a SimpleQualifiedName whose
			// message is a TextBlockAtom.
			if (textTableElement != null && textTableElement.getName() instanceof SimpleQualifiedName) {
				final SimpleQualifiedName simpleQualifiedName = (SimpleQualifiedName) textTableElement.getName();
				if (simpleQualifiedName.getMessage() instanceof TextBlockAtom) {
					return simpleQualifiedName.getLocalisedString();
				}
			}
			return "";
		});
	}

	private String getFragmentNameThesauriert(final ICAsam3dVCFragment fragment) {
		// Uses the same rule as the meaning text: a localised string only for a
		// SimpleQualifiedName backed by a TextBlockAtom, otherwise an empty string.
		if (fragment.getName() instanceof SimpleQualifiedName) {
			final SimpleQualifiedName simpleQualifiedName = (SimpleQualifiedName) fragment.getName();
			if (simpleQualifiedName != null && simpleQualifiedName.getMessage() instanceof TextBlockAtom) {
				return simpleQualifiedName.getLocalisedString();
			}
		}
		return "";
	}

}
