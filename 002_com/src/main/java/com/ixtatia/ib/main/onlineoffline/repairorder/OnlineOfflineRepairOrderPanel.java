package com.ixtatia.ib.main.onlineoffline.repairorder;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineRepairOrderData;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.layout.WrapLayout;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Shows a label and input field for the repair order number. Below the field is a wrapped row of
 * previous-input links.
 */
public class OnlineOfflineRepairOrderPanel extends JPanel implements IOnlineOfflineRepairOrderPanel {

    private static final long serialVersionUID = -5138282163408710552L;

    private final RepairOrderNumberLabelDecorator repairOrderNumberLabelDecorator;

    private final RepairOrderNumberTextfieldDecorator repairOrderNumberTfDecorator;

    private final JTextField repairOrderIdTextfield;

    private JPanel storedRepairOrderNumbersPanel;

    private final ITextBlockMapper textBlockMapper;

    private final ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class)
            .getComponentFactory();

    public OnlineOfflineRepairOrderPanel() {
        super();

        textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
        setAlignmentY(Component.TOP_ALIGNMENT);
        GridBagLayout gridbaglayout = new GridBagLayout();
        // Column 0 has weight 0, so column 1 takes all extra width. Row 1 takes all extra height,
        // which keeps the content at the top.
        gridbaglayout.columnWeights = new double[]{0.0, Double.MIN_VALUE};
        gridbaglayout.rowWeights = new double[]{0.0, 1.0};
        setLayout(gridbaglayout);
        setBackground(Color.WHITE);
        setName("OnOffRepairOrderPanel");

        final JLabel repairOrderLabel = componentFactory.createLabel(textBlockMapper.getText(TBIDs.REPAIR_NO));
        repairOrderLabel.setName("OnOffRepairOrderPanelRepairOrderLabel");

        add(repairOrderLabel, new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.WEST)
                .setFill(GridBagConstraints.VERTICAL).setInsets(5, 0, 5, 5));

        repairOrderIdTextfield = componentFactory.createTextField("");
        repairOrderIdTextfield.setName("OnOffRepairOrderPanelRepairOrderInputTextField");
        add(repairOrderIdTextfield, new ExtGridBagConstraints(1, 0).setAnchor(GridBagConstraints.WEST)
                .setFill(GridBagConstraints.BOTH).setInsets(5, 0, 5, 5));

        createStoredOrderNumbersPanel();
        add(storedRepairOrderNumbersPanel, new ExtGridBagConstraints(1, 1).setAnchor(GridBagConstraints.NORTHWEST)
                .setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 5));

        // The decorators capture the label's foreground and the field's border as the normal look.
        // So they must be created after those components are set up.
        repairOrderNumberLabelDecorator = new RepairOrderNumberLabelDecorator(repairOrderLabel);
        repairOrderNumberTfDecorator = new RepairOrderNumberTextfieldDecorator(repairOrderIdTextfield);
    }

    private void createStoredOrderNumbersPanel() {
        storedRepairOrderNumbersPanel = new JPanel();
        storedRepairOrderNumbersPanel.setName("OnOffRepairOrderPanelPreviousInputPanel");
        storedRepairOrderNumbersPanel.setBackground(Color.WHITE);
        // 0 = left alignment
        storedRepairOrderNumbersPanel.setLayout(new WrapLayout(0));
        // Stays hidden until initOrderNumbersPanel decides to show it.
        storedRepairOrderNumbersPanel.setVisible(false);
    }

    private void initOrderNumbersPanel(final OnlineOfflineRepairOrderData dataModel) {
        final JLabel lPreviousInput = componentFactory.createLabel(textBlockMapper.getText(TBIDs.PREVIOUS_INPUTS));
        lPreviousInput.setName("OnOffRepairOrderPanelPreviousInputLabel");
        storedRepairOrderNumbersPanel.add(lPreviousInput);

        final List<String> storedRepairOrderNumbers = dataModel.getStoredRepairOrderNumbers();

        storedRepairOrderNumbers.forEach(
                storedRepairOrderNumber -> storedRepairOrderNumbersPanel.add(new Hyperlink(storedRepairOrderNumber,
                        repairOrderIdTextfield)));

        // The central tool number gets a link only if it is not already stored, so no number
        // appears twice.
        dataModel.getCentralToolRepairOrderNumber().ifPresent(centralToolrepairOrderNumber -> {
            if (!storedRepairOrderNumbers.contains(centralToolrepairOrderNumber)) {
                storedRepairOrderNumbersPanel.add(new Hyperlink(centralToolrepairOrderNumber, repairOrderIdTextfield));
            }
        });

        // Hidden while the number is locked or the stored list is empty.
        storedRepairOrderNumbersPanel.setVisible(
                !dataModel.isRepairOrderNumberLocked() && !storedRepairOrderNumbers.isEmpty());
    }

    @Override
    public void init(final OnlineOfflineRepairOrderData repairOrderData) {
        // Swing components are touched here, so the work is queued on the event dispatch thread.
        // The controller calls init from its constructor.
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
            // The updater registers itself on the field's document, so no reference is kept. It is
            // attached before setText, so the initial text is also trimmed and written to the
            // model.
            new RepairOrderNumberUpdater(repairOrderIdTextfield, repairOrderData);
            initOrderNumbersPanel(repairOrderData);
            repairOrderIdTextfield.setText(repairOrderData.getRepairOrderNumber());
            repairOrderIdTextfield.setEditable(!repairOrderData.isRepairOrderNumberLocked());
            // Applies the initial red or normal look, since the number may not change later.
            updateInputValidity(repairOrderData);
        });
    }

    @Override
    public void updateInputValidity(final OnlineOfflineRepairOrderData repairOrderData) {
        // Called from property change events, which may arrive off the event dispatch thread.
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
            final String repairOrderNumber = repairOrderData.getRepairOrderNumber();
            repairOrderNumberLabelDecorator.update(repairOrderNumber);
            repairOrderNumberTfDecorator.update(repairOrderNumber);
        });
    }

    @Override
    public JPanel castToPanel() {
        return this;
    }
}
