/*
 * A white panel with an eight-row, two-column GridBagLayout that lays out the instructions for a
 * fallback use case. The constructor places a heading and a bulleted list of steps, and both are
 * chosen by the use case, the panel mode and the platform flag. Subclasses then call the protected
 * final add methods to fill the remaining grid positions with attributes, a custom panel and
 * caution hints. The component name comes from the use case, so each use case gives the panel a
 * distinct name.
 */
package com.ixtatia.ib.common.gui.components.panels;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public abstract class AbstractFallbackPanel extends JPanel {

	private static final IBProtocol logger = IBProtocol.getLogger(AbstractFallbackPanel.class);

	/**
	 * Shared with subclasses so that their own sections resolve text and build components the same
	 * way.
	 */
	protected final ITextBlockMapper textblockMapper;
	protected final ComponentFactory componentFactory;
	
	private final FallbackPresentationUsecase fallbackUsecase;
	private final FallbackPanelMode panelMode;
	private final boolean isXentryConnect;

	public AbstractFallbackPanel(final ComponentFactory componentFactory, 
			final ITextBlockMapper textBlockMapper, final FallbackPresentationUsecase fallbackUsecase,
			final FallbackPanelMode panelMode, final boolean isXentryConnect) {

		// All fields are assigned before the add calls below, because those methods read them.
		this.fallbackUsecase = fallbackUsecase;
		this.textblockMapper = textBlockMapper;
		this.componentFactory = componentFactory;
		this.panelMode = panelMode;
		this.isXentryConnect = isXentryConnect;
		
		setName(fallbackUsecase.getComponentName());
		
		final GridBagLayout gridBagLayout = new GridBagLayout();
		// Only grid row 4 has weight 1.0, so the custom section placed there takes the extra
		// vertical space; column 1 takes the extra width.
		gridBagLayout.rowHeights = new int[] { 0, 0, 0, 0, 1, 0, 0, 0 };
		gridBagLayout.columnWeights = new double[] { 0.0, 1.0 };
		gridBagLayout.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0 };
		setLayout(gridBagLayout);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		setBackground(Color.WHITE);
		
		addInfoText();
		addInfoSteps();
	}
	
	private void addInfoText() {
		// The heading text is the use case's own presentation text block.
		final JTextArea heading = componentFactory.createTextArea(textblockMapper.getText(fallbackUsecase.getPresentationText()), false);
		heading.setBackground(SwingDeliveryUI.getDCX_NOBLE_GRAY_30());
		add(heading, new ExtGridBagConstraints(0, 0).setSpan(2, 1).setAnchor(GridBagConstraints.WEST).setInsets(10, 0, 5, 0));
	}
	
	private void addInfoSteps() {
		final JLabel steps = componentFactory.createLabel(textblockMapper.getText(TBIDs.DO_THE_FOLLLOWING_STEPS));
		add(steps, new ExtGridBagConstraints(0, 1).setSpan(2, 1).setAnchor(GridBagConstraints.WEST).setInsets(0, 0, 10, 0).setFill(GridBagConstraints.HORIZONTAL));
		
		final List<String> hintTexts = Lists.newArrayList();
		// Only SAVE_AND_LOAD puts the save-to-drive step first; the next three steps are always
		// listed.
		if (panelMode == FallbackPanelMode.SAVE_AND_LOAD) {
			hintTexts.add(textblockMapper.getText(TBIDs.SAVE_REQUEST_DATA_TO_EXTERNAL_DRIVE));
		}
		hintTexts.add(textblockMapper.getText(TBIDs.TRANSFER_DATA_TO_UHD));
		hintTexts.add(textblockMapper.getText(TBIDs.SAVE_UHD_DATA_TO_EXTERNAL_DRIVE));
		hintTexts.add(textblockMapper.getText(TBIDs.LOAD_RESPONSE_DATA_FROM_EXTERNAL_DRIVE));
		logger.debug("Current plattform is Xentry connect: " + isXentryConnect);
		// The extra drive-connection hint needs both the platform flag and the use case's
		// requirePlatformInfo; for example VP in LOAD_ONLY mode with the flag set gives four
		// bullets, while SCN with the flag set gives no extra bullet.
		if (isXentryConnect && fallbackUsecase.isRequirePlatformInfo()) {
			hintTexts.add(textblockMapper.getText(TBIDs.EXTERNAL_DRIVE_MUST_BE_CONNECTED_TO_XENTRY_CONNECT));
		}
		
		final JPanel bulletTextPanel = IbPanelHelper.createBulletTextPanel(componentFactory, 5, true, 
				hintTexts.toArray(new String[hintTexts.size()]));
		add(bulletTextPanel, new ExtGridBagConstraints(0, 2).setSpan(2, 1).setAnchor(GridBagConstraints.WEST).setInsets(0, 5, 15, 0).setFill(GridBagConstraints.HORIZONTAL));
	}
	
	/**
	 * Places a name/value panel built from the map at grid position (0, 3), beneath the step list.
	 */
	protected final void addAttributeSection(final Map<String, String> attributeMap) {
		final JPanel attributePanel = IbPanelHelper.createNameValuePairPanel(attributeMap, componentFactory);
		add(attributePanel, new ExtGridBagConstraints(0, 3).setSpan(2,  1).setAnchor(GridBagConstraints.WEST).setInsets(5, 0, 5, 0));
	}
	
	protected final void addCustomSection(final JPanel panel) {
		// Added at (0, 4) with span (2, 2), so it occupies the stretching row and lies above the
		// hint label at (0, 6).
		add(panel, new ExtGridBagConstraints(0, 4).setSpan(2,  2).setAnchor(GridBagConstraints.WEST).setInsets(0, 0, 5, 0).setFill(GridBagConstraints.BOTH));
	}
	
	/**
	 * Adds a fixed hint label at (0, 6) and the caller's texts as bullets at (0, 7); the texts are
	 * shown as given, not looked up.
	 */
	protected final void addCautionSection(final String... textList) {
		final JLabel cautionLabel = componentFactory.createLabel(textblockMapper.getText(TBIDs.HINT));
		add(cautionLabel, new ExtGridBagConstraints(0, 6).setSpan(2, 1).setAnchor(GridBagConstraints.WEST).setInsets(5, 0, 5, 0).setFill(GridBagConstraints.HORIZONTAL));
		final JPanel bulletTextPanel = IbPanelHelper.createBulletTextPanel(componentFactory, 5, true, textList);
		add(bulletTextPanel, new ExtGridBagConstraints(0, 7).setSpan(2, 1).setAnchor(GridBagConstraints.WEST).setInsets(0, 5, 5, 0).setFill(GridBagConstraints.HORIZONTAL));
	}
}
