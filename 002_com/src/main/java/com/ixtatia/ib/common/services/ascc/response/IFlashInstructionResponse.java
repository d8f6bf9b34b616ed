/*
 * Read-only view of flash results: fitting and new software per diogenesName, plus the names that
 * received a result.
 */
package com.ixtatia.ib.common.services.ascc.response;

import java.util.List;

public interface IFlashInstructionResponse {
	List<String> getFittingSwFor(String diogenesName);

	List<UpdateSoftware> getNewSwFor(String diogenesName);

	List<String> getEcusWithUpdateCalculationResponse();
}
