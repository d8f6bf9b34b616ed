/*
 * Ping-setup step in an ECU creation order: it builds the ECU through the shared
 * EcuCreationOrderContext, records it there, labels the task with the ECU's short name and then
 * asks the context to start the global ping where needed. All state lives in the context passed to
 * the constructor, so later tasks of the same order see the ECU set here.
 */
package com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.EcuFactoryException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.AbstractEcuCreationTask;
import com.ixtatia.ib.common.util.ecu.EcuCreationOrderContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;
import com.ixtatia.ib.india.ping.PingException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class EcuCreationTaskInitGlobalPingIfNecessary extends AbstractEcuCreationTask {

  private static final IBProtocol logger = IBProtocol.getLogger(EcuCreationTaskInitGlobalPingIfNecessary.class);

  public EcuCreationTaskInitGlobalPingIfNecessary(String description,
                                                  EcuInitTask initTask, int priority,
                                                  EcuCreationOrderContext context) {
    super(description, initTask, priority, context);
  }

  @Override
  public ModuleResultType apply() throws ControlFlowException, EcuFactoryException, EcuUtilityException, PingException {
    logger.debug("Creating ECU instance.");
    IEcu ecu = getContext().createEcu();
    // The ECU must be stored before the next line, because the short name is read back from the
    // context rather than from the local variable.
    getContext().setEcu(ecu);
    String ecuShortName = getIndiaBlService().getEcuNameShort(getContext().getEcu());
    getContext().setTaskDescription(ecuShortName);

    logger.debug("Initializing global ping (if necessary).");


    // Any failure surfaces as one of the declared exceptions; otherwise the step reports PASSED.
    getContext().initGlobalPingIfNecessary();
    return ModuleResultType.PASSED;
  }

  private static IndiaBusinessLayerService getIndiaBlService() {
    return getBlService().getIndiaBlService();
  }

  private static BusinessLayerService getBlService() {
    return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
  }

}
