package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Collects the results of several runs, per use case and per ECU name, across repeated executions.
 */
public class CertificateReplacementResultContainer {
	private final List<CertificateReplacementRunResult> allRunResults = Lists.newArrayList();
	private final ListMultimap<String /*diogensName*/, CertificateReplacementSingleEcuResult> allSingleEcuResult =
			ArrayListMultimap.create();
	private final Map<CebasIbUseCase, Boolean> useCaseVehicleExeMap = Maps.newHashMap();

	public void add(CebasIbUseCase useCase, CertificateReplacementRunResult result) {
		allRunResults.add(result);
		boolean hasVehicleResult = result.hasVehicleCertificateReplacementResult();
		// A later run for the same use case overwrites this flag.
		this.useCaseVehicleExeMap.put(useCase, hasVehicleResult);
		List<CertificateReplacementSingleEcuResult> allSingleResults = result.getRunResult();
		for (CertificateReplacementSingleEcuResult singleEcuResult : allSingleResults) {
			// The multimap keeps every result for a name in insertion order, so repeated runs
			// accumulate and the last one added is the current one.
			this.allSingleEcuResult.put(singleEcuResult.getDiogensName(), singleEcuResult);
		}
	}

	public boolean wasCertReplExecutedFor(CebasIbUseCase useCase) {
		 // An unknown use case counts as not executed. The containsKey check keeps get from
		 // returning null, which would fail when unboxed.
		 if(useCaseVehicleExeMap.containsKey(useCase) && useCaseVehicleExeMap.get(useCase)) {
			 return true;
		 }
		 else {
			 return false;
		 }
	}

	private List<CertificateReplacementSingleEcuResult> getAllResultsFor(String diogenesName) {
		return this.allSingleEcuResult.get(diogenesName);
	}

	private Optional<CertificateReplacementSingleEcuResult> getLastResultFor(String diogenesName) {
		// ArrayListMultimap returns an empty list, not null, for an unknown name, so the size
		// check covers names never seen.
		List<CertificateReplacementSingleEcuResult> allResultsFor = getAllResultsFor(diogenesName);
		int size = allResultsFor.size();
		if(size > 0) {
			return Optional.ofNullable(allResultsFor.get(size-1));
		}
		else {
			return Optional.empty();
		}
	}

	/**
	 * Calculates a common ib result for the given diogens names.
	 * If at least one ecu failed in the cert repl execution we have a overall fail result.
	 * If none failed and at least one was executed successfully the result is a success,
	 * otherwise the default result.
	 * 
	 * 
	 * @param diogenesNames all names that belong to the test area.
	 * @return {@link IbResult}
	 */
	public IbResult calculateCommonIbResultFor(List<String> diogenesNames) {
		boolean minOneWasSuccess = false;
		for (String diogenesName : diogenesNames) {
			Optional<CertificateReplacementSingleEcuResult> lastResultFor = getLastResultFor(diogenesName);
			if(lastResultFor.isPresent()) {
				// The first failed ECU ends the loop with FAIL. Results that neither failed nor
				// are CERT_REPL_EXECUTION_OK are ignored, and an empty name list gives DEFAULT.
				if(lastResultFor.get().getType().hasFailed()) {
					return new IbResult(IbResultType.FAIL);
				}
				else if(lastResultFor.get().getType() == CertificateReplacementResultType.CERT_REPL_EXECUTION_OK){
					minOneWasSuccess = true;
				}
			}
		}
		if(minOneWasSuccess) {
			return new IbResult(IbResultType.SUCCESS);
		}
		else {
			return new IbResult(IbResultType.DEFAULT);
		}
	}
}
