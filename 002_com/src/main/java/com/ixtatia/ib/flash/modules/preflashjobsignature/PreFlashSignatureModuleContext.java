/*
 * Gives PreFlashSignatureModule everything it needs for one ECU: its name, its signature-relevant
 * flashwares, the serial number read, the backend signature request, the target file path and
 * writing, error building and the error dialog. The ECU is fixed at construction and every lookup
 * goes through the common or flash service client for that ECU.
 */
package com.ixtatia.ib.flash.modules.preflashjobsignature;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.backend.usecases.GetSisSignatureBlock;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.modules.readecuserialnumber.ReadEcuSerialnumberForCentralProcessModule;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.flash.util.FbvUtil;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.google.common.base.Joiner;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;

public class PreFlashSignatureModuleContext {
  
   /**
    * Suffix shared by every signature file; the flashware id and ZGS come in front of it so each
    * flashware gets its own file.
    */
   private static final String flashJobSigBaseFileName = "flashJobSignature.bin";
   private final IEcuBl ecuToFlash;
   private final ICommonServiceClient commonServiceClient;
   private final IFlashServiceClient flashServiceClient;
   private final ReadEcuSerialnumberForCentralProcessModule readSerialNumberModule;

   PreFlashSignatureModuleContext(IEcuBl ecu,
         final ICommonServiceClient commonServiceClient,
         final IFlashServiceClient flashServiceClient,
         final ReadEcuSerialnumberForCentralProcessModule readSerialNumberModule) {
      this.ecuToFlash = ecu;
      this.commonServiceClient = commonServiceClient;
      this.flashServiceClient = flashServiceClient;
      this.readSerialNumberModule = readSerialNumberModule;
   }
   
   String getDiogenesName() {
      return commonServiceClient.getCommonEcuServiceClientFor(ecuToFlash).getDiogenesName();
   }
   
   /**
    * Returns a new filtered list each call; an ECU without relevant flashwares yields an empty
    * list, which the module treats as a pass.
    */
   List<IFlashWare> getFlashSignatureRelevantFlashWaresForEcu() {
      List<IFlashWare> allFlashwares = flashServiceClient
            .getFlashEcuServiceClientFor(ecuToFlash).getAllFlashwares();
      return allFlashwares
            .stream()
            .filter(fw -> fw.isFlashSignatureRelevant())
            .collect(Collectors.toList());
   }
   
   Optional<String> readSerialnumberForEcu() throws ControlFlowException {
      return readSerialNumberModule.readEcuSerialnumberFor(ecuToFlash);
   }
   
   Optional<byte[]> getFlashSignatureFromBackendSystemFor(final String ecuSerialNumber,
         final String swPartnumber, final String swVersion) throws IbBackendException {
      // A new backend request is built per flashware; IbBackendException from execute reaches the
      // module, which offers a retry.
      GetSisSignatureBlock getSis = new GetSisSignatureBlock(ecuSerialNumber, swPartnumber, swVersion);
      BackendResponseData.GetSisSignatureBlockResponse flashJobSignatureFromBackend = getSis.execute();
      return flashJobSignatureFromBackend.getFlashSignatureAsByteArray();
   }

   /**
    * Example: with directory /fbv/ecu and id-and-ZGS value ABC, the result is
    * /fbv/ecu/ABC_flashJobSignature.bin, joined with the platform file separator.
    */
   String buildAbsolutePathAndFilename(IFlashWare flashWare) {
      String absoluteFbvDirectory = FbvUtil.getAbsoluteFbvDirectory(flashWare);
      String flashSigFileName = String.format("%s_%s",
            flashWare.getFlashWareIdAndZgs(), flashJobSigBaseFileName);
      String absolutePathAndFileName = Joiner.on(File.separator).join(
            absoluteFbvDirectory, flashSigFileName);
      return absolutePathAndFileName;
   }
   
   void addTaskResult(FlashTask task, ModuleResult taskResult) {
      flashServiceClient.getFlashEcuServiceClientFor(ecuToFlash).addTaskResult(task, taskResult);
   }
   
   void copyFlashSignatureBytesAsFileToFBV(String absoluteflashSignaturePath, byte[] rawFlashSigDataBytes) throws IOException {
      // Commons IO FileUtils creates missing parent directories and replaces an existing file;
      // failures come out as IOException.
      FileUtils.writeByteArrayToFile(new File(absoluteflashSignaturePath), rawFlashSigDataBytes);
   }
   
   /**
    * Both overloads look up the ECU name again so every error carries the ECU it belongs to.
    */
   IbError buildIbError(IIbErrorDefinition definition) {
      return IbErrorBuilder.withDefinition(definition)
            .withDiogenesName(getDiogenesName()).build();
   }
   
   IbError buildIbError(IbBackendException e) {
      return IbErrorBuilder
            .withDefinition(new BackendErrorDefinition(e))
            .withDiogenesName(getDiogenesName()).build();
   }
   
   /**
    * Blocks until the user reacts; with supportRetry true the dialog can return RETRY, which the
    * module uses to repeat the backend requests.
    */
   public WorkflowBehavior showErrorAndWait(IbError ibError, boolean supportRetry)
         throws ControlFlowException {
      return commonServiceClient
            .createErrorPresenter(ibError)
            .showErrorAndWait(supportRetry);
   }
   
}
