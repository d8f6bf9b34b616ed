/*
 * Picks one of two flashware description builders depending on whether the common service client
 * reports isMbos(): the Mbos builder receives the target-state applications listed for a
 * diogenesName, while the legacy builder parses keys on their own. The static methods create their
 * own CommonServiceClient on each call, whereas the instance methods use the client given to the
 * constructor. Every call reads the software update instruction response anew, so results follow
 * the response's current state.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication;

import java.util.List;

import org.apache.commons.io.FilenameUtils;

public final class FlashwareDescBuilderFactory {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashwareDescBuilderFactory.class);
    /**
     * Used only by the instance methods; the static factory methods ignore it.
     */
    private final ICommonServiceClient commonServiceClient;

    /**
     * Constructor
     * 
     * @param commonServiceClient
     */
    public FlashwareDescBuilderFactory(ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
    }

    /**
     * Use me to create an instance of the builder.
     * 
     * Will detect if MBOS and create the corresponding builder implementation.
     * 
     * @return an instance of the builder
     */
    public static FlashWareDescBuilder createFwDescBuilder() {
        // Passes a null diogenesName, so on the Mbos path the update applications are looked up
        // for null.
        return createFwDescBuilderFor(null);
    }

    public static FlashWareDescBuilder createFwDescBuilderFor(String diogenesName) {
        logger.debug("Creating FlashWareDescBuilder using diogenesName: " + diogenesName);
        // A fresh client per call decides the platform, independent of any factory instance.
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        FlashWareDescBuilder builder;
        if (commonServiceClient.isMbos()) {
            ISwUpdateInstructionResponse swUpdateInstructionResponse = commonServiceClient
                    .getIbManager()
                    .getTsManager()
                    .getSwUpdateInstructionResponse();
            // Fetches the update applications for this diogenesName; the Mbos builder later
            // searches this list by software part number.
            List<TargetStateEcuApplication> updateSwFor = swUpdateInstructionResponse.getFlashInstResp().getUpdateApplicationFor(diogenesName);
            builder = new FlashwareDescBuilderMbos(updateSwFor);
        } else {
            builder = new FlashwareDescBuilderLegacy();
        }
        logger.debug("Returning " + builder);
        return builder;
    }

    /**
     * Create an instance of FlashWareDescription using the specific implementation of the builder for current platform
     * 
     * @param diogenesName
     * @param flashSessionKey
     * @return an instance of FlashWareDescription
     */
    public FlashWareDescription buildFwDescriptionFor(String diogenesName, String flashSessionKey) {
        logger.debug("Creating FlashWareDescription using diogenesName: " + diogenesName + " and flashSessionKey: " + flashSessionKey);
        FlashWareDescription description;
        if (commonServiceClient.isMbos()) {
            description = createMbosBuilder(diogenesName).build(flashSessionKey);
        } else {
            // The legacy builder does not use diogenesName and parses the flashSessionKey by
            // itself.
            description = new FlashwareDescBuilderLegacy().build(flashSessionKey);
        }
        logger.debug("Returning " + description);
        return description;
    }

    /**
     * Create an instance of FlashWareDescription using the specific implementation of the builder for current platform
     * 
     * @param diogenesName
     * @param filename
     * @param mainPartAndZgs
     * @return an instance of FlashWareDescription
     */
    public FlashWareDescription buildFwDescriptionFor(String diogenesName, String filename, String mainPartAndZgs) {
        logger.debug("Creating FlashWareDescription using diogenesName: " + diogenesName + ", filename: " + filename + " and mainPartAndZgs: " + mainPartAndZgs);
        FlashWareDescription description;
        if (commonServiceClient.isMbos()) {
            // On the Mbos path the filename is ignored and mainPartAndZgs is parsed instead.
            description = createMbosBuilder(diogenesName).build(mainPartAndZgs);
        } else {
            // Strips the directory and the extension first, e.g. "/data/1234567890_001.bin"
            // becomes "1234567890_001", so the legacy patterns see only the base name.
            String fileBaseName = FilenameUtils.getBaseName(filename);
            description = new FlashwareDescBuilderLegacy().build(fileBaseName);
        }
        logger.debug("Returning " + description);
        return description;
    }

    /**
     * Same lookup as the static factory method, but through the injected client.
     */
    private FlashwareDescBuilderMbos createMbosBuilder(String diogenesName) {
        ISwUpdateInstructionResponse swUpdateInstructionResponse = commonServiceClient.getIbManager().getTsManager().getSwUpdateInstructionResponse();
        List<TargetStateEcuApplication> updateSwFor = swUpdateInstructionResponse.getFlashInstResp().getUpdateApplicationFor(diogenesName);
        return new FlashwareDescBuilderMbos(updateSwFor);
    }
}
