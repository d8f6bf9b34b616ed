/*
 * Gathers VSM and ECU operations behind one object and passes each call on unchanged. Connection
 * and configuration checks and the VSM lookup go to CebasTool. Names, service contexts,
 * communication start and error lookup go to ICebasContext. Subclasses reach both through the
 * protected fields.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.EcuServiceContext;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.cebas.tools.CebasTool;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CebasMethodsManagerContextBase {

  protected final CebasTool      cebasTool;
  protected final ICebasContext  cebasContext;

  public CebasMethodsManagerContextBase(final ICebasContext cebasContext, final CebasTool cebasTool) {
    this.cebasContext = cebasContext;
    this.cebasTool = cebasTool;
  }

  public CebasTool getCebasTool() {
    return cebasTool;
  }

  public IEcuBl getVsmEcu() {
    return cebasTool.getVsmEcu();
  }

  public boolean ensureVsmConnection() throws ControlFlowException {
    return cebasTool.ensureVsmConnection();
  }

  public boolean checkVsmIsConfiguredAsCebasEcu() throws ControlFlowException {
    return cebasTool.checkVsmIsConfiguredAsCebasEcu();
  }

  /**
   * Combines both collaborators: CebasTool supplies the VSM ECU, and the context supplies its
   * name.
   */
  public String getVsmDiogenesName() {
    return cebasContext.getDiogenesname(getVsmEcu());
  }

  public String getDiogenesName(IEcuBl targetEcu) {
    return cebasContext.getDiogenesname(targetEcu);
  }

  boolean ensureEcuConnection(final IEcuBl targetEcu) throws ControlFlowException {
    return cebasTool.ensureEcuConnection(targetEcu);
  }

  public boolean isConfiguredAsCebasEcu(final IEcuBl targetEcu) throws ControlFlowException {
    return cebasTool.isConfiguredAsCebasEcu(targetEcu);
  }

  /**
   * Decides by CebasTool's comparison with the VSM, unlike isMasterEcu below, which asks the
   * context. The two can therefore answer from different sources.
   */
  public boolean isVehicleMaster(IEcuBl ecu) {
    return cebasTool.isEcuEqualToVsm(ecu);
  }

  boolean isMasterEcu(IEcuBl ecu) {
    return cebasContext.isMasterEcu(ecu);
  }

  public void startCommunication(IEcuBl ecu) throws AsamAccessException, ControlFlowException {
    cebasContext.startCommunication(ecu);
  }

  /**
   * Returns the plain service interface. The overload below takes a progress text, can throw
   * ControlFlowException and returns the concrete EcuServiceContext.
   */
  public IAsamService getServiceContext(IEcuBl ecu) {
    return cebasContext.createServiceContext(ecu);
  }

  public EcuServiceContext getServiceContext(IEcuBl ecu, String progress) throws ControlFlowException {
    return cebasContext.createServiceContext(ecu, progress);
  }

  /**
   * For a use case whose name is X and a business case B, this gives " [usecase=X
   * businesscase=B]", with a leading space so it can be appended to log lines.
   */
  public String getUseCaseInfo(final CebasIbUseCase useCase) {
    return " [usecase=" + useCase.name() + " businesscase=" + cebasTool.getIbBusinessCase() + "]";
  }

  public IbError getIbErrorFor(IIbErrorDefinition errorDefinition) {
    return cebasContext.getIbErrorFor(errorDefinition);
  }

}
