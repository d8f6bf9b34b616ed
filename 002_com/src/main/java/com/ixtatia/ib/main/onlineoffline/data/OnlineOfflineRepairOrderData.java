/*
 * Keeps the repair order number being edited along with a stored list of numbers, an optional
 * centrally supplied number and a lock flag. Only changes to the edited number fire a property
 * change; the list, central number and lock are read on demand. Null inputs are turned into empty
 * values, so the getters never return null.
 */
package com.ixtatia.ib.main.onlineoffline.data;

import com.ixtatia.ib.common.data.AbstractDataModel;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

/**
 * Data object responsible for repair order functionality.
 */
public class OnlineOfflineRepairOrderData extends AbstractDataModel {

	public final static String REPAIR_ORDER_NUMBER_PROPERTY = "repairOrderNumber";

	/**
	 * Starts as the empty string, and the setter maps null to "" as well, so this field is never
	 * null.
	 */
	private String repairOrderNumber = "";
	/**
	 * The getter returns this live list and the setter keeps the caller's list by reference, so
	 * changes on either side are shared.
	 */
	private List<String> storedRepairOrderNumbers = Lists.newArrayList();
	private Optional<String> centralToolRepairOrderNumber = Optional.empty();
	private boolean repairOrderNumberLocked;

	public String getRepairOrderNumber() {
		return this.repairOrderNumber;
	}

	/**
	 * Listeners receive the normalised value, so passing null yields an event whose new value is
	 * "".
	 */
	public void setRepairOrderNumber(final String repairOrderNumber) {
		final String old = this.repairOrderNumber;
		this.repairOrderNumber = Strings.nullToEmpty(repairOrderNumber);
		firePropertyChange(REPAIR_ORDER_NUMBER_PROPERTY, old, this.repairOrderNumber);
	}

	public List<String> getStoredRepairOrderNumbers() {
		return this.storedRepairOrderNumbers;
	}

	public void setStoredRepairOrderNumbers(final List<String> storedRepairOrderNumbers) {
		this.storedRepairOrderNumbers = storedRepairOrderNumbers != null ? storedRepairOrderNumbers
				: Lists.newArrayList();
	}

	public Optional<String> getCentralToolRepairOrderNumber() {
		return centralToolRepairOrderNumber;
	}

	/**
	 * Null and "" both give Optional.empty(), while a value such as "RO1" gives
	 * Optional.of("RO1"), so an empty Optional means no usable number.
	 */
	public void setCentralToolRepairOrderNumber(final String centralToolRepairOrderNumber) {
		if (Strings.isNullOrEmpty(centralToolRepairOrderNumber)) {
			this.centralToolRepairOrderNumber = Optional.empty();
		} else {
			this.centralToolRepairOrderNumber = Optional.of(centralToolRepairOrderNumber);
		}
	}

	/**
	 * No event is fired, so a view has to re-read the lock state itself.
	 */
	public void setRepairOrderNumberLocked(final boolean repairOrderNumberLocked) {
		this.repairOrderNumberLocked = repairOrderNumberLocked;
	}

	public boolean isRepairOrderNumberLocked() {
		return this.repairOrderNumberLocked;
	}

}
