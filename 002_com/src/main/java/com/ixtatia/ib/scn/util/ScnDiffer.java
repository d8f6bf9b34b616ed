/*
 * Compares the backend target SCN segments with domain models read from the ECU before and after
 * coding, and turns the result into a GUI model. compare first runs the pre/post domain
 * comparison, then reloads the authored display settings into fields. It then walks every backend
 * segment and adds a VCD entry, with per-fragment meanings, only for domains that show
 * differences. The display settings are instance state shared by the GUI-building methods, so they
 * hold the values loaded by the latest compare call.
 */
package com.ixtatia.ib.scn.util;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainDiffModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsDiffModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsPrePostDiffModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeFragmentModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeFragmentsDiffModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeFragmentsModel;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.scn.datacontainer.IScnDataSegment;
import com.ixtatia.ib.scn.datacontainer.IScnDataSegments;
import com.ixtatia.ib.scn.util.scnDiffer.ScnDiffGuiModel;
import com.ixtatia.ib.scn.util.scnDiffer.ScnDiffGuiModelFragment;
import com.ixtatia.ib.scn.util.scnDiffer.ScnDiffGuiModelVcd;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Compare data of SCN DataContainer against actual target data read from ECU.
 */
public class ScnDiffer {

	private static final IBProtocol logger = IBProtocol.getLogger(ScnDiffer.class);
	/**
	 * Fragment ids flagged as hidden in the GUI. The list is empty until compare loads it from the
	 * authored data, and it is replaced on each call.
	 */
	private List<String> hiddenFragmentsList = new ArrayList<>();
	/**
	 * When true, elements without a translated text fall back to their raw id instead of an empty
	 * string.
	 */
	private boolean scnDiffShowNotTranslated;
	private boolean scnDiffDeltaShowBinary;
	private final IScnDifferAuthoredData scnDifferAuthoredDataProvider;
	private final String logTitle;
	/**
	 * Empty until setSimpleCheckResult is called. In this class only its presence is checked, to
	 * choose the warning logged for a segment without a diff domain.
	 */
	private Optional<Boolean> simpleCodingResult = Optional.empty();

	/**
	 * Constructs a ScnDiffer instance for the purpose of comparing SCN data and ECU
	 * data.
	 * 
	 * @param authoredScnDifferData provide data authored during initialization of
	 *                              UnitModel
	 * @param logTitle              to distinguish between multiple compare steps
	 *                              e.g. "Pre", "Post", "Init" etc.
	 */
	public ScnDiffer(IScnDifferAuthoredData authoredScnDifferData, String logTitle) {
		scnDifferAuthoredDataProvider = authoredScnDifferData;
		this.logTitle = logTitle;
	}

	/**
	 * Performs the comparison between 3 specified sources in order to
	 * identify wrong content in at least one of them.
	 * The concrete result is not evaluated here.
	 * The results contain the differences at the time of comparison
	 * and can be checked for correctness later.
	 * However, the result contains elemental details for GUI presentation,
	 * because of the additional meaning translation.
	 * 
	 * @param targetScnDataFromBackend             represents a sum of correct VAR codes.
	 * @param actualScnValuePreCodingDomainsModel  represents the status of all VAR codes read
	 *                                             from ECUs, before new coding
	 * @param actualScnValuePostCodingDomainsModel represents the status of all VAR codes read
	 *                                             from ECUs, after new coding
	 * @return {@link ScnDiffPrePostResult}
	 * @throws ControlFlowException
	 */
	public ScnDiffPrePostResult compare(IScnDataSegments targetScnDataFromBackend,
			AsamVarcodeDomainsModel actualScnValuePreCodingDomainsModel, AsamVarcodeDomainsModel actualScnValuePostCodingDomainsModel)
			throws ControlFlowException {

		AsamVarcodeDomainsPrePostDiffModel prePostDiffModel = new AsamVarcodeDomainsPrePostDiffModel(
				targetScnDataFromBackend, actualScnValuePreCodingDomainsModel, actualScnValuePostCodingDomainsModel, logTitle);
		// Must run before the GUI step, which reads getLastCompareResult and the
		// backend-versus-ECU flag from this model.
		prePostDiffModel.compare();
		// Loaded before building the GUI model, because the ScnDiffGuiModel constructor and the
		// translation rule read these fields. They are reloaded on every compare, so authored
		// changes take effect per call.
		initAuthorParameterCodingDeltaShow();
		ScnDiffGuiModel scnGuiDiffModel = prepareScnDiffGuiModel(targetScnDataFromBackend, prePostDiffModel);
		return new ScnDiffPrePostResult(prePostDiffModel, scnGuiDiffModel);
	}

