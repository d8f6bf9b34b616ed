/*
 * Implements the ASAM access interface for the Softing diagnostic server on top of a shared core
 * that holds the active link. Most operations create a short-lived helper object that holds a
 * back-reference to this instance, and that helper does the work and often moves it onto a worker
 * thread while the caller blocks. The coding reads and writes, the flash job parameter setters,
 * the battery, serial number, cable and version queries all follow this pattern. The hex service
 * lookup and the logical link state read run directly on the calling thread. Failures are turned
 * into AsamAccessException with an IbError code and the caller's Diogenes name.
 */
package com.ixtatia.ib.asam.softing;

import asam.d.MCDException;
import asam.d.MCDFlashJob;

import com.ixtatia.ib.asam.Asam3dLinkProvider;
import com.ixtatia.ib.asam.AsamAccessCustomProtocolParameterContext;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.FlashJobParameterSetter;
import com.ixtatia.ib.asam.IAsam3dLinkAccess;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.IAsamScnCodingReader;
import com.ixtatia.ib.asam.mcd.IMcdJobScnSecureCodingListener;
import com.ixtatia.ib.asam.mcd.MCDStateDescriptor;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.DiagnosticProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutorProvider;
import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;
import com.teradyne.ds.gradex.core.asam3d.Asam3dAllServicesFolder;
import com.teradyne.ds.gradex.core.asam3d.Asam3dHexServiceService;
import com.teradyne.ds.gradex.core.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDefaultDiagService;

public class AsamSoftingImpl extends AbstractAsamSoftingCore implements IAsamAccess {

   private static final IBProtocol logger = IBProtocol.getLogger(AsamSoftingImpl.class);

   public AsamSoftingImpl(IAsam3dLinkAccess linkProvider,
                          ISubTacticExecutorProvider subTacticExecutorProvider) {
      // The raw link access is wrapped in a provider typed to Asam3dLink before it reaches the
      // core.
      super(Asam3dLinkProvider.createAsam3dLinkProvider(linkProvider, Asam3dLink.class), subTacticExecutorProvider);
   }

   @Override
   public float getBatteryVoltage(String diogenesName) throws AsamAccessException, ControlFlowException {
      // A new provider is created on each call, so no state is kept between voltage reads.
      return new AsamSoftingBatteryVoltageProvider(this).fetch(diogenesName);
   }

   @Override
   public String getHwSerialNumber(String diogenesName) throws AsamAccessException, ControlFlowException {
      return new AsamSoftingSerialNumberProvider(this).fetch(diogenesName);
   }

   @Override
   public String getCableType(String diogenesName) throws AsamAccessException, ControlFlowException {
      return new AsamSoftingCableTypeProvider(this).fetch(diogenesName);
   }

