package com.ixtatia.ib.infrastructure.backend;

import java.time.OffsetDateTime;
import java.util.List;

/**
 * Client-side request metadata; the ids here are what ResponseClientData echoes back.
 */
public interface RequestClientData {

    /**
     * The name of the app (e.g. 'ApplicationMBoS')
     */
    String getAppName();
	
	/**
	 * The patch of the application (e.g. '0')
	 */
	String getAppPatch();
	
	/**
	 * The version of the application (e.g. '3.1.1')
	 */
	String getAppVersion();
	
	/**
	 * The platform in use (e.g. 'windows' or 'linux')
	 */
	String getPlatform();
	
	/**
	 * The identifier of the request (e.g. "bda27df8-936f-4709-a499-87e254e0aa91")<br/>
	 * It is any individual random string of alphanumerical characters
	 */
	String getRequestId();
	
	/**
	 * The identifier of the session's request (e.g. "bda27df8-936f-4709-a499-87e254e0aa91")<br/>
	 * It is any individual random string of alphanumerical characters
	 */
	String getSessionId();
	
	/**
	 * The task mode (e.g. 'aftersales_mode' or 'productionUnit')
	 */
	String getTaskMode();

	/**
	 * The task process code (e.g. '0701')
	 */
	String getTaskProcess();

	/**
	 * The task step code (e.g. '07011000')
	 */
	String getTaskStep();

	/**
	 * This flag is set if the Vedoc status is set to true for this user
	 */
	boolean isUseVedocEcu();

	/**
	 * The user Id which is used in this session
	 */
	String getUserId();

	/**
	 * The organisations of the user, which are active
	 */
	List<String> getUserOrganisationIds();

	/**
	 * The current vehicle-category
	 */
	String getVehicleCategory();

	/**
	 * The current vehicle-model-series
	 */
	String getVehicleModelSeries();

	/**
	 * The current vehicle-model-designation
	 */
	String getVehicleModelDesignation();

	/**
	 * The VIN, which is associated with the request
	 */
	String getVin();

	/**
	 * For internal use: Time the object was created. Is set by the data-layer on starting a new request
	 */
	OffsetDateTime getRequestCreationTime();

	/**
	 * For internal use: Convenience method to retrieve taskProcess as integer
	 */
	int getTaskProcessInt();
}
