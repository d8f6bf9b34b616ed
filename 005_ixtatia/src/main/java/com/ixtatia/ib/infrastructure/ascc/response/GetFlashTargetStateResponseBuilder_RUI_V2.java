/*
 * Converts the ECU entries of a V2 target-state response into backend update-software objects and
 * stores them, per ECU name, in a result object supplied by the caller. For each ECU, build
 * derives two lists from the same flashware entries. The fitting list holds every flashware, and
 * the new list holds only those whose flash-update-module flag is true. Both lists pass through
 * one mapping chain that copies flashware, then file, then download-URL fields into fresh objects,
 * removing one leading A from the part number. Nothing is returned; the caller's result object is
 * filled as a side effect.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20230925.POSTV2Targetstate$POSTV2TargetstateResponse$EcusArray;
import com.ixtatia.ascc.json.mags.v20230925.POSTV2Targetstate$POSTV2TargetstateResponse$EcusArray$FlashwaresArray;
import com.ixtatia.ascc.json.mags.v20230925.POSTV2Targetstate$POSTV2TargetstateResponse$EcusArray$FlashwaresArray$FilesArray;
import com.ixtatia.ascc.json.mags.v20230925.POSTV2Targetstate$POSTV2TargetstateResponse$EcusArray$FlashwaresArray$FilesArray$DownloadURLsArray;
import com.ixtatia.ascc.json.mags.v20230925.POSTV2TargetstateResponseBO;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.builder.GetTargetStateResponseBackendImpl;
import com.ixtatia.ib.infrastructure.backend.UpdateDownloadUrl;
import com.ixtatia.ib.infrastructure.backend.UpdateFile;
import com.ixtatia.ib.infrastructure.backend.UpdateSoftware;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Used by constructing it with the parsed response and the result holder, then calling build,
 * which writes into that holder.
 */
class GetFlashTargetStateResponseBuilder_RUI_V2 extends ResponseBuilderBase_RUI_V2{

    private static final IBProtocol logger = IBProtocol.getLogger(GetFlashTargetStateResponseBuilder_RUI_V2.class);


    private final POSTV2TargetstateResponseBO targetStateBoResponse;

    /**
     * Result holder owned by the caller; build adds entries to it instead of creating its own.
     */
    private final GetTargetStateResponseBackendImpl retResponse;


    GetFlashTargetStateResponseBuilder_RUI_V2(
            POSTV2TargetstateResponseBO targetStateResponse,
            GetTargetStateResponseBackendImpl retResponse
    ){

        this.targetStateBoResponse = targetStateResponse;

        this.retResponse = retResponse;

    }


    void build(){

        // ECUs are handled in the order getEcus returns them, and for each one the fitting list is
        // stored before the new list.
        for(final POSTV2Targetstate$POSTV2TargetstateResponse$EcusArray ecuResponseBo: this.targetStateBoResponse.getEcus()){

            String diogenesName = ecuResponseBo.getEcuName();


            List<UpdateSoftware> fittingSwListForEcu = buildFittingSwListFor(ecuResponseBo);


            retResponse.putFittingSwFor(diogenesName, fittingSwListForEcu);

            List<UpdateSoftware> newSwListForEcu = buildNewSwList(ecuResponseBo);

            retResponse.putNewSwFor(diogenesName, newSwListForEcu);


        }
    }

    private List<UpdateSoftware> buildFittingSwListFor(POSTV2Targetstate$POSTV2TargetstateResponse$EcusArray ecuResponseBo){
        String diogenesName = ecuResponseBo.getEcuName();

        List<POSTV2Targetstate$POSTV2TargetstateResponse$EcusArray$FlashwaresArray> flashwares = ecuResponseBo.getFlashwares();
        // Every flashware of the ECU counts as fitting, with no filtering; an ECU with no
        // flashwares yields an empty list and the "No fitting" log line.
        List<UpdateSoftware> fittingSwList = buildUpdateSwList(flashwares);

        if(fittingSwList.isEmpty()){
            logger.info(getTitle(), "Found No fitting flashware for ecu=" + diogenesName);
        }else{
            logger.info(getTitle(),"Found Fitting Sw for ecu="+ diogenesName);
        }

        return fittingSwList;
    }

