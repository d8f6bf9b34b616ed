/*
 * Gathers the per-ECU certificate replacement results of one run for a use case. setVehicleResult
 * keeps the vehicle list separately and also appends it to the overall list, while addSingleResult
 * appends only to that list. getFailedEcus filters the overall list by each result type's failed
 * flag.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class CertificateReplacementRunResult {
	private static class FailedCertificateReplacementFilter implements Predicate<CertificateReplacementSingleEcuResult> {
		@Override
		public boolean test(CertificateReplacementSingleEcuResult t) {
			return t.getType().hasFailed();
		}
	}
	
	private final CebasIbUseCase useCase;
	private final List<CertificateReplacementSingleEcuResult> runResult;
	/**
	 * This stays null until setVehicleResult is called, which is why it is not final.
	 */
	private List<CertificateReplacementSingleEcuResult> vehicleResult;

	public CertificateReplacementRunResult(CebasIbUseCase useCase) {
		this.runResult = Lists.newArrayList();
		this.useCase = useCase;
	}

	public void setVehicleResult(List<CertificateReplacementSingleEcuResult> vehicleResult) {
		this.vehicleResult = vehicleResult;
		// Calling setVehicleResult twice adds both lists to runResult, while vehicleResult keeps
		// only the last one.
		this.runResult.addAll(vehicleResult);
	}

	boolean hasVehicleCertificateReplacementResult() {
		if(this.vehicleResult == null || this.vehicleResult.isEmpty()) {
			return false;
		}
		else {
			return true;
		}
	}

	public void addSingleResult(CertificateReplacementSingleEcuResult singleResult) {
		this.runResult.add(singleResult);
	}

	public List<CertificateReplacementSingleEcuResult> getRunResult()  {
		// The live list is returned, so changes a caller makes show up in this run.
		return this.runResult;
	}

	public List<CertificateReplacementSingleEcuResult> getFailedEcus(){
		List<CertificateReplacementSingleEcuResult> failedCertReplEcus = this.runResult.stream()
				.filter(new FailedCertificateReplacementFilter())
				.collect(Collectors.toList());
		return failedCertReplEcus;
	}

	public CebasIbUseCase getUseCase() {
		return useCase;
	}
}