   @Override
   public AsamVarcodeDomainsModel loadVarCodeDomainsFromEcu(LoadEcuVarCodeDomainsContext varCodeDomainsContext) throws AsamAccessException, ControlFlowException {
      // The reader is built on the calling thread, and only the ECU read itself is moved to the
      // worker thread.
      final IAsamScnCodingReader asamScnCodingReader = new AsamSoftingScnCodingReaderContextBuilder(this, varCodeDomainsContext).build();
      return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
            () -> asamScnCodingReader.loadVarCodeDomainsFromEcu(),
            AsamAccessException.class
      );
   }

   @Override
   public ICAsam3dDefaultDiagService getAsam3dDefaultDiagService(String serviceID, String diogenesName) throws AsamAccessException, ControlFlowException {
      return new Asam3dDefaultDiagServiceResolver(this).fetch(serviceID, diogenesName);
   }

   @Override
   public Asam3dHexServiceService getAsam3dHexServiceAsync(String diogenesName) throws AsamAccessException {
      // Runs on the calling thread with no worker hop, despite the method name.
      Asam3dAllServicesFolder asam3dServiceFolder = getActiveAsam3dLink().getAsam3dAllServicesFolder();
      if (asam3dServiceFolder != null) {
         try {
            // Finds the child of the services folder whose type is Asam3dHexServiceService, and a
            // lookup failure is rethrown as a diagnostic service execution error with its cause.
            Asam3dHexServiceService asam3dHexService =  IndiaAccessWithRelativePath.findChild(asam3dServiceFolder, Asam3dHexServiceService.class);
            return asam3dHexService;
         } catch (IndiaAccessException e) {
            String message = "Could not find " + Asam3dHexServiceService.class.getName();
            logger.error(message, e);
            final IbError ibError = IbErrorBuilder
                  .withDefinition(IbErrorCodesAsam.ECU_DIAG_SERVICE_EXE_ERROR)
                  .withDiogenesName(diogenesName)
                  .build();
            throw new AsamAccessException(message, ibError, e);
         }
      } else {
         // A null folder gives the same error code as a failed lookup, but the message carries the
         // link URL and there is no cause.
         String message = "Could not retrieve Asam3dAllServicesFolder from " + getActiveAsam3dLink().getUrlString();
         logger.error(message);
         final IbError ibError = IbErrorBuilder
               .withDefinition(IbErrorCodesAsam.ECU_DIAG_SERVICE_EXE_ERROR)
               .withDiogenesName(diogenesName)
               .build();
         throw new AsamAccessException(message, ibError);
      }
   }

   @Override
   public String getServerVersion(String diogenesName) throws AsamAccessException, ControlFlowException {
      return new AsamSoftingServerVersionProvider(this).fetch(diogenesName);
   }

   @Override
   public String getLocicalLinkState(String diogenesName) throws AsamAccessException, ControlFlowException {
      try {
         // The numeric MCD state is turned into readable text by MCDStateDescriptor.
         int state = getMCDLogicalLink().getState();
         return MCDStateDescriptor.getLocicalLinkStateByValue(state);
      } catch (MCDException e) {
         // This failure is logged only as a warning, yet it is still rethrown with the ECU init
         // software error code.
         logger.warn(e.getMessage());
         final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_INIT_SW_ERROR).withDiogenesName(diogenesName).build();
         throw new AsamAccessException(e.getMessage(), ibError, e);
      }
   }

   @Override
   public void doSecureCoding(byte[] sgdeSpecifiedCodingData, IMcdJobScnSecureCodingListener secureCodingListener, String diogenesName) throws ControlFlowException, AsamAccessException {
         // The writer takes the coding bytes, the listener and the name at construction, and
         // execute() performs the whole secure coding run.
         AsamSoftingSecureCodingWriter asamSoftingSequreCodingWriter = new AsamSoftingSecureCodingWriter(this, sgdeSpecifiedCodingData, secureCodingListener, diogenesName);
         asamSoftingSequreCodingWriter.execute();
      }

   @Override
   public void doStandardCodingVarCodeDomain(AsamVarcodeDomainModel varcodeDomainToWrite, String diogenesName) throws AsamAccessException, ControlFlowException {
         new AsamSoftingStandardCodingWriter(this).execute(varcodeDomainToWrite, diogenesName);
   }

   @Override
   public void setDebugParameter2FlashJob(MCDFlashJob mcdFlashJob, String debugParameter, String diogenesName) throws AsamAccessException, ControlFlowException {
      // Each flash job setter creates its own FlashJobParameterSetter bound to the given job and
      // Diogenes name, so setters do not share state.
      createFlashJobParameterSetter(mcdFlashJob, diogenesName).setDebugParameter2FlashJob(debugParameter);
   }

   @Override
   public void setJobStateParameter2FlashJob(MCDFlashJob mcdFlashJob, String jobStateParameterValue, String diogenesName) throws AsamAccessException, ControlFlowException {
      FlashJobParameterSetter flashJobParameterSetter = createFlashJobParameterSetter(mcdFlashJob, diogenesName);
      flashJobParameterSetter.setJobStateParameter2FlashJob(jobStateParameterValue);
   }

   @Override
   public void setFlashSignaturePath2FlashJob(MCDFlashJob mcdFlashJob, String flashSignaturePath, String diogenesName) throws AsamAccessException, ControlFlowException {
      createFlashJobParameterSetter(mcdFlashJob, diogenesName).setFlashSignaturePath2FlashJob(flashSignaturePath);
   }

   @Override
   public void setSuppressHardResetParameter2FlashJob(MCDFlashJob mcdFlashJob, boolean suppressHardReset, String diogenesName) throws AsamAccessException, ControlFlowException {
      // The flag value is logged before it is applied, so the log shows what was requested even if
      // the setter then fails.
      logger.debug("[HARD_RESET_SUPPRESSION] setting suppressHardReset with FlashJobParameterSetter with value: " + suppressHardReset);
      createFlashJobParameterSetter(mcdFlashJob, diogenesName).setSuppressHardResetParameter2FlashJob(suppressHardReset);
   }

   @Override
   public AsamAccessCustomProtocolParameterContext setProtocolParameterStMin(DiagnosticProtocol protocol, int value, String diogenesName) {
      // Nothing is changed on the server; %04X logs the value as four hex digits, for example 10
      // becomes 000A.
      logger.warn(String.format("Incoming setProtocolParameterCpSgSug (protocol=%s, value=%04X) ignored because it is not implemented for Softing", protocol, value));
      // A context with an empty close() is returned, so callers that use try-with-resources still
      // work unchanged.
      return new AsamAccessCustomProtocolParameterContext() {
         @Override
         public void close() {
         }
      };
   }

}
