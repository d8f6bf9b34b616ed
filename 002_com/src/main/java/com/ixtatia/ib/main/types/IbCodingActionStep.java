/*
 * Extends the general action step with a list of the coding types the ECU supports, which cannot
 * be changed afterwards.
 */
package com.ixtatia.ib.main.types;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.EcuCodableChecker.CodingType;

import java.util.List;

/**
 * Coding step that keeps the coding types the ECU supports, copied at construction.
 */
public class IbCodingActionStep extends IbActionStep {

	private final List<CodingType> supportedCodingTypes;

	public IbCodingActionStep(final IbActionStepContext ibActionStepContext, final List<CodingType> supportedCodingTypes) {
		super(ibActionStepContext);
		// List.copyOf takes an unmodifiable snapshot, so later changes to the caller's list never
		// show here. A null list or a null element throws NullPointerException.
		this.supportedCodingTypes = List.copyOf(supportedCodingTypes);
	}

	public List<CodingType> getSupportedCodingTypes() {
		return supportedCodingTypes;
	}

}
