/*
 * Decides, for requests sent from an authoring system, whether redocumentation should be
 * performed, and enables the Vedoc-EDU feature for users who qualify. shouldDoRedoc asks the
 * author through an option dialog unless the session already holds a choice. It saves the answer
 * in the session's user settings, so the dialog appears at most once per session.
 * enableVedocEduFeature checks a startup property and the user's role, and on success sets a flag
 * in the process model; otherwise it may show a language-dependent information dialog. Services
 * and the text-block mapper are fetched from the service registry on demand.
 */
package com.ixtatia.ib.common.services.impl;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AuthoringWarnings;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserRoleName;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IUserSettings;
import com.ixtatia.ib.common.session.data.processModel.dataModel.REDOC_STATE;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.util.PreconditionException;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.ui.dialog.DialogMessageType;
import com.ixtatia.ib.ui.dialog.DialogOptionType;
import com.ixtatia.ib.ui.dialog.DialogReturnType;
import com.ixtatia.ib.ui.dialog.IDialogProvider;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;
import com.google.common.collect.Lists;
import com.teradyne.ds.Res;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * Authoring warnings default implementation.
 */
public class DefaultAuthoringWarnings implements AuthoringWarnings {
    private static final IBProtocol log = IBProtocol.getLogger(DefaultAuthoringWarnings.class);
    /**
     * Set only by showRedocActivationOptions; while it is null, getText falls back to each text
     * id's default text.
     */
    private ITextBlockMapper tbm;

    @Override
    public boolean shouldDoRedoc(BackendCommons.ServiceRequestWrapper serviceRequestWrapper) {
        // Only authoring systems are asked, and only when the request neither targets Vedoc-EDU
        // nor is a retrofit request flagged as non-redoc code. Every other request gets true from
        // the final return.
        if (getGlobalBlService().isAuthoringSystem() && !hasDestinationVedocEdu(serviceRequestWrapper) && causesChangesInVedoc(serviceRequestWrapper)) {
            boolean doRedoc = false;
            Optional<IbSession> sessionInstance = IbSessionHandler.getOptionalSessionInstance();
            // With no session, the dialog provider is created with a null view manager.
            IViewManager viewManager = sessionInstance.isPresent() ? sessionInstance.get().getViewManager() : null;
            if (!sessionInstance.isPresent()) {
                // no session available, always ask the user
                doRedoc = showRedocActivationOptions(viewManager);
            } else {
                IUserSettings userSettings = sessionInstance.get().getDataModel().getUserSettings();
                REDOC_STATE redocState = userSettings.getRedocState();
                // The stored state turns a one-time answer into the session default, and UNKNOWN
                // is the only case that shows the dialog.
                switch (redocState) {
                case ACTIVATED:
                    // activated by user, but don't ask again
                    doRedoc = true;
                    break;
                case DEACTIVATED:
                    // deactivated by user, but don't ask again
                    doRedoc = false;
                    break;
                case UNKNOWN:
                    // ask the user for redoc document/code activation
                    doRedoc = showRedocActivationOptions(viewManager);
                    // save user redoc setting for session
                    userSettings.setRedocState(doRedoc ? REDOC_STATE.ACTIVATED : REDOC_STATE.DEACTIVATED);
                    break;
                default:
                    // Reached for any REDOC_STATE constant not listed above.
                    throw new IllegalStateException("unhandled user redoc activation setting: " + redocState.name());
                }
            }
            log.debug("author desided to activate redocumentation: " + doRedoc);
            return doRedoc;
        }
        return true;
    }

