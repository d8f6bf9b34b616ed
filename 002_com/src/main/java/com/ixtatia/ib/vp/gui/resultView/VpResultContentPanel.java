/*
 * Swing panel that shows the calculation result as two scrollable halves side by side: the
 * instruction summary on the left and the ECU details on the right. Each update() discards the
 * previous content, rebuilds both halves from the given models and revalidates the parent
 * component. The kind of left panel depends on the MBOS flag and the ECU counts in the instruction
 * model.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

final class VpResultContentPanel extends JPanel
{
    private static final long serialVersionUID = -6508318530417781836L;
    /**
     * A resize weight of 0.5 gives each side half of any extra width when the split pane grows or
     * shrinks.
     */
    private static final double SPLIT_PANE_RESIZE_WEIGHT = 0.5D;

    private static final IBProtocol logger = IBProtocol.getLogger(VpResultContentPanel.class);

    /**
     * This component, not the panel itself, is revalidated after each update, so the surrounding
     * layout picks up the replaced content.
     */
    private final JComponent parent;
    private final ComponentFactory componentFactory;
    private final ITextBlockMapper textBlockMapper;


    public VpResultContentPanel(final ComponentFactory componentFactory,
        final ITextBlockMapper textBlockMapper, final JComponent parent)
    {
        super();

        this.textBlockMapper = textBlockMapper;
        this.parent = parent;
        this.componentFactory = componentFactory;

        this.setName("VpResultViewContent");
        this.setLayout(new BorderLayout(0, 0));
        this.setBackground(Color.WHITE);
    }


    public void update(final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel,
        final UpdateSwCalcResultViewEcuInfoModel ecuInfoModel)
    {
        // Removing everything first makes repeated updates replace the split pane instead of
        // stacking a new one next to the old one.
        this.removeAll();
        this.add(this.createSplitPanel(instructionInfoModel, ecuInfoModel), BorderLayout.CENTER);

        this.parent.revalidate();
    }


    private JSplitPane createSplitPanel(
        final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel,
        final UpdateSwCalcResultViewEcuInfoModel ecuInfoModel)
    {
        final JPanel updateInstructionsInfoPanel = getUpdateInstructionsInfoPanel(
            instructionInfoModel);

        final JScrollPane scrollPaneLeft = this.componentFactory
            .createScrollPane(updateInstructionsInfoPanel);
        scrollPaneLeft.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPaneLeft.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPaneLeft.setViewportView(updateInstructionsInfoPanel);

        final JPanel ecuInfoPanel = new EcuInformationPanel(ecuInfoModel, this.textBlockMapper);

        final JScrollPane scrollPaneRight = this.componentFactory.createScrollPane(ecuInfoPanel);
        scrollPaneRight.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPaneRight.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPaneRight.setViewportView(ecuInfoPanel);

        logger.debug("Create BrowserSplitPaneInDia");
        final JSplitPane splitPane = this.componentFactory.createSplitPane(JSplitPane.HORIZONTAL_SPLIT,
            scrollPaneLeft, scrollPaneRight);

        splitPane.setAlignmentX(0.5f);
        splitPane.setResizeWeight(SPLIT_PANE_RESIZE_WEIGHT);
        // A divider size of 0 leaves no visible divider, so the user has nothing to drag and the
        // halves stay where the resize weight puts them.
        splitPane.setDividerSize(0);

        return splitPane;
    }


    /**
     * For MBOS the no-new-instructions panel appears only when the programming and coding counts
     * are both zero or less. One coding-relevant ECU with no programming ECU already selects the
     * new-instructions panel. Legacy vehicles ignore the coding count: only a programming count
     * above zero selects the new-instructions panel.
     */
    private JPanel getUpdateInstructionsInfoPanel(
        final UpdateSwCalcResultViewInstructionInfoModel model)
    {
        JPanel resultPanel;
        if (model.isMbos())
        {
            if ((model.getProgRelEcuCount() <= 0) && (model.getCodingRelEcuCount() <= 0))
            {
                resultPanel = new NoNewUpdateInstructionsFoundPanelMBOS(model, this.textBlockMapper,
                    this.componentFactory);
            }
            else
            {
                resultPanel = new NewUpdateInstructionsFoundPanelMBOS(model, this.textBlockMapper,
                    this.componentFactory);
            }
        }
        else
        {
            if (model.getProgRelEcuCount() > 0)
            {
                resultPanel = new NewUpdateInstructionsFoundPanelLegacy(model, this.textBlockMapper,
                    this.componentFactory);
            }
            else
            {
                resultPanel = new NoNewUpdateInstructionsFoundPanelLegacy(model, this.textBlockMapper,
                    this.componentFactory);
            }
        }
        return resultPanel;
    }
}
