/*
 * Supports a merge-coding flow for variant-coding fragments held in authoring folders under a
 * MergeCodingTool. observeMergeRelevantVcdsAndSave reads the relevant fragments from the ECU,
 * grouped by coding domain, and stores their read values per domain in a MergeCodingEcuContainer.
 * calculateFragmentsToMerge later compares those stored values with the current variant and sorts
 * each fragment into a manual list or an automatic list. writeFragmentsToEcu then writes chosen
 * fragments back using the stored values. The first two phases drop fragments whose identifiers
 * appear in the ignore folders, and most failures are logged and skipped rather than thrown.
 */
package com.ixtatia.ib.india.support.codingtool;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.support.codingtool.data.MergeCodingContainer;
import com.ixtatia.ib.india.support.codingtool.data.MergeCodingEcuContainer;
import com.ixtatia.ib.india.support.codingtool.data.MergeCodingVCDContainer;
import com.ixtatia.ib.india.support.codingtool.folders.IgnoreAfterScnCodingFolder;
import com.ixtatia.ib.india.support.codingtool.folders.IgnoreAtMergeFolder;
import com.ixtatia.ib.india.support.codingtool.folders.MergeCodingToolGroupingFolder;
import com.ixtatia.ib.india.support.mergecodingtool.MergeCodingTool;
import com.ixtatia.ib.india.support.mergecodingtool.MergeCodingToolContainerTactic;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.asam3d.paramtype.TextTableParameter;
import com.teradyne.ds.gradex.atom.AbstractFolder;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.codingtool.ExtendedFragment;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVCCoder;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVCDomainSetter;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVCFragmentSetter;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVarCodingDomain;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dVCFragment;
import com.teradyne.ds.gradex.interactor.DefaultObserverAttributes;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.service.configuration.Configuration;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.value.BasicObserverListener;

import lombok.SneakyThrows;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Vector;

/**
 * Holds only static helpers; the private constructor below keeps the class from being
 * instantiated.
 */
@Tactic
public final class MCTUtilities {

	/**
	 * Suffix that log messages put in front of a fragment's value as a string.
	 */
	private static final String ARROW_VALUE_IS = " ==> value= ";
	private static final IBProtocol logger = IBProtocol.getLogger(MCTUtilities.class);
	/**
	 * Joins a domain name and a fragment name into one identifier for ExtendedFragments built from
	 * coding domains.
	 */
	private static final String ID_SEPARATOR = "->";
	
	private MCTUtilities() {
		// Noop.
	}
	
	/**
	 * Example: domain "D1" and fragment "F1" give "D1->F1". Ignore lists and the duplicate checks
	 * compare these identifiers as plain strings.
	 */
	public static String getUniqueFragmentID(String vcdName, String fragName) {
		return vcdName + ID_SEPARATOR + fragName;
	}

	/**
	 * The ignore list is built first so that ignored fragments never reach the domain map. Reading
	 * from the ECU must come before saving, because doSaveMergeRelevantVCDs stores each fragment's
	 * read value as it is at that moment.
	 */
	public static void observeMergeRelevantVcdsAndSave(MergeCodingEcuContainer mergeCodingEcuContainer,
			MergeCodingTool mct, MergeCodingToolGroupingFolder mergeRelevantIndiaFolder,
			ISubTacticExecutor subTacticExecutor, boolean isScnReleavnt) {
		Collection<String> ignoreFragmentsIdList = loadIgnoreFragmentsIdList(mct, isScnReleavnt);
		MergeRelevantInfo mergeRelevantInfos = loadMergeRelevantFragmentsFromIndia(mergeRelevantIndiaFolder,
				ignoreFragmentsIdList);
		Map<String, AsamVarcodeDomainModel> mergeRelevantVcds = mergeRelevantInfos.getMergeCodingRelevantVCDMap();
		doObserveVCDs(subTacticExecutor, mergeRelevantVcds);
		doSaveMergeRelevantVCDs(mergeCodingEcuContainer, mergeRelevantVcds);
	}

	/**
	 * Fragments come from every grouping folder under the tool, disabled entries included, minus
	 * the ignore list. Each fragment is then placed in one of the caller's two collections, or in
	 * neither. Stored values must already be in mergeCodingEcuContainer, because the sorting reads
	 * them from there.
	 */
	public static void calculateFragmentsToMerge(MergeCodingEcuContainer mergeCodingEcuContainer, MergeCodingTool mct,
			MergeCodingToolGroupingFolder storedMergeRelevantIndiaFolder, ISubTacticExecutor subTacticExecutor,
			boolean isScnReleavnt, Collection<ExtendedFragment> fragmentsToMergeManually,
			Collection<ExtendedFragment> fragmentsToMergeAutomatically) {

		Collection<String> ignoreFragmentsIdList = loadIgnoreFragmentsIdList(mct, isScnReleavnt);
		Collection<ExtendedFragment> storedMergeRelevantFragments = getMergeRelevantFragments(mct,
				ignoreFragmentsIdList, isScnReleavnt);

		for (ExtendedFragment ef : storedMergeRelevantFragments) {

			calculateFragmentIsToMergeManuallyOrAutomatically(mergeCodingEcuContainer, ef, fragmentsToMergeManually,
					fragmentsToMergeAutomatically);

		}
	}