	private void initAuthorParameterCodingDeltaShow() throws ControlFlowException {
		scnDiffShowNotTranslated = scnDifferAuthoredDataProvider.loadScnDiffShowNotTranslated();
		scnDiffDeltaShowBinary = scnDifferAuthoredDataProvider.loadScnDiffDeltaShowBinary();
		hiddenFragmentsList = scnDifferAuthoredDataProvider.loadHiddenFragments();
	}

	private ScnDiffGuiModel prepareScnDiffGuiModel(final IScnDataSegments targetScnDataFromBackend,
			AsamVarcodeDomainsPrePostDiffModel prePostDiffModel) {
		ScnDiffGuiModel scnDiffGuiModel = new ScnDiffGuiModel(scnDiffDeltaShowBinary,
				prePostDiffModel.hasBackendTargetScnDataAndEcuReadDifferentVcds());
		AsamVarcodeDomainsDiffModel lastCompareResult = prePostDiffModel.getLastCompareResult();
		// Only backend segments are visited here, and each one is matched to its diff domain by
		// segment number.
		for (IScnDataSegment segment : targetScnDataFromBackend.getSegments()) {
			prepareGuiForSegement(scnDiffGuiModel, prePostDiffModel, lastCompareResult, segment);
		}
		return scnDiffGuiModel;
	}

	private void prepareGuiForSegement(ScnDiffGuiModel scnDiffGuiModel, AsamVarcodeDomainsPrePostDiffModel differ,
			AsamVarcodeDomainsDiffModel lastCompareResult, IScnDataSegment segment) {
		// A segment without a number cannot be matched to a diff domain, so it is skipped without
		// logging.
		if (segment.getSegmentNumber().isEmpty()) {
			return;	
		}
		int segmentNumber = segment.getSegmentNumber().get();
		AsamVarcodeDomainDiffModel diffDomain = lastCompareResult.getDomainBySegmentNumber(segmentNumber);
		if (diffDomain != null) {
			AsamVarcodeDomainModel preCodingDomain = diffDomain.getSrcDomain();
			AsamVarcodeDomainModel postCodingDomain = diffDomain.getCompareDomain();

			// The show-deep mode is taken from the pre-coding domain and is used both for the
			// master mode and for the VCD entry.
			int showDeepMode = preCodingDomain.getScnDiffMode();
			int showDeepMasterMode = scnDiffGuiModel.getShowDeepMasterMode();
			// Runs for every matched domain, even one without differences, so the master mode
			// reflects all matched segments.
			setShowDeepMasterMode(scnDiffGuiModel, showDeepMode, showDeepMasterMode);
				
			String valueFromPreCodingEcu = preCodingDomain.getCodeStringFromEcuAsString();
			String valueFromPostCodingEcu = postCodingDomain.getCodeStringFromEcuAsString();
			String vcdId = diffDomain.getDomainName();

			boolean hasDifferences = checkHasAnyDifferences(vcdId, segmentNumber, diffDomain, differ);
			// Only differing VCDs are added. For an identical one, the only effect on the GUI
			// model is a possible raise of the master mode.
			if (hasDifferences) {
				ScnDiffGuiModelVcd scnDiffGuiModelVcd = new ScnDiffGuiModelVcd();
				scnDiffGuiModel.addVcd(vcdId, scnDiffGuiModelVcd);
				String vcdGui = getVcdGui(diffDomain, vcdId);
				scnDiffGuiModelVcd.setVcdName(vcdGui);
				scnDiffGuiModelVcd.setShowDeepMode(showDeepMode);
				scnDiffGuiModelVcd.setId(vcdId);
				// Marked correct when isMscnDataVcdDifferentToEcu reports no difference for this
				// segment number.
				boolean isVcdCorrectCoded = (!differ.isMscnDataVcdDifferentToEcu(segmentNumber));
				scnDiffGuiModelVcd.setCorrectCoded(isVcdCorrectCoded);
				scnDiffGuiModelVcd.setPreCodingString(valueFromPreCodingEcu);
				scnDiffGuiModelVcd.setPostCodingString(valueFromPostCodingEcu);
				addDetailedFragmentInfosIfRequired(diffDomain, scnDiffGuiModelVcd);
			}
		} else {
			// Both branches only log. The presence of a simple-check result changes the message,
			// not the flow.
			if (simpleCodingResult.isPresent()) {
				logger.warn("VCD was skipped for simpleCheck segment=" + segmentNumber);
			} else {
				logger.warn("VCD is missing segment=" + segmentNumber);
			}
		}
	}

