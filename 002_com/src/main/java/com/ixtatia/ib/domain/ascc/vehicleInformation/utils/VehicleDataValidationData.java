/*
 * One validation outcome: a raw key string, its value and whether it passed. The key need not be
 * an enum name; isVehicleDataResponseKey tells whether it is. log writes the outcome at a level
 * chosen by its result.
 */
package com.ixtatia.ib.domain.ascc.vehicleInformation.utils;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.security.ConfidentialKeyDef;
import com.ixtatia.ib.common.security.ConfidentialUtil;

public class VehicleDataValidationData {
	private final static IBProtocol logger = IBProtocol.getLogger(VehicleDataValidationData.class);

	private final String key;
	private final String value;
	private final boolean isValid;

	public VehicleDataValidationData(final String key, final String value, final boolean isValid) {
		this.key = key;
		this.value = value;
		this.isValid = isValid;
	}

	public boolean isVehicleDataResponseKey() {
		return VehicleDataResponseKey.isVehicleDataKey(key);
	}

	public String getRawKey() {
		return key;
	}

	public VehicleDataResponseKey getVehicleDataResponseKey() {
		return VehicleDataResponseKey.getVehicleDataKey(key);
	}

	public String getValue() {
		return value;
	}

	public boolean isValid() {
		return isValid;
	}

	/**
	 * Values of confidential keys are passed through ConfidentialUtil.encryptValue and marked "
	 * (encrypted) ". A valid entry logs at info and an invalid one at warn. For a non-confidential
	 * key TTZ with value A1 that failed, the warning reads validationKey=TTZ value=A1
	 * isValid=false.
	 */
	public void log() {
        boolean isConfidental = ConfidentialKeyDef.isConfidentialKey(key);
        String logValue = isConfidental ? ConfidentialUtil.encryptValue(value, "IbEncryptionKey") : value;
        String valueDescExt = isConfidental ? " (encrypted) " : "";

        String logData = "validationKey=" + key + " value" + valueDescExt + "=" + logValue + " isValid="
                + isValid;
        if (isValid) {
            logger.info(logData);    
        } else {
            logger.warn(logData);
        }
    }
}