	/**
	 * An access error yields an empty list, so calculateFragmentsToMerge then adds nothing to
	 * either collection.
	 */
	private static Collection<ExtendedFragment> getMergeRelevantFragments(MergeCodingTool mct,
			Collection<String> ignoreFragmentsIdList, boolean scnIsRelevant) {
		try {
			Collection<MergeCodingToolGroupingFolder> allMergeCodingIndiaFolders = IndiaAccessWithRelativePath
					.getContents(mct, MergeCodingToolGroupingFolder.class);

			return loadAllAuthoringMergeCodingFolders(allMergeCodingIndiaFolders, ignoreFragmentsIdList);
		} catch (IndiaAccessException e) {
			logger.error(e.getMessage(), e);
			return Lists.newArrayList();
		}
	}

	/**
	 * Removes duplicates by identifier, and the first folder that yields an identifier wins.
	 * Example: F1 yields "D->a" and F2 yields "D->a" and "D->b", so the result is F1's "D->a"
	 * followed by F2's "D->b". Identifiers on the ignore list are never added.
	 */
	private static Collection<ExtendedFragment> loadAllAuthoringMergeCodingFolders(
			Collection<MergeCodingToolGroupingFolder> colFolder, Collection<String> ignoreFragmentIdList) {

		Collection<String> addedFragmentIds = Lists.newArrayList();
		Collection<ExtendedFragment> fragmentList = Lists.newArrayList();

		for (MergeCodingToolGroupingFolder folder : colFolder) {
			Collection<ExtendedFragment> exList = calculateExtendedFragments(folder, false);

			for (ExtendedFragment ef : exList) {
				String fragmentId = ef.getIdentifier();
				if (!addedFragmentIds.contains(fragmentId) && !ignoreFragmentIdList.contains(fragmentId)) {
					addedFragmentIds.add(fragmentId);
					fragmentList.add(ef);
				}
			}

		}

		return fragmentList;
	}

	/**
	 * A fragment with no coding-fragment child, or whose domain is absent in this variant, is only
	 * logged and ends up in neither list. A fragment with no stored value or a disabled
	 * ExtendedFragment goes to the manual list. All other fragments are checked further against
	 * the variant.
	 */
	private static void calculateFragmentIsToMergeManuallyOrAutomatically(
			MergeCodingEcuContainer mergeCodingEcuContainer, ExtendedFragment ef,
			Collection<ExtendedFragment> fragmentsToMergeManually,
			Collection<ExtendedFragment> fragmentsToMergeAutomatically) {

		Optional<ICAsam3dVCFragment> optVcFragment = getAsam3dVCFragment(ef);
		if (!optVcFragment.isPresent()) {
			String id = ef.getIdentifier();
			String identifier = id;
			logger.error(identifier + " :NO Asam3dResponseParameter found.");
			return;
		}

		ICAsam3dVCFragment asam3dVCFragment = optVcFragment.get();

		String fragName = asam3dVCFragment.getIdentifier();

		Optional<ICAsam3dVarCodingDomain> optVcd = getAsam3dVarCodingDomain(asam3dVCFragment);
		if (!optVcd.isPresent()) {
			logger.info("Fragment = " + fragName + " is not available in this variant ("
					+ asam3dVCFragment.getAsam3dLink() + ") --> Ignore");
			return;
		}

		ICAsam3dVarCodingDomain vcd = optVcd.get();

		String vcdId = vcd.getIdentifier();
		MergeCodingVCDContainer vcdData = mergeCodingEcuContainer.getVCD(vcdId);
		// Looks up the stored value by domain identifier and fragment identifier, the same keys
		// that doSaveMergeRelevantVCDs used when storing it.
		Object value = vcdData.getFragmentValue(fragName);

		// A null value also covers the case where reading failed during the save phase, because
		// readFragmentValue stores null in that case.
		boolean fragmentIsValid = value != null && ef.isEnabled();

		if (fragmentIsValid) {
			handleValidFragmentsToMergeManuallyOrAutomatically(ef, fragmentsToMergeManually,
					fragmentsToMergeAutomatically, asam3dVCFragment, fragName, value);
		} else {
			logger.debug(fragName + " : Value= " + value + "--> add to fragmentsToMerge manually");
			addFragment(fragmentsToMergeManually, ef);
		}

	}

	/**
	 * A null domain means the fragment is not present in the current variant; wrapping it lets
	 * callers branch on isPresent.
	 */
	private static Optional<ICAsam3dVarCodingDomain> getAsam3dVarCodingDomain(ICAsam3dVCFragment vcFragment) {
		ICAsam3dVarCodingDomain asam3dVarCodingDomain = vcFragment.getAsam3dVarCodingDomain();

		return Optional.ofNullable(asam3dVarCodingDomain);
	}

	/**
	 * Takes the matching child whether it is enabled or not. An access error is logged and treated
	 * the same as having no child.
	 */
	private static Optional<ICAsam3dVCFragment> getAsam3dVCFragment(ExtendedFragment ef) {
		try {
			ICAsam3dVCFragment child = IndiaAccessWithRelativePath.findChild(ef, ICAsam3dVCFragment.class);
			return Optional.ofNullable(child);
		} catch (IndiaAccessException e) {
			logger.error(e.getMessage(), e);
			return Optional.empty();
		}
	}

