/*
 * Fetches a flash signature from the backend for one ECU and writes it next to each relevant
 * flashware. It first lists the flashwares marked signature-relevant and passes at once if there
 * are none, then reads the ECU serial number. For each flashware it asks the backend for signature
 * bytes keyed by serial, part number main part and software version, writes them to a file and
 * attaches a FlashSignatureData to the flashware. A backend exception shows an error dialog with
 * retry. Every outcome, including user abort, is stored as a task result for this ECU before run
 * returns.
 */
package com.ixtatia.ib.flash.modules.preflashjobsignature;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashSignatureData;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.IOException;
import java.util.List;
import java.util.Optional;

public class PreFlashSignatureModule implements IModule<ModuleResult> {
  
   private static final IBProtocol logger = IBProtocol
         .getLogger(PreFlashSignatureModule.class);
  
   private final PreFlashSignatureModuleContext moduleContext;
   
   public PreFlashSignatureModule(PreFlashSignatureModuleContext moduleContext) {
      this.moduleContext = moduleContext;
   }
   
   @Override
   public ModuleResult run() throws ControlFlowException {
      // The result is recorded on the ECU's flash client before returning, so callers and later
      // steps both see it.
      ModuleResult moduleResult = runModule();
      moduleContext.addTaskResult(FlashTask.PreFlashSignatureModule, moduleResult);
      return moduleResult;
   }

   private ModuleResult runModule() throws ControlFlowException {

      final String diogenesname = moduleContext.getDiogenesName();
      final List<IFlashWare> flashSignatureRelevantFlashWares = this.moduleContext
            .getFlashSignatureRelevantFlashWaresForEcu();

      // With nothing to sign, the serial number is never read and no backend call is made.
      if (flashSignatureRelevantFlashWares.isEmpty()) {
         logger.info(String.format(
               "Nothing todo - No flash signature relevant flashwares [for diogenesName=%s] available! ",
               diogenesname));
         return new ModuleResult(ModuleResultType.PASSED);
      }

      ModuleResult moduleResult;
      Optional<String> optReadSerialNumberFromEcu = moduleContext
            .readSerialnumberForEcu();

      // An empty Optional from the serial number read is treated as a hard failure, not as
      // something to retry.
      if (optReadSerialNumberFromEcu.isPresent()) {
         String serialNumberFromEcu = optReadSerialNumberFromEcu.get();
         moduleResult = handleReadSerialNumber(flashSignatureRelevantFlashWares, serialNumberFromEcu);
      } else {
         moduleResult = handleMissingSerialNumber(diogenesname);
      }
      return moduleResult;
   }

   private ModuleResult handleReadSerialNumber(
         final List<IFlashWare> flashSignatureRelevantFlashWares,
         final String serialNumberFromEcu) throws ControlFlowException {
      ModuleResult moduleResult;
      try {
         moduleResult = doHandleReadSerialNumber(serialNumberFromEcu,
               flashSignatureRelevantFlashWares);
      } catch (IbBackendException exc) {
         String diogenesname = moduleContext.getDiogenesName();
         logger.error("handleReadSerialNumber failed due to backend error for ECU="
               + diogenesname, exc);
         IbError ibError = moduleContext.buildIbError(exc);
         WorkflowBehavior guiReaction = moduleContext
               .showErrorAndWait(ibError, true);
         // The serial number read earlier is reused on retry; only the backend part is repeated.
         moduleResult = processErrorGuiReaction(guiReaction, serialNumberFromEcu, flashSignatureRelevantFlashWares);
      }
      return moduleResult;
   }
   
