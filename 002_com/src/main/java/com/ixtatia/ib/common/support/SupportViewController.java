/*
 * Builds the support screen and wires its buttons. The constructor reads the support-tool
 * executable path from the global settings and turns it into package data with a FIN parameter. It
 * then fills the content panel with either the instruction texts or the error texts, and binds the
 * button actions. Whether the package data is null decides both which texts are shown and whether
 * the SUPPORT_DATA button gets an action, so both init methods must test the same value. showView
 * logs the display event and pushes the prepared view onto the view manager, and getView returns
 * that same instance.
 */
package com.ixtatia.ib.common.support;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanel;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelAction;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelElement;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelEvent;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IBProtocolManager;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.support.packageservice.SupportToolPackageData;
import com.ixtatia.ib.common.support.packageservice.SupportToolPackageName;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.util.impl.IndiaHelperSync;
import com.ixtatia.ib.ui.icon.IbIcons;

import java.awt.Component;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Optional;

/**
 * Diese Klasse stellt die Anzeige der SupportView und der Support-Tool Funktionalität bereit.
 * 
 * Für das Auslösen der Funktionalität des Support-Tools stehen bereits vorkonfiguriert Buttons der ButtonPanelElement
 * {@link ButtonPanelElement#SUPPORT_DATA}
 */
public class SupportViewController {

    private static final IBProtocol logger = IBProtocol.getLogger(SupportViewController.class);

    /**
     * View Manager to manage the view transitions.
     */
    private final IViewManager viewManager;
    private final SupportView supportView;
    /**
     * FIN given by the caller. When it is null, the FIN is looked up in the vehicle context while
     * the package data is built. An empty string is taken as it is and leads to no -fin parameter.
     */
    private final String vinOrFinFromDasRequest;

    /**
     * Konstruktor zur Erzeugung eines ViewControllers ohne FIN aus einer DAS-Anfrage.
     *
     * @param viewManager
     *            der ViewManager, für den dieser ViewController erzeugt werden soll
     */
    public SupportViewController(final IViewManager viewManager) {
        // Passing a null FIN makes createSupportPackageData consult the vehicle context.
        this(viewManager, SupportToolPackageName.DIAGNOSIS, null);
    }

    /**
     * Konstruktor zur Erzeugung über Java-Code.
     *
     * @param viewManager
     *            der ViewManager, für den dieser ViewController erzeugt werden soll
     * @param vinOrFinFromDasRequest
     *            VIN|FIN from DAS request
     */
    public SupportViewController(final IViewManager viewManager, final String vinOrFinFromDasRequest) {
        this(viewManager, SupportToolPackageName.DIAGNOSIS, vinOrFinFromDasRequest);
    }

    /**
     * Both public constructors pass DIAGNOSIS, so this is the only package name ever used here.
     */
    private SupportViewController(final IViewManager viewManager, final SupportToolPackageName supportToolPackageName,
            final String vinOrFinFromDasRequest) {

        this.viewManager = viewManager;
        this.vinOrFinFromDasRequest = vinOrFinFromDasRequest;
        ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();

        supportView = new SupportView(true);
        // Must run after vinOrFinFromDasRequest is assigned, because createSupportPackageData
        // reads that field. A null result marks the support data as invalid.
        SupportToolPackageData supportPackageData = createSupportPackageData(supportToolPackageName);
        boolean isValidSupportData = supportPackageData != null;

        this.initSupportViewContentPanel(supportView.getContentPanel(), textBlockMapper, isValidSupportData);
        supportView.setContentPanel(supportView.getContentPanel());

        ButtonPanel buttonPanel = supportView.getButtonPanel();
        // The same package data is passed on so that the button binding follows the same valid or
        // invalid case as the panel texts.
        initSupportViewButtonPanelActions(buttonPanel, supportView.getContentPanel(), supportPackageData);
    }