	/**
	 * For a text-table fragment, the stored value is applied only if it is one of the keys in the
	 * table's value map. Example: stored "X" with keys {"A","B"} sends the fragment to the manual
	 * list. Any other fragment type takes the stored value without a check. An applied value is
	 * set both as the default and as the current value before the fragment is listed as automatic.
	 */
	private static void handleValidFragmentsToMergeManuallyOrAutomatically(ExtendedFragment ef,
			Collection<ExtendedFragment> fragmentsToMergeManually,
			Collection<ExtendedFragment> fragmentsToMergeAutomatically, ICAsam3dVCFragment asam3dVCFragment,
			String fragName, Object value) {
		logger.debug(fragName + " : storedValue = " + value);
		if (asam3dVCFragment instanceof TextTableParameter) {
			logger.debug(fragName + " :Fragment is instanceof TextTableParameter");
			Map<?, ?> textTableElements = ((TextTableParameter) asam3dVCFragment).getValues();
			Collection<?> valuesKeys = textTableElements.keySet();
			if (!valuesKeys.contains(value)) {
				logger.debug(
						"Value: " + value + " of fragment " + fragName + " is NOT available in the current variant");

				addFragment(fragmentsToMergeManually, ef);

			} else {
				logger.debug("Value: " + value + " of fragment " + fragName + " is available in the current variant");
				asam3dVCFragment.setDefaultValue(value);
				asam3dVCFragment.setValue(value);
				addFragment(fragmentsToMergeAutomatically, ef);
			}

		} else {
			logger.debug(fragName + " :Fragment is NOT instanceof TextTableParameter");
			asam3dVCFragment.setDefaultValue(value);
			asam3dVCFragment.setValue(value);
			addFragment(fragmentsToMergeAutomatically, ef);
		}
	}

	/**
	 * Loads each fragment of each domain and stores its read value in the container entry for that
	 * domain. Each domain's container contents are logged once, and an OK or FAILED summary is
	 * logged per domain.
	 */
	private static void doSaveMergeRelevantVCDs(
			MergeCodingEcuContainer mergeCodingEcuContainer,
			Map<String, AsamVarcodeDomainModel> mergeRelevantVcds) {
		int successIndex = 0;
		Collection<String> loggedVcds = Lists.newArrayList();
		for (AsamVarcodeDomainModel vcd : mergeRelevantVcds.values()) {
			Collection<ExtendedFragment> extendedFragments = vcd.getExtendedFragments();
			for (ExtendedFragment extendedFragment : extendedFragments) {
				ICAsam3dVCFragment fragment = loadFragment(extendedFragment);
				
				// The domain id here was set by getVcdModel to the coding domain's identifier, so
				// it matches the key that calculateFragmentsToMerge later passes to getVCD.
				String vcdName = vcd.getDomainId();
				MergeCodingVCDContainer vcdData = mergeCodingEcuContainer.getVCD(vcdName);
				
				if (!saveFragment(fragment, vcdData)) {
					logger.error("FAILED saved fragment=" + fragment.getIdentifier());
				} else {
					successIndex++;
					logger.info("OK saved fragment=" + fragment.getIdentifier());
				}
				
				// Several fragments share one domain, so this check keeps the container dump from
				// repeating for each fragment.
				if (!loggedVcds.contains(vcdName)) {
					loggedVcds.add(vcdName);
					logger.info(String.valueOf(vcdData));
				}
			}
			String info = " Save mergeRelevantVcds - Saved data: " + mergeCodingEcuContainer.toString()
					+ "FOR VCD domainName= " + vcd.getDomainId();
			if (successIndex < extendedFragments.size()) {
				logger.error("FAILED" + info);
			} else {
				logger.info("OK" + info);
			}
		}
	}

	/**
	 * Precondition: each ExtendedFragment has a coding-fragment child, because loadFragment
	 * returns null otherwise and the next line dereferences the result.
	 */
	public static void logFragmentValues(Collection<ExtendedFragment> extendedFragments) {
		for (ExtendedFragment extendedFragment : extendedFragments) {
			ICAsam3dVCFragment fragment = loadFragment(extendedFragment);
			String message = "OK written fragment id=" + fragment.getIdentifier() + ARROW_VALUE_IS
					+ fragment.getValueAsString();
			logger.info(message);
		}
	}
	
	/**
	 * The value is stored under the fragment's own identifier, not the "domain->fragment" form. If
	 * an entry with that identifier already exists, the message is only logged and saveFragment is
	 * still called.
	 */
	private static boolean saveFragment(ICAsam3dVCFragment fragment, MergeCodingVCDContainer vcdData) {
		String fragmentId = fragment.getIdentifier();
		if (vcdData.containsFragment(fragmentId)) {
			String message = "Ignoring fragment: " + fragmentId + " because it was already saved.";
			logger.error(message);
		}
		
		Object fragValue = readFragmentValue(fragment);
		vcdData.saveFragment(fragmentId, fragValue);
		return true;
	}

	/**
	 * A runtime failure while reading gives null. That null is stored, so the sorting phase later
	 * sends the fragment to the manual list.
	 */
	private static Object readFragmentValue(ICAsam3dVCFragment fragment) {
		String fragmentId = fragment.getIdentifier();
		try {
			Object fragValue = fragment.getReadValue();
			return fragValue;
		} catch (RuntimeException e) {
			String message = "Failed to read fragment value name= " + fragmentId;
			logger.error(message, e);
			return null;
		}
	}

