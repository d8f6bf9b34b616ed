/*
 * Holder for requests that need only a FIN, and the base class of every Fbs4 holder here that has
 * one. getFin is final, so subclasses cannot change what it returns.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * Implements six request interfaces at once, so the factory can return this one class for every
 * FIN-only request kind.
 */
class BaseRequestDataWithFin extends BaseRequestData
      implements BackendRequestData.HasFin,
      BackendRequestData.IHuActivatePersBackupRequestData, BackendRequestData.IHuDeactivatePersBackupRequestData,
      BackendRequestData.IHuGetPersBackupStatusRequestData, BackendRequestData.IHuInitiateHuRestoreRequestData,
      BackendRequestData.IFbs4Usecase06RequestData, BackendRequestData.IFbs4Usecase19RequestData {

   private final String fin;

   protected BaseRequestDataWithFin(final String fin) {
      super();
      this.fin = fin;
   }

   public final String getFin() {
      return this.fin;
   }

}