	private String getVcdGui(AsamVarcodeDomainDiffModel diffDomain, String vcdId) {
		String diffDomainNameThesauriert = diffDomain.getDomainNameThesauriert();
		String vcdGui = calculateShowGuiElementThesauriert(vcdId, diffDomainNameThesauriert);
		return vcdGui;
	}

	private void setShowDeepMasterMode(ScnDiffGuiModel scnDiffGuiModel, int showDeepMode, int showDeepMasterMode) {
		// The master mode is only ever raised. With segment modes 1, 3 and 0 in turn, it ends at 3
		// unless it started higher.
		if (showDeepMasterMode < showDeepMode) {
			scnDiffGuiModel.setShowDeepMasterMode(showDeepMode);
		}
	}

	/**
	 * @return true if there are differnces
	 */
	private boolean checkHasAnyDifferences(String vcdId, int segmentNumber, AsamVarcodeDomainDiffModel diffDomain,
			AsamVarcodeDomainsPrePostDiffModel differ) {
		// A VCD counts as different if the pre/post model reports a differing domain for the
		// segment, or if the diff domain itself has differences. A name mismatch between the two
		// is only logged and does not change the result.
		boolean wasVcdIncorrrectWritten = (differ.getDifferentVcd(segmentNumber) != null);
		if (wasVcdIncorrrectWritten) {
			AsamVarcodeDomainModel incorrectWrittenDomain = differ.getDifferentVcd(segmentNumber);
			String domainId = incorrectWrittenDomain.getDomainId();
			if (!vcdId.equals(domainId)) {
				logger.warn("VCD has different Names vcdId= " + vcdId + " incorrect DomainName= " + domainId);
			}
		}

		if (wasVcdIncorrrectWritten || diffDomain.hasDifferences()) {
			return true;
		}
		return false;
	}

	private String calculateShowGuiElementThesauriert(String elementRawId, String elementThesauriert) {
		// A translated text counts only when it is non-null and non-empty, and then it always
		// wins. Otherwise the raw id is shown if scnDiffShowNotTranslated is set, else an empty
		// string. Example: raw "X1" with a null translation gives "X1" when the flag is true and
		// "" when it is false.
		boolean isElementThesauriert = (elementThesauriert != null) && !"".equals(elementThesauriert);
		String retVal;
		if (scnDiffShowNotTranslated) {
			if (isElementThesauriert) {
				retVal = elementThesauriert;
			} else {
				retVal = elementRawId;
			}
		} else {
			if (isElementThesauriert) {
				retVal = elementThesauriert;
			} else {
				retVal = "";
			}
		}
		return retVal;
	}

