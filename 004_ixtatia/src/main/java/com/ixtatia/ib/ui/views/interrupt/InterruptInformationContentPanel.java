package com.ixtatia.ib.ui.views.interrupt;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Panel which contains the error information view model content. By combining
 * the message type01 and the type02 messages with spaces between them.
 */
class InterruptInformationContentPanel extends JPanel {

    /**
     * Used only to give EcusTableModel its column header text.
     */
    private final ITextBlockMapper tbMapper;
    private final ComponentFactory componentFactory;

    /**
     * Creates a new <code>InterruptInformationContentPanel</code> instance.
     * @param name Name of the view panel.
     * @param tbMapper Text block mapper.
     * @param componentFactory Component factory. 
     */
    InterruptInformationContentPanel(String name, ITextBlockMapper tbMapper, ComponentFactory componentFactory) {
        setName(name);
        this.tbMapper = tbMapper;
        this.componentFactory = componentFactory;
    }

    /**
     * Updates the panel with the given model.
     *
     * @param uiModel
     *            Model containing the information to be shown in the panel.
     */
    void update(final IInterruptInformationViewModel uiModel) {
        // Clearing first makes repeated updates replace the old content instead of appending a
        // second copy below it.
        removeAll();
        initPanel(uiModel);
    }

    /**
     * Builds the panel. Creates the heading and the content panel and adds
     * them to this panel.
     *
     * @param uiModel
     *            Model containing the information to be shown in the panel.
     */
    private void initPanel(IInterruptInformationViewModel uiModel) {
       // The layout is set again on every rebuild, and the single combined panel goes in the
       // center so it fills this panel.
       setLayout(new BorderLayout(0, 0));

       final JPanel headingPanel = createHeadingPanel(uiModel.getHeader());
       final JPanel jPanel = createContentPanel(headingPanel, uiModel);
       add(jPanel, BorderLayout.CENTER);
    }

    private JPanel createHeadingPanel(TextMessage header) {
        // An absent icon becomes null here, and getImageIcon in the builder then returns no icon,
        // so the heading label shows only text.
        return PresentationContentBuilder.createHeadingPanel(
         header.getText(),
         header.getIconDef().orElse(null),
         componentFactory
        );
    }

    private JPanel createContentPanel (
            JPanel headingPanel,
            IInterruptInformationViewModel uiModel
    ) {
        final List<TextMessage> textMessagesForInterrupt = uiModel.getInterruptInformations();
        final List<TextMessage> textMessagesForTodos = uiModel.getFurtherTodoInformations();

        // Interrupt section: no sub-header and zero spacing before each message. After the last
        // message it adds getSpaceAfterInfoSection rigid areas, so a value of 2 gives two spacer
        // areas ahead of the next section.
        final JPanel contentPanelInterruptInformation = PresentationContentBuilder
                .createTextMessagesPanel(
                        null,
                        textMessagesForInterrupt,
                        componentFactory,
                        0,
                        uiModel.getSpaceAfterInfoSection());
        contentPanelInterruptInformation.setName("ErrorMessageType01Panel");

        final JPanel contentPanelFutherToDos = PresentationContentBuilder
                .createTextMessagesPanel(
                        null,
                        textMessagesForTodos,
                        componentFactory,
                        uiModel.getSpaceBetweenTodos(),
                        0);
        contentPanelFutherToDos.setName("ErrorMessageType02Panel");

        List<String> ecusToRemoveFromSchedule = uiModel.getEcunamesToRemove();

        JPanel jPanel;
        // The table is inserted between the two message sections only when there is at least one
        // ECU name; the list returned by the model must not be null.
        if(ecusToRemoveFromSchedule.size() > 0) {
            JComponent ecuTable = createEcuTable(ecusToRemoveFromSchedule, textMessagesForTodos.isEmpty());
            jPanel = IbPanelHelper.createPanelWithPassedComponents(true,
                    headingPanel,
                    contentPanelInterruptInformation,
                    ecuTable,
                    contentPanelFutherToDos);
        } else {
            jPanel = IbPanelHelper.createPanelWithPassedComponents(
                    headingPanel,
                    contentPanelInterruptInformation,
                    contentPanelFutherToDos);
        }
        return jPanel;
    }

    private JComponent createEcuTable(final List<String> ecusToShow, 
            final boolean isBigSize
            ) {
        JScrollPane scrollPane = createScrollPane(createTable(ecusToShow, isBigSize));
        return createJPanel(scrollPane);
    }

    private JPanel createJPanel(final JScrollPane scrollPane) {
        final JPanel jPanel = new JPanel();
        jPanel.setLayout(new GridBagLayout());
        this.setOpaque(false);
        // Fill BOTH with weights of 1.0 lets the scroll pane grow with its wrapper panel instead
        // of staying at its preferred size.
        jPanel.add(
                scrollPane, new ExtGridBagConstraints(0, 0)
                .setSpan(1, 1)
                .setAnchor(GridBagConstraints.WEST)
                .setInsets(0, 0, 0, 0)
                .setFill(GridBagConstraints.BOTH)
                .setWeight(1.0, 1.0));
        jPanel.repaint();
        return jPanel;
    }

    private JScrollPane createScrollPane (final JTable resultTable) {
        final JScrollPane scrollPane = new JScrollPane(resultTable);
        scrollPane.setName("tableScrollpane");
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        // The scroll pane's preferred size is copied from the viewport size set in createTable, so
        // the table has to be fully configured before it is wrapped here.
        scrollPane.setPreferredSize(resultTable.getPreferredScrollableViewportSize());
        return scrollPane;
    }

    private JTable createTable(final List<String> ecusToShow,
            final boolean isBigSize
            ) {
        // The model reads the list on each call without holding a copy here, so the column header
        // comes from the text block looked up through the mapper.
        final EcusTableModel ecusModel = new EcusTableModel(ecusToShow, this.tbMapper);
        final JTable resultTable = componentFactory.createTable(ecusModel);
        resultTable.setName("InterruptInformationContentEcuTable");

        resultTable.getColumnModel().getColumn(EcusTableModel.ECU_INDEX)
        .setPreferredWidth(EcusTableModel.ECU_PREF_COLUMN_WIDTH);

        if(isBigSize) {
            resultTable.setPreferredScrollableViewportSize(new Dimension(600, 300));
        } else {
            resultTable.setPreferredScrollableViewportSize(new Dimension(600, 240));
        }
        // Cell selection is turned off because the table is only a display list of names.
        resultTable.setCellSelectionEnabled(false);
        resultTable.repaint();
        return resultTable;
    }

}