    public void showView() {
        logger.info("Show SupportView");

        try {
            // Only linkage and initializer errors from the logger are caught and logged, so the
            // view is still pushed when the logging library cannot load. Any other exception
            // propagates and the view is then not pushed.
            ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(AquaDiagFunction.BUSINESSCASE,
                    AquaProcessStep.ERROR_HANDLING, AquaItems.SUPPORTVIEW_GUI, "shown");
        } catch (NoClassDefFoundError error) {
            logger.error("Could not initialize [AquaLogger] methods.", error);
        } catch (UnsatisfiedLinkError error) {
            logger.error("Could not initialize [DiagnosisPlattform] library.", error);
        } catch (ExceptionInInitializerError error) {
            logger.error("Could not call [DiagnosisPlattform] methods, cause library not initialized.", error);
        }
        viewManager.pushView(supportView);
    }

    public SupportView getView() {
        return supportView;
    }

    private void initSupportViewContentPanel(final SupportViewContentPanel supportViewContentPanel,
            final ITextBlockMapper textBlockMapper, final boolean isValidSupportData) {

        // Text über dem Button zum Hinweis auf das Sammeln von Support-Daten
        supportViewContentPanel.setHeaderHintText(textBlockMapper.getTextAsHtml(TBIDs.HINT));

        // In the valid case the panel shows the full instructions, the contact number and the tool
        // button hint. In the invalid case it shows only the error texts.
        if (isValidSupportData) {
            // Hinweis auf die notwendigkeit der Support-Daten
            supportViewContentPanel.setSupportDataRequiredText(textBlockMapper.getTextAsHtml(TBIDs.SUPPORT_DATA_REQUIRED));
            // Beschreibungstext über dem Support-Button
            String supportDataCreateText = textBlockMapper.getTextAsHtml(TBIDs.SUPPORT_DATA_CREATE_HINT);
            String dataButtonText = textBlockMapper.getText(TBIDs.SUPPORT_DATA_CREATE_BUTTON);
            // The create hint holds a {0} placeholder that gets the plain button label. For
            // example, "Press {0} to start" with the label "Create" becomes "Press Create to
            // start", and every occurrence is replaced.
            supportDataCreateText = supportDataCreateText.replace("{0}", dataButtonText);
            supportViewContentPanel.setSupportDataCreateText(supportDataCreateText);
            // Hinweis wie die Support-Daten der Hotline bereitzustellen sind
            supportViewContentPanel.setSupportDataSettingText(textBlockMapper.getTextAsHtml(TBIDs.SUPPORT_DATA_SETTING));
            // Nummer der Support-Hotline
            supportViewContentPanel.setSupportContactText(textBlockMapper.getTextAsHtml(TBIDs.SUPPORT_CONTACT_LAND_NUMBER));

            // Text Vorhandene Diagnosedaten an die Hotline senden über den Button
            supportViewContentPanel.setSupportToolButtonHintText(
                    textBlockMapper.getTextAsHtml(TBIDs.SUPPORT_DATA_CREATE_BUTTON));
            // Bild Vorhandene Diagnosedaten an die Hotline senden über den Button
            supportViewContentPanel.setSupportToolButtonHintIcon(IbIcons.getSupportTool());
        } else {
            // Fehlertexte
            String errortext1 = textBlockMapper.getText(TBIDs.SUPPORT_TOOL_ERROR);
            String errortext2 = textBlockMapper.getText(TBIDs.SUPPORT_TOOL_PACKAGE_ERROR);
            // The two error texts are joined into one HTML block with a line break between them.
            // The texts of the valid case are blanked and the icon is removed, so none of that
            // content shows.
            supportViewContentPanel.setSupportDataCreateText(new StringBuilder("<html>").append(errortext1).append("<br>").append(errortext2).append("</html>").toString());
            supportViewContentPanel.setSupportDataRequiredText("");
            supportViewContentPanel.setSupportDataSettingText("");
            supportViewContentPanel.setSupportToolButtonHintText("");
            supportViewContentPanel.setSupportToolButtonHintIcon(null);
        }

        // Systemnummer unten in der View
        String systemNumber = getSystemNumber(textBlockMapper);
        String systemNumberText = textBlockMapper.getText(TBIDs.SYSTEM_NUMBER);
        // String.valueOf turns a null label into "null" instead of failing. With the label "System
        // number" and the name "X1", the text becomes "System number: X1".
        supportViewContentPanel.setSystemNumberText(new StringBuilder(String.valueOf(systemNumberText)).append(": ").append(systemNumber).toString());
    }

