/*
 * Builds a fixed Swing panel telling the user that a request is running. The constructor lays out
 * a white grid-bag text panel holding a localized "executing request" label, an indeterminate
 * progress bar and a filler panel. It then stacks that text panel above a gray button strip
 * holding only a right-aligned dummy button. The panel is built once and setUpPanel hands back
 * that same instance; cleanUp and viewHasBeenShown do nothing.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.online;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.layout.IbWHParameter;
import com.ixtatia.ib.ui.views.IView;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserProgressBarInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class IbOnlineRequestView implements IView {

    private static final IBProtocol logger = IBProtocol.getLogger(IbOnlineRequestView.class);

    private final JPanel mainPanel;

    public IbOnlineRequestView(final ITextBlockMapper textBlockMapper) {
        mainPanel = new JPanel();
        ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class)
                .getComponentFactory();

        logger.debug("Creating online request view...");
        // Grid row counter, post-incremented by each add, so the label, progress bar and filler
        // land in rows 0, 1 and 2.
        int i = 0;

        // Shared layout parameters for the label and progress bar rows; the filler row gets its
        // own, with 1.0 in place of the two 0.0 values.
        IbWHParameter wh = new IbWHParameter(2, 1, 0.0, 0.0);

        GridBagLayout gbl = new GridBagLayout();
        JPanel textPanel = new JPanel();
        textPanel.setLayout(gbl);
        textPanel.setBackground(Color.WHITE);
        textPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

        //--------------------------------------------------------------------
        // Progress bar

        String executingRequest = textBlockMapper.getText(TBIDs.EXECUTING_REQUEST);
        JLabel label = componentFactory.createLabel(executingRequest);
        IbGuiLayout.addComponentInsetsX(textPanel, gbl, label, 0, i++, wh);

        // The range is 0 to 100 with value 0, but setIndeterminate(true) below makes the bar
        // animate instead of showing a fraction, and nothing here advances the value.
        BrowserProgressBarInDia progressBar = new BrowserProgressBarInDia(0, 100);
        progressBar.setValue(0);
        progressBar.setStringPainted(false);
        progressBar.setVisible(true);
        progressBar.setBorderPainted(true);
        progressBar.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        progressBar.setForeground(SwingDeliveryUI.DCX_NOBLE_GRAY_70);
        progressBar.setBackground(textPanel.getBackground());
        // Both size and preferred size are set to 200 by 10 pixels, since layout managers consult
        // the preferred size.
        progressBar.setSize(200, 10);
        progressBar.setPreferredSize(new Dimension(200, 10));
        progressBar.setIndeterminate(true);

        JPanel subPanelProgressBar = new JPanel();
        subPanelProgressBar.setBackground(textPanel.getBackground());
        subPanelProgressBar.setLayout(new BoxLayout(subPanelProgressBar, BoxLayout.LINE_AXIS));
        // A 10 by 1 pixel rigid area insets the bar 10 pixels from the sub-panel's left edge.
        subPanelProgressBar.add(Box.createRigidArea(new Dimension(10, 1)));
        subPanelProgressBar.add(progressBar);

        IbGuiLayout.addComponentInsetsX(textPanel, gbl, subPanelProgressBar, 0, i++, wh);

        // --------------------------------------------------------------------
        // Add a panel to fill the presenter.

        JPanel fillPresenterWithJPanel = new JPanel();
        // Uses the text panel's white background so the filler does not show as a separate block.
        fillPresenterWithJPanel.setBackground(textPanel.getBackground());

        // Only this row is given 1.0 instead of 0.0 in the last two parameters, making it the row
        // that fills the rest of the text panel.
        IbGuiLayout.addComponentInsetsX(
                textPanel,
                gbl,
                fillPresenterWithJPanel,
                0,
                i++,
                new IbWHParameter(2, 1, 1.0, 1.0));

        // --------------------------------------------------------------------
        // Create button area

        JPanel buttonPanel = createButtonPanel(componentFactory);

        // --------------------------------------------------------------------
        // Main panel

        mainPanel.add(textPanel, new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.WEST));
        // mainPanel has a vertical BoxLayout, so components appear in add order: the text panel on
        // top and the button panel below it.
        mainPanel.add(buttonPanel, new ExtGridBagConstraints(0, 1).setAnchor(GridBagConstraints.WEST));

        logger.debug("Done creating online request view.");
    }

    private JPanel createButtonPanel(ComponentFactory componentFactory) {
        logger.debug("Creating button panel...");

        final JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // The gray background sets the button strip apart from the white text panel.
        buttonPanel.setBackground(SwingDeliveryUI.getDCX_NOBLE_GRAY_30());

        // spring
        buttonPanel.add(Box.createHorizontalGlue());

        //------------------------------------------------------
        // Dummy button

        final Box.Filler dummyButton = componentFactory.createDummyButton();
        // The horizontal glue added before it pushes the dummy button to the right end of the
        // strip.
        buttonPanel.add(dummyButton);

        logger.debug("Returning button panel.");

        return buttonPanel;
    }

    @Override
    public void cleanUp() {
        // implementation for Interface
    }

    @Override
    public String getViewName() {
        // Yields "IbOnlineRequestView" for this class, or a subclass's own simple name.
        return getClass().getSimpleName();
    }

    @Override
    public Component setUpPanel() {
        // Returns the panel built in the constructor, so every call yields the same instance.
        return mainPanel;
    }

    @Override
    public void viewHasBeenShown() {
        // implementation for Interface
    }
}
