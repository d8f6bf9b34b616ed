/*
 * Builds the localized strings for the ECU initialization progress screen from text blocks,
 * filling their placeholders with counters or an ECU name; the presenter uses it for the header,
 * the progress bar text and the ECU name line.
 */
package com.ixtatia.ib.common.gui.views.ecuinit;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

final class EcuInitPresentationDescriptionBuilder {

    private final ITextBlockMapper textBlockMapper;

    public EcuInitPresentationDescriptionBuilder(ITextBlockMapper tbMapper) {
        textBlockMapper = tbMapper;
    }

    public String getInitProgressText(int currentEcuIndex, int countEcus) {
        // Index and count are turned into strings and passed in that order as the two placeholder
        // values.
        return textBlockMapper.getText(TBIDs.INIT_ECU_X_OF_Y, new String[]{String.valueOf(currentEcuIndex),
                                                                           String.valueOf(countEcus)});
    }

    public String getEcuNameText(String ecuName) {
        final String ecuNameText;
        if (ecuName != null && !ecuName.isEmpty()) {
            ecuNameText = textBlockMapper.getText(TBIDs.INITIALIZING_ECU, new String[]{ecuName});
        } else {
            final String withPlaceholder = textBlockMapper.getText(TBIDs.INITIALIZING_ECU);
            // Without a name, the quoted placeholder is stripped from the raw text: the regex
            // removes a single-digit placeholder wrapped in doubled single quotes, so ''{0}''
            // disappears while the rest of the text stays.
            ecuNameText = withPlaceholder.replaceAll("''\\{\\d}''", "");
        }
        return ecuNameText;
    }

    public String getHeader() {
        // just create Initializing ECUs. This can take a long time. Please wait
        // from some textblocks
        return textBlockMapper.getText(TBIDs.INITIALIZING_ECUS) + " "
                + textBlockMapper.getText(TBIDs.CAN_TAKE_A_LONG_TIME) + " "
                + textBlockMapper.getText(TBIDs.WAIT);
    }

}
