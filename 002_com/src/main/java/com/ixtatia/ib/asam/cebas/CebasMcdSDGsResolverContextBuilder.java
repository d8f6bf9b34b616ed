/*
 * Builds a CebasMcdSDGsResolverContext by first trying to build an McdSDGsResolver for the ECU
 * through McdSDGsResolverBuilder. It then stores that result together with the common service
 * client. When no resolver can be built, the context receives null, and the readers later see this
 * as an empty Optional.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.McdSDGsResolverBuilder;
import com.ixtatia.ib.asam.McdSDGsResolverBuilderContext;
import com.ixtatia.ib.asam.mcd.McdSDGsResolver;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class CebasMcdSDGsResolverContextBuilder implements IBuilder<CebasMcdSDGsResolverContext> {

  private final IEcuBl ecuBl;
  private final ICommonServiceClient commonServiceClient;

  public CebasMcdSDGsResolverContextBuilder(IEcuBl ecuBl, ICommonServiceClient commonServiceClient) {
    this.ecuBl = ecuBl;
    this.commonServiceClient = commonServiceClient;
  }

  @Override
  public CebasMcdSDGsResolverContext build() throws ControlFlowException {
    Optional<McdSDGsResolver> mcdSDGsResolver =  createMcdSDGsResolverBuilder();
    // orElse(null) turns the empty case into null, because the context constructor takes a plain
    // reference and wraps it again itself.
    CebasMcdSDGsResolverContext context = new CebasMcdSDGsResolverContext(ecuBl, mcdSDGsResolver.orElse(null), commonServiceClient);
    return context;
  }

  /**
   * Despite its name, this returns the built resolver, not a builder.
   */
  private Optional<McdSDGsResolver> createMcdSDGsResolverBuilder() throws ControlFlowException {
    McdSDGsResolverBuilderContext context = new McdSDGsResolverBuilderContext(ecuBl, commonServiceClient);
    Optional<McdSDGsResolver> mcdSDGsResolver = new McdSDGsResolverBuilder(context).build();
    return mcdSDGsResolver;
  }
}
