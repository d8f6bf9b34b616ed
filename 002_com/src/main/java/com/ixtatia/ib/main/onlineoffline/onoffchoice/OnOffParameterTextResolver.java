package com.ixtatia.ib.main.onlineoffline.onoffchoice;

import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineParameterData;

/**
 * Resolves the correct parameter toggle texts for the predefined process name keys.
 */
class OnOffParameterTextResolver {
    /**
     * TextBlock service of the system.
     */
    private final ITextBlockMapper textBlockMapper;

    /**
     * Instantiates a new On off parameter text resolver.
     *
     * @param textBlockMapper the text block mapper
     */
    OnOffParameterTextResolver(ITextBlockMapper textBlockMapper) {
        this.textBlockMapper = textBlockMapper;
    }

    /**
     * Returns a corresponding parameter text for the given parameter object.
     *
     * @param parameter data object of which a parameter text shall be returned
     * @return the text for the given parameter
     */
    String getTextFor(OnlineOfflineParameterData parameter) {

        // The key must not be null, because equals is called on it.
        String paramKey = parameter.getKey();
        String paramText = parameter.getText();

        // Known process keys get a predefined text
        if (paramKey.equals(ProcessModel.ProcessNames.CODING.name())) {
            // Predefined texts come from getTextAsHtml. The five names are distinct, so at most
            // one branch replaces the text.
            paramText = textBlockMapper.getTextAsHtml(OnlineOfflineTBID.REQUEST_SCN_CODING);
        }
        if (paramKey.equals(ProcessModel.ProcessNames.FBS4.name())) {
            paramText = textBlockMapper.getTextAsHtml(OnlineOfflineTBID.REQUEST_VEHICLE_AUTHORITY_DATA);
        }
        if (paramKey.equals(ProcessModel.ProcessNames.FLASHEN.name())) {
            paramText = textBlockMapper.getTextAsHtml(OnlineOfflineTBID.REQUEST_ECU_SOFTWARE);
        }
        if (paramKey.equals(ProcessModel.ProcessNames.IMMOBILIZER.name())) {
            paramText = textBlockMapper.getTextAsHtml(OnlineOfflineTBID.REQUEST_IMMOBILIZER);
        }
        if (paramKey.equals(ProcessModel.ProcessNames.ZKB.name())) {
            paramText = textBlockMapper.getTextAsHtml(OnlineOfflineTBID.REQUEST_ZKB);
        }
        // Keys matching none of the process names, compared case-sensitively with the enum names,
        // return the parameter's own text unchanged.
        return paramText;
    }

}
