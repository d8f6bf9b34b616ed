/*
 * Performs the lookups behind EcuVariantProvider for one ecu taken from its EcuCreationData, using
 * the business layer service from ServiceRegistry. The configured-service lookup picks the ping
 * service when a diogenes name exists, the business layer is configured to use ping and a ping
 * access is present; otherwise it asks ASAM. A lookup that finds nothing is reported as the
 * NO_VARIANT_IDENTIFIED marker rather than null. The diogenes name comes from the business layer
 * first and from the creation data only when that returns null.
 */
package com.ixtatia.ib.common.manager;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.ping.IPingAccess;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcuCreationData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class EcuVariantProviderContext
{

  private static final IBProtocol logger = IBProtocol.getLogger(
      EcuVariantProviderContext.class);
  /**
   * Also returned by getUndefinedVariant, letting EcuVariantProvider recognise a lookup that found
   * nothing.
   */
  private static final String undefineVariant = "NO_VARIANT_IDENTIFIED";

  private final IEcuBl ecu;
  private final EcuCreationData ecuCreationData;

  EcuVariantProviderContext(EcuCreationData ecuCreationData)
  {
    this.ecu = ecuCreationData.getNewCreatedEcu();
    this.ecuCreationData = ecuCreationData;
  }

  public String getUndefinedVariant() {
    return undefineVariant;
  }

  EcuVariantInfo fetchVariantViaConfiguredService(String diogenesName)
      throws ControlFlowException
  {

    boolean usePingAsSource = usePingAsDataSource(diogenesName);
    if (usePingAsSource)
    {
      logger.debug(
          "try fetch variant via PingService for diogenesname=" + diogenesName);
      // The get() relies on usePingAsDataSource having just confirmed that a ping access is
      // present.
      Optional<String> fetchVariantViaPingService = getPingServiceAccess().get()
          .getVariantNameFor(diogenesName);
      logger.info("fetched variant via PingService for diogenesname="
          + diogenesName + " variant="
          + fetchVariantViaPingService.orElse(undefineVariant));
      return new EcuVariantInfo(diogenesName, "PING",
          fetchVariantViaPingService.orElse(undefineVariant));
    }
    else
    {
      logger.debug(
          "try fetch variant via AsamService for diogenesname=" + diogenesName);
      Optional<String> fetchVariantViaAsamService = fetchVariantViaAsamService();
      logger.info("fetched variant via AsamService for diogenesname="
              + diogenesName + " variant=" +  fetchVariantViaAsamService
              .orElse(undefineVariant));
      return new EcuVariantInfo(diogenesName, "ASAM",
          fetchVariantViaAsamService.orElse(undefineVariant));
    }
  }

  /**
   * Logs and returns empty when getting the ASAM access, reading the active variant or its
   * validity check throws AsamAccessException or EcuBlServiceException; a ControlFlowException
   * still propagates to the caller.
   */
  Optional<String> fetchVariantViaAsamService() throws ControlFlowException
  {
    try
    {
      IAsamAccess asamAccess = getBlService().getAsamBlService().getAsamAccess(ecu);
      String activeVariantAsString = asamAccess.getActiveVariantAsString();

      asamAccess.checkVariantValid(activeVariantAsString);
      // ofNullable turns a null active variant into an empty Optional.
      return Optional.ofNullable(activeVariantAsString);
    }
    catch (AsamAccessException | EcuBlServiceException asamException)
    {
      logger.error(asamException.getMessage(), asamException);
      return Optional.empty();
    }
  }

  String calculateDiogenesName()
  {
    String diogenesName = getBlService().getDiogenesName(ecu);
    String retVal;
    // Only null from the business layer leads to the creation data; an empty string there becomes
    // null below without that fallback, e.g. "" gives null even if the creation data holds a name.
    if (diogenesName != null)
    {
      retVal = diogenesName;
    }
    else
    {
      retVal = ecuCreationData.getOptEcuToCreateDiogenesName().orElse(null);
    }
    // Blank and null are unified as null, so callers need to test only for null.
    if (retVal == null || retVal.isBlank())
    {
      retVal = null;
    }
    return retVal;
  }

  boolean usePingAsDataSource(String diogenesName)
  {
    // A null name always selects ASAM, whatever the ping configuration.
    if (diogenesName != null && isConfiguredToUsePingServiceAsDataSource()
        && getPingServiceAccess().isPresent())
    {
      return true;
    }
    return false;
  }

  private boolean isConfiguredToUsePingServiceAsDataSource()
  {
    return getBlService().isConfiguredToUsePingServiceAsDataSource();
  }

  private Optional<IPingAccess> getPingServiceAccess()
  {
    return getBlService().getPingService().getPingServiceAccess();
  }

  private static BusinessLayerService getBlService()
  {
    return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
  }
}
