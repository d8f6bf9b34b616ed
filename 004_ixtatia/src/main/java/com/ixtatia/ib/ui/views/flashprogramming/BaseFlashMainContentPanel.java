/*
 * Abstract Swing panel that gives flash-programming views shared building blocks on GridBagLayout:
 * a bold title row, a remaining-time row and a replaceable safety section. The safety section is
 * one reused panel whose children are rebuilt either as the default safety hints or as a
 * low-voltage warning. The voltage warning fills a list of components that showBatteryWarningText
 * and hideBatteryWarningText recolour red or white, so alternating calls make them blink. Rebuilds
 * go through invokeAndWaitTolerant, while text and colour updates are queued with
 * invokeLaterTolerant; both run on the Swing event thread.
 */
package com.ixtatia.ib.ui.views.flashprogramming;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.layout.IbWHParameter;
import com.ixtatia.ib.ui.util.GuiUtilities;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Subclasses call the protected builders with their own layout and row numbers to place the shared
 * parts inside their panels.
 */
abstract class BaseFlashMainContentPanel extends JPanel
{
    private static final long serialVersionUID = 2232548248877729765L;

    /**
     * Turns text-block ids into display strings for every label and text area built here.
     */
    private final ITextBlockMapper textBlockMapper;

    /**
     * Single text area that updateRemainingTime rewrites in place; remainingTime only adds it to a
     * layout.
     */
    private final JTextArea textRemainingTime;

    /**
     * Reused container for the safety section; both builders empty and refill it, so the parent
     * layout only ever holds this one panel.
     */
    private final JPanel securityViewPartJPanelToShow;

    /**
     * Set only by the battery builder and reset to null by the default builder, so
     * setBatteryWarningText has no effect while the default view is shown.
     */
    private JTextArea batteryWarningTextArea;

    /**
     * Components recoloured by showBatteryWarningText and hideBatteryWarningText; the battery
     * builder clears and refills it.
     */
    private final List<JComponent> blinkingList;

    protected static final int PERCENT_100 = 100;

    private final GuiUtilities guiUtilities;

    /**
     * Creates new view.
     *
     */
    BaseFlashMainContentPanel( final ComponentFactory p_componentFactory, final ITextBlockMapper p_textBlockMapper )
    {
        super();
        setName( "FlashProgrammingViewPanel" ); //$NON-NLS-1$

        textBlockMapper = p_textBlockMapper;

        securityViewPartJPanelToShow = new JPanel();

        guiUtilities = new GuiUtilities( p_componentFactory, p_textBlockMapper );

        blinkingList = Lists.newArrayList();

        // Placeholder time "-:-- " followed by the localized minutes text, shown until
        // updateRemainingTime is called.
        textRemainingTime = guiUtilities.createTextArea(
            new String[] { "-:-- " + p_textBlockMapper.getText( TBIDs.MIN ) }, //$NON-NLS-1$
            SwingDeliveryUI.getPresenterBackgroundColor(), false );

        textRemainingTime.setName( "remainingTime" ); //$NON-NLS-1$
    }

    /**
     * Installs a fresh GridBagLayout and a white background on the given panel and returns the
     * layout, which callers must pass to every IbGuiLayout add for that panel; any earlier layout
     * is replaced.
     */
    protected final GridBagLayout initDefaultGridBagLayout( final JPanel jPanel )
    {
        final GridBagLayout gblControlPane = new GridBagLayout();
        jPanel.setBackground( Color.WHITE );
        jPanel.setLayout( gblControlPane );
        return gblControlPane;
    }

    /**
     * Adds the PROG title in bold 20-point text, with an empty second line, at column 0 of row iy,
     * two columns wide with horizontal weight 1.0.
     */
    protected final void header( final GridBagLayout gblControlPane, final JPanel jPanel, final int iy )
    {
        final String progText = textBlockMapper.getText( TBIDs.PROG );
        final String[] textList = { progText, "" }; //$NON-NLS-1$

        // create textitem
        final JTextArea txtProgramming = guiUtilities.createTextArea( textList,
            SwingDeliveryUI.getPresenterBackgroundColor(), false );

        guiUtilities.setFontSize( txtProgramming, 20.0F );
        guiUtilities.setFontWight( txtProgramming, Font.BOLD );

        // header
        IbGuiLayout.addComponentInsetsX( jPanel, gblControlPane, guiUtilities.getTextItem( txtProgramming ), 0, iy,
            new IbWHParameter( 2, 1, 1.0, 0 ) );
    }

