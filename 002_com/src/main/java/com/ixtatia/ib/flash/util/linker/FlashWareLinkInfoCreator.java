/*
 * Builds the sorted list of link infos for one flashware. It asks the context for a filename
 * filter, lists the flashware's FBV directory through it, and turns each accepted file into a
 * description and then a link info. Only after the listing does it read the filter's delta flag
 * and validity, because both come from the files the filter accepted. If the filter accepted no
 * file, an AsamAccessException is thrown with an error built for diogenesName.
 */
package com.ixtatia.ib.flash.util.linker;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.io.Files;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareDescription;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareLinkInfo;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareLinkInfoBuilder;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.google.common.base.Joiner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Creates flashware infos ({@link FlashWareLinkInfo}) for a specific flashware.
 *
 */
public class FlashWareLinkInfoCreator {
    private static final IBProtocol logger = IBProtocol.getLogger(FlashWareLinkInfoCreator.class);
    private final FlashWareLinkInfoCreatorContext moduleContext;

    public FlashWareLinkInfoCreator(FlashWareLinkInfoCreatorContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    List<FlashWareLinkInfo> createFlashWareLinkInfos(IFlashWare flashWareToLink, List<String> currentEcuFlashWares, boolean useDeltaFlashingMode,
            FlashDataType requiredFlashDataType, boolean softing, String diogenesName) throws AsamAccessException {
        // A new filter is created on every call, so its accepted counter, seen-key set and delta
        // flag start fresh for each listing.
        FlashFileNameFilterAndFbvValidator fileNameFilter = moduleContext.createFlashNameFileFilter(flashWareToLink, currentEcuFlashWares, useDeltaFlashingMode,
                requiredFlashDataType);
        File rootPathToFlashFile = createRootToFlashFile(flashWareToLink);
        logger.debug("Getting flashfiles from: " + rootPathToFlashFile);
        // Everything the filter reports afterwards comes from the names it is asked to accept
        // during this listing.
        List<File> filteredFilename2LinkCandidates = Files.listFiles(rootPathToFlashFile, fileNameFilter);
        logger.debug("Filtered file candidates: " + filteredFilename2LinkCandidates);
        List<FlashWareLinkInfo> flashWareLinkInfos = createFlashWare2LinkInfos(flashWareToLink, fileNameFilter, filteredFilename2LinkCandidates, softing, diogenesName);
        // Sorted by the natural ordering of FlashWareLinkInfo before the files are logged and
        // returned.
        Collections.sort(flashWareLinkInfos);

        for (FlashWareLinkInfo linkInfo : flashWareLinkInfos) {
            logger.info("filename=" + linkInfo.getFilename() + " (type=" + linkInfo.getFlashLinkType()
                    + ")");
        }
        // Validity depends only on whether the filter accepted any file, not on how many link
        // infos survived the description check. A directory whose accepted files all fail that
        // check therefore returns an empty list without throwing.
        if (!fileNameFilter.isContentOfFbvDirValid()) {
            String errorMessage = calcErrorMessage(fileNameFilter);
            logger.error(errorMessage);
            IbError ibError = moduleContext.build(IbErrorCodesFlash.PRE_FLASH_FBV_FOLDER_IS_NOT_VALID, diogenesName);
            throw new AsamAccessException(errorMessage, ibError);
        }
        return flashWareLinkInfos;
    }

    private File createRootToFlashFile(IFlashWare flashWareToLink) {
        String flashBaseDirectory = moduleContext.getFlashBaseDirectory();
        String relativeFbvSubDirectory = moduleContext.getRelativeFbvSubDirectory(flashWareToLink);
        // The relative FBV subdirectory is resolved against the configured base directory: a base
        // dir and subdirectory sub give the File dir/sub.
        File rootPathToFlashFile = new File(flashBaseDirectory, relativeFbvSubDirectory);
        logger.debug(String.format("rootPath (to flash file) =%s", rootPathToFlashFile));
        return rootPathToFlashFile;
    }

    private List<FlashWareLinkInfo> createFlashWare2LinkInfos(IFlashWare flashWareToLink, FlashFileNameFilterAndFbvValidator fileNameFilter,
            List<File> filteredFilename2LinkCandidates, boolean softing, String diogenesName) {
        String mainPartAndZgs = flashWareToLink.getPartnumber().getMainPartAndZgs();
        logger.debug(String.format("createFlashWare2LinkInfos -> diogenesName=%s, mainPartAndZgs=%s", diogenesName, mainPartAndZgs));
        List<FlashWareLinkInfo> flashWareLinkInfos = new ArrayList<>();
        for (File filename2LinkCandidate : filteredFilename2LinkCandidates) {
            String filename = filename2LinkCandidate.getName();
            // Each description is built from the file name together with the main part and ZGS of
            // the flashware to link.
            FlashWareDescription flashWareDescriptionForLinkInfo = moduleContext.buildFwDesc(diogenesName, filename, mainPartAndZgs);
            boolean isFlashWareDescValid = flashWareDescriptionForLinkInfo.isValid();
            // A file with an invalid description is skipped with a warning, so the result can be
            // shorter than the candidate list.
            if (isFlashWareDescValid) {
                FlashWareLinkInfo flashWareLinkInfo = createLinkInfo(flashWareToLink, fileNameFilter, softing, diogenesName, filename2LinkCandidate, filename,
                        flashWareDescriptionForLinkInfo);
                flashWareLinkInfos.add(flashWareLinkInfo);
            } else {
                logger.warn("file ignored because of inconsistent naming of file name=" + filename2LinkCandidate);
            }
        }
        return flashWareLinkInfos;
    }

    private FlashWareLinkInfo createLinkInfo(IFlashWare flashWareToLink, FlashFileNameFilterAndFbvValidator fileNameFilter, boolean softing,
            String diogenesName, File filename2LinkCandidate, String filename, FlashWareDescription flashWareDescriptionForLinkInfo) {
        String relativePathAndFilenameWithoutExtension = createRelativePathWithoutExtension(flashWareToLink, flashWareDescriptionForLinkInfo);
        // Read after the listing has finished, so every link info from one call carries the same
        // delta flag. The flag is true if the filter took any delta file.
        boolean deltaFlashMode = fileNameFilter.isDeltaFlashMode();
        String absolutePathAndFilename = filename2LinkCandidate.getAbsolutePath();
        FlashWareLinkInfo flashWareLinkInfo = new FlashWareLinkInfoBuilder(softing).build(flashWareDescriptionForLinkInfo, absolutePathAndFilename,
                relativePathAndFilenameWithoutExtension, filename, deltaFlashMode, diogenesName);
        return flashWareLinkInfo;
    }

    private String createRelativePathWithoutExtension(IFlashWare flashWareToLink, FlashWareDescription flashWareDescriptionForLinkInfo) {
        String fbvIbSubdirName = moduleContext.getFbvIbSubdirName();
        String relativeFbvSubDirectory = moduleContext.getRelativeFbvSubDirectory(fbvIbSubdirName, flashWareToLink);
        // Joined with a backslash on every platform. Subdirectory sub and base name name give
        // sub\name, and no extension is appended.
        String relativePathAndFilenameWithoutExtension = Joiner.on("\\").join(relativeFbvSubDirectory,
                flashWareDescriptionForLinkInfo.getOriginFlashwareDescriptionBase());
        return relativePathAndFilenameWithoutExtension;
    }

    private String calcErrorMessage(FlashFileNameFilterAndFbvValidator fileNameFilter) {
        String errorMessage;

        // Adds the reason to the message when the filter accepted no file at all.
        if (fileNameFilter.foundNoSw()) {
            errorMessage = "FBV Flash Base Directory is not valid - found no flashwares to link";
        } else {
            errorMessage = "FBV Flash Base Directory is not valid";
        }
        return errorMessage;
    }
}
