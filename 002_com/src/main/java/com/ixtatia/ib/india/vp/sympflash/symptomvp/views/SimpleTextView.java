/*
 * Builds a Swing view that shows a styled heading above a block of text sections. The constructor
 * builds the whole white panel at once, using a one-column GridBagLayout. Row 0 holds a hint or
 * warning header label, and row 1 holds a text panel made from the sections. setUpPanel then
 * returns that same panel on every call, and the other view callbacks do nothing.
 */
package com.ixtatia.ib.india.vp.sympflash.symptomvp.views;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.util.GuiUtilities;
import com.ixtatia.ib.ui.views.IScreenshotRelevant;
import com.ixtatia.ib.ui.views.IView;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SimpleTextView implements IScreenshotRelevant, IView {
    public enum HeaderStyle {
        HINT,
        WARNING;
    }

    private final List<String> textSections;
    private final String panelName;
    private final HeaderStyle style;
    /**
     * Set by the field initialisers before the constructor body runs, so it is ready when
     * createMainPanel uses it.
     */
    private final ComponentFactory componentFactory = ServiceRegistry.INSTANCE
            .getService(GuiComponentService.class).getComponentFactory();
    private JPanel mainPanel;

    public SimpleTextView(String panelName, HeaderStyle style, List<String> textSections) {
        this.panelName = panelName;
        this.style = style;
        this.textSections = textSections;
        // Must come after the field assignments, because building the panel reads panelName, style
        // and textSections.
        createMainPanel();
    }

    private void createMainPanel() {
        // Create main panel
        this.mainPanel = new JPanel();

        GridBagLayout gridBagLayout = new GridBagLayout();
        // One column that stretches with the width. Row 0 has weight 0, which keeps the header at
        // its preferred height, and row 1 has weight 1, which gives all spare vertical space to
        // the text.
        gridBagLayout.columnWeights = new double[] {1.0};
        gridBagLayout.rowWeights = new double[] {0.0, 1.0};
        this.mainPanel.setLayout(gridBagLayout);
        this.mainPanel.setBackground(Color.WHITE);
        this.mainPanel.setName(panelName);

        addHeading(mainPanel);

        JPanel panelInfo = IbPanelHelper.createTextPanel(componentFactory, 3, true,
                textSections);

        this.mainPanel.add(panelInfo, new ExtGridBagConstraints(0, 1).setAnchor(GridBagConstraints.NORTHWEST)
                .setFill(GridBagConstraints.BOTH).setInsets(10, 10, 10, 10));
    }


    @Override
    public Component setUpPanel() {
        return this.mainPanel;
    }

    private void addHeading(JPanel mainPanel) {
        ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE
                .getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
        String text = "";
        ImageIcon icon = null;

        // A null style makes this switch throw a NullPointerException. The default branch returns
        // without adding a header, which leaves row 0 empty.
        switch (style) {
            case HINT:
                text = textBlockMapper.getText(TBIDs.HINT);
                icon = IbIcons.getInfo();
                break;

            case WARNING:
                text = textBlockMapper.getText(TBIDs.WARNING);
                icon = IbIcons.getWarning();
                break;

            default:
                return;
        }

        GuiUtilities guiUtilities = new GuiUtilities(componentFactory, textBlockMapper);
        JLabel header = guiUtilities.createFormattedHeaderLabel(text, icon);
        header.setBackground(Color.WHITE);
        mainPanel.add(header, new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.WEST)
                .setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 0, 0));
    }

    @Override
    public void viewHasBeenShown() {
        // do nothing on this view
    }

    @Override
    public void cleanUp() {
        // do nothing on this view
    }

    @Override
    public String getViewName() {
        return "SimpleTextView";
    }

    /**
     * Returns true for every instance, whatever the style or text.
     */
    @Override
    public boolean saveScreenAsScreenshot() {
        return true;
    }
}