	@SneakyThrows
	private static void doObserveVCDs(ISubTacticExecutor subTacticExecutor, 
			Map<String, AsamVarcodeDomainModel> mergeRelevantVcds) {
		int index = 0;
		int successIndex = 0;
		for (AsamVarcodeDomainModel vcd : mergeRelevantVcds.values()) {

			index++;
			try {
				try (ISubTacticContext subTacticContext = subTacticExecutor.openSubTacticContext()) {
					ObserverAttributes attributes = subTacticContext.createObserverAttributes();
					ObserverListener listener = new ObserverListener();

					readVcdValuesFromEcu(vcd, attributes, listener);
					logger.info("VCD (" + index + ") OK could be vcd name=" + vcd.getDomainId());
					successIndex++;
				}
			} catch (RuntimeException e) {
				logger.error("FAILED observe VCD (" + index + ") FAILED - could not be vcd name=" + vcd.getDomainId(),
						e);
			}
		}
		
		if(successIndex < mergeRelevantVcds.size()){
			logger.error("FAILED to read/observe merge relevant vcds");	
		} else {
			logger.info("OK read/observe merge relevant vcds");	
		}
		
	}

	/**
	 * The finally block ends coding on the domain's coder even when reading fails. It reaches the
	 * coder through the first fragment's domain setter. That needs at least one fragment per
	 * model, which holds for maps filled by getVcdModel, since a model is created only when a
	 * fragment is added to it. The listener is then notified directly; it only logs.
	 */
	private static void readVcdValuesFromEcu(AsamVarcodeDomainModel vcd, ObserverAttributes attributes,
			BasicObserverListener listener) {
		try {
			readFragmentValuesFromEcu(vcd, attributes);
		} catch (RuntimeException e) {
			String message = "Failed Read Fragments from VCD read name=" + vcd.getDomainId();
			logger.error(message, e);
		} finally {
			Collection<ExtendedFragment> extendedFragments = vcd.getExtendedFragments();
			ExtendedFragment extendedFragment = extendedFragments.iterator().next();
			ICAsam3dVCFragment fragment = loadFragment(extendedFragment);
			ICAsam3dVCDomainSetter asam3dVCDomainSetter = getAsam3dVarCodingDomain(fragment).get()
					.getAsam3dVCDomainSetter();

			ICAsam3dVCCoder asam3dVCCoder = asam3dVCDomainSetter.getAsam3dVCCoder();
			if (asam3dVCCoder != null) {
				asam3dVCCoder.finishedCoding();
			}
		}

		try {
			listener.observation(attributes);
		} catch (RuntimeException e) {
			String message = "Observation Error vcd= " + vcd.getDomainId();
			logger.error(message, e);
		}
	}

	/**
	 * CommunicationException and runtime failures are caught per fragment, so one failed read does
	 * not stop the remaining fragments of the domain.
	 */
	private static void readFragmentValuesFromEcu(AsamVarcodeDomainModel vcd, ObserverAttributes attributes) {
		Collection<ExtendedFragment> fragments = vcd.getExtendedFragments();

		for (ExtendedFragment extendedFragment : fragments) {
			ICAsam3dVCFragment fragment = loadFragment(extendedFragment);
			ICAsam3dVCFragmentSetter asam3dVCFragmentSetter = fragment.getAsam3dVCFragmentSetter();
			try {
				fragment.readFragmentValue(asam3dVCFragmentSetter, attributes);
				String message = "OK read Fragment from Ecu name=" + extendedFragment.getIdentifier() + " VCD read name="
						+ vcd.getDomainId() + ARROW_VALUE_IS + fragment.getValueAsString();
				logger.info(message);
			} catch (CommunicationException | RuntimeException e) {
				String message = "Failed read Fragment from Ecu name=" + fragment.getIdentifier() + " VCD read name="
						+ vcd.getDomainId();
				logger.error(message, e);
			}
		}
	}

	/**
	 * Returns null when the ExtendedFragment has no coding-fragment child, after logging an error;
	 * callers here use the result without a null check.
	 */
	private static ICAsam3dVCFragment loadFragment(ExtendedFragment ef) {
		Optional<ICAsam3dVCFragment> fragment = getAsam3dVCFragment(ef);
		if (!fragment.isPresent()) {
			logger.error(ef.getIdentifier() + " :NO Asam3dResponseParameter found.");
			return null;
		}
		return fragment.get();
	}

	/**
	 * Wraps each coding fragment of the domain in a new ExtendedFragment with the identifier
	 * "domain->fragment". The wrapper holds a persistent clone whose base value is the URL of the
	 * original relative to the new wrapper. Fragments that cannot be cloned are logged and left
	 * out.
	 */
	private static Collection<ExtendedFragment> buildExtendedFragmentsFromVcd(ICAsam3dVarCodingDomain vcd,
			boolean enabled) {
		Collection<ICAsam3dVCFragment> asam3dVCFragments = getAsam3dVCFragments(vcd, enabled);
		String vcdName = vcd.getIdentifier();
		Collection<ExtendedFragment> extendedFragments = Lists.newArrayList();

		for (ICAsam3dVCFragment vcFragment : asam3dVCFragments) {
			GrAtom vcdFragment = (GrAtom) vcFragment;
			String fragName = vcFragment.getIdentifier();
			try {
				// Working on a clone leaves the domain's own fragment atom unchanged; only the
				// copy is renamed and made persistent.
				GrAtom fragment = (GrAtom) vcdFragment.clone();
				ExtendedFragment ef = new ExtendedFragment();
				ef.setIdentifier(getUniqueFragmentID(vcdName, fragName));
				fragment.setBaseValue(vcdFragment.getUrl(ef));
				fragment.setIdentifier(fragName);
				fragment.setPersistent(true);
				ef.add(fragment);
				extendedFragments.add(ef);
			} catch (CloneNotSupportedException e) {
				logger.error("Failed to clone a fragment. " + e);
			}
		}
		return extendedFragments;
	}