    private void initSupportViewButtonPanelActions(final ButtonPanel buttonPanel,
            final SupportViewContentPanel supportViewContentPanel, final SupportToolPackageData supportPackageData) {
        // Mapping back action
        buttonPanel.bindAction(ButtonPanelElement.BACK, new SupportViewBackAction(viewManager));
        // Back is bound and shown in every case, valid or not.
        buttonPanel.setButtonEnabledAndVisible(ButtonPanelElement.BACK, true);

        // Mapping show event log action
        if (IndiaHelperSync.isDesignTime() && IbSessionHandler.isSessionAvailable()) {
            buttonPanel.bindAction(ButtonPanelElement.EVENT_LOG, new SupportViewShowEventLogAction());
            buttonPanel.setButtonEnabledAndVisible(ButtonPanelElement.EVENT_LOG, true);
        }

        // This repeats the constructor's null check on the same object, so the two always agree.
        boolean isValidSupportData = supportPackageData != null;
        if (isValidSupportData) {
            // Mapping SupportTool.exe execution
            SupportToolProcessListener supportToolProcessListener = new SupportToolProcessListener(viewManager,
                    supportViewContentPanel, buttonPanel);

            // ParentComponent for PopUp-Messages
            Component parentComponentForDialogs = viewManager.getParentComponentForDialogs();

            buttonPanel.bindAction(ButtonPanelElement.SUPPORT_DATA, new SupportViewExecuteSupportToolAction(supportPackageData,
                    supportToolProcessListener, parentComponentForDialogs));
            buttonPanel.setButtonEnabledAndVisible(ButtonPanelElement.SUPPORT_DATA, true);
        } else {
            // In this case the SUPPORT_DATA button gets no action here and is not made visible by
            // this method.
            logger.error("Button for SupportTool.exe action could not initialized, cause of [supportPackageData] is null");
        }
    }

    private static final class SupportViewShowEventLogAction extends ButtonPanelAction {

        private static final long serialVersionUID = 1L;

        public SupportViewShowEventLogAction() {

        }

        @Override
        public void buttonPressed(final ButtonPanelEvent buttonEvent) {
            // All buttons of the panel are enabled again before the protocol screen opens.
            buttonEvent.getButtonPanel().enableAll();
            logger.debug("showEventLog() called");

            // show event log screen
            IBProtocolManager.getManagerInstance().showProtocol();
        }
    }

