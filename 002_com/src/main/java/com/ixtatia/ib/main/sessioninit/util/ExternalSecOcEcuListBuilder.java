/*
 * Builds one list of ECU names without duplicates, ranked in four groups: the VSM name if it is
 * among all ECUs, then gateways that are not gateway members, then gateways that are also members,
 * then every remaining ECU. Within each group the order follows the iteration order of the
 * all-ECUs set.
 */
package com.ixtatia.ib.main.sessioninit.util;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Set;

public class ExternalSecOcEcuListBuilder {
	
	private final Set<String> allEcusDiogName;
	private final Set<String> gatewayMembersDiogName;
	private final Set<String> gatewaysDiogName;
	private final String vsmDiogenesName;
	
	public ExternalSecOcEcuListBuilder(final SecOCIbBuilderWorkingData secOCBuilderWorkingData) {
		this.vsmDiogenesName = secOCBuilderWorkingData.getVsmDiogenesName();
		this.allEcusDiogName = secOCBuilderWorkingData.getAllEcusDiogName();
		this.gatewayMembersDiogName = secOCBuilderWorkingData.getGatewayMembersDiogName();
		this.gatewaysDiogName = secOCBuilderWorkingData.getGatewaysDiogName();
	}
	
	public List<String> build() {
		final List<String> buildSortedList;
		// An empty all-ECUs set returns a fresh empty list, so the VSM name is left out even when
		// it is set.
		if (!allEcusDiogName.isEmpty()) {
			buildSortedList = doBuildAndSortEcus();
		} else {
			buildSortedList = Lists.newArrayList();
		}
		return buildSortedList;
	}

	private List<String> doBuildAndSortEcus() {
		final List<String> sortedList = Lists.newArrayList();
		
		firstAddVsmIfNecessary(sortedList);
		secondAddPureGateways(sortedList);
		thirdAddGatewaysAndGatewayMembers(sortedList);
		fourthAddOthers(sortedList);
		
		return sortedList;
	}

	private void firstAddVsmIfNecessary(List<String> result) {
		if(allEcusDiogName.contains(vsmDiogenesName)) {
			addToResult(result, vsmDiogenesName);
		}
	}
	
	private void secondAddPureGateways(List<String> result) {
		for(final String ecuDiogenesName : allEcusDiogName) {
			// Only names in the all-ECUs set are taken, so a gateway missing from that set never
			// appears.
			if(gatewaysDiogName.contains(ecuDiogenesName) && !gatewayMembersDiogName.contains(ecuDiogenesName)) {
				addToResult(result, ecuDiogenesName);
			}
		}
	}
	
	private void thirdAddGatewaysAndGatewayMembers(List<String> result) {
		for(final String ecuDiogenesName : allEcusDiogName) {
			if(gatewaysDiogName.contains(ecuDiogenesName) && gatewayMembersDiogName.contains(ecuDiogenesName)) {
				addToResult(result, ecuDiogenesName);
			}
		}
	}
	
	/**
	 * Adds whatever the earlier steps skipped; addToResult drops repeats, so each name of the set
	 * ends up exactly once.
	 */
	private void fourthAddOthers(List<String> result) {
		for(final String ecuDiogenesName : allEcusDiogName) {
			addToResult(result, ecuDiogenesName);
		}
	}
	
	private void addToResult(final List<String> result, final String ecuDiogenesName) {
		// A name keeps the first position it was given, which is why the order of the four steps
		// decides the ranking.
		if(!result.contains(ecuDiogenesName)) {
			result.add(ecuDiogenesName);
		}
	}
}
