/*
 * Narrows ScnWriteModuleContext to what the SCN number write step needs, and adds one fixed flag
 * that says whether the number shall be written. Every method except the flag getter forwards to
 * the wrapped context, so both objects share one ECU and one set of service clients.
 * WriteScnNumberModule reads the flag to choose between executing the write service and reporting
 * an error.
 */
package com.ixtatia.ib.scn.modules.writeScn;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.TacticException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.scn.datacontainer.IScnNumberData;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class WriteScnModuleContext
{
   private final ScnWriteModuleContext scnWritePreparation;
   /**
    * Fixed at construction; WriteScnNumberModule treats false as an error when the write service
    * is present.
    */
   private final boolean shallScnNumberBeWritten;

   WriteScnModuleContext(ScnWriteModuleContext scnWritePreparation, boolean shallScnNumberBeWritten)
   {
      this.scnWritePreparation = scnWritePreparation;
      this.shallScnNumberBeWritten = shallScnNumberBeWritten;
   }

   boolean shallScnNumberBeWritten()
   {
      return shallScnNumberBeWritten;
   }

   public boolean isStartScnFlagIgnoredForSecureCodingRelevantEcu() throws ControlFlowException
   {
      return scnWritePreparation.isStartScnFlagIgnoredForSecureCodingRelevantEcu();
   }

   public IScnNumberData getScnNumberData()
   {
      return scnWritePreparation.getScnNumberData();
   }

   public boolean isEcuSecureCodingRelevant() throws ControlFlowException
   {
      return scnWritePreparation.isEcuSecureCodingRelevant();
   }

   /**
    * Always records DOWNLOAD_ERROR_SCN, the only error result the write step sets.
    */
   void setAndCheckOverwriteCurrentScnErrorResult()
   {
      scnWritePreparation.setAndCheckOverwriteCurrentScnResult(ScnResultEcu.DOWNLOAD_ERROR_SCN);
   }
   
   public boolean isScnNumberWriteServicePresent() throws DataAccessException, ControlFlowException
   {
      return scnWritePreparation.isScnNumberWriteServicePresent();
   }
   
   public String getScnNumberWriteServiceId() throws ControlFlowException, DataAccessException {
      return scnWritePreparation.getScnNumberWriteServiceId();
   }

   /**
    * Fills the given list with abnormality texts as a side effect and returns the validity
    * separately.
    */
   boolean checkScnNumberWriteServiceAndRequestParametersAndLogAbnormalities(List<String> abnormalities)
            throws ControlFlowException, DataAccessException
   {
      return scnWritePreparation.checkScnNumberWriteServiceAndRequestParametersAndLogAbnormalities(abnormalities);
   }

   void executeScnNumberWriteService() throws ControlFlowException, EcuBlServiceException, TacticException
   {
      scnWritePreparation.executeScnNumberWriteService();
   }

   public String getDiogenesName()
   {
      return scnWritePreparation.getDiogenesName();
   }

   public AquaLoggerInterface getAquaLogger()
   {
      return scnWritePreparation.getAquaLogger();
   }

   void addTaskResult(ScnTask task, ModuleResult moduleResult)
   {
      scnWritePreparation.addTaskResult(task, moduleResult);
   }

}