	private void addDetailedFragmentInfosIfRequired(AsamVarcodeDomainDiffModel asamVarcodeDomainDiffModel, ScnDiffGuiModelVcd scnDiffGuiModelVcd) {
		AsamVarcodeFragmentsDiffModel varcodeFragmentsDiffModel = asamVarcodeDomainDiffModel.getVarcodeFragmentsDiffModel();
		// A domain without fragment diff data still keeps its VCD entry, just with no fragment
		// rows.
		if (varcodeFragmentsDiffModel == null) {
			logger.debug("skip addDetailedFragmentInfos varcodeFragmentsDiffModel is null");
			return;
		}
		logger.debug("fillDetailedDiffTable() - Start");
		AsamVarcodeFragmentsModel preCodingFragments = varcodeFragmentsDiffModel.getSrcFragments();
		AsamVarcodeFragmentsModel postCodingFragments = varcodeFragmentsDiffModel.getCompareFragments();
		int size = postCodingFragments.size();
		// Iteration follows the post-coding fragments by index, so fragments present only before
		// coding are not shown.
		for(int i = 0; i < size; i++) {
			AsamVarcodeFragmentModel postCodingFragment = postCodingFragments.getItemByIndex(i);
			String postCodingFragmentId = postCodingFragment.getId();
			// A post-coding fragment without a pre-coding counterpart is skipped, because each row
			// needs both meanings.
			if (!preCodingFragments.containsFragment(postCodingFragmentId)) {
				logger.warn("preCodingFragmentId does not exist");
				continue;
			}
			AsamVarcodeFragmentModel preCodingFragment = preCodingFragments.getVarcodeFragmentByName(postCodingFragmentId);
			String guiFragmentName = calculateShowGuiElementThesauriert(postCodingFragmentId, postCodingFragment.getNameThesauriert());
			ScnDiffGuiModelFragment scnDiffGuiModelFragment = new ScnDiffGuiModelFragment();
			// Each fragment inherits the show-deep mode of its VCD.
			scnDiffGuiModelFragment.setShowDeepMode(scnDiffGuiModelVcd.getShowDeepMode());
			// The hidden flag is only ever set to true; fragments not in the list keep the default
			// of ScnDiffGuiModelFragment.
			if (hiddenFragmentsList.contains(postCodingFragmentId)) {
				scnDiffGuiModelFragment.setHidden(true);
			}
			scnDiffGuiModelVcd.addFragment(postCodingFragmentId, scnDiffGuiModelFragment);
			scnDiffGuiModelFragment.setFragmentName(guiFragmentName);
			scnDiffGuiModelFragment.setId(postCodingFragmentId);

			// Pre and post meanings go through the same translation rule as names. With
			// scnDiffShowNotTranslated off, an untranslated meaning therefore appears as an empty
			// string.
			String preCodingMeaningReadFromEcuThesauriert = preCodingFragment.getMeaningReadFromEcuThesauriert();
			String preCodingMeaningReadFromEcuRaw = preCodingFragment.getMeaningReadFromEcu();
			String preCodingGuiFragmentMeaning = calculateShowGuiElementThesauriert(preCodingMeaningReadFromEcuRaw, preCodingMeaningReadFromEcuThesauriert);
			String postCodingMeaningReadFromEcuThesauriert = postCodingFragment.getMeaningReadFromEcuThesauriert();
			String postCodingMeaningReadFromEcuRaw = postCodingFragment.getMeaningReadFromEcu();
			String postCodingGuiFragmentMeaning = calculateShowGuiElementThesauriert(postCodingMeaningReadFromEcuRaw, postCodingMeaningReadFromEcuThesauriert);
			scnDiffGuiModelFragment.setPreCodingMeaning(preCodingGuiFragmentMeaning);
			scnDiffGuiModelFragment.setPostCodingMeaning(postCodingGuiFragmentMeaning);
		}
	}


	/**
	 * Affects only the warning text used by later compare calls for segments that have no diff
	 * domain.
	 */
	public void setSimpleCheckResult(boolean simpleCodingResult) {
		this.simpleCodingResult  = Optional.of(simpleCodingResult);
	}

}
