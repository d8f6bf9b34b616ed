/*
 * Shows a white panel of four stacked hint labels: a bold heading, a plain line and two bulleted
 * lines. The labels come from the shared component factory and start with their text blocks'
 * default texts. Callers can then replace each text through setText1 to setText4, in top-to-bottom
 * order. The view lifecycle hooks do nothing, and the panel serves as its own view component.
 */
package com.ixtatia.ib.india.asc.onlineoffline.module.views.main;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.views.IView;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * online offline hint main view
 * 
 */
public class OnlineOfflineMainHintView extends JPanel implements IView {
	/**
	 * Returned by getViewName to identify this view.
	 */
	private static final String ONLINE_OFFLINE_MAIN_HINT_VIEW_NAME = "OnlineOfflineMainHintView";
	private static final long serialVersionUID = 1L;

	/**
	 * Assigned only in intComponents, which the constructor runs, so the setText methods can rely
	 * on them being non-null.
	 */
	private JLabel mainOnlineConnectionRequired;
	private JLabel mainRequirements;
	private JLabel mainXentryFlashAccessAuthority;
	private JLabel mainDeviceConfiguredForOnlineConnection;

	/**
	 * Set text 1
	 * 
	 * @param text
	 */
	public void setText1(String text) {
		mainOnlineConnectionRequired.setText(text);
	}

	/**
	 * Set text 2
	 * 
	 * @param text
	 */
	public void setText2(String text) {
		mainRequirements.setText(text);
	}

	/**
	 * Set text 3
	 * 
	 * @param text
	 */
	public void setText3(String text) {
		mainXentryFlashAccessAuthority.setText(text);
	}

	/**
	 * Set text 4
	 * 
	 * @param text
	 */
	public void setText4(String text) {
		mainDeviceConfiguredForOnlineConnection.setText(text);
	}

	/**
	 * Create the panel.
	 */
	public OnlineOfflineMainHintView() {
		intComponents();
	}

	/**
	 * Init all components within the gui
	 */
	private void intComponents() {
        // A single column with weight 1.0 lets the labels stretch across the panel's full width.
        // Only the first row has preset height and weight; rows 1 to 3 are sized by the layout
        // itself.
        GridBagLayout gridBagLayout = new GridBagLayout();
        gridBagLayout.columnWidths = new int[] { 1 };
        gridBagLayout.rowHeights = new int[1];
        gridBagLayout.columnWeights = new double[] { 1.0 };
        gridBagLayout.rowWeights = new double[] { 0.0 };
        setLayout(gridBagLayout);
        setBackground(Color.WHITE);
		
		// The labels are built by the factory of the registered GuiComponentService instead of
		// being created directly.
		GuiComponentService service = ServiceRegistry.INSTANCE.getService(GuiComponentService.class);
		ComponentFactory componentFactory = service.getComponentFactory();

        mainOnlineConnectionRequired = componentFactory.createLabel(OnlineOfflineTBID.MAIN_ONLINE_CONNECTION_REQUIRED.getDefaultText());
		// deriveFont is given the label's current size, so only the style changes to bold.
		Font font = mainOnlineConnectionRequired.getFont();
		float fSize = font.getSize();
		mainOnlineConnectionRequired.setFont(font.deriveFont(Font.BOLD, fSize));
		// Each label sits in column 0 of its own row, 0 through 3, with a 5-pixel bottom inset
		// separating it from the next.
		add(mainOnlineConnectionRequired,
				new ExtGridBagConstraints(0, 0)
						.setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 0));
		
		mainRequirements = componentFactory.createLabel(OnlineOfflineTBID.MAIN_REQUIREMENTS.getDefaultText());
		add(mainRequirements,
				new ExtGridBagConstraints(0, 1)
						.setFill(GridBagConstraints.HORIZONTAL)
						.setInsets(0, 0, 5, 0));
		
		// The last two hints use bullet labels, which sets them apart as list items under the
		// requirements line.
		mainXentryFlashAccessAuthority = componentFactory.createBulletLabel(OnlineOfflineTBID.MAIN_XENTRY_FLASH_ACCESS_AUTHORITY.getDefaultText());
		add(mainXentryFlashAccessAuthority,
				new ExtGridBagConstraints(0, 2)
						.setFill(GridBagConstraints.HORIZONTAL)
						.setInsets(0, 0, 5, 0));
		
		mainDeviceConfiguredForOnlineConnection = componentFactory.createBulletLabel(OnlineOfflineTBID.MAIN_DEVICE_IS_CONFIGURED_FOR_ONLINE_CONNECTION.getDefaultText());
		add(mainDeviceConfiguredForOnlineConnection,
				new ExtGridBagConstraints(0, 3)
						.setFill(GridBagConstraints.HORIZONTAL)
						.setInsets(0, 0, 5, 0));
	}


	@Override
	public Component setUpPanel() {
		// The panel itself is the component handed to the caller, with no wrapper around it.
		return this;
	}

	@Override
	public void viewHasBeenShown() {
		// nothing
	}

	@Override
	public void cleanUp() {
		//nothing to do
	}

	@Override
	public String getViewName() {
		return ONLINE_OFFLINE_MAIN_HINT_VIEW_NAME;
	}

}