	private static Collection<ICAsam3dVCFragment> getAsam3dVCFragments(ICAsam3dVarCodingDomain vcd, boolean enabled) {
		Collection<ICAsam3dVCFragment> colFragments = getChildList((ContainerAtom) vcd, enabled,
				ICAsam3dVCFragment.class);

		return colFragments;
	}

	/**
	 * When enabled is true, only enabled children are returned. On an access error the empty list
	 * created above is returned, logged at warn level.
	 */
	private static <T> Collection<T> getChildList(ContainerAtom ct, boolean enabled, Class<T> requiredClass) {
		Collection<T> colFragments = Lists.newArrayList();
		try {
			if (enabled) {
				colFragments = IndiaAccessWithRelativePath.getEnabledContents(ct, requiredClass);
			} else {
				colFragments = IndiaAccessWithRelativePath.getContents(ct, requiredClass);
			}
		} catch (IndiaAccessException e) {
			logger.warn(e.getMessage(), e);
		}
		return colFragments;
	}

	/**
	 * Identifiers are compared one by one, so the list keeps at most one fragment per identifier.
	 * Example: with "D->a" already present, adding another "D->a" changes nothing. A null list or
	 * null fragment is logged and ignored.
	 */
	private static void addFragment(Collection<ExtendedFragment> fragmentList, ExtendedFragment efToAdd) {
		if (fragmentList != null && efToAdd != null) {
			for (ExtendedFragment frag : fragmentList) {
				if (frag.getIdentifier().equals(efToAdd.getIdentifier())) {
					logger.debug("Duplicate fragment not added. URL: " + efToAdd.getUrlString());
					return;
				}
			}
			fragmentList.add(efToAdd);
			logger.debug("Added fragment to list " + efToAdd.getUrlString());
		} else {
			logger.error("Unexpected null value added. fragmentList = " + fragmentList + " efToAdd = " + efToAdd);
		}
	}

	/**
	 * Writes each fragment with the value saved in the tactic's ECU data. A fragment without an
	 * enabled coding-fragment child or without a domain is skipped with a debug log and is not
	 * reported as a failure. The returned vector holds one text entry per failed write and is
	 * empty when every attempted write succeeds.
	 */
	public static Vector<String> writeFragmentsToEcu(TacticContext tacticContext,
			MergeCodingToolContainerTactic mctCodingtoolTactic, Collection<ExtendedFragment> fragmentsToWrite) {

		Vector<String> notSuccessfulVcdList = new Vector<>();
		MergeCodingEcuContainer ecuData = mctCodingtoolTactic.getSavedEcuData();

		for (ExtendedFragment ef : fragmentsToWrite) {

			Optional<ICAsam3dVCFragment> optFragment = calculateFragment(ef);
			if (optFragment.isPresent()) {
				ICAsam3dVCFragment fragment = optFragment.get();
				ICAsam3dVarCodingDomain vcd = getAsam3dVarCodingDomain(fragment).orElse(null);
				if (vcd == null) {
					logger.debug("No VCD found for ef = " + ef.getIdentifier());
				} else {
					writeFragmentAndAddFailedToListifRequired(tacticContext, mctCodingtoolTactic, notSuccessfulVcdList,
							fragment, vcd, ecuData);
				}
			} else {
				logger.debug("No Asam3dResponseParameter found for ef = " + ef.getIdentifier());
			}
		}
		return notSuccessfulVcdList;
	}

	private static void writeFragmentAndAddFailedToListifRequired(TacticContext tacticContext,
			MergeCodingToolContainerTactic mctCodingtoolTactic, List<String> notSuccessfulVcdList,
			ICAsam3dVCFragment fragment, ICAsam3dVarCodingDomain vcd, MergeCodingEcuContainer ecuData) {
		
		String vcdId = vcd.getIdentifier();
		String fragmentId = fragment.getIdentifier();
		// Whatever value the sorting phase set is replaced here by the stored value for this
		// domain and fragment, so the write always uses saved data.
		Object savedValue = ecuData.getVCD(vcdId).getFragmentValue(fragmentId);
		fragment.setValue(savedValue);
		
		try {
			DefaultObserverAttributes observerAttributes = new DefaultObserverAttributes(tacticContext,
					mctCodingtoolTactic);
			FuSoKoCommon.writeFragment(observerAttributes, fragment);
			String message = "OK written fragment id=" + fragmentId + " VCD id=" + vcdId + ARROW_VALUE_IS
					+ fragment.getValueAsString();
			logger.info(message);
		} 

		catch (Exception e) {
			// Example entry for domain "D1", fragment "F1" and exception message "timeout": "D1/F1
			// failed: timeout".
			notSuccessfulVcdList.add(vcdId + "/" + fragmentId + " failed: " + e.getMessage());
			String message = "Failed to write id=" + fragmentId + " VCD id=" + vcdId + ARROW_VALUE_IS
					+ fragment.getValueAsString();
			logger.error(message + e.getMessage(), e);
		}
	}

