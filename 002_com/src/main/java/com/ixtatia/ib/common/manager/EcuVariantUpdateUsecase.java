package com.ixtatia.ib.common.manager;

/**
 * Describes the usecase when we try to update an ecu Variant
 *
 */
public enum EcuVariantUpdateUsecase
{
  // refresh the ecu Variant via the configured service (e.g. Ping) and cache it. If a cached Variant exists it is reused
  RefreshViaConfiguredService,
  // refresh always, always calls asam
  RefreshPermanentlyViaAsamService;
}
