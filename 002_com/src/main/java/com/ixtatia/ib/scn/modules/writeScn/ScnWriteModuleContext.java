/*
 * Gives the SCN write modules one facade over the common and SCN service clients, with every
 * per-ECU call made for the single ECU fixed at construction. Most methods forward to the per-ECU
 * service client, which is looked up again on each call, so the context holds no state beyond its
 * three references. The write is prepared by setting the target SCN number into the service
 * presentation. The context then reports whether the write service exists and whether its request
 * parameters are valid, executes the service, and stores SCN results and task outcomes back
 * through the SCN ECU client.
 */
package com.ixtatia.ib.scn.modules.writeScn;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.TacticException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.scn.datacontainer.IScnNumberData;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class ScnWriteModuleContext
{
   private static final IBProtocol logger = IBProtocol.getLogger(ScnWriteModuleContext.class);
   /**
    * The ECU for every lookup; it is final, so a context serves one ECU for its whole life.
    */
   private final IEcuBl ecu;
   private final ICommonServiceClient commonServiceClient;
   private final IScnServiceClient scnServiceClient;

   /**
    * Package-private, so instances are made inside this package; ScnWriteModuleContextBuilder
    * supplies the current ECU.
    */
   ScnWriteModuleContext(IEcuBl ecu, ICommonServiceClient commonServiceClient, IScnServiceClient scnServiceClient)
   {
      this.ecu = ecu;
      this.commonServiceClient = commonServiceClient;
      this.scnServiceClient = scnServiceClient;
   }

   public ProcessModel getProcessModel()
   {
      return commonServiceClient.getProcessModel();
   }

   public String getDiogenesName()
   {
      return getCommonEcuServiceClient().getDiogenesName();
   }

   /**
    * In this package callers pass either CB_PRE_WRITE_SCN or DOWNLOAD_ERROR_SCN, despite the
    * parameter name.
    */
   public void setAndCheckOverwriteCurrentScnResult(ScnResultEcu downloadErrorScn)
   {
      getScnEcuServiceClient().setAndCheckOverwriteCurrentScnResult(downloadErrorScn);
   }

   /**
    * Protected, which also gives WriteScnModuleContext in the same package access to it.
    */
   protected IScnNumberData getScnNumberData()
   {
      return getScnEcuServiceClient().getScnNumberData();
   }

   ControlTreeResult callControlTreeSyncCB_SCN_PRE_SCN_WRITE() throws ControlFlowException
   {
      return getCommonEcuServiceClient().callControlTree(IsLocalCallbacks.CB_SCN_PRE_SCN_WRITE);
   }

   /**
    * Runs the preparation tactic only when the SCN ECU client reports a value tactic for it.
    * DataAccessException and TacticException are logged and not rethrown, so a failed or missing
    * preparation does not stop the caller.
    */
   public void setScnNumberToWriteServicePreparation() throws ControlFlowException
   {
      try
      {
         if (getScnEcuServiceClient().isScnNumberValueTacticPresent())
         {
            getScnEcuServiceClient().executeSetWriteScnNumberPresentationTactic();
            // The logged number is the first entry of the backend target SCN number list, the same
            // entry used by every SCN number log text in these modules.
            logger.info("Set Write SCN service presentation finished successfully!"+" [using scnNumber="+getScnNumberData().getTargetScnNumberFromBackend().get(0)+ "]");
         }
         else
         {
            logger.warn(Title.SCN.getText(), "Setze_SCNWritePreperation is optional!");
         }
      }
      catch (DataAccessException e1)
      {
         // Setze_SCNWritePreperation is optional
         logger.error(Title.SCN.getText(), "Setze_SCNWritePreperation not overwritten by author", e1);
      }
      catch (TacticException ex)
      {
         final Throwable cause = ex.getCause();
         // The tactic's cause is logged rather than the TacticException that wraps it.
         logger.error(Title.SCN.getText(), "Set SCN service presentation failed: [using scnNumber="+getScnNumberData().getTargetScnNumberFromBackend().get(0)+ "]"+ cause.getMessage(), cause);
      }
   }

   /**
    * Returns true once the first backend target SCN number has been set into the read-service
    * presentation, and false when the client raises DataAccessException; ControlFlowException
    * propagates.
    */
   public boolean setScnNumberToReadServicePresentation() throws ControlFlowException
   {
      String scnNumber = getScnNumberData().getTargetScnNumberFromBackend().get(0);
      
      logger.debug("Write SCN to authored presentation"
           +" [using scnNumber="+scnNumber+ "]");
      try
      {
         getScnEcuServiceClient().setScnNumberToReadServicePresentation(scnNumber);
         return true;
      }
      catch (DataAccessException e)
      {
         logger.error(Title.SCN.getText(), "Authored presentation for SCN write service is NULL.", e);
         return false;
      }
   }

   public boolean isEcuSecureCodingRelevant() throws ControlFlowException
   {
      // False when no Cebas service client is present; otherwise the Cebas client decides for this
      // ECU.
      return getCebasServiceClient().isPresent() ? getCebasServiceClient().get().isEcuSecureCodingRelevant(ecu) : false;
   }

   public boolean isStartScnFlagIgnoredForSecureCodingRelevantEcu() throws ControlFlowException
   {
      return getScnEcuServiceClient().isStartScnFlagIgnoredForSecureCodingRelevantEcu();
   }

   public boolean isScnNumberWriteServicePresent() throws DataAccessException, ControlFlowException
   {
      return getScnEcuServiceClient().isScnNumberWriteServicePresent();
   }
   
   public String getScnNumberWriteServiceId() throws ControlFlowException, DataAccessException {
      return getScnEcuServiceClient().getScnNumberWriteServiceId();
   }

   /**
    * The caller passes a list for the client to fill with abnormality texts; the boolean and the
    * list are separate outputs.
    */
   boolean checkScnNumberWriteServiceAndRequestParametersAndLogAbnormalities(List<String> abnormalities)
            throws ControlFlowException, DataAccessException
   {
      return getScnEcuServiceClient().checkScnNumberWriteServiceAndRequestParametersAndLogAbnormalities(abnormalities);
   }

   /**
    * Exceptions from the write service propagate unchanged, leaving the caller to decide how to
    * report them.
    */
   void executeScnNumberWriteService() throws ControlFlowException, EcuBlServiceException, TacticException
   {
      getScnEcuServiceClient().executeScnNumberWriteService();
   }

   public AquaLoggerInterface getAquaLogger()
   {
      return commonServiceClient.getAquaLogger();
   }

   private Optional<ICebasServiceClient> getCebasServiceClient()
   {
      // Optional, because a Cebas client need not be present.
      return commonServiceClient.getCebasServiceClient();
   }

   private ICommonEcuServiceClient getCommonEcuServiceClient()
   {
      // Looked up on each call for the stored ECU rather than cached in a field.
      return commonServiceClient.getCommonEcuServiceClientFor(ecu);
   }

   private IScnEcuServiceClient getScnEcuServiceClient()
   {
      // Looked up on each call for the stored ECU, like the common ECU client.
      return scnServiceClient.getScnEcuServiceClientFor(ecu);
   }

   void addTaskResult(ScnTask task, ModuleResult moduleResult)
   {
      getScnEcuServiceClient().addTaskResult(task, moduleResult);
   }
}