	/**
	 * Unlike getAsam3dVCFragment, this looks only at enabled content, so a fragment whose child is
	 * disabled counts as missing here. An access error leaves the result empty.
	 */
	private static Optional<ICAsam3dVCFragment> calculateFragment(ExtendedFragment ef) {
		Optional<ICAsam3dVCFragment> optFragment = Optional.empty();
		try {
			optFragment = Optional
					.of(IndiaAccessWithRelativePath.getEnabledContentItem(ef, ICAsam3dVCFragment.class));
		} catch (IndiaAccessException e) {
			logger.warn(e.getMessage(), e);
		}
		return optFragment;
	}

	/**
	 * The IgnoreAtMergeFolder always contributes. The IgnoreAfterScnCodingFolder contributes only
	 * when isScnReleavnt is true. Identifiers are de-duplicated in first-seen order, and a missing
	 * folder adds nothing.
	 */
	private static Collection<String> loadIgnoreFragmentsIdList(MergeCodingTool mct, boolean isScnReleavnt) {
		Collection<ExtendedFragment> ignoreFragments = Lists.newArrayList();

		Collection<ExtendedFragment> ignoreAtMergeFolderFragments = calculateIgnoreMergeFolderFragments(mct,
				IgnoreAtMergeFolder.class);
		ignoreFragments.addAll(ignoreAtMergeFolderFragments);

		if (isScnReleavnt) {
			Collection<ExtendedFragment> ignoreSaveBeforeScnCodingFolderFragments = calculateIgnoreMergeFolderFragments(
					mct, IgnoreAfterScnCodingFolder.class);
			ignoreFragments.addAll(ignoreSaveBeforeScnCodingFolderFragments);
		}

		Collection<String> ignoreFragmentIdsList = Lists.newArrayList();
		Collection<String> addedFragmentIds = Lists.newArrayList();

		for (ExtendedFragment ef : ignoreFragments) {
			String fragmentId = ef.getIdentifier();
			if (!addedFragmentIds.contains(fragmentId)) {
				addedFragmentIds.add(fragmentId);
				ignoreFragmentIdsList.add(fragmentId);
			}
		}

		return ignoreFragmentIdsList;
	}

	/**
	 * The tool having no enabled folder of this type is an expected case, so the access error is
	 * logged at info level and an empty list is returned.
	 */
	private static <T extends MergeCodingToolGroupingFolder> Collection<ExtendedFragment> calculateIgnoreMergeFolderFragments(
			MergeCodingTool mct, Class<T> requiredClass) {

		try {
			MergeCodingToolGroupingFolder ignoreMergeFolder = IndiaAccessWithRelativePath.getEnabledContentItem(mct,
					requiredClass);
			Collection<ExtendedFragment> ignoreExtendedFragments = calculateExtendedFragments(ignoreMergeFolder, true);
			return ignoreExtendedFragments;

		} catch (IndiaAccessException e) {
			logger.info("OK - Found no fragments to ignore for folder=" + requiredClass.getSimpleName());
			logger.debug(e.getMessage(), e);
			Collection<ExtendedFragment> emptyIgnoreList = Lists.newArrayList();
			return emptyIgnoreList;
		}

	}

	/**
	 * Groups the enabled fragments of the folder into domain models keyed by domain identifier.
	 * The LinkedHashMap keeps the order in which each domain was first met, and the observe and
	 * save phases iterate in that order. A null folder gives an empty map. Fragments with no
	 * enabled child, on the ignore list, or without a domain are skipped.
	 */
	private static MergeRelevantInfo loadMergeRelevantFragmentsFromIndia(MergeCodingToolGroupingFolder mergeRelevantIndiaFolder,
			Collection<String> ignoreFragmentsIdList) {

		Map<String, AsamVarcodeDomainModel> mergeCodingRelevantVCDMap = new LinkedHashMap<>();
		MergeRelevantInfo mergeInfo = new MergeRelevantInfo(mergeCodingRelevantVCDMap);

		if(mergeRelevantIndiaFolder == null){
			logger.warn("No MergeCoding Folder available - Nothing to merge");			
			return mergeInfo;
		}
		
		Collection<ExtendedFragment> mergeRelevantFragments = calculateExtendedFragments(mergeRelevantIndiaFolder, true);
		int index = 0;
		for (ExtendedFragment ef : mergeRelevantFragments) {

			Optional<ICAsam3dVCFragment> optFragment = calculateFragment(ef);
			if (optFragment.isPresent()) {

				ICAsam3dVCFragment fragment = optFragment.get();

				if (ignoreFragmentsIdList.contains(ef.getIdentifier())) {
					logger.info("Ignoring Fragment, because it is in the ignoreFolder: " + ef.getIdentifier());
					continue;
				}

				Optional<ICAsam3dVarCodingDomain> optVcd = getAsam3dVarCodingDomain(fragment);
				if (!optVcd.isPresent()) {
					logger.error("Couldn't get a VCD for fragment: " + fragment.getIdentifier()
							+ " from ExtendedFragment: " + ef.getIdentifier());
					continue;
				}

				ICAsam3dVarCodingDomain vcd = optVcd.get();
				AsamVarcodeDomainModel vcdModel = getVcdModel(mergeCodingRelevantVCDMap, vcd);
				vcdModel.addExtendedFragment(ef);

				// The value is only logged here; the actual ECU read happens later in
				// doObserveVCDs.
				Object readValue = fragment.getReadValue();

				index++;
				String message = "(" + index + ") read fragment Id = " + fragment.getIdentifier() + " value = ";
				if (readValue != null) {
					logger.info(message + readValue);
				} else {
					logger.info(message + "not (loaded/initilaized)");
				}
			} else {
				logger.warn(
						"ExtendedFragment has no enabled child. Ignoring Fragment for this variant. ExtendedFragment = "
								+ ef.getIdentifier());
			}

		}

		return mergeInfo;
	}

