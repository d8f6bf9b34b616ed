package com.ixtatia.ib.domain.ascc.redocumentation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.security.ConfidentialKeyDef;
import com.ixtatia.ib.common.security.ConfidentialUtil;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaItemFreeText;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaItems;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Container class for management of {@link RedocumentationValidationData}
 * 
 * 
 */
public class RedocumentationValidationDataContainer {

    private static final IBProtocol logger = IBProtocol.getLogger(RedocumentationValidationDataContainer.class);
    
    private static final String INVALID = "Invalid";
    
    /**
     * Keyed by raw key, so adding the same key again replaces the earlier entry: there is at most
     * one entry per key. HashMap iteration order is unspecified, so the order of returned lists is
     * not defined.
     */
    private final Map<String, RedocumentationValidationData> validationDataMap = new HashMap<>(); 
    
    public RedocumentationValidationDataContainer() {
        
    }
    
    /**
     * @return true, if all validation data are valid, otherwise false
     */
    public boolean isValid() {
        
        // An empty container counts as valid.
        boolean isValid = true;
        for (RedocumentationValidationData valData : validationDataMap.values()) {
            if (!valData.isValid()) {
                isValid = false;
                break;
            }
        }
        return isValid;
    }

    /**
     * Checks if at least one validation data is valid (if checkIsValid is true) or invalid (if checkIsValid is false).
     * 
     * @param checkIsValid  flag to indicate if a validation data is valid or invalid
     * @return  true, if at least one validation data has a matching validation result (true -> valid, false -> invalid)
     */
    public boolean checkValidationData(boolean checkIsValid) {
        
        // An empty container returns false for either flag. true asks "any valid entry?", false
        // asks "any invalid entry?".
        boolean result = false;
        for (RedocumentationValidationData valData : validationDataMap.values()) {
            if (checkIsValid ? valData.isValid() : !valData.isValid()) {
                result = true;
                break;
            }
        }
        return result;
    }
    
    /**
     * @return collection of all tracked invalid request keys
     */
    public List<RedocumentationRequestKey> getInvalidRedocDefinedRequestKeys(){
        
        // Invalid entries whose raw key is not an enum name are left out.
        // getInvalidRedocRawRequestKeys includes them.
        ArrayList<RedocumentationRequestKey> retList = new ArrayList<>();
        for (RedocumentationValidationData valData : validationDataMap.values()) {
            if (!valData.isValid()) {
                // only consider valid redocDefinition keys
                if (valData.isRedocKey()) {
                    retList.add(valData.getRedocKey());
                }
            }
        }
        return retList;
    }
    
