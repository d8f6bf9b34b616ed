/*
 * Supplies one ecu's current variant according to an update usecase, with all lookups delegated to
 * an EcuVariantProviderContext. In RefreshViaConfiguredService mode, the default, the first call
 * fetches via the configured service, falls back to ASAM when the result is blank or the undefined
 * marker, and caches the value and its source. In RefreshPermanentlyViaAsamService mode each call
 * asks ASAM and caches nothing. The diogenes name is computed lazily on variant requests until it
 * is known, and setUpdateUsecase clears the cache.
 */
package com.ixtatia.ib.common.manager;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class EcuVariantProvider
{
  private static final IBProtocol logger = IBProtocol.getLogger(
      EcuVariantProvider.class);
  private final EcuVariantProviderContext context;
  private String currentVariant;
  private String diogenesName;
  private EcuVariantUpdateUsecase usecase = EcuVariantUpdateUsecase.RefreshViaConfiguredService;
  private String source;

  EcuVariantProvider(EcuVariantProviderContext context)
  {
    this.context = context;
  }

  public void setUpdateUsecase(EcuVariantUpdateUsecase usecase)
  {
    // Cleared on every call, even when the usecase is unchanged, so setting the same usecase still
    // forces a fresh fetch next time.
    currentVariant = null;
    if (this.usecase != usecase)
    {
      logger.info(getTitle(), "setUpdateUsecase() changed usecase old usecase="
          + this.usecase + "=>  new usecase=" + usecase);
      this.usecase = usecase;
    }
    else
    {
      logger.debug(getTitle(), "setUpdateUsecase() is not necesssray");
    }
  }

  public String getCurrentVariant() throws ControlFlowException
  {
    initDiogenesNameIfNecessary();
    logger.debug(getTitle(), "start getCurrentVariant() for usecase=" + usecase);
    switch (usecase)
    {
      case RefreshViaConfiguredService:
        // Any non-null value is reused, including the undefined marker left by a fallback that
        // found nothing, until setUpdateUsecase clears it.
        if (currentVariant == null)
        {
          logger.debug(getTitle(),
              "getCurrentVariant() - try refresh ecu Variant via configured service");
          EcuVariantInfo ecuVariantInfo = context
              .fetchVariantViaConfiguredService(diogenesName);
          currentVariant = ecuVariantInfo.getVariant();
          source = ecuVariantInfo.getSource();
          // The configured-service result is never null here, because the context substitutes the
          // undefined marker for an empty lookup.
          if (currentVariant.isBlank()
              || context.getUndefinedVariant().equals(currentVariant))
          {
            logger.warn(getTitle(), "fallback - try fetch ecu Variant via asam service");
            currentVariant = fetchVariantViaAsamService();
            source = "ASAM";
            logger.debug(getTitle(), "fallback - finished fetch ecu Variant via asam service");
          }

          logger.debug(getTitle(),
              "getCurrentVariant() - finished refresh ecu Variant via configured service ["
                  + source + "] for usecase=" + usecase
                  + " value=" + currentVariant);
          return currentVariant;
        }
        else
        {
          String message = "finshed getCurrentVariant() - we use the cached ecu Variant via configured service ["
              + source + "] for usecase=" + usecase + currentVariant;
          logger.info(getTitle(), message);
          return currentVariant;
        }
      case RefreshPermanentlyViaAsamService:
        logger.info(getTitle(), "fetch ecu Variant via asam service");
        // Neither currentVariant nor source is updated here, so the caching usecase keeps whatever
        // state it had before.
        return fetchVariantViaAsamService();
      default:
        throw new IllegalStateException("unkown usecase=" + usecase);
    }
  }

  /**
   * Retries the calculation on each call while the context returns null, since a null result is
   * not kept.
   */
  String initDiogenesNameIfNecessary()
  {
    if (diogenesName == null)
    {
      diogenesName = context.calculateDiogenesName();
    }
    return diogenesName;
  }

  private String fetchVariantViaAsamService() throws ControlFlowException
  {
    return context.fetchVariantViaAsamService().orElse(
        context.getUndefinedVariant());
  }

  private String getTitle()
  {
    // Adds the name once known, e.g. "EcuVariantProvider [ABC]" for a name ABC, and gives just the
    // class name before that.
    String diogenesNameInfo = diogenesName != null ? " [" + diogenesName + "]"
        : "";
    return getClass().getSimpleName() + diogenesNameInfo;
  }
}