    /**
     * Builds a nested two-cell panel with the localized prefix and the shared time area, then
     * places it one cell wide at column 1 of the given row.
     */
    protected final void remainingTime( final GridBagLayout gblControlPane, final JPanel jPanel, final int row )
    {
        // This local shadows the field of the same name, which is why the shared text area is
        // reached through this further down.
        final String textRemainingTime = textBlockMapper.getText( TBIDs.DETERMINED_REMAINING_TIME );
        final JTextArea textPrefix = guiUtilities.createTextArea( new String[] { textRemainingTime },
            SwingDeliveryUI.getPresenterBackgroundColor(), false );

        final JPanel remainingTimePanel = new JPanel();
        // Forces left-to-right order so the prefix always stays left of the time value.
        remainingTimePanel.setComponentOrientation( ComponentOrientation.LEFT_TO_RIGHT );
        final GridBagLayout layout = initDefaultGridBagLayout( remainingTimePanel );
        IbGuiLayout.addComponentInsetsX( remainingTimePanel, layout, textPrefix, 0, 1,
            new IbWHParameter( 1, 1, 0.5, 0 ) );

        // Horizontal weight 1 against the prefix's 0.5 gives most of the spare width to the time
        // value.
        IbGuiLayout.addComponentInsetsX( remainingTimePanel, layout, this.textRemainingTime, 1, 1,
            new IbWHParameter( 1, 1, 1, 0 ) );

        IbGuiLayout.addComponentInsetsX( jPanel, gblControlPane, remainingTimePanel, 1, row,
            new IbWHParameter( 1, 1, 0, 0 ) );
    }

    /**
     * Fills the shared panel with the default hints, then adds it at column 0 of the given row,
     * spanning both columns.
     */
    protected final void addDefaultContent2SecViewPart( final JPanel parentJPanel, final GridBagLayout gblSecurityPart,
        final int row )
    {
        addDefaultContent2SecViewPart();
        IbGuiLayout.addComponentNoInsets( parentJPanel, gblSecurityPart, securityViewPartJPanelToShow, 0, row,
            new IbWHParameter( 2, 1, 0.0, 0.0 ) );

    }

    /**
     * Rebuilds the default safety content: warning icon and heading, diagnostic-plug notice,
     * general hint, then a numbered list of five items.
     */
    private void addDefaultContent2SecViewPart()
    {
        // Clearing the reference makes setBatteryWarningText ignore calls while this view is
        // shown.
        batteryWarningTextArea = null;
        // Old children go first and the row counter restarts at 0, so repeated rebuilds never
        // stack content.
        securityViewPartJPanelToShow.removeAll();
        int row = 0;
        final GridBagLayout gblSecurityPart = initDefaultGridBagLayout( securityViewPartJPanelToShow );

        // build view
        final ImageIcon iconWarning = IbIcons.getWarning();
        final JLabel attentionIcon = guiUtilities.createLabel( iconWarning );
        attentionIcon.setForeground( Color.RED );
        // The icon takes row 0 without advancing; the heading below uses row++ and shares row 0,
        // so the next element starts at row 1.
        securityViewPartJPanelToShow.add( attentionIcon,
            new ExtGridBagConstraints( 0, row ).setAnchor( GridBagConstraints.LINE_START ).setInsets( 0, 0, 20,
                0 ) );

        final JLabel attentionLabel = guiUtilities.createLabel( textBlockMapper.getText( TBIDs.WARNING ) );
        attentionLabel.setFont( attentionLabel.getFont().deriveFont( Font.PLAIN, 30 ) );
        attentionLabel.setForeground( Color.RED );
        securityViewPartJPanelToShow.add( attentionLabel,
            new ExtGridBagConstraints( 1, row++ ).setAnchor( GridBagConstraints.LINE_START ).setInsets( 0, 0, 20,
                0 ) );

        final JTextArea textAttentionDiagPlug = guiUtilities.addTextArea( TBIDs.SAFETYHINT_DIAGPLUG,
            securityViewPartJPanelToShow, gblSecurityPart, row++, false );
        guiUtilities.setFontAttentionText( textAttentionDiagPlug );
        guiUtilities.setFontSize( textAttentionDiagPlug, 20.0F );

        // empty line
        absatz( gblSecurityPart, securityViewPartJPanelToShow, row++ );

        // security hint
        security( gblSecurityPart, securityViewPartJPanelToShow, row++ );

        // list items
        guiUtilities.addTextArea( 1, TBIDs.ONBOARD_POWER_SUPPLY_CONNECT_CHARGER, securityViewPartJPanelToShow,
            gblSecurityPart, row++, false );
        guiUtilities.addTextArea( 2, TBIDs.SAFETYHINT_CONSUMER, securityViewPartJPanelToShow, gblSecurityPart,
            row++, false );
        guiUtilities.addTextArea( 3, TBIDs.SAFETYHINT_DIAGPLUG, securityViewPartJPanelToShow, gblSecurityPart,
            row++, false );
        guiUtilities.addTextArea( 4, TBIDs.SAFETYHINT_CAR, securityViewPartJPanelToShow, gblSecurityPart, row++,
            true );
        guiUtilities.addTextArea( 5, TBIDs.SAFETYHINT_MOTOR, securityViewPartJPanelToShow, gblSecurityPart, row++,
            true );

        absatz( gblSecurityPart, securityViewPartJPanelToShow, row++ );
        absatz( gblSecurityPart, securityViewPartJPanelToShow, row++ );

        // absorb all fill space
        IbGuiLayout.addComponentInsetsX( securityViewPartJPanelToShow, gblSecurityPart, new JLabel( "" ), 0, row, //$NON-NLS-1$
            new IbWHParameter( 2, 1, 1, 1.0 ) );
        // The panel may already be on screen, so the layout has to be revalidated and repainted
        // after its children change.
        securityViewPartJPanelToShow.revalidate();
        securityViewPartJPanelToShow.repaint();
    }

