/*
 * Builds the UI context for the SCN fallback view, which gathers the view manager, component
 * factory, text mapper, a dialog provider and a view model behind one object. The constructor only
 * stores its inputs. Each call to build creates a fresh CommonServiceClient, and both the view
 * model and the UI context are wired from that client. The view model combines the vehicle FIN and
 * system version data, a diagnosis platform flag, and one table entry per ECU in the supplied
 * list.
 */
package com.ixtatia.ib.scn.gui;

import com.ixtatia.ib.common.gui.components.panels.AttributeSectionData;
import com.ixtatia.ib.common.gui.components.panels.DefaultAttributeSectionData;
import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.scn.modules.offline.ScnFallbackEcuInfo;
import com.ixtatia.ib.scn.request.GetScnOfflineUsecase;
import com.ixtatia.ib.ui.dialog.IDialogProvider;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Factory for {@link ScnFallbackViewUiContext} instances.
 */
public class ScnFallbackViewUiContextBuilder {

    /**
     * Stays null until build assigns it, so createViewModel may only run from within build.
     */
    private CommonServiceClient commonServiceClient;

    private final FallbackPanelMode panelMode;

    private final List<ScnFallbackEcuInfo> scnFallbackEcuInfoList;

    private final GetScnOfflineUsecase scnFallbackUsecase;

    private final boolean isEcuOfTypeGroupScn;

    private final ScnFallbackViewUiContext.ErrorPresentationCreator errorPresentationCreator;

    private final ScnFallbackViewUiContext.ProgressPresentationCreator progressPresentationCreator;

    private final String diogenesName;


    public ScnFallbackViewUiContextBuilder(GetScnOfflineUsecase scnFallbackUsecase, FallbackPanelMode panelMode,
            boolean isEcuOfTypeGroupScn, List<ScnFallbackEcuInfo> scnFallbackEcuInfoList,
            ScnFallbackViewUiContext.ErrorPresentationCreator errorPresentationCreator,
            ScnFallbackViewUiContext.ProgressPresentationCreator progressPresentationCreator,
            String diogenesName) {
        this.scnFallbackUsecase = scnFallbackUsecase;
        this.panelMode = panelMode;
        this.isEcuOfTypeGroupScn = isEcuOfTypeGroupScn;
        this.scnFallbackEcuInfoList = scnFallbackEcuInfoList;
        this.errorPresentationCreator = errorPresentationCreator;
        this.progressPresentationCreator = progressPresentationCreator;
        this.diogenesName = diogenesName;
    }


    public ScnFallbackViewUiContext build() {
        // Must come before createViewModel, which reads this client for system settings and the
        // diagnosis platform API; calling them in the other order would dereference null.
        this.commonServiceClient = new CommonServiceClient();
        ScnFallbackViewModel viewModel = createViewModel();
        // The dialog provider is bound to the same view manager that is passed into the UI context
        // below.
        IDialogProvider dialogProvider = this.commonServiceClient.getGuiBlService()
                .createDialogProvider(this.commonServiceClient.getViewManager());
        ScnFallbackViewUiContext uiContext = new ScnFallbackViewUiContext(this.commonServiceClient.getViewManager(),
                this.commonServiceClient.getComponentFactory(),
                this.commonServiceClient.getTextBlockMapper(), viewModel, this.errorPresentationCreator,
                this.progressPresentationCreator,
                dialogProvider, this.diogenesName);
        return uiContext;
    }


    private ScnFallbackViewModel createViewModel() {
        // The FIN comes from the use case and is shown in the attribute section together with the
        // system version data.
        String finLoadedFromVehicle = this.scnFallbackUsecase.getFin();
        AttributeSectionData attributeSectionData = new DefaultAttributeSectionData(finLoadedFromVehicle,
                this.commonServiceClient.getGlobalSystemSettings().getSystemVersionData());
        // The platform flag is read at build time and passed to the view model as a fixed value.
        boolean isXentryConnect = this.commonServiceClient.getDiagnosisPlatformApi().isXentryConnect();
        List<MScnOfflineEcuTableEntry> ecuTableEntries = getTableModelEntries();
        ScnFallbackViewModel scnFallbackViewModel = new ScnFallbackViewModel(this.panelMode, ecuTableEntries,
                attributeSectionData, this.isEcuOfTypeGroupScn, isXentryConnect);
        return scnFallbackViewModel;
    }

    private List<MScnOfflineEcuTableEntry> getTableModelEntries() {
        final List<MScnOfflineEcuTableEntry> tableModelEntries = Lists.newArrayList();
        // Keeps the order of the ECU info list, one table row per element; an empty list gives an
        // empty table.
        this.scnFallbackEcuInfoList.forEach((currentEcuSection) -> {
            tableModelEntries.add(new MScnOfflineEcuTableEntry(currentEcuSection.getDiogenesName(),
                    currentEcuSection.getHardwareSnr(), currentEcuSection.getSoftwareSachnummern()));
        });
        return tableModelEntries;
    }
}