   /**
    * Stops at the first flashware that gets no data or whose file can't be written and returns
    * FAILED; flashwares before it keep their written file and attached signature, later ones are
    * not touched.
    */
   private ModuleResult doHandleReadSerialNumber(String readSerialNumberFromEcu,
         List<IFlashWare> flashSignatureRelevantFlashWares) throws IbBackendException {
      // 2nd Step: get SIS flash job signature for all relevant flash wares of the ecu from
      // backend system
      final String diogenesname = moduleContext.getDiogenesName();
      // A retry after a backend exception restarts this loop from the first flashware, so files
      // already written are written again.
      for (IFlashWare flashWare : flashSignatureRelevantFlashWares) {
         String swPartnumber = flashWare.getPartnumber().getMainPart();

         Optional<byte[]> optFlashSignatureDataFromBackend =
               getFlashSignatureFromBackendsystem(readSerialNumberFromEcu, flashWare);

         if (!optFlashSignatureDataFromBackend.isPresent()) {
            return handleMissingResponseDataFromBackendsystem(diogenesname, readSerialNumberFromEcu,
                  swPartnumber);
         }
         byte[] rawFlashSigDataBytes = optFlashSignatureDataFromBackend.get();

         String absolutepathAndFileName =
               moduleContext.buildAbsolutePathAndFilename(flashWare);

         // The signature is attached only after the file write succeeds, so a flashware never
         // points at a file that failed to be written.
         try {
            moduleContext.copyFlashSignatureBytesAsFileToFBV(absolutepathAndFileName, rawFlashSigDataBytes);

            FlashSignatureData fsData = new FlashSignatureData(diogenesname,
                  readSerialNumberFromEcu, absolutepathAndFileName);
            flashWare.setFlashSignature(fsData);
         } catch (IOException e) {
            logger.info(
                  String.format("Failed to copy received flash signature bytes  [for diogenesName=%s] from backend system! ",
                        diogenesname), e);

            IbError ibError = moduleContext.buildIbError(IbErrorCodesFlash.PRE_CHECK_FLASH_FAILED);

            // A file write failure gets the same PRE_CHECK_FLASH_FAILED code as a missing backend
            // response, with no retry dialog.
            return new ModuleResult(ModuleResultType.FAILED, ibError);
         }
      }
      // Reached only when every relevant flashware received and stored its signature.
      return new ModuleResult(ModuleResultType.PASSED);
   }

   private ModuleResult handleMissingSerialNumber(final String diogenesname) {
      String logMessage1 = "The mandatory serial number is not available for the ecu=%s.";
      logger.error(String.format(logMessage1, diogenesname));

      String logMessage2 = "The mandatory flash signature can't be requested without serial number from the backendsystem for ecu=%s.";
      logger.error(String.format(logMessage2, diogenesname));

      IbError ibError = this.moduleContext.buildIbError(IbErrorCodesFlash.PRE_CHECK_FLASH_FAILED);

      return new ModuleResult(ModuleResultType.FAILED, ibError);
   }
   
   private ModuleResult handleMissingResponseDataFromBackendsystem(String diogenesname, String ecuSerialNumber,
         String swPartnumber) {
      String logMessage = "There was no flash signature from backendsystem delivered! ecuSerialNumber=%s partnumber=%s ecu=%s.";
      String message = String.format(logMessage, ecuSerialNumber,
            swPartnumber, diogenesname);
      logger.error(message);
      IbError ibError = this.moduleContext.buildIbError(IbErrorCodesFlash.PRE_CHECK_FLASH_FAILED);
      return new ModuleResult(ModuleResultType.FAILED, ibError);
   }
   
   private Optional<byte[]> getFlashSignatureFromBackendsystem(
         final String ecuSerialNumber,
         final IFlashWare flashWare) throws IbBackendException {
      String swPartnumber = flashWare.getPartnumber().getMainPart();
      return moduleContext.getFlashSignatureFromBackendSystemFor(
            ecuSerialNumber, swPartnumber, flashWare.getSwVersion());
   }
   
   /**
    * Works with handleReadSerialNumber as mutual recursion: each RETRY calls it again, which can
    * land here again on another backend error, so the call depth grows with each retry the user
    * picks.
    */
   private ModuleResult processErrorGuiReaction(
         WorkflowBehavior guiReaction,
         String serialNumberFromEcu,
         List<IFlashWare> flashSignatureRelevantFlashWares)
         throws ControlFlowException {
      logger.info("User selected " + guiReaction);
      ModuleResult moduleResult;
      if (guiReaction == WorkflowBehavior.RETRY) {
         moduleResult = handleReadSerialNumber(flashSignatureRelevantFlashWares, serialNumberFromEcu);
      } else {
         // Any reaction other than RETRY ends the step as a user abort, not as a plain failure.
         moduleResult = new ModuleResult(ModuleResultType.FAILED_USER_ABORT);
      }
      return moduleResult;
   }

}
