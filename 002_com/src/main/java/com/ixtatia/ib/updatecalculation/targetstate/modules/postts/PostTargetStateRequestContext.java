package com.ixtatia.ib.updatecalculation.targetstate.modules.postts;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.modules.CommonTsContext;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.util.TsResultCTInitializer;
import com.ixtatia.ib.updatecalculation.targetstate.util.TsResultCTInitializerContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Context for the post target state step. It holds the clients needed to build the target state
 * result container initializer.
 */
public class PostTargetStateRequestContext extends CommonTsContext {

  /** The flash service client. */
  private final IFlashServiceClient flashServiceClient;

  /** The common service client. */
  private final ICommonServiceClient commonServiceClient;

  /** The scn service client. */
  private final IScnServiceClient scnServiceClient;

  /**
   * Instantiates a new post target state request context.
   *
   * @param tsServiceClient the ts service client
   * @param flashServiceClient the flash service client
   * @param scnServiceClient the scn service client
   * @param commonServiceClient the common service client
   */
  PostTargetStateRequestContext(final ITsServiceClient tsServiceClient,
      final IFlashServiceClient flashServiceClient, final IScnServiceClient scnServiceClient,
      final ICommonServiceClient commonServiceClient) {
    // CommonTsContext keeps the ts service client. It is read back as tsServiceClient when the
    // initializer context is built.
    super(tsServiceClient);
    this.flashServiceClient = flashServiceClient;
    this.scnServiceClient = scnServiceClient;
    this.commonServiceClient = commonServiceClient;
  }

  /**
   * Initializes the target state result container.
   *
   * @throws ControlFlowException the control flow exception
   */
  void initializeTsResultContainer() throws ControlFlowException {

    // Each call builds a new initializer and initializer context, so nothing is cached between
    // calls. A ControlFlowException from initialization propagates to the calling module.
    getTsResultContainerInitializer().initialize();
  }

  /**
   * Gets the target state result container initializer.
   *
   * @return the ts result container initializer
   */
  private TsResultCTInitializer getTsResultContainerInitializer() {
    final TsResultCTInitializerContext vpResultCtInitializerAccess = getTsResultCTInitializerContext();
    return new TsResultCTInitializer(vpResultCtInitializerAccess);
  }

  /**
   * Gets the target state result CT initializer context.
   *
   * @return the ts result CT initializer context
   */
  private TsResultCTInitializerContext getTsResultCTInitializerContext() {
    // The arguments are passed in the order ts, flash, scn, common, which follows the constructor
    // parameters rather than the field declaration order.
    return new TsResultCTInitializerContext(tsServiceClient, flashServiceClient, scnServiceClient,
        commonServiceClient);
  }
}
