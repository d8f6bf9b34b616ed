/*
 * Answers CAN trace settings from two sources reached through the common service client. The
 * initial startup properties say whether tracing is active on flash retry and which ECUs trace
 * during SCN coding or flashing. The configured constants service supplies the file limits and the
 * appender pattern. Nothing is cached, so each call reads the values anew.
 */
package com.ixtatia.ib.asam.cantrace;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.ConfiguredConstantsService;
import com.ixtatia.ib.common.services.EcuBlServiceException;

import java.util.Optional;

public class CanMonitoringConfiguration {

  private final ICommonServiceClient commonServiceClient;

  public CanMonitoringConfiguration(ICommonServiceClient commonServiceClient) {
    this.commonServiceClient = commonServiceClient;
  }

  public boolean isEnabledOnFlashRetry() {
    return commonServiceClient.getInitialStartupProperties().isCanTraceOnFlashRetryActive();
  }

  /**
   * This is true only if the name appears in the comma-separated list of ECUs for SCN coding, as
   * decided by CommaSeparatedValuesData.contains.
   */
  public boolean isEnabledOnScnCoding(String diogenesName) {
    CommaSeparatedValuesData canTraceScnCodingActiveEcus = commonServiceClient
        .getInitialStartupProperties().getCanTraceScnCodingActiveEcus();
    return canTraceScnCodingActiveEcus.contains(diogenesName);
  }

  /**
   * This makes the same check as isEnabledOnScnCoding, but against the separate list of ECUs that
   * trace while flashing.
   */
  public boolean isEnabledCanTraceFlashActiveEcu(String ecuDiogenesName) {
    CommaSeparatedValuesData ecuCanTraceFlashActive = commonServiceClient
        .getInitialStartupProperties().getEcuCanTraceFlashActive();
    return ecuCanTraceFlashActive.contains(ecuDiogenesName);
  }

  public int getMaxNumberOfFiles() {
    return getConstantsService().getCanTraceMaxNumberOfFiles();
  }

  /**
   * The size limit is returned as text, in whatever form the constants service holds it.
   */
  public String getMaxFileSize() {
    return getConstantsService().getCanTraceMaxFileSize();
  }

  /**
   * The call goes straight to the service client, so its EcuBlServiceException reaches the caller
   * unchanged.
   */
  public Optional<String> getCanLoggerName() throws EcuBlServiceException {
    return commonServiceClient.getCanLoggerName();
  }

  public String getAppenderPattern() {
    return getConstantsService().getCanTraceAppenderPattern();
  }

  private ConfiguredConstantsService getConstantsService() {
    return commonServiceClient.getConfiguredConstantsService();
  }

}
