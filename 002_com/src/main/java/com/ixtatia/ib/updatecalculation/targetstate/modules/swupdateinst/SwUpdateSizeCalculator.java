/*
 * Sums the download size, in bytes, of the software that a target-state response would send to the
 * vehicle. Only ECUs flagged with flash demand are counted. For each such ECU, three parts are
 * added: the DTL size, the sizes of its saprivs, and the file sizes of flashware metadata marked
 * as new. Missing sizes or missing metadata add nothing instead of failing.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst;

import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta.TargetStateEcuApplicationSoftwareFile;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuSapriv;

import java.util.Optional;

/**
 * Class for calculating the total size of SW-update to vehicle.
 */
public class SwUpdateSizeCalculator
{
	/**
	 * Calculate the total size of the SW components for every ECU with flash demand.
	 * @param targetStateResponse containing the response of backend call
	 * @return the total size
	 */
	public long calculateTotalSizes(ISwUpdateInstructionResponse targetStateResponse)
	{
		// ECUs without flash demand add nothing, and an empty ECU list gives 0.
		long totalSizeToWritten = targetStateResponse.getFlashInstResp().getTargetStateEcus().stream()
				.filter(TargetStateEcu::hasFlashDemand)
				.mapToLong(targetStateEcu -> {
					long totalSizeOfDownloadableTargetStateEcuComponents = 0;
					// A missing DTL, or a DTL without a size, adds 0.
					totalSizeOfDownloadableTargetStateEcuComponents += targetStateEcu.getDtl()
							.flatMap(TargetStateEcuDtl::getSize)
							.orElse(0);
					// Saprivs whose size is absent are dropped by Optional::stream, and the rest
					// are widened to long before summing.
					totalSizeOfDownloadableTargetStateEcuComponents += targetStateEcu.getSaprivs().stream()
							.map(TargetStateEcuSapriv::getSize)
							.flatMap(Optional::stream)
							.mapToLong(Integer::longValue)
							.sum();
					// Applications without flashware metadata are skipped, and metadata not marked
					// new is excluded. Every file of a new metadata entry is counted.
					totalSizeOfDownloadableTargetStateEcuComponents += targetStateEcu.getFlashInstructions().stream()
							.map(TargetStateEcuApplication::getFlashwareMeta)
							.flatMap(Optional::stream)
							.filter(TargetStateEcuApplicationFlashwareMeta::isNew)
							.flatMap(appMeta -> appMeta.getFiles().stream())
							.mapToLong(TargetStateEcuApplicationSoftwareFile::getSize)
							.sum();
					return totalSizeOfDownloadableTargetStateEcuComponents;
				})
				.sum();
		// Example: one flashing ECU with DTL 100, saprivs 20 and absent, and one new meta with
		// files 300 and 400 gives 100+20+700=820.
		return totalSizeToWritten;
	}

}
