package com.ixtatia.ib.infrastructure.backend.definition;

import com.ixtatia.ib.infrastructure.backend.exception.MetainfoException;

import java.util.List;
import java.util.Optional;

/**
 * Extracts backend relevant meta informaiton from the current running session.  
 * 
 *
 */
public interface BackendMetaInfoProvider {
  
  /**
   * Once a session is available then there is also a selected Fin for which the vehicle was loaded.
   */
  boolean isSessionAvailable();

  /**
   * This is the session id of the loaded vehicle session.
   */
  Optional<String> getSessionId();
  
  /**
   * This is the FIN of the loded vehicle. 
   * This information gives the vehicle data for the backend loading in ASCC for SUSS.
   * Can be different to vehicle from vehicle data provider.
   */
  String getFinLoadedFromVehicle() throws MetainfoException;
    
  /** 
   * In case category of the loaded vehicle is a traditional one (not Electric) then the EDU VeDoc must be used.
   * Otherwise the enterprise VeDoc shall be used.
   */
  boolean isUseVedocEdu() throws MetainfoException;
  
  /**
   * This is the category from the current vehicle data.
   * It can be different to category of FIN selected for SUSS in case of model upgrade.
   */
  String getCategoryFromVehicleData() throws MetainfoException;
  
  /**
   * This is the series from the current vehicle data.
   * It can be different to Series of FIN selected for SUSS in case of model upgrade.
   */
  String getSeriesFromVehicleData() throws MetainfoException;

  /**
   * This is the model designation from the current vehicle data.
   * It can be different to model designation of FIN selected for SUSS in case of model upgrade.
   */
  String getModelDesignationFromVehicleData() throws MetainfoException;
  
  /**
   *  This is the Document Version from the system.
   */
  String getDvdVersion();

  /**
   * Like getDvdVersion, this declares no MetainfoException, unlike the vehicle and user getters.
   */
  String getSystemId();

  /**
   * Optional because a business case may be absent; callers must handle the empty case instead of
   * assuming a value.
   */
  Optional<Integer> getDblBusinessCase();

  /**
   * User and organisation ids can both fail with MetainfoException, so callers need to handle it
   * for each.
   */
  String getUserId() throws MetainfoException;

  List<String> getOrganisationIds() throws MetainfoException;

  /**
   * Declares no checked exception, so implementations cannot signal failure through
   * MetainfoException.
   */
  String determineHardwareId();
}
