/*
 * Gives CEBAS manager subclasses two factory methods for a VSM-not-personalized error. Each builds
 * an IbError from a personalization error code definition and attaches three texts from the
 * registry's text block mapper. The first two are an error text and a remedy text filled in with
 * the given vsmDiogenesname. The third is a remedy naming a menu item whose label is itself a
 * looked-up text.
 */
package com.ixtatia.ib.cebas;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesPersonalization;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

public abstract class CebasMethodsManagerBase {

    /**
     * Requires TextBlockMapperServiceAccess to be registered in ServiceRegistry; the service is
     * looked up anew on every call.
     */
    protected final IbError getErrorVsmNotPersonalized(final String vsmDiogenesname) {
        final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesPersonalization.VSM_NOT_PERSONALIZED).build();

        //ERROR CODE MESSAGES
        final TextBlockMapperServiceAccess textBlockMapperServiceAccess =
                ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class);
        final ITextBlockMapper textBlockMapper = textBlockMapperServiceAccess.getTextBlockMapper();
        final String errorText1 = textBlockMapper.getText(TBIDs.FBS4_NOT_PERSONALIZED, vsmDiogenesname);
        // Messages are appended in a fixed order: the error text, then the first remedy, then the
        // second remedy.
        ibError.getErrorCodeDefinition().getErrorCodeMessages().addMessage(ErrorCodeMessageType.ERROR, errorText1);
        final String remedyText1 =
                textBlockMapper.getText(TBIDs.CHANGE_TO_INSTALLATION_OF_CONTROL_UNIT, vsmDiogenesname);
        ibError.getErrorCodeDefinition().getErrorCodeMessages().addMessage(ErrorCodeMessageType.REMEDY, remedyText1);
        // Nested lookup: the menu label is resolved first and then substituted into the
        // CHOOSE_MENU_ITEM text.
        final String menuItemText = textBlockMapper.getText(TBIDs.DOCU_UC_MANUAL_IS);
        final String remedyText2 = textBlockMapper.getText(TBIDs.CHOOSE_MENU_ITEM, menuItemText);
        ibError.getErrorCodeDefinition().getErrorCodeMessages().addMessage(ErrorCodeMessageType.REMEDY, remedyText2);

        return ibError;
    }

    /**
     * Uses the same texts as getErrorVsmNotPersonalized and differs only in the error code
     * definition, so a text change must be made in both methods.
     */
    protected final IbError getErrorVsmNotPersonalizedWrongBusinessCase(final String vsmDiogenesname) {
        final IbError ibError =
                IbErrorBuilder.withDefinition(IbErrorCodesPersonalization.VSM_NOT_PERSONALIZED_WRONG_BUSINESSCASE)
                        .build();

        //ERROR CODE MESSAGES
        final TextBlockMapperServiceAccess textBlockMapperServiceAccess =
                ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class);
        final ITextBlockMapper textBlockMapper = textBlockMapperServiceAccess.getTextBlockMapper();
        final String errorText1 = textBlockMapper.getText(TBIDs.FBS4_NOT_PERSONALIZED, vsmDiogenesname);
        ibError.getErrorCodeDefinition().getErrorCodeMessages().addMessage(ErrorCodeMessageType.ERROR, errorText1);
        final String remedyText1 =
                textBlockMapper.getText(TBIDs.CHANGE_TO_INSTALLATION_OF_CONTROL_UNIT, vsmDiogenesname);
        ibError.getErrorCodeDefinition().getErrorCodeMessages().addMessage(ErrorCodeMessageType.REMEDY, remedyText1);
        final String menuItemText = textBlockMapper.getText(TBIDs.DOCU_UC_MANUAL_IS);
        final String remedyText2 = textBlockMapper.getText(TBIDs.CHOOSE_MENU_ITEM, menuItemText);
        ibError.getErrorCodeDefinition().getErrorCodeMessages().addMessage(ErrorCodeMessageType.REMEDY, remedyText2);

        return ibError;
    }

}
