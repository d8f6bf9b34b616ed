/*
 * Shows a fixed, read-only panel of three texts stacked in one column: the online choice
 * description and two hints. Each text is fetched from the text block mapper once, at
 * construction. The panel has no toggles or listeners, so nothing in it changes the online /
 * offline data.
 */
package com.ixtatia.ib.main.onlineoffline.onoffchoice;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.factories.PureSwingComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * OnOff parameter (UI).
 */
public class OnOffParameterMbosPanel extends JPanel implements IOnlineOfflineParameterPanelMbosMC {

	private static final long serialVersionUID = 1838396862894511887L;

    /**
     * Transient keeps the component factory and text mapper out of the panel's serialized form.
     */
    private final transient ComponentFactory componentFactory = new PureSwingComponentFactory();

    private final transient ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper(); 
    
    public OnOffParameterMbosPanel() {
    	setName("OnlineOfflineChoiceMposPanel");
		setBackground(Color.WHITE);
		
		GridBagLayout gridBagLayout = new GridBagLayout();
		// A single column, matching the grid x of 0 used by all three labels.
		gridBagLayout.columnWeights = new double[] { Double.MIN_VALUE };
		setLayout(gridBagLayout);
		
		JLabel choiceLabel = componentFactory.createLabel(textBlockMapper.getText(OnlineOfflineTBID.CHOICE_ONLINE_DESCRIPTION));
		choiceLabel.setBackground(Color.YELLOW);
		// Row 0 fills the width, anchors to the left edge and leaves 5 pixels below and to the
		// right; rows 1 and 2 repeat this.
		add(choiceLabel, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL).setAnchor(GridBagConstraints.WEST).setInsets(0, 0, 5, 5));
	
		JLabel hintLabel1 = componentFactory.createLabel(textBlockMapper.getText(OnlineOfflineTBID.HINT_BR_SUPPORTS_VEHICLE_UPDATE));
		hintLabel1.setBackground(Color.YELLOW);
		add(hintLabel1, new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.HORIZONTAL).setAnchor(GridBagConstraints.WEST).setInsets(0, 0, 5, 5));
	
		JLabel hintLabel2 = componentFactory.createLabel(textBlockMapper.getText(OnlineOfflineTBID.HINT_CAR_PACKAGE));
		hintLabel2.setBackground(Color.YELLOW);
		add(hintLabel2, new ExtGridBagConstraints(0, 2).setFill(GridBagConstraints.HORIZONTAL).setAnchor(GridBagConstraints.WEST).setInsets(0, 0, 5, 5));
	}

    
    @Override
    public JPanel castToPanel() {
        // The panel itself is the JPanel, so no wrapping is needed.
        return this;
    }
}
