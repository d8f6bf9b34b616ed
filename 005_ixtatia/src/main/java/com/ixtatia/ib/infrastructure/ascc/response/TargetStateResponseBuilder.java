/*
 * Turns a parsed target-state reply into the backend's GetTargetStateResponse. build() first
 * converts the vehicle-level event messages, because the response constructor needs them along
 * with the reply's scalar fields. It then asks the context to filter the ECU entries and converts
 * each remaining entry into a TargetStateEcuImpl. Each ECU's flash instructions, coding
 * instruction, DTL data, SA privileges and event messages come from separate helpers or builder
 * classes. The results are stored on the response in a map keyed by ECU name. An instance holds
 * one reply, and build() reads only from it and the context.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Response.EcusArray;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Response.EcusArray.Coding;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Response.EcusArray.Dtl;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Response.EcusArray.EcuEventMessagesArray;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Response.EcusArray.SaprivsArray;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Response.VehicleEventMessagesArray;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7ResponseBO;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class TargetStateResponseBuilder {
	
	private static final IBProtocol logger = IBProtocol.getLogger(TargetStateResponseBuilder.class);
	private final GetTargetStateResponseBuilderContext context;
	private final TargetstateV7ResponseBO targetStateResponseBo;
	
	/**
	 * These two flags are captured once in the constructor and used only for logging in build().
	 * The response object reads the same values from the reply itself.
	 */
	private final boolean isVehicleFlashUpdateNecessary;
	private final boolean isVehicleCodingUpdateNecessary;

	public TargetStateResponseBuilder(GetTargetStateResponseBuilderContext context,
			TargetstateV7ResponseBO targetStateResponseBO) {
		this.context = context;
		this.targetStateResponseBo = targetStateResponseBO;
		this.isVehicleFlashUpdateNecessary = targetStateResponseBo.getFlashupdate();
		this.isVehicleCodingUpdateNecessary = targetStateResponseBo.getCodeupdate();
	}

	public BackendResponseData.GetTargetStateResponse build() {
		logger.info(getLoggerTitle(), "isVehicleFlashUpdateNecessary="+isVehicleFlashUpdateNecessary);
		logger.info(getLoggerTitle(), "isVehicleCodingUpdateNecessary="+isVehicleCodingUpdateNecessary);

		// Events must be ready before the response is constructed, because the constructor takes
		// them. ECU data is attached afterwards through a setter.
		List<BackendResponseData.GetTargetStateResponse.VehicleEventMessage> vehicleEventMessages = extractAndSetVehicleEvents();
		TargetStateResponseImpl retResponse = new TargetStateResponseImpl(targetStateResponseBo, vehicleEventMessages);
		// This runs after construction because the context's filter receives the partly built
		// response.
		extractAndSetEcuData(retResponse);

		return retResponse;
	}

	private List<BackendResponseData.GetTargetStateResponse.VehicleEventMessage> extractAndSetVehicleEvents() {
		List<TargetstateV7.TargetstateV7Response.VehicleEventMessagesArray> vehicleEventMessagesBO = targetStateResponseBo.getVehicleEventMessages();
		// A null or empty event array gives an empty result instead of failing in the loop.
		if(Check.isNullOrEmpty(vehicleEventMessagesBO)) {
			return Collections.emptyList();
		}

		List<BackendResponseData.GetTargetStateResponse.VehicleEventMessage> vehicleEventMessages = Collections.emptyList();
		// Each reply event becomes one TargetStateVehicleEventMessage, in the reply's order.
		for (TargetstateV7.TargetstateV7Response.VehicleEventMessagesArray vehicleEventMsg : vehicleEventMessagesBO) {
			TargetStateVehicleEventMessage eventMsg = TargetStateVehicleEventMessage.create(vehicleEventMsg);
			vehicleEventMessages.add(eventMsg);
		}

		return vehicleEventMessages;
	}

	private void extractAndSetEcuData(TargetStateResponseImpl retResponse) {
		List<TargetstateV7.TargetstateV7Response.EcusArray> ecus = targetStateResponseBo.getEcus();
		 // Filtering comes first, so only the ECUs that the context returns are converted. The
		 // response being built is passed in too.
		 List<TargetstateV7.TargetstateV7Response.EcusArray> filteredEcus = context.filterExpectedEcus(ecus, retResponse);
		Map<String, BackendResponseData.GetTargetStateResponse.TargetStateEcu> ecuData = createEcuData(filteredEcus);
		retResponse.setEcuData(ecuData);
	}

	private Map<String, BackendResponseData.GetTargetStateResponse.TargetStateEcu> createEcuData(
			 List<TargetstateV7.TargetstateV7Response.EcusArray> filteredEcus) {
		Map<String, BackendResponseData.GetTargetStateResponse.TargetStateEcu> ecuData = new HashMap<>();

		// With no ECUs left after filtering, the result is an empty map, not null.
		if (Check.isNotEmpty(filteredEcus)) {
			for (TargetstateV7.TargetstateV7Response.EcusArray ecuResponseBo : filteredEcus) {

				String diogenesname = ecuResponseBo.getEcuName();
				String getHardwarePartnumber = ecuResponseBo.getHardwareNumber();
				boolean isEcuCodeable = ecuResponseBo.getCodeable();
				boolean isEcuFlashable = ecuResponseBo.getFlashable();
				// The coding bundle id and coding reference are passed on as they are, even when
				// they are null.
				String nullableCodingBundleId = ecuResponseBo.getCodingBundleId();
				String nullablegetCodingReference = ecuResponseBo.getCodingReference();
				boolean hasEcuCodingDemand = ecuResponseBo.getCodeupdateecu();
				boolean hasEcuFlashDemand = ecuResponseBo.getFlashupdateecu();
				List<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication> 
					flashInstructions = getFlashInstructions(ecuResponseBo);
				BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuCoding 
					nullableCodingInstruction = getCodingInstructions(ecuResponseBo);
				BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl 
					nullableEcuDtl = getEcuDtl(ecuResponseBo);
					
				List<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuSapriv> 
					ecuSaprivs = getEcuSaprivs(ecuResponseBo);
					
				List<BackendResponseData.GetTargetStateResponse.EcuEventMessage> eventMessages = collectEventMessages(ecuResponseBo);

				TargetStateEcuImpl targetStateEcu = new TargetStateEcuImpl(isEcuCodeable, isEcuFlashable,
						hasEcuCodingDemand, hasEcuFlashDemand, flashInstructions, nullableCodingInstruction, diogenesname,
						getHardwarePartnumber, nullableCodingBundleId, nullablegetCodingReference, nullableEcuDtl, ecuSaprivs, eventMessages);

				// The map is keyed by ECU name. If two entries share a name, the later one
				// replaces the earlier, so the map holds one ECU per name.
				ecuData.put(diogenesname, targetStateEcu);
			}
		}

		return ecuData;
	}

	private List<BackendResponseData.GetTargetStateResponse.EcuEventMessage> collectEventMessages(
			TargetstateV7.TargetstateV7Response.EcusArray ecuResponseBo) {
		List<TargetstateV7.TargetstateV7Response.EcusArray.EcuEventMessagesArray> ecuEventMessages = ecuResponseBo.getEcuEventMessages();
		if(Check.isNullOrEmpty(ecuEventMessages)) {
			return Collections.emptyList();
		}
		
		// Messages go into a set first, so entries that compare equal under
		// TargetStateEcuEventMessage's equality are kept once. Each message is tagged with the
		// owning ECU's name.
		Set<BackendResponseData.GetTargetStateResponse.EcuEventMessage> eventMessages = Collections.emptySet();
		for (TargetstateV7.TargetstateV7Response.EcusArray.EcuEventMessagesArray ecuEventMsg : ecuEventMessages) {
			TargetStateEcuEventMessage eventMsg = new TargetStateEcuEventMessage(ecuEventMsg, ecuResponseBo.getEcuName()); 
			eventMessages.add(eventMsg);
		}
		
		// The set is turned back into a list because the ECU object expects a List.
		return Collections.asArrayList(eventMessages);
	}

	private List<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication> getFlashInstructions(
			TargetstateV7.TargetstateV7Response.EcusArray ecuResponseBo) {
		// A new flash-instruction builder is created per ECU. It also logs which software it
		// found.
		return new TargetStateResponseEcuFlashInstructionBuilder(ecuResponseBo).build();
	}

	private BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuCoding getCodingInstructions(
			TargetstateV7.TargetstateV7Response.EcusArray ecuResponseBo) {
		TargetstateV7.TargetstateV7Response.EcusArray.Coding coding = ecuResponseBo.getCoding();
		// A missing coding block yields null, and no coding builder runs for that ECU.
		if(coding == null) {
			return null;
		}
		
		logger.info(getClass().getSimpleName(), "Coding Data found for ecu="+ecuResponseBo.getEcuName());
		return new TargetStateResponseEcuCodingInstructionBuilder(coding).build();
	}

	private String getLoggerTitle() {
		return getClass().getSimpleName();
	}

	private static BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl getEcuDtl(
			TargetstateV7.TargetstateV7Response.EcusArray ecuResponseBo) {
		// A missing DTL block yields null. Otherwise it is wrapped in the same
		// TargetStateEcuDtlSaprivImpl type that is used for SA privileges.
		TargetstateV7.TargetstateV7Response.EcusArray.Dtl dtl = ecuResponseBo.getDtl();
		if(dtl == null) {
			return null;
		}

		TargetStateEcuDtlSaprivImpl targetStateEcuDtlSapriv = new TargetStateEcuDtlSaprivImpl(dtl);
		return targetStateEcuDtlSapriv;
	}

	private static List<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuSapriv> getEcuSaprivs(
			TargetstateV7.TargetstateV7Response.EcusArray ecuResponseBo) {
		List<TargetstateV7.TargetstateV7Response.EcusArray.SaprivsArray> saprivs = ecuResponseBo.getSaprivs();
		// Null or empty privileges give an empty list. Otherwise each privilege entry is wrapped
		// one-to-one, in order.
		if(Check.isNullOrEmpty(saprivs)) {
			return Collections.emptyList();
		}
		
		return saprivs.stream()
					.map(x -> new TargetStateEcuDtlSaprivImpl(x))
					.collect(Collectors.toList());			
	}
}
