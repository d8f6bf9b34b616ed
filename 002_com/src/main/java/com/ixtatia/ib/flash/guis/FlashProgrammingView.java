/*
 * Builds the flash presenter panel. The constructor passes the adapter's component factory and
 * text-block mapper to the base view. It then picks a single-ECU or parallel-ECUs content builder
 * from the model's single-mode flag and stacks the built content in a vertical box panel. The
 * remaining-time area is the one the adapter owns, so updateRemainingTime changes that shared
 * component. Listeners added through addCleanUpListener are each called when cleanUp runs.
 */
package com.ixtatia.ib.flash.guis;

import com.ixtatia.ib.flash.modules.download.flash.FlashProgrammingGuiAdapter;
import com.ixtatia.ib.flash.modules.download.flash.FlashProgrammingViewData;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;
import com.google.common.collect.Sets;

import java.awt.Component;
import java.util.Collection;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Main view for Flash presenter which builds up main gui hierarchy.
 *
 */
public class FlashProgrammingView extends DefaultPanelView {

    private final FlashProgrammingViewData model;
    private final FlashProgrammingGuiAdapter guiAdapter;
    private final JTextArea textRemainingTime;
    private final Collection<FlashProgrammingViewCleanupListener> cleanUpListeners;

    /**
     * Constructor
     *
     * @param model        provides data which is needed to build gui
     * @param guiAdapter   helper providing common gui functions for flash
     */
    public FlashProgrammingView(FlashProgrammingViewData model, FlashProgrammingGuiAdapter guiAdapter) {
        super(guiAdapter.getComponentFactory(),
                guiAdapter.getTextBlockMapper(),
                true,
                false,
                false);
        setName("FlashProgrammingView");
        this.model = model;
        this.guiAdapter = guiAdapter;
        textRemainingTime = guiAdapter.getTextRemainingTime();
        // A hash set, so a listener that is already registered is not added again and is called
        // once, in no defined order.
        cleanUpListeners = Sets.newHashSet();
        // This must come after model and guiAdapter are assigned, because choosing the builder and
        // building the content both read them.
        setContentPanel(setupMainContentPanel());
    }

    @Override
    public Component setUpPanel() {
        // The view is itself the panel, so it returns itself instead of building a new component.
        return this;
    }

    @Override
    public void viewHasBeenShown() {
        // nothing to do here
    }

    @Override
    public String getViewName() {
        return "Flash Presenter View";
    }

    public void updateRemainingTime(String remainingTime) {
        // The text is set later through invokeLater rather than at once, so the area can still
        // show the old value when this method returns.
        IbSwingUtilitiesWithLogging.invokeLater(
                () -> textRemainingTime.setText(remainingTime)
        );
    }

    private JPanel setupMainContentPanel() {
        final JPanel mainPanel = new JPanel();
        mainPanel.setName("FlashProgrammingViewPanel");

        // The builder turns the model into the whole content component, and that component is the
        // only child of mainPanel.
        final JComponent mainContentPanel = getMainContentPanelBuilder().build(model);

        BoxLayout paramLayoutManager = new BoxLayout(mainPanel, BoxLayout.Y_AXIS);
        mainPanel.setLayout(paramLayoutManager);
        mainPanel.add(mainContentPanel);

        return mainPanel;
    }

    public boolean isSingleMode() {
        return model.isSingleMode();
    }

    private AbstractFlashMainContentPanelBuilder getMainContentPanelBuilder() {
        final AbstractFlashMainContentPanelBuilder mainContentPanelBuilder;
        // The single-mode flag is read again here, so the builder type always matches what
        // isSingleMode reports.
        if (model.isSingleMode()) {
            mainContentPanelBuilder = new FlashMainContentPanelBuilderSingleEcuMode(guiAdapter);
        } else {
            mainContentPanelBuilder = new FlashMainContentPanelBuilderParallelEcusMode(guiAdapter);
        }

        return mainContentPanelBuilder;
    }

    @Override
    public void cleanUp() {
        // Each registered listener gets cleanup once per call; with no listeners this does
        // nothing.
        cleanUpListeners.forEach((FlashProgrammingViewCleanupListener::cleanup));
    }

    public void addCleanUpListener(FlashProgrammingViewCleanupListener cleanUpListener) {
        cleanUpListeners.add(cleanUpListener);
    }
}
