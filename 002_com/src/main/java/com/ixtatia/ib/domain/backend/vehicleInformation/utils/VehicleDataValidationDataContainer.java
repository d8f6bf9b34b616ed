/*
 * Collects the validation results for vehicle data, one entry per key, and turns failures into log
 * and Aqualog entries. The validator fills it through the package-private add, which stores the
 * entry and logs it with confidential values concealed. Callers then ask isValid and, when it is
 * false, call doAqualogInvalidData4RequestKey to write an Aqualog entry for the failed key.
 */
package com.ixtatia.ib.domain.backend.vehicleInformation.utils;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.security.ConfidentialKeyDef;
import com.ixtatia.ib.common.security.ConfidentialUtil;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItemFreeText;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VehicleDataValidationDataContainer {
	private static final IBProtocol logger = IBProtocol.getLogger(VehicleDataValidationDataContainer.class);
	/**
	 * Keyed by the raw key, so adding a key again replaces its earlier entry instead of adding a
	 * second one.
	 */
	private final Map<String, VehicleDataValidationData> validationDataMap = new HashMap<>();
	
	/**
	 * An empty container counts as valid. One failed entry is enough to make it invalid.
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
	 * Entries whose raw key matches no VehicleDataResponseKey are left out, even when they failed.
	 */
	public List<VehicleDataResponseKey> getInvalidVehicleDataResponseKeys() {
	      List<VehicleDataResponseKey> retList = new ArrayList<>();
	      for (VehicleDataValidationData valData : validationDataMap.values()) {
	         if (!valData.isValid() && valData.isVehicleDataResponseKey()) {
	            retList.add(valData.getVehicleDataResponseKey());
	         }
	      }
	      return retList;
	   }
	
	private static final String INVALID = "Invalid" ;
	
	private List<VehicleDataValidationData> getVehicleDataValidationData4Key(VehicleDataResponseKey key) {
	      List<VehicleDataValidationData> retList = new ArrayList<>();
	      for (VehicleDataValidationData valData : validationDataMap.values()) {
	         if (valData.getRawKey().equals(key.name())) {
	            retList.add(valData);
	         }
	      }
	      return retList;
	   }
	
	 void add(VehicleDataResponseKey key, String value, boolean isValid) {
	      add(key.getId(), value, isValid);
	   }

	   /**
	    * Only the log output is concealed for confidential keys. The map keeps the plain value.
	    */
	   private void add(String key, String value, boolean isValid) {
	      validationDataMap.put(key, new VehicleDataValidationData(key, value, isValid));
	      
	      boolean isConfidental = ConfidentialKeyDef.isConfidentialKey(key);
	      String logValue = isConfidental ? ConfidentialUtil.concealValue(value) : value;
	      logger.debug("validation vehicle data result=" + isValid + " key=" + key + " value=" + logValue);
	      
	      if (!isValid) {
	         logger.warn("validation failed for vehicle data response data key=" + key + " value=" + logValue);
	      }
	   }
	   
	   /**
	    * Writes one Aqualog entry, tagged Invalid, for each failed entry of the given key whose
	    * stored value is not null. Nothing is logged when that key passed or was never added.
	    * Example: a failed EQUIPMENTCODES check stores the validation name
	    * PreMain.Initialize.Validate;VehicleData.EquipmentCodes as its value, so that text becomes
	    * the free-text item.
	    */
	   public void doAqualogInvalidData4RequestKey(VehicleDataResponseKey responseKey, AquaDiagFunction aquaDiagFunction,
			      AquaProcessStep aquaProcessStep, String diogenesName) {
			      List<VehicleDataResponseKey> invalidVehicleDataResponseKeys = getInvalidVehicleDataResponseKeys();
			      if (invalidVehicleDataResponseKeys.contains(responseKey)) {
			         // produce aqualog log entry
			    	 List<VehicleDataValidationData> valDataList = getVehicleDataValidationData4Key(responseKey);
			    	 if (!valDataList.isEmpty()) {
			    		 for (Iterator iterator = valDataList.iterator(); iterator.hasNext();) {
							VehicleDataValidationData valData = (VehicleDataValidationData) iterator.next();
							   if ( (!valData.isValid()) && (valData.getValue() != null)) {
							         ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger()
							               .log(aquaDiagFunction, aquaProcessStep, diogenesName, new AquaItemFreeText(valData.getValue()), INVALID);
							      }
						}
			    	return;
			           
			         }
			      }
   }
}