    /**
     * Starts with the "unknown" text. That text is replaced by the platform's system name only
     * when the platform is not an open shell. A link error keeps the default, while other
     * exceptions propagate to the constructor.
     */
    private String getSystemNumber(final ITextBlockMapper textBlockMapper) {
        String systemName = textBlockMapper.getText(TBIDs.SYSTEM_NUMBER_UNKNOW);

        try {
            if (!ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class).isOpenShell()) {
                systemName = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class).getSystemName();
            }
        } catch (UnsatisfiedLinkError e) {
            logger.error("Failed to link DiagnosisPlattform.", e);
        }
        return systemName;
    }

    /**
     * Returns null only when one of the three caught exceptions occurs, and the callers treat that
     * as invalid support data. A null or empty configured path throws nothing here. It yields
     * package data whose file name and directory are null, and that still counts as valid.
     */
    private SupportToolPackageData createSupportPackageData(final SupportToolPackageName packageName) {
        SupportToolPackageData packageData = null;
        try {
            String supportToolFilePath = GlobalSystemSettings.INSTANCE.getSupportToolFilePath();
            String fileName = getFileNameFromFilePath(supportToolFilePath);
            String directoryPath = getDirectoryNameFromFilePath(supportToolFilePath);
            String fin;
            // A FIN passed to the constructor, even an empty one, takes precedence over the
            // vehicle context.
            if (vinOrFinFromDasRequest != null) {
                fin = vinOrFinFromDasRequest;
                logger.debug(new StringBuilder("Using FIN from DAS request: ").append(fin).toString());
            } else {
                fin = getFinFromVehicleContext();
                logger.debug(new StringBuilder("Using FIN from VehicleContext: ").append(fin).toString());
            }
            packageData = new SupportToolPackageData();
            packageData.setExecutableFileName(fileName);
            packageData.setWorkingDirectoryPath(directoryPath);
            packageData.setPackageName(packageName);
            // Example: with FIN "ABC" the parameters are -package DIAGNOSIS and -fin ABC. With an
            // empty FIN no -fin is added, and -package is put again with DIAGNOSIS.
            packageData.putParameter("-package", packageName.toString());
            if (fin != null && !fin.isEmpty()) {
                packageData.putParameter("-fin", fin);
            } else {
                packageData.putParameter("-package", SupportToolPackageName.DIAGNOSIS.toString());
            }
        } catch (UnsupportedOperationException | FileNotFoundException | MissingConfigurationDataException e) {
            logger.error(e.getMessage(), e);
        }
        return packageData;
    }

    private String getFinFromVehicleContext() {
        // Returns an empty string rather than null when there is no context or no FIN. That empty
        // string sends createSupportPackageData into its no-FIN branch.
        String retFin = "";
        Optional<IntegrationFrameManagerAccess.VehicleContext> vehicleContext = ServiceRegistry.INSTANCE.getService(
                IntegrationFrameManagerAccess.class).getVehicleContext();
        if (vehicleContext.isPresent() && vehicleContext.get().getFin() != null) {
            retFin = vehicleContext.get().getFin();
            // A FIN containing "NotFound" counts as missing, just like an empty one, and is reset
            // to "".
            if (retFin == null || retFin.isEmpty() || retFin.contains("NotFound")) {
                logger.warn("VehicleContext contains no valid Fin value.");
                retFin = "";
            }
        }
        logger.debug(new StringBuilder("Returning FinFromVehicleContext: ").append(retFin).toString());
        return retFin;
    }

    /**
     * Returns null for a null or empty path without checking anything. Otherwise the file must
     * exist and the last path element is returned, so "/opt/tools/tool.exe" gives "tool.exe".
     */
    private String getFileNameFromFilePath(final String fullFileName) throws FileNotFoundException {

        String retFileName = null;

        if (fullFileName != null && !fullFileName.isEmpty()) {
            File file = new File(fullFileName);
            // A path that does not exist throws FileNotFoundException, which
            // createSupportPackageData catches, so it ends up with null package data.
            if (!file.exists() || file.getName().isEmpty()) {
                throw new FileNotFoundException(new StringBuilder("File path: ").append(fullFileName).append(
                        " not exists.").toString());
            } else {
                retFileName = file.getName();
            }
        }
        return retFileName;
    }

    /**
     * Returns null for a null or empty path. Otherwise the parent must be an existing directory,
     * so "/opt/tools/tool.exe" gives "/opt/tools".
     */
    private String getDirectoryNameFromFilePath(final String fullFileName) throws FileNotFoundException {
        String retDirectoryName = null;

        boolean isValidFullFileName = fullFileName != null && !fullFileName.isEmpty();
        if (isValidFullFileName) {
            retDirectoryName = new File(fullFileName).getParent();

            // A bare name such as "tool.exe" has no parent, so it throws. The message reports the
            // full path, not the missing directory.
            boolean isDirectory = retDirectoryName != null && new File(retDirectoryName).isDirectory();
            if (!isDirectory) {
                throw new FileNotFoundException(new StringBuilder("Directory path: ").append(fullFileName).append(
                        " not exists.").toString());
            }
        }
        return retDirectoryName;
    }
}