    /**
     * Voltage-warning variant of the safety section. It uses the same icon and heading, then the
     * low-voltage text and the charger instruction on top, followed by the hint and a list
     * renumbered 1 to 4.
     */
    private void addBatteryContent2SecViewPart()
    {
        securityViewPartJPanelToShow.removeAll();
        // Clearing first means only components in the current build blink, never detached ones
        // from an earlier build.
        blinkingList.clear();
        final GridBagLayout gblSecurityPart = initDefaultGridBagLayout( securityViewPartJPanelToShow );

        int row = 0;

        final ImageIcon iconWarning = IbIcons.getWarning();
        final JLabel attentionIcon = guiUtilities.createLabel( iconWarning );
        attentionIcon.setName( "lblIconAttentionBatteryTooLow" );
        attentionIcon.setForeground( Color.RED );
        blinkingList.add( attentionIcon );

        securityViewPartJPanelToShow.add( attentionIcon,
            new ExtGridBagConstraints( 0, row ).setAnchor( GridBagConstraints.LINE_START ).setInsets( 0, 0, 20,
                0 ) );

        // Warning label
        final JLabel attentionLabel = guiUtilities.createLabel( textBlockMapper.getText( TBIDs.WARNING ) );
        attentionLabel.setFont( attentionLabel.getFont().deriveFont( Font.PLAIN, 30 ) );
        attentionLabel.setName( TBIDs.WARNING.getIDString() );

        attentionLabel.setForeground( Color.RED );
        blinkingList.add( attentionLabel );

        securityViewPartJPanelToShow.add( attentionLabel,
            new ExtGridBagConstraints( 1, row++ ).setAnchor( GridBagConstraints.LINE_START ).setInsets( 0, 0, 20,
                0 ) );

        // Kept in a field so setBatteryWarningText can replace the low-voltage text later.
        batteryWarningTextArea = guiUtilities.addTextArea( TBIDs.ONBOARD_POWER_SUPPLY_VOLTAGE_LOW,
            securityViewPartJPanelToShow, gblSecurityPart, row++, false );

        batteryWarningTextArea.setName( "voltageWarning" );
        blinkingList.add( batteryWarningTextArea );
        absatz( gblSecurityPart, securityViewPartJPanelToShow, row++ );

        // set first line special
        final JTextArea textArea1 = guiUtilities.addTextArea( TBIDs.ONBOARD_POWER_SUPPLY_CONNECT_CHARGER,
            securityViewPartJPanelToShow, gblSecurityPart, row++, false );
        blinkingList.add( textArea1 );
        absatz( gblSecurityPart, securityViewPartJPanelToShow, row++ );

        // security hint
        security( gblSecurityPart, securityViewPartJPanelToShow, row++ );

        // list items
        guiUtilities.addTextArea( 1, TBIDs.SAFETYHINT_CONSUMER, securityViewPartJPanelToShow, gblSecurityPart,
            row++, false );
        guiUtilities.addTextArea( 2, TBIDs.SAFETYHINT_DIAGPLUG, securityViewPartJPanelToShow, gblSecurityPart,
            row++, false );
        guiUtilities.addTextArea( 3, TBIDs.SAFETYHINT_CAR, securityViewPartJPanelToShow, gblSecurityPart, row++,
            true );
        guiUtilities.addTextArea( 4, TBIDs.SAFETYHINT_MOTOR, securityViewPartJPanelToShow, gblSecurityPart, row++,
            true );

        absatz( gblSecurityPart, securityViewPartJPanelToShow, row++ );
        absatz( gblSecurityPart, securityViewPartJPanelToShow, row++ );

        // absorb all fill space
        IbGuiLayout.addComponentInsetsX( securityViewPartJPanelToShow, gblSecurityPart, new JLabel( "" ), 0, row, //$NON-NLS-1$
            new IbWHParameter( 2, 1, 1, 1.0 ) );
        securityViewPartJPanelToShow.revalidate();
        securityViewPartJPanelToShow.repaint();
        // Every blinking component ends up red, so the view starts in its shown state whatever the
        // last show or hide call was.
        blinkingList.forEach( comp -> comp.setForeground( Color.RED ) );

    }