    /**
     * @param requestKey
     * @return true if container contains an invalid request key for which {@link RedocumentationValidationData#getRedocKey()} returns requestKey
     */
    public boolean containsInvalidRedocDefinedRequestKey(RedocumentationRequestKey requestKey){
        
        boolean result = false;
        for (RedocumentationValidationData valData : validationDataMap.values()) {
            if (!valData.isValid()) {
                if (valData.isRedocKey()) {
                    // The isRedocKey check above keeps getRedocKey from returning null here. A
                    // null requestKey simply yields false.
                    if (valData.getRedocKey().equals(requestKey)) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * @return collection of all tracked invalid validation data
     */
    public List<RedocumentationValidationData> getInvalidValidationData(){
        
        ArrayList<RedocumentationValidationData> retList = new ArrayList<>();
        for (RedocumentationValidationData valData : validationDataMap.values()) {
            if (!valData.isValid()) {
                retList.add(valData);
            }
        }
        return retList;
    }
    
    /**
     * Gets the valid RedocumentationValidationData for a given key, if available.
     * If for a given key no valid RedocumentationValidationData is available Optional.empty is returned.
     * 
     * @param requestKey     a RedocumentationRequestKey
     * @return Optional.of(RedocumentationValidationData), if available, otherwise Optional.empty
     */    
    public Optional<RedocumentationValidationData> getValidValidationData4Key(RedocumentationRequestKey requestKey){

        Optional<RedocumentationValidationData> result = Optional.empty();
        for (RedocumentationValidationData valData : validationDataMap.values()) {
            // requestKey must not be null. Because there is at most one entry per key, the first
            // match is the only match.
            if (valData.getRawKey().equals(requestKey.name()) && valData.isValid()) {
                result = Optional.of(valData);
                break;
            }
        }
        return result;
    }
    
    /**
     * Gets the invalid RedocumentationValidationData for a given key, if available.
     * If for a given key no invalid RedocumentationValidationData is available Optional.empty is returned.
     * 
     * @param requestKey     a RedocumentationRequestKey
     * @return Optional.of(RedocumentationValidationData), if available, otherwise Optional.empty
     */
    public Optional<RedocumentationValidationData> getInvalidValidationData4Key(RedocumentationRequestKey requestKey){

        Optional<RedocumentationValidationData> result = Optional.empty();
        for (RedocumentationValidationData valData : validationDataMap.values()) {
            if (valData.getRawKey().equals(requestKey.name()) && !valData.isValid()) {
                result = Optional.of(valData);
                break;
            }
        }
        return result;
    }
    
    /**
     * @return collection of all tracked invalid data keys
     */
    public List<String> getInvalidRedocRawRequestKeys(){
        
        // Includes raw keys that do not map to any RedocumentationRequestKey.
        ArrayList<String> retList = new ArrayList<>();
        for (RedocumentationValidationData valData : validationDataMap.values()) {
            if (!valData.isValid()) {
                retList.add(valData.getRawKey());
            }
        }
        return retList;
    }

    /**
     * Gets the RedocumentationValidationData for a handed RedocumentationRequestKey.
     * 
     * @param requestKey
     * @return  the RedocumentationValidationData. If no data available return empty list
     */
    private List<RedocumentationValidationData> getRedocumentationValidationData4Key(RedocumentationRequestKey requestKey){
        
        // With one entry per raw key, this list holds zero or one element.
        ArrayList<RedocumentationValidationData> retList = new ArrayList<>();
        for (RedocumentationValidationData valData : validationDataMap.values()) {
            if (valData.getRawKey().equals(requestKey.name())) {
                retList.add(valData);
            }
        }
        return retList;
    }
    
    /**
     * Factory method for RedocumentationValidationData
     * 
     * @param key           the RedocumentationRequestKey
     * @param value         the value of data to be validated
     * @param isValid       identifies the validation result (true -> valid, false -> invalid)
     */
    public void add(RedocumentationRequestKey key, String value, boolean isValid) {
       // getId returns name(), so entries added here are found by the name()-based lookups.
       add(key.getId(), value, isValid);
    }
    
    /**
     * Factory method for RedocumentationValidationData
     * 
     * @param key           the string representation of a RedocumentationRequestKey (instead of RedocumentationRequestKey directly)
     * @param value         the value of data to be validated
     * @param isValid       identifies the validation result (true -> valid, false -> invalid)
     */
    public void add(String key, String value, boolean isValid) {
        RedocumentationValidationData valData = new RedocumentationValidationData(key, value, isValid);
        // The entry is stored before logging, so a failure while building the log text still
        // leaves it in the map.
        validationDataMap.put(key, valData);
        
        // Confidential values are encrypted before reaching any log line. A null value stays null
        // and is printed as "null".
        boolean isConfidental = ConfidentialKeyDef.isConfidentialKey(key);
        String logValue = isConfidental && value != null ? ConfidentialUtil.encryptValue(value, "IbEncryptionKey") : value;
        String valueDescExt = isConfidental && value != null ? " (encrypted) " : "";
        
        logger.debug(new StringBuilder()
                .append("validation redocumentation data result=").append(isValid)
                .append(" key=").append(key)
                .append(" value").append(valueDescExt).append("=").append(logValue)
                .toString());
        // Invalid results are logged at warn in addition to the debug line above.
        if (!isValid) {
            logger.warn(new StringBuilder()
                    .append("validation failed for redocumentation data key=").append(key)
                    .append(" value").append(valueDescExt).append("=").append(logValue)
                    .toString());
        }
    }
    
    /**
     * Logs a list of all validation data with confidential values. 
     * 
     */
    public void logStatus() {
        logStatus(false);
    }

    /**
     * Logs a list of all validation data with confidential values. 
     * 
     * @param logOnlyInValid    flag to indicate if only invalid values shall be logged
     */
    public void logStatus(boolean logOnlyInValid) {
        for (RedocumentationValidationData valData : validationDataMap.values()) {
            // This evaluates to !logOnlyInValid || !valData.isValid(): log everything, or only
            // invalid entries when the flag is set.
            boolean doLog = !logOnlyInValid ? true : logOnlyInValid && !valData.isValid() ? true : false;
            if (doLog) {
                valData.log();
            }
        }
    }
    
    /**
     * Performs aqualog of all invalid data for a specified redocumentation request key
     * 
     * @param requestKey        the used RedocumentationRequestKey
     * @param aquaDiagFunction  the AquaDiagFunction
     * @param aquaProcessStep   the AquaProcessStep
     */
    public void doAqualogInvalidData4RequestKey(RedocumentationRequestKey requestKey, AquaDiagFunction aquaDiagFunction, AquaProcessStep aquaProcessStep) {
         
        // Only proceeds when an invalid entry exists under requestKey's name. With one entry per
        // key, at most one aqualog line is written.
        List<RedocumentationRequestKey> invalidRedocRequestKeys = getInvalidRedocDefinedRequestKeys();
        if (invalidRedocRequestKeys.contains(requestKey)) {
            List<RedocumentationValidationData> valDataList = getRedocumentationValidationData4Key(requestKey);
            if (!valDataList.isEmpty()) {
                
                Iterator<RedocumentationValidationData> iter = valDataList.iterator();
                while (iter.hasNext()) {
                    RedocumentationValidationData valData = iter.next();
                    // Invalid entries with a null value produce no aqualog entry.
                    if (!valData.isValid() && valData.getValue() != null) {
                        String item = determineItem(valData);
                        getAquaLogger().log(aquaDiagFunction, aquaProcessStep, new AquaItemFreeText(item), INVALID);
                    }
                }
            }
        }
    }

    // validation name of a known request key, otherwise the raw value
    private String determineItem(RedocumentationValidationData valData) {
        
        String item;
        RedocumentationRequestKey key = valData.getRedocKey();
        // A null key means the raw key is not an enum name. In that case the stored value itself
        // becomes the item text.
        if (key != null) {
            item = key.getValidationName();
        }
        else {
            item = valData.getValue();
        }
        return item;
    }
    
    /**
     * Performs aqualog for a specified RedocumentationRequestKey, if corresponding invalid data was flagged invalid before.
     * 
     * 
     * @param requestKey        the used RedocumentationRequestKey
     * @param aquaDiagFunction  the AquaDiagFunction
     * @param aquaProcessStep   the AquaProcessStep within for which abnormalities are aqualogged
     * @param diogenesName      the used DiogenesName
     * @param value             the value for which abnormalities are aqualogged
     */
    public void doAqualogAbnormality4RequestKey(RedocumentationRequestKey requestKey, AquaDiagFunction aquaDiagFunction, AquaProcessStep aquaProcessStep, String diogenesName, String value) {
        
        // Same gate as doAqualogInvalidData4RequestKey, but without the null-value check.
        List<RedocumentationRequestKey> invalidRedocRequestKeys = getInvalidRedocDefinedRequestKeys();
        if (invalidRedocRequestKeys.contains(requestKey)) {
            List<RedocumentationValidationData> valDataList = getRedocumentationValidationData4Key(requestKey);
            if (!valDataList.isEmpty()) {
                
                Iterator<RedocumentationValidationData> iter = valDataList.iterator();
                while (iter.hasNext()) {
                    RedocumentationValidationData valData = iter.next();
                    if (!valData.isValid()) {
                        // Logs the caller-supplied value, not the stored one. This runs at most
                        // once, since there is one entry per key.
                        getAquaLogger().log(aquaDiagFunction, aquaProcessStep, diogenesName, AquaItems.ABNORMALITIES, value);
                    }
                }
            }
        }
    }
    
    /**
     * Performs aqualog of all invalid data
     * 
     * @param aquaDiagFunction  the AquaDiagFunction
     * @param aquaProcessStep   the AquaProcessStep
     * @param diogenesName      the used DiogenesName
     */
    public void doAqualogInvalidData(AquaDiagFunction aquaDiagFunction, AquaProcessStep aquaProcessStep, String diogenesName) {
     
            // Covers invalid entries under any raw key, including keys outside the enum. Those are
            // reported by value through determineItem.
            List<RedocumentationValidationData> valDataList = getInvalidValidationData();
            if (!valDataList.isEmpty()) {
                
                Iterator<RedocumentationValidationData> iter = valDataList.iterator();
                while (iter.hasNext()) {
                    RedocumentationValidationData valData = iter.next();
                    // Entries with a null value are skipped, as in
                    // doAqualogInvalidData4RequestKey.
                    if (!valData.isValid() && valData.getValue() != null) {
                        String item = determineItem(valData);
                        getAquaLogger().log(aquaDiagFunction, aquaProcessStep, diogenesName, new AquaItemFreeText(item), INVALID);
                    }
                }
            }
    }
    
    private AquaLoggerInterface getAquaLogger() {
        // The logger is looked up through ServiceRegistry on every call rather than held in a
        // field.
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getAquaLoggerAccess().getAquaLogger();
    }
}