	/**
	 * Returns the existing model for the domain identifier or creates and registers a new one. A
	 * new model's domain id equals its map key.
	 */
	private static AsamVarcodeDomainModel getVcdModel(Map<String, AsamVarcodeDomainModel> mergeCodingRelevantVCDMap,
			ICAsam3dVarCodingDomain vcd) {
		AsamVarcodeDomainModel vcdModel = null;
		String vcdIdentifier = vcd.getIdentifier();
		if (mergeCodingRelevantVCDMap.containsKey(vcdIdentifier)) {
			vcdModel = mergeCodingRelevantVCDMap.get(vcdIdentifier);
		} else {
			vcdModel = new AsamVarcodeDomainModel();
			vcdModel.setDomainId(vcdIdentifier);
			mergeCodingRelevantVCDMap.put(vcdIdentifier, vcdModel);
		}
		return vcdModel;
	}

	/**
	 * Holds the same map that loadMergeRelevantFragmentsFromIndia fills, so entries added after
	 * construction are visible through the getter.
	 */
	private static class MergeRelevantInfo {
		private final Map<String, AsamVarcodeDomainModel> mergeCodingRelevantVCDMap;

		public MergeRelevantInfo(Map<String, AsamVarcodeDomainModel> mergeCodingRelevantVCDMap) {
			this.mergeCodingRelevantVCDMap = mergeCodingRelevantVCDMap;
		}

		public Map<String, AsamVarcodeDomainModel> getMergeCodingRelevantVCDMap() {
			return mergeCodingRelevantVCDMap;
		}

	}

	/**
	 * Resolves the folder that actually holds the content. It then returns the ExtendedFragments
	 * found there directly, followed by ones generated from each coding domain in that folder. At
	 * debug level the combined list is logged numbered from 1.
	 */
	private static Collection<ExtendedFragment> calculateExtendedFragments(MergeCodingToolGroupingFolder folder,
			boolean enabled) {

		AbstractFolder containingFolder = calculateContainingMergeFolder(folder);

		Collection<ExtendedFragment> extendedFragments = calculateExtFragments(enabled, containingFolder);
		Collection<ExtendedFragment> extendedFragmentsForVCDs = buildExtendedFragmentsForVarCodeDomains(enabled,
				containingFolder);

		extendedFragments.addAll(extendedFragmentsForVCDs);

		if (logger.isDebugEnabled()) {
			logger.debug("Folder: " + folder.getIdentifier() + " contains Fragments(enabled only = " + enabled + "):");
			int i = 1;
			for (ExtendedFragment ef : extendedFragments) {
				logger.debug(i + ":" + ef.getIdentifier());
				i++;
			}
		}
		return extendedFragments;
	}

	/**
	 * Finds the coding domains in the folder and generates wrapped fragments for each, honouring
	 * the same enabled filter.
	 */
	private static Collection<ExtendedFragment> buildExtendedFragmentsForVarCodeDomains(boolean enabled,
			AbstractFolder containingFolder) {

		Collection<ICAsam3dVarCodingDomain> vcds = calculateVarCodingDomains(enabled, containingFolder);
		Collection<ExtendedFragment> extendedFragmentsFromCollection = getExtendedFragmentsFromCollection(vcds, enabled);
		return extendedFragmentsFromCollection;
	}

	/**
	 * On an access error the empty list is returned, so the folder contributes no generated
	 * fragments.
	 */
	private static Collection<ICAsam3dVarCodingDomain> calculateVarCodingDomains(boolean enabled,
			AbstractFolder containingFolder) {
		Collection<ICAsam3dVarCodingDomain> vcds = Lists.newArrayList();
		try {
			if (enabled) {
				vcds = IndiaAccessWithRelativePath.getEnabledContents(containingFolder,
						ICAsam3dVarCodingDomain.class);
			} else {
				vcds = IndiaAccessWithRelativePath.getContents(containingFolder, ICAsam3dVarCodingDomain.class);
			}
		} catch (IndiaAccessException e) {
			logger.error(e.getMessage(), e);
		}
		return vcds;
	}

	/**
	 * On an access error the empty list is returned, so only domain-generated fragments remain for
	 * this folder.
	 */
	private static Collection<ExtendedFragment> calculateExtFragments(boolean enabled,
			AbstractFolder containingFolder) {
		Collection<ExtendedFragment> extendedFragments = Lists.newArrayList();
		try {
			if (enabled) {
				extendedFragments = IndiaAccessWithRelativePath.getEnabledContents(containingFolder,
						ExtendedFragment.class);
			} else {
				extendedFragments = IndiaAccessWithRelativePath.getContents(containingFolder, ExtendedFragment.class);
			}
		} catch (IndiaAccessException e) {
			logger.error(e.getMessage(), e);
		}
		return extendedFragments;
	}

