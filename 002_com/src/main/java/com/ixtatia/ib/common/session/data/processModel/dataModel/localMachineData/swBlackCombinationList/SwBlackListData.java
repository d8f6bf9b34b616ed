/*
 * Holds one parsed software combination blacklist entry: the raw property key and value, the
 * diogenes name, optional model, model type and info level, the blacklisted flashware values in
 * sorted order and the sorted precondition combinations. SwBlackListUtil matches entries by
 * comparing the joined pipe separated strings of sorted values, and by testing whether the sorted
 * current flashware list is one of the precondition lists.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.swBlackCombinationList;

import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Holds the data of one software combination blacklist entry.
 */
public class SwBlackListData {

	private final String propertyKey;
	private final String propertyValue;

	private final String diogenesName;

	private final String optionalModel;

	private final String optionalModelType;

	/**
	 * Kept sorted so the joined string is the same for any input order of the same values.
	 */
	private final List<String> sortedBlackListData;

	private final String optionalInfoLevel;

	private final Set<List<String>> sortedPreconditionValues;

	/**
	 * Absent optional parts arrive as null and are wrapped in Optional by their getters.
	 */
	SwBlackListData(String propertyKey, String propertyValue, String diogenesName, String optionalModel,
			String optionalModelType, String optionalInfoLevel, List<String> sortedBlackListData,
			Set<List<String>> sortedPreconditionValues) {
		super();
		this.propertyKey = propertyKey;
		this.propertyValue = propertyValue;
		this.diogenesName = diogenesName;
		this.optionalModel = optionalModel;
		this.optionalModelType = optionalModelType;
		this.optionalInfoLevel = optionalInfoLevel;
		this.sortedBlackListData = sortedBlackListData;
		this.sortedPreconditionValues = sortedPreconditionValues;
	}

	public String getDiogenesName() {
		return diogenesName;
	}

	public List<String> getSortedBlackListData() {
		return sortedBlackListData;
	}

	public Set<List<String>> getSortedPreconditionValues() {
		return sortedPreconditionValues;
	}

	/**
	 * For example [A1, B2] gives "A1|B2"; equal strings are what SwBlackListUtil treats as a
	 * match.
	 */
	public String getSortedBlackListDataAsString() {
		return SwBlackListUtil.transformFWListListToPipedSeparatedString(getSortedBlackListData());
	}

	public Optional<String> getModel() {
		return Optional.ofNullable(optionalModel);
	}

	public Optional<String> getModelType() {
		return Optional.ofNullable(optionalModelType);
	}

	public Optional<String> getInfoLevel() {
		return Optional.ofNullable(optionalInfoLevel);
	}

	public String getPropertyKey() {
		return propertyKey;
	}

	public String getPropertyValue() {
		return propertyValue;
	}

	/**
	 * Key k and value v give "k=v"; both must be non-null, since concat rejects null.
	 */
	public String getPropertyInfo() {
		return propertyKey.concat("=").concat(propertyValue);
	}

	@Override
	public String toString() {
		return String.format(
				"SwBlackListData [propertyKey=%s, propertyValue=%s, diogenesName=%s, model=%s, modelType=%s, sortedBlackListData=%s, infoLevel=%s, sortedPreconditionValues=%s]",
				propertyKey, propertyValue, diogenesName, optionalModel, optionalModelType, sortedBlackListData,
				optionalInfoLevel, sortedPreconditionValues);
	}

}
