/*
 * Collects validation outcomes keyed by raw key string and answers whether all passed, which keys
 * failed and what to log. Entries are added with add, then queried.
 * doAqualogInvalidData4RequestKey sends the failing values for one key to the Aqua logger. The map
 * holds one entry per key, so adding the same key again replaces the earlier outcome.
 */
package com.ixtatia.ib.domain.ascc.vehicleInformation.utils;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.security.ConfidentialKeyDef;
import com.ixtatia.ib.common.security.ConfidentialUtil;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaItemFreeText;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VehicleDataValidationDataContainer {
	private final static IBProtocol logger = IBProtocol.getLogger(VehicleDataValidationDataContainer.class);
	private static final String INVALID = "Invalid";
	/**
	 * A HashMap, so iteration order, and with it log order, is unspecified.
	 */
	private final Map<String, VehicleDataValidationData> validationDataMap = new HashMap<String, VehicleDataValidationData>();

	/**
	 * True when no entry failed, which includes an empty map.
	 */
	public boolean isValid() {

		boolean isValid = true;

		for (VehicleDataValidationData valData : validationDataMap.values()) {
			if (!valData.isValid()) {
				isValid = false;
				break;
			}
		}
		return isValid;
	}

	/**
	 * Returns only failing entries whose key is an enum name. A failing key such as foo still
	 * makes isValid false but is left out here.
	 */
	public List<VehicleDataResponseKey> getInvalidVehicleDataResponseKeys() {

		ArrayList<VehicleDataResponseKey> retList = new ArrayList<VehicleDataResponseKey>();

		for (VehicleDataValidationData valData : validationDataMap.values()) {
			if (!valData.isValid()) {
				if (valData.isVehicleDataResponseKey()) {
					retList.add(valData.getVehicleDataResponseKey());
				}
			}
		}
		return retList;
	}
	
	/**
	 * Compares raw keys with the enum name. Since the map has one entry per key, the list holds at
	 * most one item.
	 */
	private List<VehicleDataValidationData> getVehicleDataValidationData4Key(VehicleDataResponseKey key) {
		ArrayList<VehicleDataValidationData> retList = new ArrayList<VehicleDataValidationData>();
		for (VehicleDataValidationData valData : validationDataMap.values()) {
			if (valData.getRawKey().equals(key.name())) {
				retList.add(valData);
			}
		}
		return retList;
	}

	public void add(final VehicleDataResponseKey key, final String value, final boolean isValid) {
		add(key.getId(), value, isValid);
	}

	/**
	 * Stores the outcome first, then logs it at debug and, when it failed, again at warn.
	 * Confidential values are encrypted and marked as in VehicleDataValidationData.log.
	 */
	public void add(final String key, final String value, final boolean isValid) {
		validationDataMap.put(key, new VehicleDataValidationData(key, value, isValid));
        boolean isConfidental = ConfidentialKeyDef.isConfidentialKey(key);
        String logValue = isConfidental ? ConfidentialUtil.encryptValue(value, "IbEncryptionKey") : value;
        String valueDescExt = isConfidental ? " (encrypted) " : "";
		logger.debug("validation vehicle data result=" + isValid + " key=" + key + " value" + valueDescExt + "=" + logValue);
		if (!isValid) {
			logger.warn("validation failed for vehicle data response data key=" + key
                    + " value" + valueDescExt + "=" + logValue);
		}
	}

	public void logStatus() {
		logStatus(false);
	}

	/**
	 * With false every entry is logged; with true only failing entries are.
	 */
	public void logStatus(boolean logOnlyInValid) {

		for (VehicleDataValidationData valData : validationDataMap.values()) {
			boolean doLog = (!logOnlyInValid || (logOnlyInValid && !valData.isValid()));
			if (doLog) {
				valData.log();
			}
		}

	}

	/**
	 * Writes one Aqua log item per failing entry of responseKey, with its value as free text and
	 * the result Invalid. An entry with a null value is skipped, and nothing is written when the
	 * key passed or was never added.
	 */
	public void doAqualogInvalidData4RequestKey(final VehicleDataResponseKey responseKey,
			final AquaDiagFunction aquaDiagFunction, final AquaProcessStep aquaProcessStep, String diogenesName) {

		List<VehicleDataResponseKey> invalidVehicleDataResponseKeys = getInvalidVehicleDataResponseKeys();
		
		if (invalidVehicleDataResponseKeys.contains(responseKey)) {
			List<VehicleDataValidationData> valDataList = getVehicleDataValidationData4Key(responseKey);
			
			if (!valDataList.isEmpty()) {
				for (Iterator<VehicleDataValidationData> iter = valDataList.iterator(); iter.hasNext();) {
					VehicleDataValidationData valData = iter.next();
					if (!valData.isValid()) {
						if (null != valData.getValue()) {
							ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(
									aquaDiagFunction, aquaProcessStep, diogenesName, new AquaItemFreeText(valData.getValue()), INVALID);
						}
					}
				}
			}
		}
		
	}

}