	/**
	 * Resolution order: first an enabled folder child, then any folder child found by findChild,
	 * and otherwise the grouping folder itself. A failed lookup is tolerated and only logged.
	 */
	private static AbstractFolder calculateContainingMergeFolder(MergeCodingToolGroupingFolder folder) {
		// containingFolder should usually contain the ExtendedFragments
		AbstractFolder containingFolder = getFolder(folder);

		if (containingFolder == null) {
			containingFolder = folder;
			try {
				AbstractFolder childFolder = IndiaAccessWithRelativePath.findChild(folder, AbstractFolder.class);
				if (childFolder != null) {
					containingFolder = childFolder;
				}
			} catch (IndiaAccessException e) {
				logger.warn(
						"optional Workaround (wrong authoring folders) search for further folder childrens FAILED - (which is ok) folderId="
								+ folder.getIdentifier() + " message=" + e.getMessage(),
						e);
			}

		}

		return containingFolder;
	}

	/**
	 * Returns null when no enabled folder child can be found, which makes the caller try the next
	 * fallback.
	 */
	private static AbstractFolder getFolder(MergeCodingToolGroupingFolder folder) {
		AbstractFolder containingFolder = null;
		try {
			containingFolder = IndiaAccessWithRelativePath.getEnabledContentItem(folder,
					AbstractFolder.class);
		} catch (IndiaAccessException e) {
			logger.debug(
					"optional workaround search for one containing folder FAILED - (which is ok) folderId="
							+ folder.getIdentifier() + " message=" + e.getMessage(),
					e);
		}
		return containingFolder;
	}

	/**
	 * Concatenates the generated fragments domain by domain, in the order the domains were listed.
	 */
	private static Collection<ExtendedFragment> getExtendedFragmentsFromCollection(
			Collection<ICAsam3dVarCodingDomain> vcds, boolean enabled) {
		Collection<ExtendedFragment> activeFragments = new ArrayList<>();

		for (ICAsam3dVarCodingDomain vcd : vcds) {
			Collection<ExtendedFragment> extendedFragments = buildExtendedFragmentsFromVcd(vcd, enabled);
			activeFragments.addAll(extendedFragments);
		}

		return activeFragments;
	}

	/**
	 * Only logs. readVcdValuesFromEcu calls observation itself after reading a domain.
	 */
	private static final class ObserverListener implements BasicObserverListener {
		@Override
		public void observation(ObserverAttributes attributes) {
			logger.info("Finished observering a VCD.");
		}

		public void observationException(Exception exception) {
			logger.error("Error observering a VCD.", exception);
		}
	}

	/**
	 * Sets the flag on the ExtendedFragment and on its enabled atom children; disabled children
	 * keep their current flag.
	 */
	public static void setPersistant(ExtendedFragment ef, boolean val) {
		Collection<GrAtom> childList = getChildList(ef, true, GrAtom.class);
		for (GrAtom child : childList) {
			child.setPersistent(val);
		}

		ef.setPersistent(val);
	}

	/**
	 * Returns null when the configuration service is missing. Otherwise it returns the container
	 * stored for this tool under "IBCotSavedData", creating and storing a new one when none exists
	 * yet.
	 */
	public static MergeCodingContainer getOrCreateMergeCodingContainer(final MergeCodingTool mct, Session session) {

		final Configuration config = (Configuration) session.getService(Configuration.serviceSelector);
		if (config == null) {
			logger.error("Configuration service not found");
			return null;
		}

		MergeCodingContainer mergeCodingContainer = (MergeCodingContainer) config.getValue(mct, "IBCotSavedData");

		if (mergeCodingContainer == null) {
			mergeCodingContainer = new MergeCodingContainer();
			logger.info("intialized SaveData");
			config.setValue(mct, "IBCotSavedData", mergeCodingContainer);
		}

		logger.info("Save class ref=" + mergeCodingContainer.toString());
		logger.info(" class name= " + mergeCodingContainer.getClass().toString());

		return mergeCodingContainer;
	}
	
	/**
	 * Walks session, then data model, then vehicle data, then the FIN read from the vehicle. A
	 * missing level is logged as an error. A null or empty FIN keeps the "UNKNOWN-FIN" default
	 * without any log.
	 */
	public static String getCurrentVin() {
		String retVal = "UNKNOWN-FIN";
		final Optional<IbSession> sessionInstance = IbSessionHandler.getOptionalSessionInstance();

		if (sessionInstance.isPresent()) {
			IbSession ibSession = sessionInstance.get();
			DataModel dataModel = ibSession.getDataModel();
			if (dataModel != null) {
				IVehicleData data = dataModel.getVehicleData();
				if (data != null) {
					String fin = data.getFinLoadedFromVehicle();
					if (fin != null && fin.length() > 0) {
						retVal = fin;
					}
				} else {
					logger.error("Vehicle data is null.");
				}
			} else {
				logger.error("Data model is null.");
			}
		} else {
			logger.error("No IbSession available! Using '" + retVal + "' per default.");
		}
		return retVal;
	}
}
