/*
 * Gives an IServiceResponse whose every method returns a fixed neutral value: zero for ints, false
 * for booleans and null for each object or array result. It keeps no state and reads none of its
 * arguments, so any instance answers the same way on every call, whatever it is passed.
 */
package com.ixtatia.ib.infrastructure.ascc.util;

import com.ixtatia.ascc.enumerations.ERunMode;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.catalog.IServiceResponse;

/**
 * Service response returning only default values.
 *
 */
public class NullResponseBO implements IServiceResponse {

  /**
   * @see com.ixtatia.ascc.service.catalog.IServiceResponse#getBackendApplicationID()
   */
  public int getBackendApplicationID() {
    // Zero, like every int result in this class, so nothing tells an unset id apart from an id of
    // zero.
    return 0;
  }

  /**
   * @see com.ixtatia.ascc.service.catalog.IServiceResponse#getFallbackRetryCount()
   */
  public int getFallbackRetryCount() {
    return 0;
  }

  /**
   * @see com.ixtatia.ascc.service.catalog.IServiceResponse#getFallbackURI()
   */
  public String getFallbackURI() {
    // Both URIs, fallback and primary, are null, so this object names no endpoint at all.
    return null;
  }

  /**
   * @see com.ixtatia.ascc.service.catalog.IServiceResponse#getRetryCount()
   */
  public int getRetryCount() {
    return 0;
  }

  /**
   * @see com.ixtatia.ascc.service.catalog.IServiceResponse#getStepDownVersion()
   */
  public String getStepDownVersion() {
    // The step-down and step-up versions are both null, so a caller that compares them with equals
    // must test for null first.
    return null;
  }

  /**
   * @see com.ixtatia.ascc.service.catalog.IServiceResponse#getStepUpVersion()
   */
  public String getStepUpVersion() {
    return null;
  }

  /**
   * @see com.ixtatia.ascc.service.catalog.IServiceResponse#getURI()
   */
  public String getURI() {
    return null;
  }

  /**
   * @see com.ixtatia.ascc.service.catalog.IServiceResponse#isUseTimeRefresh()
   */
  public boolean isUseTimeRefresh() {
    // False, like isAllowedIn and isDestinationRequired, so each boolean query gives the negative
    // answer.
    return false;
  }

  /**
   * @see com.ixtatia.ascc.service.catalog.IServiceFunction#getCachingKey()
   */
  public String getCachingKey() {
    return null;
  }

  /**
   * @see com.ixtatia.ascc.service.catalog.IServiceFunction#getElementName()
   */
  public String getElementName() {
    return null;
  }

  /**
   * @see com.ixtatia.ascc.service.catalog.IServiceFunction#getExpectedResponseType()
   */
  public Class<? extends IServiceFunction> getExpectedResponseType() {
    return null;
  }

  /**
   * @see com.ixtatia.ascc.service.catalog.IServiceFunction#getFallbackApplicationID()
   */
  public int getFallbackApplicationID() {
    return 0;
  }

  /**
   * @see com.ixtatia.ascc.service.catalog.IServiceFunction#getNameSpace()
   */
  public String getNameSpace() {
    return null;
  }

  /**
   * @see com.ixtatia.ascc.service.catalog.IServiceFunction#getPayloadName()
   */
  public String getPayloadName() {
    return null;
  }

  /**
   * @see com.ixtatia.ascc.service.catalog.IServiceFunction#getSchemaLocation()
   */
  public String getSchemaLocation() {
    return null;
  }

  /**
   * @see com.ixtatia.ascc.service.catalog.IServiceFunction#getValidationSchemas()
   */
  public String[] getValidationSchemas() {
    // Null rather than an empty array, so a for-each over the result throws NullPointerException
    // unless it is checked for null first.
    return null;
  }

  /**
   * @see com.ixtatia.ascc.service.catalog.IServiceFunction#isAllowedIn(com.ixtatia.ascc.enumerations.ERunMode)
   */
  public boolean isAllowedIn(ERunMode runMode) {
    // The runMode argument is never read, so the answer is false for every mode, null included.
    return false;
  }

  /**
   * @see com.ixtatia.ascc.service.catalog.IServiceFunction#isDestinationRequired()
   */
  public boolean isDestinationRequired() {
    return false;
  }

  /**
   * @see com.ixtatia.ascc.service.catalog.IServiceFunction#getTransportType()
   */
  public Class<?> getTransportType() {
    // Null Class values here and in getExpectedResponseType give no type to instantiate or cast
    // to.
    return null;
  }

  /**
   * @see com.ixtatia.ascc.service.catalog.IServiceFunction#getAsccSchemaType()
   */
  public IServiceFunction.SchemaType getAsccSchemaType() {
    // No schema type, schema version, frame version, use case, action or service is reported; each
    // of these six ASCC getters returns null.
    return null;
  }

  /**
   * @see com.ixtatia.ascc.service.catalog.IServiceFunction#getAsccSchemaVersion()
   */
  public String getAsccSchemaVersion() {
    return null;
  }

  /**
   * @see com.ixtatia.ascc.service.catalog.IServiceFunction#getAsccFrameVersion()
   */
  public String getAsccFrameVersion() {
    return null;
  }

  /**
   * @see com.ixtatia.ascc.service.catalog.IServiceFunction#getAsccDefaultUseCase()
   */
  public String getAsccDefaultUseCase() {
    return null;
  }

  /**
   * @see com.ixtatia.ascc.service.catalog.IServiceFunction#getAsccAction()
   */
  public String getAsccAction() {
    return null;
  }

  /**
   * @see com.ixtatia.ascc.service.catalog.IServiceFunction#getAsccService()
   */
  public String getAsccService() {
    return null;
  }

}