    /**
     * Adds a two-line text area, the HINT heading and the warning that ECUs may be destroyed, with
     * line wrap, two columns wide and weight 1 in both directions.
     */
    private void security( final GridBagLayout gblControlPane, final JPanel jPanel, final int row )
    {
        final String strTemp = guiUtilities.getText( TBIDs.HINT );
        final String strTemp1 = guiUtilities.getText( TBIDs.ECUS_MAY_BE_DESTROYED_IF_HINTS_ARE_IGNORED );
        final JTextArea txtProgramming = guiUtilities.createTextArea( new String[] { strTemp, strTemp1 },
            SwingDeliveryUI.getPresenterBackgroundColor(), false );
        txtProgramming.setLineWrap( true );

        IbGuiLayout.addComponentInsetsX( jPanel, gblControlPane, guiUtilities.getTextItem( txtProgramming ), 0, row,
            new IbWHParameter( 2, 1, 1, 1 ) );
    }

    /**
     * Blank spacer row two columns wide with horizontal weight only, so it adds no stretch in
     * height.
     */
    protected final void absatz( final GridBagLayout gridBagLayout, final JPanel controlPane, final int y )
    {
        IbGuiLayout.addComponentInsetsX( controlPane, gridBagLayout, new JLabel( "" ), 0, y, //$NON-NLS-1$
            new IbWHParameter( 2, 1, 1.0, 0.0 ) );
    }

    /**
     * Rebuilding is passed to invokeAndWaitTolerant, while the text and colour updates below use
     * invokeLaterTolerant.
     */
    public final void switchToDefaultWarningView()
    {
        IbSwingUtilitiesWithLogging.invokeAndWaitTolerant( () -> addDefaultContent2SecViewPart() );
    }

    public final void switchToVoltageWarningView()
    {
        IbSwingUtilitiesWithLogging.invokeAndWaitTolerant( () -> addBatteryContent2SecViewPart() );
    }

    /**
     * The null check runs on the calling thread, so the text is only queued while the voltage view
     * is built.
     */
    public void setBatteryWarningText( final String text )
    {
        if ( batteryWarningTextArea != null )
        {
            IbSwingUtilitiesWithLogging.invokeLaterTolerant( () -> batteryWarningTextArea.setText( text ) );
        }
    }

    public final void showBatteryWarningText()
    {
        IbSwingUtilitiesWithLogging
            .invokeLaterTolerant( () -> blinkingList.forEach( comp -> comp.setForeground( Color.RED ) ) );

    }

    /**
     * White matches the background set by initDefaultGridBagLayout, which hides the group; calling
     * this in turn with showBatteryWarningText makes it blink.
     */
    public final void hideBatteryWarningText()
    {
        IbSwingUtilitiesWithLogging
            .invokeLaterTolerant( () -> blinkingList.forEach( comp -> comp.setForeground( Color.WHITE ) ) );
    }

    /**
     * Only the text of the shared area changes, so the layout does not need to be rebuilt.
     */
    public final void updateRemainingTime( final String remainingTime )
    {
        IbSwingUtilitiesWithLogging.invokeLaterTolerant( () -> textRemainingTime.setText( remainingTime ) );
    }
}
