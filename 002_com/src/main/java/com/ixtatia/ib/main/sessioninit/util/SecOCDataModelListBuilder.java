/*
 * Orders the SecOC ping data models of all SecOC-relevant ECUs for SecOC initialisation. First the
 * VSM name is dropped. Then models are added in groups: gateways that are not gateway members,
 * gateways that are also members, the entry master, and all remaining ECUs. Each group only adds
 * models that are not yet in the list, so every model appears once at its first group. Names with
 * no data model are skipped.
 */
package com.ixtatia.ib.main.sessioninit.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.ping.SecOCEcuPingDataModel;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.Set;

public class SecOCDataModelListBuilder {

	private static final IBProtocol logger = IBProtocol.getLogger(SecOCDataModelListBuilder.class);
	private final String title = getClass().getSimpleName();

	private final SecOCDataModelListBuilderContext context;
	private final Set<String> allEcusDiogName;
	private final Set<String> gatewayMembersDiogName;
	private final Set<String> gatewaysDiogName;
	private final String vsmDiogenesName;
	private final String masterDiogenesname;

	/**
	 * Reads all names and sets once from the context; the steps below share these fields, and the
	 * first step removes from allEcusDiogName.
	 */
	public SecOCDataModelListBuilder(SecOCDataModelListBuilderContext builderContext) {
		this.context = builderContext;
		vsmDiogenesName = builderContext.getVsmDiogenesName();
		masterDiogenesname = builderContext.getMasterEntryDiogenesName();
		allEcusDiogName = builderContext.getAllSecOcIbRelevantEcuDiogNames();
		gatewayMembersDiogName = builderContext.getGatewayMembersDiogName();
		gatewaysDiogName = builderContext.getGatewaysDiogName();
	}

	/**
	 * With no relevant ECUs, a new empty list is returned and no step runs.
	 */
	public List<SecOCEcuPingDataModel> build() {
		List<SecOCEcuPingDataModel> buildSortedList;
		if (!allEcusDiogName.isEmpty()) {
			buildSortedList = doBuildAndSortEcus();
		} else {
			buildSortedList = Lists.newArrayList();
		}
		return buildSortedList;
	}

	/**
	 * The step order fixes the result order, and within a step the order follows the set's
	 * iteration. Example: all {G1, G2, M, E}, gateways {G1, G2}, members {G2, E}, master M gives
	 * G1, G2, M, E.
	 */
	private List<SecOCEcuPingDataModel> doBuildAndSortEcus() {
		List<SecOCEcuPingDataModel> sortedList = Lists.newArrayList();
		firstRemoveVsmIfNecessary();
		secondAddPureGateways(sortedList);
		thirdAddGatewaysAndGatewayMembers(sortedList);
		fourthAddMasterEcuIfNecessary(sortedList);
		fithAddOthers(sortedList);

		return sortedList;
	}

	private void firstRemoveVsmIfNecessary() {
		// Removing the VSM first keeps it out of every later step, including step four when the
		// VSM is also the master.
		if (allEcusDiogName.contains(vsmDiogenesName)) {
			SecOCEcuPingDataModel secOCDataModelForEcu = context.getSecOCDataModelFor(vsmDiogenesName).get();
			// The warning is logged only when the VSM name was present.
			allEcusDiogName.remove(vsmDiogenesName);
			logger.warn(title, "abnormailty: removed the found vehicle master from secOC ping results, "
					+ "which have to be ignored for SecOC Ib [" + vsmDiogenesName + "] "
					+ secOCDataModelForEcu.toString());
		}
	}

	private void secondAddPureGateways(List<SecOCEcuPingDataModel> result) {
		for (String ecuDiogenesName : allEcusDiogName) {
			if (gatewaysDiogName.contains(ecuDiogenesName)) {
				if (!gatewayMembersDiogName.contains(ecuDiogenesName)) {
					addToResult(result, ecuDiogenesName);
				}
			}
		}
	}

	private void thirdAddGatewaysAndGatewayMembers(List<SecOCEcuPingDataModel> result) {
		for (String ecuDiogenesName : allEcusDiogName) {
			if (gatewaysDiogName.contains(ecuDiogenesName)) {
				if (gatewayMembersDiogName.contains(ecuDiogenesName)) {
					addToResult(result, ecuDiogenesName);
				}
			}
		}
	}

	/**
	 * Adds the master only if it is still in the set, so a master equal to the VSM is not added.
	 */
	private void fourthAddMasterEcuIfNecessary(List<SecOCEcuPingDataModel> result) {
		if (allEcusDiogName.contains(masterDiogenesname)) {
			addToResult(result, masterDiogenesname);
		}
	}

	/**
	 * Adds everything still in the set; addToResult skips models already placed.
	 */
	private void fithAddOthers(List<SecOCEcuPingDataModel> result) {
		for (String ecuDiogenesName : allEcusDiogName) {
			addToResult(result, ecuDiogenesName);
		}
	}

	/**
	 * Duplicate checking uses the data model's equals and scans the list, so it costs one pass per
	 * added name.
	 */
	private void addToResult(List<SecOCEcuPingDataModel> result, String ecuDiogenesName) {
		Optional<SecOCEcuPingDataModel> optSecOCDataModelForEcu = context.getSecOCDataModelFor(ecuDiogenesName);
		if (optSecOCDataModelForEcu.isPresent()) {
			SecOCEcuPingDataModel secOCDataModel = optSecOCDataModelForEcu.get();
			if (!result.contains(secOCDataModel)) {
				result.add(secOCDataModel);
			}
		}
	}
}
