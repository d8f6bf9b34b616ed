package com.ixtatia.ib.infrastructure.ascc.metainformation;

import java.util.List;
import java.util.Optional;

/**
 * Provides metainformation required for the ASCC connection
 * 
 */
public interface AsccMetainfoProvider {
	/**
	 * Whether a session has been established
	 * 
	 * @return {@code true} if a session has been established {@code false} otherwise
	 */
	boolean isSessionAvailable();

	/**
	 * Retrieves the sid of the current session
	 * 
	 * @return an optional string containing the sid of the current session
	 */
	Optional<String> getSessionId();

	/**
	 * Obtains the currently loaded fin from the vehicle
	 * 
	 * @return the currently loaded fin as a string. Must not be {@code null} or empty.
	 * @throws AsccMetainfoException thrown in case an error occurs while requesting the fin from the vehicle or in case
	 *             the fin could be requested but could not be evaluated properly, e.g. because of wrong mapping
	 *             definitions.
	 */
	String getFinLoadedFromVehicle() throws AsccMetainfoException;

	/**
	 * Returns whether the use of the Vedoc edu service is enabled
	 * 
	 * @return whether to use the Vedoc edu service
	 * @throws AsccMetainfoException thrown in case an error occurs while requesting whether to use the Vedoc edu
	 *             service is enabled or disabled
	 */
	boolean isUseVedocEdu() throws AsccMetainfoException;

	/**
	 * Retrieves the vehicle category for the vehicle connected
	 * 
	 * @return a string with the vehicle category
	 * @throws AsccMetainfoException thrown in case an error occurs while requesting the vehicle category from the
	 *             vehicle
	 */
	String getCategoryFromVehicleData() throws AsccMetainfoException;

	/**
	 * Retrieves the vehicle series for the vehicle connected
	 * 
	 * @return a string with the vehicle series
	 * @throws AsccMetainfoException thrown in case an error occurs while requesting the vehicle series from the vehicle
	 */
	String getSeriesFromVehicleData() throws AsccMetainfoException;

	/**
	 * Retrieves the bez name for the vehicle connected
	 * 
	 * @return a string with the bez name
	 * @throws AsccMetainfoException thrown in case an error occurs while requesting the modelDesignation from the
	 *             vehicle
	 */
	String getModelDesignationFromVehicleData() throws AsccMetainfoException;

	/**
	 * Retrieves the DVD version of the diagnostic software
	 * 
	 * @return a string with the dvd version
	 */
	String getDvdVersion();

	/**
	 * Returns the hardware id of the e-car
	 * 
	 * @return the hardware id
	 */
	String getHardwareId();

	/**
	 * Returns the hardware ID of the e-car used for ecar licensing
	 * 
	 * @return the hardware id
	 */
	String getLicenseHardwareId();

	/**
	 * Like getDvdVersion and the hardware id getters, this declares no AsccMetainfoException. An
	 * implementation therefore cannot report a failed lookup through the checked exception; a
	 * failure must surface as a returned value or an unchecked exception.
	 */
	String getSystemId();

	/**
	 * An absent business case is an empty Optional. Callers must check presence before unboxing,
	 * because get on an empty Optional throws NoSuchElementException. Unlike getUserId and
	 * getOrganisationIds, no checked exception is declared.
	 */
	Optional<Integer> getDblBusinessCase();

	/**
	 * Returns the user id.
	 * 
	 * @return the user id
	 */
	String getUserId() throws AsccMetainfoException;

	/**
	 * Returns associated organisation ids.
	 * 
	 * @return the organisation ids
	 */
	List<String> getOrganisationIds() throws AsccMetainfoException;

	/**
	 * Determines the hardware id of the e-car.
	 * <p>
	 * Just used internally to initially load the hardware id.
	 * 
	 * @return the hardware id
	 */
	String determineHardwareId();
}
