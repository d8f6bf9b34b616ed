/*
 * Builds the body of the result view, discarding and rebuilding its content on each `update` call
 * from the instruction and ECU models. The left side is an instruction panel chosen by the MBOS
 * flag and the ECU counts. When the ECU model has entries, a scrolled ECU information panel is
 * added on the right, and the two sides are joined in a split pane with a hidden divider. After
 * each rebuild the parent component is revalidated so the new content is laid out.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ScrollPaneConstants;

final class VpResultContentPanel extends JPanel {

    private static final long serialVersionUID = -6508318530417781836L;
    private static final double SPLIT_PANE_RESIZE_WEIGHT = 0.5;
    private static final IBProtocol logger = IBProtocol.getLogger(VpResultContentPanel.class);
    /**
     * The enclosing view, which is revalidated after each rebuild instead of this panel alone.
     */
    private final JComponent parent;
    private final ComponentFactory componentFactory;
    private final ITextBlockMapper textBlockMapper;

    public VpResultContentPanel(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper,
            final JComponent parent) {
        this.textBlockMapper = textBlockMapper;
        this.parent = parent;
        this.componentFactory = componentFactory;
        setName("VpResultViewContent");
        setLayout(new BorderLayout(0, 0));
        setBackground(Color.WHITE);
    }

    public void update(final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel,
            final UpdateSwCalcResultViewEcuInfoModel ecuInfoModel) {
        // Each update adds a fresh tree of components, so the old one must be removed first;
        // otherwise the panels from earlier updates would remain in the layout.
        removeAll();
        add(createSplitPanel(instructionInfoModel, ecuInfoModel), BorderLayout.CENTER);
        // Revalidating the parent makes Swing lay out the replaced content again.
        parent.revalidate();
    }

    private Component createSplitPanel(final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel,
            final UpdateSwCalcResultViewEcuInfoModel ecuInfoModel) {
        final boolean isMbos = instructionInfoModel.isMbos();
        final JPanel updateInstructionsInfoPanel = getUpdateInstructionsInfoPanel(isMbos, instructionInfoModel);
        final JScrollPane scrollPaneLeft = componentFactory.createScrollPane(updateInstructionsInfoPanel);
        scrollPaneLeft.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // The vertical scrollbar is always visible, so the panel width does not jump when the
        // content starts to overflow.
        scrollPaneLeft.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPaneLeft.setViewportView(updateInstructionsInfoPanel);

        // When there is no ECU data, the bare instruction panel is returned rather than the scroll
        // pane built above, so this case has neither scrolling nor a split pane.
        if (ecuInfoModel.isEmpty()) {
            return updateInstructionsInfoPanel;
        }

        final JPanel ecuInfoPanel = new EcuInformationPanelBuilder(isMbos, instructionInfoModel, ecuInfoModel,
                textBlockMapper, componentFactory).build();
        final JScrollPane scrollPaneRight = componentFactory.createScrollPane(ecuInfoPanel);
        scrollPaneRight.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPaneRight.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPaneRight.setViewportView(ecuInfoPanel);

        logger.debug("Create BrowserSplitPaneInDia");
        final JSplitPane splitPane = componentFactory.createSplitPane(JSplitPane.HORIZONTAL_SPLIT, scrollPaneLeft,
                scrollPaneRight);
        splitPane.setAlignmentX((float) SPLIT_PANE_RESIZE_WEIGHT);
        // A resize weight of 0.5 splits extra width evenly; for example, 200 extra pixels give 100
        // to each side.
        splitPane.setResizeWeight(SPLIT_PANE_RESIZE_WEIGHT);
        // A divider size of zero also leaves the user nothing to drag, so the proportion is set by
        // the resize weight alone.
        splitPane.setDividerSize(0); //hide divider
        return splitPane;
    }

    /**
     * MBOS shows the new-updates panel when either the programming or the coding count is
     * positive, while legacy looks only at the programming count. For example, with programming 0
     * and coding 2, MBOS shows the new-updates panel and legacy shows the no-new-software panel.
     */
    private JPanel getUpdateInstructionsInfoPanel(final boolean isMbos,
            final UpdateSwCalcResultViewInstructionInfoModel model) {
        final JPanel panel;
        if (isMbos) {
            if (model.getProgRelEcuCount() > 0 || model.getCodingRelEcuCount() > 0) {
//                 NEW SOFTWARE UPDATES FOUND
                panel = new NewUpdateInstructionsFoundPanelMBOS(model, textBlockMapper, componentFactory);
            } else {
//                 NO NEW SOFTWARE FOUND
                panel = new NoNewUpdateInstructionsFoundPanelMBOS(model, textBlockMapper, componentFactory);
            }
        } else {
            if (model.getProgRelEcuCount() > 0) {
//                 NEW SOFTWARE UPDATES FOUND
                panel = new NewUpdateInstructionsFoundPanelLegacy(model, textBlockMapper, componentFactory);
            } else {
//                 NO NEW SOFTWARE FOUND
                panel = new NoNewUpdateInstructionsFoundPanelLegacy(model, textBlockMapper, componentFactory);
            }
        }

        return panel;
    }
}
