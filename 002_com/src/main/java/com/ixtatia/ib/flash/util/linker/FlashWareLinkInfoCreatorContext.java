/*
 * Supplies the creator with its environment. It holds the base flash directory and IB subdirectory
 * name given at construction, computes relative FBV subdirectories through FbvUtil, and gets
 * flashware descriptions and the Mbos decision through the common service client. It also builds
 * the error the creator throws when the FBV directory is invalid.
 */
package com.ixtatia.ib.flash.util.linker;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareDescription;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashwareDescBuilderFactory;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.util.FbvUtil;

import java.util.List;

/**
 * Provides directories, filters, descriptions and errors for the {@link FlashWareLinkInfoCreator}.
 *
 */
public class FlashWareLinkInfoCreatorContext {
    private static final IBProtocol logger = IBProtocol.getLogger(FlashWareLinkInfoCreatorContext.class);
    private final String flashBaseDirectory;
    private final String fbvIbSubdirName;
    private final ICommonServiceClient commonServiceClient;

    public FlashWareLinkInfoCreatorContext(String targetFlashFilePath, String fbvIbSubdirName, ICommonServiceClient commonServiceClient) {
        // targetFlashFilePath becomes the base directory under which the creator lists the FBV
        // subdirectories.
        this.flashBaseDirectory = targetFlashFilePath;
        this.fbvIbSubdirName = fbvIbSubdirName;
        this.commonServiceClient = commonServiceClient;

    }

    String getFlashBaseDirectory() {
        return flashBaseDirectory;
    }

    String getFbvIbSubdirName() {
        return fbvIbSubdirName;
    }

    IbError build(IbErrorCodesFlash prepareFlashFbvFolderIsNotValid, String diogenesName) {
        IbErrorBuilder builder = IbErrorBuilder.withDefinition(prepareFlashFbvFolderIsNotValid);
        // The diogenes name is attached only when it is non-null; otherwise the error carries only
        // its definition.
        if (diogenesName != null) {
            builder = builder.withDiogenesName(diogenesName);
        }
        return builder.build();
    }

    FlashFileNameFilterAndFbvValidator createFlashNameFileFilter(IFlashWare flashWareToLink, List<String> currentEcuFlashWares,
            boolean useDeltaFlashingMode,
            FlashDataType requiredFlashDataType) {
        // The filter is tied to the main part and ZGS of the flashware to link, which a delta file
        // must target. isMbos asks the service client on every call, so the variant follows the
        // client's current answer.
        String mainPartAndZgs = flashWareToLink.getPartnumber().getMainPartAndZgs();
        return FlashFileNameFilterAndFbvValidatorFactory.create(isMbos(), currentEcuFlashWares, mainPartAndZgs, useDeltaFlashingMode, requiredFlashDataType);
    }

    FlashWareDescription buildFwDesc(String diogenesName, String filename, String mainPartAndZgs) {
        logger.debug(String.format("diogenesName=%s, filename=%s, mainPartAndZgs=%s", diogenesName, filename, mainPartAndZgs));
        // A new description factory is created for each file, and the creator keeps the file only
        // if the result's isValid is true.
        return new FlashwareDescBuilderFactory(commonServiceClient).buildFwDescriptionFor(diogenesName, filename, mainPartAndZgs);
    }

    /**
     * This overload locates the directory on disk; the one with the IB subdirectory name forms the
     * relative path stored in the link infos.
     */
    String getRelativeFbvSubDirectory(IFlashWare flashWareToLink) {
        return FbvUtil.getRelativeFbvSubDirectory(flashWareToLink);
    }

    String getRelativeFbvSubDirectory(String fbvIbSubdirName, IFlashWare flashWareToLink) {
        return FbvUtil.getRelativeFbvSubDirectory(fbvIbSubdirName, flashWareToLink);
    }

    private boolean isMbos() {
        return commonServiceClient.isMbos();
    }

}
