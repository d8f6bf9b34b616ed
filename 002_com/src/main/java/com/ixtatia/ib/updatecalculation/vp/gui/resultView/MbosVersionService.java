/*
 * Builds the one-line MB.OS release and car package release labels shown on the MB.OS result
 * panels. Each method picks the "new" or the "installed" text block from updateAvailable. It then
 * appends a space and the version read from the info model. When that version is null or empty it
 * logs at debug level and uses "-" instead. The class keeps no state, and its private constructor
 * blocks instances.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;

final class MbosVersionService {

    private static final String SPACE = " ";
    private static final IBProtocol logger = IBProtocol.getLogger(MbosVersionService.class);

    private MbosVersionService() {
    }

    public static String getMbosVersion(boolean updateAvailable, UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel, ITextBlockMapper textBlockMapper) {
        String mbosReleaseVersion = instructionInfoModel.getMbosRelease();
        // For example, updateAvailable false with a null release gives the installed-version text
        // followed by " -".
        if (Check.isNullOrEmpty(mbosReleaseVersion)) {
            logger.debug("No MB.OS release version available.");
            mbosReleaseVersion = "-";
        }
        return textBlockMapper.getText(updateAvailable ? VP_RESULT_TBIDs.NEW_MBOS_VERSION : VP_RESULT_TBIDs.INSTALLED_MBOS_VERSION) + SPACE + mbosReleaseVersion;
    }

    public static String getCarPackageRelease(boolean updateAvailable, UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel, ITextBlockMapper textBlockMapper) {
        String carPackageReleaseVersion = instructionInfoModel.getCarPackageReleaseVersion();
        if (Check.isNullOrEmpty(carPackageReleaseVersion)) {
            logger.debug("No car package release available.");
            carPackageReleaseVersion = "-";
        }
        // Same pattern as getMbosVersion: true selects NEW_CPR_VERSION and false selects
        // INSTALLED_CPR_VERSION.
        return textBlockMapper.getText(updateAvailable ? VP_RESULT_TBIDs.NEW_CPR_VERSION : VP_RESULT_TBIDs.INSTALLED_CPR_VERSION) + SPACE + carPackageReleaseVersion;
    }

}