    private List<UpdateSoftware> buildNewSwList(POSTV2Targetstate$POSTV2TargetstateResponse$EcusArray ecuResponseBo){

        List<POSTV2Targetstate$POSTV2TargetstateResponse$EcusArray$FlashwaresArray> flashwares = ecuResponseBo.getFlashwares();
        // Keeps only flashwares whose flag is true, so the new list is a subset of the fitting
        // list; e.g. three flashwares flagged true, false, true give a new list of two.
        List<POSTV2Targetstate$POSTV2TargetstateResponse$EcusArray$FlashwaresArray> newFlashwares = flashwares.stream().filter(e -> e.getFlashupdatemodule()).collect(Collectors.toList());       //Filter for only new Flashwares
        String diogenesName = ecuResponseBo.getEcuName();

        // The mapping runs again here, so each new-software entry is a separate object from its
        // counterpart in the fitting list, and changing one does not touch the other.
        List<UpdateSoftware> newSwList = buildUpdateSwList(newFlashwares);

        if(newSwList.isEmpty()){
            logger.info(getTitle(),"Found No new flashware for ecu=" + diogenesName);
        }else{
            logger.info(getTitle(),"Found New Sw for ecu=" + diogenesName);
        }


        return newSwList;
    }


    private List<UpdateSoftware> buildUpdateSwList(List<POSTV2Targetstate$POSTV2TargetstateResponse$EcusArray$FlashwaresArray> responsesEcuFlashwares){

        // Empty input short-circuits to a fresh mutable list; otherwise each flashware maps to
        // exactly one UpdateSoftware, in input order.
        if(responsesEcuFlashwares.isEmpty()){
            return Lists.newArrayList();
        }

        return responsesEcuFlashwares.stream().map(sw -> createUpdateSoftware(sw)).collect(Collectors.toList());
    }


    private UpdateSoftware createUpdateSoftware(POSTV2Targetstate$POSTV2TargetstateResponse$EcusArray$FlashwaresArray sw) {


        UpdateSoftware updateSoftware = new UpdateSoftware();

        updateSoftware.setFlashwareApplicationId(sw.getFlashwareApplicationId());
        updateSoftware.setPriority(sw.getPriority());

        // One leading A or a is removed, e.g. A123 becomes 123 and AA1 becomes A1; the application
        // id and priority above are copied unchanged.
        String adaptedSwPartNumber = removeLeadingA(sw.getSoftwarePartNumber());

        updateSoftware.setSoftwarePartNumber(adaptedSwPartNumber);

        // Files, and within each file its download URLs, are copied into new objects in source
        // order, so the nested structure mirrors the response one-to-one.
        updateSoftware.setFiles(createUpdateFiles(sw.getFiles()));

        return updateSoftware;
    }

    private List<UpdateFile> createUpdateFiles(List<POSTV2Targetstate$POSTV2TargetstateResponse$EcusArray$FlashwaresArray$FilesArray> fileList) {

        List<UpdateFile> updateFiles = Lists.newArrayList();


        for(POSTV2Targetstate$POSTV2TargetstateResponse$EcusArray$FlashwaresArray$FilesArray file: fileList){

            UpdateFile updateFile = new UpdateFile();

            updateFile.setName(file.getName());
            updateFile.setSize(file.getSize());
            updateFile.setFlashwareType(file.getFlashwareType());
            updateFile.setHash512(file.getHash512());

            updateFile.setDownloadURLs(createDownloadUrls(file.getDownloadURLs()));


            updateFiles.add(updateFile);

        }
        return updateFiles;

    }

    private List<UpdateDownloadUrl> createDownloadUrls(List<POSTV2Targetstate$POSTV2TargetstateResponse$EcusArray$FlashwaresArray$FilesArray$DownloadURLsArray> downloadList) {

        List<UpdateDownloadUrl> downloadUrls = Lists.newArrayList();

        for(POSTV2Targetstate$POSTV2TargetstateResponse$EcusArray$FlashwaresArray$FilesArray$DownloadURLsArray downloadUrl: downloadList){

            UpdateDownloadUrl updateDownloadURL = new UpdateDownloadUrl();

            updateDownloadURL.setDomain(downloadUrl.getDomain());
            updateDownloadURL.setUrl(downloadUrl.getUrl());
            downloadUrls.add(updateDownloadURL);
        }
        return downloadUrls;
    }

    /**
     * Uses the runtime class's simple name as the log title, so a subclass would log under its own
     * name.
     */
    private String getTitle(){
        return getClass().getSimpleName();
    }


}
