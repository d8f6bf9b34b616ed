/*
 * Builds the ordered list of sdflash paths and turns it into log rows. prepareSdFlashPath puts the
 * HDD folder first when it is non-null and exists, then appends each debug path in its given
 * order, tagged DEBUG. getHtmlLogStr turns each path into a label/path pair, or produces a single
 * message row when the list is empty. A null or missing HDD folder is logged as an error and
 * dropped. A folder still containing the placeholder is logged as suspect but still returned.
 */
package com.ixtatia.ib.updatecalculation.vp.sdflashpathvalidation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IbProtocolTitle;
import com.ixtatia.ib.updatecalculation.vp.types.PathType;
import com.ixtatia.ib.updatecalculation.vp.types.SdFlashPath;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Contains functionality to
 * <ul>
 * <li>prepare VP folder</li>
 * <li>validate the VP folder.</li>
 * </ul>
 */
public final class SdflashPathValidation {

    private static final IBProtocol logger = IBProtocol.getLogger(SdflashPathValidation.class);
    /**
     * Found anywhere in the folder's path text, this marker counts as an unreplaced placeholder.
     */
    private static final String PLACEHOLDER_IN_SDFLASH_INI = "$FLASH_DIR";

    private SdflashPathValidation() {
    }

    /**
     * Returns the list of vp paths which includes the HDD path + user defined debug paths.
     * The HDD path is left out if it is not set or does not exist; otherwise it is at pos= 0.
     * @return VP paths
     */
    public static List<SdFlashPath> prepareSdFlashPath(File sdflashHddFolder, List<String> sdflashPathsViaDebugIni) {
        // Example: an existing HDD folder and two debug entries give three entries with HDD at
        // index 0. A missing folder with a null debug list gives an empty list, never null.
        List<SdFlashPath> ibSdflashPathsResultAsArrayList = new ArrayList<>();

        SdFlashPath ibSdflashPathAtHdd = getIbSdflashPathAtHdd(sdflashHddFolder);
        if (ibSdflashPathAtHdd != null) {
            ibSdflashPathsResultAsArrayList.add(ibSdflashPathAtHdd);
        }

        /* add manually configured debug paths */
        if (sdflashPathsViaDebugIni != null) {
            logger.debug("check debug paths...");
            logger.debug("Debug paths available.");
            for (String strTemp : sdflashPathsViaDebugIni) {
                logger.info("Found debug sdflash path.");
                // Debug strings are added as given, without checking that they exist or contain
                // the placeholder.
                ibSdflashPathsResultAsArrayList.add(new SdFlashPath(strTemp, PathType.DEBUG));
            }
            return ibSdflashPathsResultAsArrayList;
        }

        logger.debug("No debug paths available.");
        return ibSdflashPathsResultAsArrayList;
    }

    /**
     * The list must be non-null because isEmpty is called on it directly. Each row holds two
     * elements: the type label followed by ": ", and the path.
     */
    public static List<String[]> getHtmlLogStr(List<SdFlashPath> aSdpList) {
        List<String[]> sbLog = new ArrayList<>();
        if (!aSdpList.isEmpty()) {
            for (SdFlashPath sdpTemp : aSdpList) {
                sbLog.add(new String[]{sdpTemp.getTypeAsString() + ": " , sdpTemp.getPath()});
            }
            return sbLog;
        }
        // The empty case produces a one-element row, so a consumer must not assume every row has
        // two columns.
        sbLog.add(new String[] {"&nbsp; No valid paths found."});
        return sbLog;
    }

    private static SdFlashPath getIbSdflashPathAtHdd(File sdflashHddFolder) {
        if (sdflashHddFolder == null) {
            logger.error(IbProtocolTitle.VP.getTitle(), "No folder set!");
            return null;
        }
        if (!sdflashHddFolder.exists()) {
            logger.error(IbProtocolTitle.VP.getTitle(), "Folder doesn't exist!");
            return null;
        }

        // The stored value is the absolute path, while the placeholder test below uses getPath as
        // given. A relative folder is therefore stored resolved against the working directory.
        String pathToFlashData = sdflashHddFolder.getAbsolutePath();

        // A placeholder hit only adds two error entries and does not return null. The path is
        // still returned tagged HDD.
        if (sdflashHddFolder.getPath().contains(PLACEHOLDER_IN_SDFLASH_INI)) {
            logger.error(
                    IbProtocolTitle.VP.getTitle(),
                    "Placeholder '" + PLACEHOLDER_IN_SDFLASH_INI + "' in GlobalSystemSettings has not been replaced by a proper path! "
                            + "(To be done by setup routine or manually by user)");
            logger.error(
                    IbProtocolTitle.VP.getTitle(),
                    "Probably '" + pathToFlashData + "' is an invalid flash path and will cause errors! "
                            + "(e.g. " + PLACEHOLDER_IN_SDFLASH_INI + " replaced by 'C:\\star\\SDflash' would be valid in most cases.)");
        }

        return new SdFlashPath(pathToFlashData, PathType.HDD);
    }
}