    /**
     * Loads the text-block mapper, builds the dialog texts and returns true only when the option
     * at index 1, the activate button, is selected. The deactivate button comes first and is
     * preselected, and any other returned index yields false.
     */
    private boolean showRedocActivationOptions(IViewManager viewManager) {
        GlobalBusinessLayerService globalBlService = getGlobalBlService();
        tbm = globalBlService.getTextBlockMapper();
        String redocButtonActivate = getText(TBIDs.REDOC_AUTHOR_REDOC_BUTTON_ACTIVATE);
        String redocButtonDeactivate = getText(TBIDs.REDOC_AUTHOR_REDOC_BUTTON_DEACTIVATE);
        String redocWarning = getText(TBIDs.REDOC_AUTHOR_REDOC_NOT_VEDOC);
        String redocHeadline = getText(TBIDs.REDOC_AUTHOR_REDOC_DISPLAY_VISIBLE_AUTHOR);

        // The order matters: index 0 is deactivate and index 1 is activate, which matches the
        // index check below.
        Object[] options = { redocButtonDeactivate, redocButtonActivate };
        DialogReturnType selected = getDialogProvider(viewManager).showOptionDialog(redocWarning, redocHeadline, DialogOptionType.DEFAULT_OPTION, DialogMessageType.WARNING_MESSAGE, null,
                options, options[0]);
        if (selected.getDefaultOptionIndex() == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resolves a text through the mapper once it is loaded, and otherwise uses the id's built-in
     * default text.
     */
    private String getText(TBIDs tbid) {
        if (tbm != null) {
            return tbm.getText(tbid);
        } else {
            return tbid.getDefaultText();
        }
    }

    /**
     * Only a retrofit code request can report that it makes no Vedoc changes, through its
     * redoc-code flag; every other request type counts as changing Vedoc.
     */
    private boolean causesChangesInVedoc(BackendCommons.ServiceRequestWrapper serviceRequestWrapper) {
        if (serviceRequestWrapper instanceof BackendRequestData.RedocRetroFitCodeRequestData) {
            return ((BackendRequestData.RedocRetroFitCodeRequestData) serviceRequestWrapper).isRedocCode();
        }
        return true;
    }

    /**
     * True only when the destination restrictions contain the exact string use_vedoc_edu.
     */
    private boolean hasDestinationVedocEdu(BackendCommons.ServiceRequestWrapper serviceRequestWrapper) {
        List<String> restrictions = extractRestrictions(serviceRequestWrapper);
        final boolean useVedocEdu = restrictions.contains("use_vedoc_edu");
        log.debug(String.format("UseVeDocEdu %s present as a destination restriction in the given request.", useVedocEdu ? "is" : "is not"));
        return useVedocEdu;
    }

    /**
     * A null request, destination or restriction list is logged at debug level and yields an empty
     * list, so the request counts as not targeting Vedoc-EDU.
     */
    private List<String> extractRestrictions(BackendCommons.ServiceRequestWrapper serviceRequestWrapper) {
        try {
            Preconditions.checkNotNull(serviceRequestWrapper, new PreconditionException("Request is null."));
            Preconditions.checkNotNull(serviceRequestWrapper.getDestination(), new PreconditionException("Destination is null."));
            Preconditions.checkNotNull(serviceRequestWrapper.getDestination().getRestrictions(), new PreconditionException("Restrictions is null."));
            return serviceRequestWrapper.getDestination().getRestrictions();
        } catch (PreconditionException e) {
            log.debug(e.getMessage(), e);
        }
        return Lists.newArrayList();
    }

    /**
     * Returns true only when a session exists, the startup properties enable the Vedoc-EDU
     * checkbox and the user has the VUS_EDUCATION role; in that case the process model is flagged.
     * A failed role lookup or a missing session is logged and yields false.
     */
    @Override
    public boolean enableVedocEduFeature(UserInformationServiceAccess userInformationServiceAccess) {
        Optional<IbSession> sessionInstance = IbSessionHandler.getOptionalSessionInstance();
        if (sessionInstance.isPresent()) {
            try {
                IbSession ibSession = sessionInstance.get();
                if (getGlobalBlService().getInitialStartupProperties().getProperties().isShowVedocEduCheckbox()
                        && userInformationServiceAccess.isUserInRole(UserRoleName.VUS_EDUCATION.getRoleName())) {
                    ibSession.getProcessModel().setUseVedocEdu(true);
                    log.info("Vedoc EDU feature is enabled! User may select Vedoc-EDU in online/offline dialog.");
                    return true;
                }
                final boolean authoringSystem = getGlobalBlService().isAuthoringSystem();
                // On an authoring system where the checkbox is enabled but the role is missing,
                // the user is told why the feature stays off, and the method still returns false.
                if (getGlobalBlService().getInitialStartupProperties().getProperties().isShowVedocEduCheckbox()
                        && !userInformationServiceAccess.isUserInRole(UserRoleName.VUS_EDUCATION.getRoleName()) && authoringSystem) {
                    getDialogProvider(ibSession.getViewManager()).showMessageDialog(getVedocEduInfoText());
                }

            } catch (UserInformationException e) {
                log.error("Error while getting user roles from " + userInformationServiceAccess.getClass().getName() + ". Vedoc-Edu will be disabled.", e);
            }
        } else {
            log.error("No IbSession available. Vedoc-Edu will be disabled.");
        }
        return false;
    }

    private String getVedocEduInfoText() {
        // The German text is used only when the data locale equals Locale.GERMANY exactly, that is
        // language de and country DE; a locale such as de_AT gets the English text.
        return Res.getDataLocale().equals(Locale.GERMANY) ? getVedocEduInfoTextDe() : getVedocEduInfoTextEn();
    }

    /**
     * Joins the four German default texts with the platform line separator, leaving no separator
     * after the last one.
     */
    private String getVedocEduInfoTextDe() {
        // @formatter:off
    	return OnlineOfflineTBID.AUTH_SYS_NO_VEDOC_EDU_ROLE_MB_1_DE.getDefaultText() + System.lineSeparator() + 
    		   OnlineOfflineTBID.AUTH_SYS_NO_VEDOC_EDU_ROLE_MB_2_DE.getDefaultText() + System.lineSeparator() + 
        	   OnlineOfflineTBID.AUTH_SYS_NO_VEDOC_EDU_ROLE_MB_3_DE.getDefaultText() + System.lineSeparator() + 
    		   OnlineOfflineTBID.AUTH_SYS_NO_VEDOC_EDU_ROLE_MB_4_DE.getDefaultText();
        // @formatter:on
    }

    /**
     * English counterpart of the German text, built the same way.
     */
    private String getVedocEduInfoTextEn() {
        // @formatter:off
    	return OnlineOfflineTBID.AUTH_SYS_NO_VEDOC_EDU_ROLE_MB_1_EN.getDefaultText() + System.lineSeparator() + 
 		       OnlineOfflineTBID.AUTH_SYS_NO_VEDOC_EDU_ROLE_MB_2_EN.getDefaultText() + System.lineSeparator() + 
      	       OnlineOfflineTBID.AUTH_SYS_NO_VEDOC_EDU_ROLE_MB_3_EN.getDefaultText() + System.lineSeparator() + 
    		   OnlineOfflineTBID.AUTH_SYS_NO_VEDOC_EDU_ROLE_MB_4_EN.getDefaultText();
        // @formatter:on
    }

    /**
     * Looked up from the registry on every call rather than cached.
     */
    private GlobalBusinessLayerService getGlobalBlService() {
        GlobalBusinessLayerService globalBlService = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
        return globalBlService;
    }

    private IDialogProvider getDialogProvider(IViewManager viewManager) {
        return getGlobalBlService().getGuiBlService().createDialogProvider(viewManager);
    }

}
