/*
 * Maps each ASCC DAS use case to its backend Usecase constant. Callers reach that constant and its
 * description through IDASProcessoerAsccUsecase.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc;

import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public enum DASProcessorASCCUsecase implements IDASProcessoerAsccUsecase {
	GETMSCN(Usecase.GET_MSCN),
	GETRADIOCODE(Usecase.GET_RADIO_CODE),
	GETEXTENDEDVEHICLEINFO(Usecase.EXTENDED_VEHICLE_INFORMATION),
	GETSCN(Usecase.GET_SCN),
	MAINTENANCE(Usecase.MAINTENANCE_DATA),
	FLASHWARECALCULATION(Usecase.FLASHWARE_CALCULATION),
	REDOCEQUIPMENTCODES(Usecase.DO_REDOC_EQUIPMENT_CODES),
	KEYCALCULATION(Usecase.KEY_CALCULATION),
	DOREDOCDOCUMENTATION(Usecase.DO_REDOC_VEHICLE_EXTENDED_INFO);

	private final String description;
	private final Usecase useCase;

	private DASProcessorASCCUsecase(Usecase useCase) {
		this.useCase = useCase;
		// The description is copied from the Usecase once, when the enum constant is created, and
		// getDescription returns that copy from then on.
		description = useCase.getDescription();
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public Usecase getIbAsccUseCase() {
		return useCase;
	}
}
