/*
 * Holds an optional SDG resolver and the common service client, answers mode support queries, and
 * exposes the resolver wrapped in an Optional.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.mcd.McdSDGsResolver;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

import java.util.Optional;

public class CebasMcdSDGsResolverContext {

  private final McdSDGsResolver optMcdSDGsResolver;
  private final ICommonServiceClient commonServiceClient;

  /**
   * Package-private; a null resolver is accepted and later shows up as an empty Optional.
   */
  CebasMcdSDGsResolverContext(IEcuBl ecu, McdSDGsResolver mcdSDGsResolver, ICommonServiceClient commonServiceClient) {
    this.optMcdSDGsResolver = mcdSDGsResolver;
    this.commonServiceClient = commonServiceClient;
  }

  public boolean supports(IbMode mode) {
    // Asks the client for its modes on each call instead of caching the answer.
    return commonServiceClient.getIbModes().supports(mode);
  }

  public Optional<McdSDGsResolver> getOptResolver() {
    return Optional.ofNullable(optMcdSDGsResolver);
  }
}
