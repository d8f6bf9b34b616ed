/*
 * Collects per-key validation results for a redocumentation request, answers queries over them and
 * reports failures to the general log and the aqua logger. Entries sit in a map keyed by the raw
 * key string, so adding a key a second time replaces the earlier result, and each query that scans
 * by key finds at most one entry. Results come in through the package-private add methods; the
 * aqua methods then read the invalid ones back through a context object the container creates for
 * itself.
 */
package com.ixtatia.ib.domain.backend.redocumentation.validation;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.security.ConfidentialKeyDef;
import com.ixtatia.ib.common.security.ConfidentialUtil;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationContext;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItemFreeText;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public class RedocumentationValidationDataContainer {

	private static final IBProtocol logger = IBProtocol.getLogger(RedocumentationValidationDataContainer.class);
	
	private static final String INVALID = "Invalid";

	/**
	 * A HashMap has no fixed iteration order, so every list this class returns comes back in an
	 * unspecified order.
	 */
	private final Map<String, RedocumentationValidationData> validationDataMap = new HashMap<>();
	private final RedocumentationContext context = new RedocumentationContext();

	RedocumentationValidationDataContainer() {

	}
	
	/**
	 * @return true, if we have a valid container
	 */
	public boolean isValid() {

		// An empty container counts as valid, since the loop finds no failing entry.
		boolean isValid = true;
		for(RedocumentationValidationData valData : validationDataMap.values()) {
			if(!valData.isValid()) {
				isValid = false;
				break;
			}
		}
		return isValid;
	}
	
	/**
	 * @param valid determines if we're interested in valid or invalid data
	 * @return true, if any of our data is valid or invalid, respectively
	 */
	public boolean checkValidationData(boolean valid) {

		// With valid true this asks whether any entry passed, with false whether any failed; an
		// empty container yields false either way.
		boolean result = false;
		for(RedocumentationValidationData valData : validationDataMap.values()) {
			if(valid ? valData.isValid() : !valData.isValid()) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	public List<RedocumentationRequestKey> getInvalidRedocDefinedRequestKeys() {
		List<RedocumentationRequestKey> retList = new ArrayList<>();
		
		for(RedocumentationValidationData valData : validationDataMap.values()) {
			// Entries whose raw key names no enum constant are left out here, though
			// getInvalidRedocRawRequestKeys and getInvalidValidationData still include them.
			if(!valData.isValid() && valData.isRedocKey()) {
				retList.add(valData.getRedocKey());
			}
		}
		
		
		return retList;
	}
	
	public boolean containsInvalidRedocDefinedRequestKey(RedocumentationRequestKey key) {
		for(RedocumentationValidationData valData : validationDataMap.values()) {
			// The isRedocKey test runs first, so getRedocKey does not return null here before
			// equals is called.
			if(!valData.isValid() && valData.isRedocKey() && valData.getRedocKey().equals(key)) {
				return true;
			}
		}
		
		return false;
	}
	
	List<RedocumentationValidationData> getInvalidValidationData() {
		List<RedocumentationValidationData> retList = new ArrayList<>();
		
		for(RedocumentationValidationData valData : validationDataMap.values()) {
			if(!valData.isValid()) {
				retList.add(valData);
			}
		}
								
		return retList;
	}
	
	public Optional<RedocumentationValidationData> getValidValidationData4Key(RedocumentationRequestKey key) {
		Optional<RedocumentationValidationData> result = Optional.empty();
		
		for(RedocumentationValidationData valData : validationDataMap.values()) {
			if(valData.getRawKey().equals(key.name()) && valData.isValid()) {
				result = Optional.of(valData);
				break;
			}
		}

		return result;
	}
	
	Optional<RedocumentationValidationData> getInvalidValidationData4Key(RedocumentationRequestKey key) {
		Optional<RedocumentationValidationData> result = Optional.empty();
		
		for(RedocumentationValidationData valData : validationDataMap.values()) {
			if(valData.getRawKey().equals(key.name()) && !valData.isValid()) {
				result = Optional.of(valData);
				break;
			}
		}

		return result;
	}
	
	public List<RedocumentationValidationData> getInvalidValidationData4Keys(Collection<RedocumentationRequestKey> keys) {
		// Converting to names lets the loop compare against the raw key strings stored in the map.
		List<String> keyNames = keys.stream().map(k -> k.name()).collect(Collectors.toList());
		List<RedocumentationValidationData> retVal = Collections.emptyList();
		for(RedocumentationValidationData valData : validationDataMap.values()) {
			if(keyNames.contains(valData.getRawKey()) && !valData.isValid()) {
				retVal.add(valData);
			}
		}
		return retVal;
	}
	
	List<String> getInvalidRedocRawRequestKeys() {
		List<String> retList = new ArrayList<>();
		
		for(RedocumentationValidationData valData : validationDataMap.values()) {
			if(!valData.isValid()) {
				retList.add(valData.getRawKey());
			}
		}

		
		return retList;
	}
	
	private List<RedocumentationValidationData> getRedocumentationValidationData4Key(RedocumentationRequestKey key) {
		List<RedocumentationValidationData> retList = new ArrayList<>();
		
		for(RedocumentationValidationData valData : validationDataMap.values()) {
			if(valData.getRawKey().equals(key.name())) {
				retList.add(valData);
			}
		}

		
		return retList;
	}

	void addSingleData(RedocumentationRequestKey key, String value, boolean isValid) {
		addSingleData(key.getId(), value, isValid);
	}
		
	void addSingleData(String key, String value, boolean isValid) {
		
		// For a single value the invalid value is the value itself, so a failed SCN of abc is kept
		// both as value and as rawInvalidValue, while a passing one keeps null there.
		String invalidValue = !isValid ? value : null;
		add(key, value, invalidValue, isValid);
	}
	
	/**
	 * Unlike addSingleData, the caller supplies rawInvalidValue here, so list entries can record
	 * an invalid value that differs from the stored value.
	 */
	void addListData(RedocumentationRequestKey key, String value, String rawInvalidValue, boolean isValid) {	
		add(key.getId(), value, rawInvalidValue, isValid);
	}
	
	private void add(String key, String value, String rawInvalidValue, boolean isValid) {
		this.validationDataMap.put(key, new RedocumentationValidationData(key, value, rawInvalidValue, isValid));
		boolean isConfidental = ConfidentialKeyDef.isConfidentialKey(key);
		// Same masking rule as the data class: null values pass through, confidential keys are
		// concealed, and all other keys are logged plainly.
		String logValue = isConfidental && value != null ? ConfidentialUtil.concealValue(value) : value;
		logger.debug("validation redocumentation data. result=" + isValid + " key='" + key + "', value='" + logValue + "'");
		
		if (!isValid) {
			//confidential values are masked before logging
			logger.warn("validation failed for redocumentation data. key='"+ key + "', value='"+ logValue + "'");
		}
	}
	
	public void logStatus() {
		logStatus(false);
	}	
	
	private void logStatus(boolean logOnlyInValid) {
		for(RedocumentationValidationData valData : validationDataMap.values()) {
			boolean isInvalid = !valData.isValid();
			// Invalid entries are always logged, valid ones only when logOnlyInValid is false; the
			// public logStatus passes false, so it logs every entry.
			boolean doLog = isInvalid ? true : !logOnlyInValid;
			if(doLog) {
				valData.log();
			}
		}
	}
	
	/**
	 * @deprecated Use {@link #doAqualogInvalidData(com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction, 
	 * 		com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep, String)} instead
	 */
	@Deprecated
	public void doAqualogInvalidData4RequestKey(RedocumentationRequestKey requestKey, AquaDiagFunction aquaDiagFunction, AquaProcessStep aquaProcessStep) {
		List<RedocumentationRequestKey> invalidRedocRequestKeys = this.getInvalidRedocDefinedRequestKeys();
		// Nothing is logged unless the requested key is currently invalid; the lookup below then
		// fetches its entries, and those with a null value are still skipped.
		if(invalidRedocRequestKeys.contains(requestKey)) {
			List<RedocumentationValidationData> valDatas = this.getRedocumentationValidationData4Key(requestKey);
			for(RedocumentationValidationData valData : valDatas) {
				if(!valData.isValid() && valData.getValue() != null) {
					String item = determineItem(valData);
					context.getAquaLogger()
						.log(aquaDiagFunction, 
							 aquaProcessStep, 
							 new AquaItemFreeText(item), 
							 INVALID);
				}
			}
		}
	}
	
	public void doAqualogInvalidData(AquaDiagFunction aquaDiagFunction, AquaProcessStep aquaProcessStep, String diogenesName) {
		// Each invalid entry with a non-null value produces one aqua log line tagged with the
		// given diogenes name and the text Invalid; the isValid check repeats the filter
		// getInvalidValidationData already applied.
		List<RedocumentationValidationData> valDatas = this.getInvalidValidationData();
		for(RedocumentationValidationData valData : valDatas) {
			if(!valData.isValid() && valData.getValue() != null) {
				String item = determineItem(valData);
				context.getAquaLogger()
					.log(aquaDiagFunction, 
						 aquaProcessStep, 
						 diogenesName, 
						 new AquaItemFreeText(item), 
						 INVALID);
			}
		}
	}
	
	private String determineItem(RedocumentationValidationData valData) {
		// A known key is reported by its validation name, for example Validate.Vin for VIN; an
		// unknown raw key falls back to the entry's value, so the logged item then carries data
		// rather than a name.
		RedocumentationRequestKey key = valData.getRedocKey();
		String item;
		if(key != null) {
			item = key.getValidationName();
		}
		else {
			item = valData.getValue();
		}
		return item;
	}
	
	/**
	 * Logs the caller's value, not the stored one, under the abnormalities item, once for each
	 * invalid entry of the key, and the map allows at most one such entry.
	 */
	public void doAqualogAbnormality4RequestKey(RedocumentationRequestKey requestKey, AquaDiagFunction aquaDiagFunction, AquaProcessStep aquaProcessStep, String diogenesName, String value) {
		List<RedocumentationRequestKey> invalidRedocRequestKeys = this.getInvalidRedocDefinedRequestKeys();
		if(invalidRedocRequestKeys.contains(requestKey)) {
			List<RedocumentationValidationData> valDatas = this.getRedocumentationValidationData4Key(requestKey);
			for(RedocumentationValidationData valData : valDatas) {
				if(!valData.isValid()) {
					context.getAquaLogger()
						.log(aquaDiagFunction, 
							 aquaProcessStep, 
							 diogenesName,
							 AquaItems.ABNORMALITIES, 
							 value);
				}
			}
		}
	}

}
