package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VP_RESULT_TBIDs;

/**
 * This class provides utility methods to retrieve data that are only available beginning from MBOS vehicles.
 * 
 */
final class MbosVersionService {

    private static final IBProtocol logger = IBProtocol.getLogger(MbosVersionService.class);
    /**
     * Holds static helpers only, so it is not meant to be instantiated.
     */
    private MbosVersionService() {
    }

    /**
     * Returns a text with the new MBOS version to display in the GUI. The returned value should be the final text
     * to display.
     * If there is no MB.OS release version in the model, "-" is shown as version.
     * @param instructionInfoModel The {@link UpdateSwCalcResultViewInstructionInfoModel}
     * @param textBlockMapper {@link ITextBlockMapper} to retrieve resource for language support.
     * @return the MBOS version text, never null.
     */
    public static String getMbosVersion(final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel,
            final ITextBlockMapper textBlockMapper) {
        // A null or empty release is shown as "-", so the result is the label followed by " -".
        // The label and the version are always joined by one space.
        String mbosReleaseVersion = instructionInfoModel.getMbosRelease();
        if (Check.isNullOrEmpty(mbosReleaseVersion)) {
            logger.debug("No MB.OS release version available.");
            mbosReleaseVersion = "-";
        }
        return textBlockMapper.getText(TBIDs.NEW_MBOS_VERSION) + " " + mbosReleaseVersion;
    }

    /**
     * Returns a text with the new CPR (car package release) version to display in the GUI. The returned value should be the final text
     * to display.
     * If there is no valid car package version in the model, the text will contain a hint.
     * @param instructionInfoModel The {@link UpdateSwCalcResultViewInstructionInfoModel}
     * @param textBlockMapper {@link ITextBlockMapper} to retrieve resource for language support.
     * @return the CPR version or a hint about no available version, never null.
     */
    public static String getCarPackageRelease(final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel,
            final ITextBlockMapper textBlockMapper) {
        String carPackageReleaseVersion = instructionInfoModel.getCarPackageReleaseVersion();
        String retval;
        // Unlike getMbosVersion, a missing version replaces the whole text with the
        // NO_NEW_CPR_VERSION hint instead of using a placeholder.
        if (Check.isNullOrEmpty(carPackageReleaseVersion)) {
            logger.debug("No car package release available.");
            retval = textBlockMapper.getText(VP_RESULT_TBIDs.NO_NEW_CPR_VERSION);
        } else {
            retval = textBlockMapper.getText(VP_RESULT_TBIDs.NEW_CPR_VERSION) + " " + carPackageReleaseVersion;
        }
        return retval;
    }

}
