/*
 * Builds the list of flash instructions for one ECU from the software containers in its reply
 * entry. It makes one application per container through TargetStateEcuApplicationImplBuilder and
 * then logs the result. The logs cover which applications carry flashware metadata and which of
 * those are marked as new. The logging does not change the returned list.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Response.EcusArray;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Response.EcusArray.SoftwareContainersArray;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.google.common.base.Joiner;

import java.util.List;
import java.util.stream.Collectors;

class TargetStateResponseEcuFlashInstructionBuilder {

	private static final IBProtocol logger = IBProtocol
			.getLogger(TargetStateResponseEcuFlashInstructionBuilder.class);

	/**
	 * The single ECU entry this builder reads. It is set once per instance, and build() uses its
	 * name and software containers.
	 */
	private final TargetstateV7.TargetstateV7Response.EcusArray ecuResponseBo;

	TargetStateResponseEcuFlashInstructionBuilder(TargetstateV7.TargetstateV7Response.EcusArray ecu) {
		this.ecuResponseBo = ecu;
	}

	List<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication> build() {
		String diogenesName = ecuResponseBo.getEcuName();
		List<TargetstateV7.TargetstateV7Response.EcusArray.SoftwareContainersArray> softwareContainers = ecuResponseBo.getSoftwareContainers();
		List<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication> flashInstructions = parse(diogenesName, softwareContainers);

		// An empty list is logged once and returned unchanged, without the two part-number
		// summaries below.
		if (flashInstructions.isEmpty()) {
			logger.info(getTitle(), "Found NO applications/fitting sw for ecu=" + diogenesName);
		} else {

			// Only applications that have flashware metadata contribute a part number.
			// Applications without it are still returned, just not listed in this log.
			List<String> fittingPartNumbers = flashInstructions.stream()
					.filter(e -> e.getFlashwareMeta().isPresent())
					.map(e -> e.getFlashwareMeta().get().getSoftwarePartNumber())
					.collect(Collectors.toList());

			if (!fittingPartNumbers.isEmpty()) {
				logger.info(getTitle(), "Found Fitting Sw for ecu=" + diogenesName + createCommaSeperatedList(fittingPartNumbers));
			} else {
				logger.info(getTitle(), "Found NO Fitting Sw for ecu=" + diogenesName);
			}

			// This is a subset of the previous list: part numbers whose metadata is flagged as
			// new.
			List<String> newPartNumbers = 
						flashInstructions.stream()
						    .filter(x -> x.getFlashwareMeta().isPresent())
						    .filter(x -> x.getFlashwareMeta().get().isNew())
							.map(f -> f.getFlashwareMeta().get().getSoftwarePartNumber())
							.collect(Collectors.toList());

			if (!newPartNumbers.isEmpty()) {
				logger.info(getTitle(), "Found new Sw for ecu=" + diogenesName + createCommaSeperatedList(newPartNumbers));
			} else {
				logger.info(getTitle(), "Found NO New Sw for ecu=" + diogenesName);
			}
		}
		return flashInstructions;
	}

	private String getTitle() {
		return getClass().getSimpleName();
	}

	private String createCommaSeperatedList(List<String> list) {
		// The leading space separates the list from the ECU name in the log line. For example,
		// ["A1","B2"] becomes " {A1,B2}".
		return " {" + Joiner.on(',').join(list) + "}";
	}

	private List<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication> parse(String diogenesName,
			List<TargetstateV7.TargetstateV7Response.EcusArray.SoftwareContainersArray> softwareContainers) {

		// A null container list is treated as a missing mandatory field and logged as a warning.
		// An empty list returns silently. Both give an empty result.
		if (softwareContainers == null) {
			logger.warn("Mandatory field value missing in TargetstateV7$TargetstateV7Response$EcusArray#getApplications()");
			return Collections.emptyList();

		}
		if (softwareContainers.isEmpty()) {
			return Collections.emptyList();
		}

		// Containers map one-to-one to applications, keeping the reply's order. Each application
		// is tagged with the ECU name.
		return softwareContainers.stream().map(appl -> buildTargetStateEcuApplication(diogenesName, appl))
				.collect(Collectors.toList());
	}

	private TargetStateEcuApplicationImpl buildTargetStateEcuApplication(String diogenesname,
			TargetstateV7.TargetstateV7Response.EcusArray.SoftwareContainersArray obj) {
		return new TargetStateEcuApplicationImplBuilder(diogenesname, obj).build();
	}

}
