/*
 * Builds the SCN coding diff section for one ECU inside a GridBagLayout panel that the caller owns
 * and shares; this class only adds components to it. The section is a heading row, a status
 * message row and, unless the deep master mode is 0, a table of enabled VCDs, each followed by
 * rows for its visible fragments. Every add method takes the current grid row and returns the next
 * free row, so the calls chain top to bottom and the caller can continue below the section. Column
 * 0 holds names; column 1 holds either a three-part panel (old, current and specified value) or
 * the specified value alone.
 */
package com.ixtatia.ib.main.jobDocumentation.gui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck.ScnCheckErrorClassification;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.main.modules.jobdocu.view.JobDocuViewContext;
import com.ixtatia.ib.scn.manager.EcuCodingDataContainer;
import com.ixtatia.ib.scn.util.ScnDifferException;
import com.ixtatia.ib.scn.util.scnDiffer.ScnDiffGuiModel;
import com.ixtatia.ib.scn.util.scnDiffer.ScnDiffGuiModelFragment;
import com.ixtatia.ib.scn.util.scnDiffer.ScnDiffGuiModelVcd;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.layout.IbWHParameter;
import com.ixtatia.ib.ui.layout.LookAndFeel;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

class JobDocuScnDiffSectionGuiUtil {
    private static final IBProtocol logger = IBProtocol.getLogger( JobDocuScnDiffSectionGuiUtil.class );

    private static final Color CUSTOMGREEN = LookAndFeel.TEXT_COLOR_GREEN;

    private static final int COL_MAX = 3;
    private static final int FONTSIZE_VCD_COMPONENT = 11;
    private static final int FONTZISE_FRAGMENT_COMPONENT = 10;

    /**
     * Grid spans used by the placements below, judged by where they are used: wh6 (first argument
     * 3) for rows starting at column 0 across the whole section, wh4 (2) for the value area
     * starting at column 1, and wh3 (1) for a single cell.
     */
    private static final IbWHParameter wh3 = new IbWHParameter( 1, 1, 0.0, 0.0 );
    private static final IbWHParameter wh4 = new IbWHParameter( 2, 1, 0.0, 0.0 );
    private static final IbWHParameter wh6 = new IbWHParameter( 3, 1, 0.0, 0.0 );

    /**
     * The context supplies text blocks, coding data and ECU names; the panel and layout are only
     * added to, never cleared here.
     */
    private final JobDocuViewContext context;
    private final JPanel jPanel;
    private final GridBagLayout gblControlPane;

    JobDocuScnDiffSectionGuiUtil( JobDocuViewContext jobDocuViewContext, JPanel jPanelParam, GridBagLayout gblp ) {
        this.context = jobDocuViewContext;
        this.jPanel = jPanelParam;
        this.gblControlPane = gblp;
    }

    /**
     * Returns the next free grid row after the section. With a null ECU or no coding data, nothing
     * is added and iy is returned unchanged. If the differ throws, the exception is only logged
     * and the result is iy + 1, counted from the start row whatever rows were already filled
     * before the throw.
     */
    int addScnDiffView( int iy, IEcuBl ecuFull ) {
        int y = iy;
        // emptyBorder indents fragment cells by 30 px on the left; cellborder draws a black frame
        // around VCD cells.
        Border emptyBorder = BorderFactory.createEmptyBorder( 0, 30, 0, 0 );
        Border cellborder = BorderFactory.createLineBorder( Color.black );

        if (ecuFull != null) {
            EcuCodingDataContainer codingDataEcu = context.getScnCodingData( ecuFull );
            if (codingDataEcu != null) {
                String ecuNameLong = context.getEcuNameLong( ecuFull );

                try {
                    y = handleAddScnGuiRepresentation( y, emptyBorder, cellborder, codingDataEcu, ecuNameLong );
                } catch (ScnDifferException e) {
                    logger.info( "No Diff available which is ok. message=" + e.getMessage() + " ecu" + ecuNameLong, e );
                    y++;
                }

            }
        }
        return y;
    }

    /**
     * Adds nothing and returns iy when the model has no VCDs. Otherwise the heading goes at row iy
     * and the status message at iy + 1. Example: iy = 5 with deep master mode 0 gives heading on
     * 5, message on 6, and returns 7 with no table.
     */
    private int handleAddScnGuiRepresentation(
                    int iy,
                    Border emptyBorder,
                    Border cellborder,
                    EcuCodingDataContainer codingDataEcu,
                    String ecuNameLong )
                    throws ScnDifferException {
        int y = iy;

        ScnDiffGuiModel scnGuiDiffModel = codingDataEcu.getScnGuiDiffPrePostModel();
        final int scnDiffShowDeepMasterMode = scnGuiDiffModel.getShowDeepMasterMode();

        int vcdsSize = scnGuiDiffModel.getVcdsSize();

        boolean hasVcds = vcdsSize > 0;

        if (hasVcds) {
            IbBrowserTextArea txtHeadingScnDiff = new IbBrowserTextArea( context.getText( TBIDs.SCN_DIFF_HEADER ), false );
            txtHeadingScnDiff.setFontTableHeading();
            txtHeadingScnDiff.setBackground( SwingDeliveryUI.getColumnHeadingBackground() );

            IbGuiLayout.addComponentInsetsX( jPanel, gblControlPane, txtHeadingScnDiff, 0, y, wh6 );
            y++;

            // With no incorrectly written domains, the green success text is shown directly;
            // otherwise the message depends on the ECU's error classification.
            if (scnGuiDiffModel.hasIncorrectWrittenDomains()) {
                handleIncorrectWrittenDomains( y, codingDataEcu, ecuNameLong );
            } else {
                addScnCodingSuccessMessage( y, ecuNameLong );
            }
            y++;

            if (scnDiffShowDeepMasterMode == 0) {
                return y; // return right here because only documentation of no vcd rows is shown
            }
            y = addVcdsTable( y, emptyBorder, cellborder, codingDataEcu );
        }
        return y;
    }

    /**
     * No configuration gives the red "not complete" message; in analysis and accepted both fall
     * through to the green success message. Any other constant throws IllegalStateException, and a
     * null classification makes the enum switch throw NullPointerException.
     */
    private void handleIncorrectWrittenDomains( int iy, EcuCodingDataContainer codingDataEcu, String ecuNameLong ) {
        ScnCheckErrorClassification scnCheckErrorClassificationForEcu = codingDataEcu.getScnCheckErrorClassification();

        switch (scnCheckErrorClassificationForEcu) {
            case SCN_CHECK_FAILED_ERROR_HAS_NO_CONFIGURATION:
                addScnNotCompleteMessage( iy, ecuNameLong );
                break;
            case SCN_CHECK_FAILED_ERROR_IS_IN_ANALYSIS:
                // intended no break
            case SCN_CHECK_FAILED_ERROR_IS_ACCEPTED:
                addScnCodingSuccessMessage( iy, ecuNameLong );
                break;
            default:
                throw new IllegalStateException(
                                "Undefined scnCheck error classification for ecu value=" + scnCheckErrorClassificationForEcu );
        }
    }

    private void addScnNotCompleteMessage( int iy, String ecuNameLong ) {
        // replaceAll puts the ECU long name in place of every single-digit placeholder such as {0}
        // or {1}; a placeholder with two digits, such as {10}, is left as it is.
        String textBlockDBCodingNotComplete = context.getText( TBIDs.SCN_CODING_NOT_COMPLETE );
        textBlockDBCodingNotComplete = textBlockDBCodingNotComplete.replaceAll( "\\{\\d}", ecuNameLong );
        IbBrowserTextArea txtHeadingInfo = new IbBrowserTextArea( textBlockDBCodingNotComplete, false );
        txtHeadingInfo.setFontTableHeading();
        txtHeadingInfo.setForeground( Color.red );

        // Unlike the success message, which uses addComponentNoInsets, this message is placed with
        // addComponentInsetsX.
        IbGuiLayout.addComponentInsetsX( jPanel, gblControlPane, txtHeadingInfo, 0, iy, wh6 );
    }

    private void addScnCodingSuccessMessage( int iy, String ecuNameLong ) {
        String textBlockDBCodingSuccess = context.getText( TBIDs.SCN_CODING_SUCESS );
        textBlockDBCodingSuccess = textBlockDBCodingSuccess.replaceAll( "\\{\\d}", ecuNameLong );
        IbBrowserTextArea txtHeadingInfo = new IbBrowserTextArea( textBlockDBCodingSuccess, false );
        txtHeadingInfo.setFontTableHeading();
        txtHeadingInfo.setForeground( CUSTOMGREEN );

        IbGuiLayout.addComponentNoInsets( jPanel, gblControlPane, txtHeadingInfo, 0, iy, wh6 );
    }

    /**
     * The header row comes first so that the VCD rows start directly beneath it.
     */
    private int addVcdsTable( int iy, Border emptyBorder, Border cellborder, EcuCodingDataContainer codingDataEcu )
                    throws ScnDifferException {
        int y = iy;
        y = addVcdsTableHeader( y, codingDataEcu );
        y = addAllVcdsToTable( y, emptyBorder, cellborder, codingDataEcu );
        return y;
    }

    /**
     * Always adds one row: the coding label in column 0, and in column 1 either the old, current
     * and specified headings side by side or the specified heading alone. The same
     * isShowMeaningColumns test as for the data rows keeps the header aligned with them.
     */
    private int addVcdsTableHeader( int iy, EcuCodingDataContainer codingDataEcu ) throws ScnDifferException {

        int y = iy;
        IbBrowserTextArea c = new IbBrowserTextArea( context.getText( TBIDs.COD ), false );
        IbGuiLayout.addComponentNoInsets( jPanel, gblControlPane, c, 0, y, wh3 );

        IbBrowserTextArea row3 = new IbBrowserTextArea( context.getText( TBIDs.SOLLWERT_PRUEFUNG ) );

        ScnDiffGuiModel scnGuiDiffModel = codingDataEcu.getScnGuiDiffPrePostModel();
        final int scnDiffShowDeepMasterMode = scnGuiDiffModel.getShowDeepMasterMode();
        final boolean scnDiffDeltaShowBinary = scnGuiDiffModel.isScnDiffDeltaShowBinary();
        boolean showMeaningColumns = isShowMeaningColumns( scnDiffDeltaShowBinary, scnDiffShowDeepMasterMode );
        if (showMeaningColumns) {
            IbBrowserTextArea row1 = new IbBrowserTextArea( context.getText( TBIDs.OLD_SETTING ) );
            IbBrowserTextArea row2 = new IbBrowserTextArea( context.getText( TBIDs.ACT_SETTING ) );
            JPanel codingDiffPanel = getScnDiffItem( row1, row2, row3 );

            IbGuiLayout.addComponentInsetsX( jPanel, gblControlPane, codingDiffPanel, 1, y, wh4 );
        } else {
            IbGuiLayout.addComponentInsetsX( jPanel, gblControlPane, row3, 1, y, wh4 );
        }

        y++;
        return y;
    }

    /**
     * One colour provider per table, so the striping restarts for each ECU. Disabled VCDs are
     * skipped without using a row or toggling the colour.
     */
    private int addAllVcdsToTable( int iy, Border emptyBorder, Border cellborder, EcuCodingDataContainer codingDataEcu )
                    throws ScnDifferException {
        int y = iy;
        BackgroundColorProvider backgroundColorProvider = new BackgroundColorProvider();

        final ScnDiffGuiModel scnGuiDiffModel = codingDataEcu.getScnGuiDiffPrePostModel();
        int vcdSize = scnGuiDiffModel.getVcdsSize();
        for (int indexVcd = 0; indexVcd < vcdSize; indexVcd++) {
            final ScnDiffGuiModelVcd scnDiffGuiModelVcd = scnGuiDiffModel.getVcdByIndex( indexVcd );
            if (scnDiffGuiModelVcd.isEnabled()) {
                y = addSingleVcdToTable( y, emptyBorder, cellborder, scnDiffGuiModelVcd, codingDataEcu, backgroundColorProvider );
            }
        }
        return y;
    }

    /**
     * Adds the VCD row at iy, then its fragment rows, and returns the row after the last of them.
     * The fragments reuse this VCD's background colour, so a VCD and its fragments form one
     * stripe.
     */
    private int addSingleVcdToTable(
                    int iy,
                    Border emptyBorder,
                    Border cellborder,
                    ScnDiffGuiModelVcd scnDiffGuiModelVcd,
                    EcuCodingDataContainer codingDataEcu,
                    BackgroundColorProvider backgroundColorProvider )
                    throws ScnDifferException {
        int y = iy;

        final ScnDiffGuiModel scnGuiDiffModel = codingDataEcu.getScnGuiDiffPrePostModel();

        boolean scnDiffDeltaShowBinary = scnGuiDiffModel.isScnDiffDeltaShowBinary();

        final int scnDiffShowDeepMasterMode = scnGuiDiffModel.getShowDeepMasterMode();
        boolean showMeaningColumns = isShowMeaningColumns( scnDiffDeltaShowBinary, scnDiffShowDeepMasterMode );

        // The provider starts on the default colour, so the first VCD gets grey, the second the
        // default colour, the third grey again.
        Color backroundColor = backgroundColorProvider.toogleBackground();

        // ---vc name
        IbBrowserTextArea ibt0 = new IbBrowserTextArea( scnDiffGuiModelVcd.getVcdName(), y );
        setVcdComponentLookAndFeel( cellborder, backroundColor, ibt0 );

        IbGuiLayout.addComponentInsetsX( jPanel, gblControlPane, ibt0, 0, y, wh3 );

        // ---vcd coding
        String preCodingString = "";
        String postCodingString = "";
        if (scnDiffDeltaShowBinary) {
            preCodingString = scnDiffGuiModelVcd.getPreCodingString();
            postCodingString = scnDiffGuiModelVcd.getPostCodingString();
        }

        IbBrowserTextArea ibt1 = new IbBrowserTextArea( preCodingString );
        setVcdComponentLookAndFeel( cellborder, backroundColor, ibt1 );
        IbBrowserTextArea ibt2 = new IbBrowserTextArea( postCodingString );
        setVcdComponentLookAndFeel( cellborder, backroundColor, ibt2 );

        // ---vcd specified coded value
        IbBrowserTextArea ibt3 = calculateSpecifiedCodedValueTextArea( scnGuiDiffModel, codingDataEcu, scnDiffGuiModelVcd );
        setVcdComponentLookAndFeel( cellborder, backroundColor, ibt3 );

        // ---add components
        if (showMeaningColumns) {
            JPanel codingDiffPanel = getScnDiffItem( ibt1, ibt2, ibt3 );
            IbGuiLayout.addComponentNoInsets( jPanel, gblControlPane, codingDiffPanel, 1, y, wh4 );
        } else {
            IbGuiLayout.addComponentNoInsets( jPanel, gblControlPane, ibt3, 1, y, wh3 );
        }

        // increase y because new row is in table
        y++;

        y = addFragmentsToTable( y, emptyBorder, backroundColor, scnDiffGuiModelVcd, showMeaningColumns );
        return y;
    }

    /**
     * True when the deep master mode is 3 or binary display is on. Example: mode 1 without binary
     * gives false; mode 3 without binary gives true.
     */
    private boolean isShowMeaningColumns( boolean scnDiffDeltaShowBinary, final int scnDiffShowDeepMasterMode ) {
        boolean showMeaningColumns;
        if ((scnDiffShowDeepMasterMode == 3) || scnDiffDeltaShowBinary) {
            showMeaningColumns = true;
        } else {
            showMeaningColumns = false;
        }
        return showMeaningColumns;
    }

    /**
     * A correctly coded VCD shows a green OK. Otherwise, when the model has incorrectly written
     * domains, the classification decides: accepted or in analysis gives a green "not checked", no
     * configuration gives a red NOK, and any other value throws. Without incorrectly written
     * domains, an incorrect VCD is a red NOK.
     */
    private IbBrowserTextArea calculateSpecifiedCodedValueTextArea(
                    ScnDiffGuiModel scnGuiDiffModel,
                    EcuCodingDataContainer codingDataEcu,
                    ScnDiffGuiModelVcd scnDiffGuiModelVcd ) {
        IbBrowserTextArea ibt3;
        if (scnDiffGuiModelVcd.isCorrectCoded()) {
            ibt3 = new IbBrowserTextArea( context.getText( TBIDs.OK ) );
            ibt3.setForeground( CUSTOMGREEN );
        } else {
            if (scnGuiDiffModel.hasIncorrectWrittenDomains()) {
                ScnCheckErrorClassification scnCheckErrorClassificationForEcu = codingDataEcu.getScnCheckErrorClassification();
                // The colours match the message chosen in handleIncorrectWrittenDomains, so the
                // row status agrees with the section message.
                switch (scnCheckErrorClassificationForEcu) {
                    case SCN_CHECK_FAILED_ERROR_IS_ACCEPTED:
                        // intended no break
                    case SCN_CHECK_FAILED_ERROR_IS_IN_ANALYSIS:
                        ibt3 = new IbBrowserTextArea( context.getText( TBIDs.NOT_CHECKED ) );
                        ibt3.setForeground( CUSTOMGREEN );
                        break;
                    case SCN_CHECK_FAILED_ERROR_HAS_NO_CONFIGURATION:
                        ibt3 = new IbBrowserTextArea( context.getText( TBIDs.NOK ) );
                        ibt3.setForeground( Color.red );
                        break;
                    default:
                        throw new IllegalStateException( "Undefined scnCheck error classification for ecu => value="
                                        + scnCheckErrorClassificationForEcu );
                }

            } else {
                ibt3 = new IbBrowserTextArea( context.getText( TBIDs.NOK ) );
                ibt3.setForeground( Color.red );
            }
        }
        return ibt3;
    }

    /**
     * Each enabled, non-hidden fragment gets one row: its name, indented, in column 0; in column 1
     * either the pre and post meanings (blank when meaning is disabled) plus an empty specified
     * cell, or one empty cell. Example: 4 fragments with 1 hidden give 3 rows; 0 visible fragments
     * give a single blank row.
     */
    private int addFragmentsToTable( int iy, Border emptyBorder, Color backroundColor, ScnDiffGuiModelVcd scnDiffGuiModelVcd,
                    boolean showMeaningColumns ) {
        int y = iy;
        // ---fragments data 1...m
        int sizeFragments = scnDiffGuiModelVcd.size();
        boolean noFragmentsShowed = true;
        for (int iFrag = 0; iFrag < sizeFragments; iFrag++) {
            ScnDiffGuiModelFragment scnDiffGuiModelFragment = scnDiffGuiModelVcd.getFragmentByIndex( iFrag );
            // A disabled or hidden fragment uses no row and does not count as shown.
            if (scnDiffGuiModelFragment.isEnabled() && !scnDiffGuiModelFragment.isHidden()) {
                noFragmentsShowed = false;
            } else {
                continue;
            }
            String fragmentNameOrId = scnDiffGuiModelFragment.getFragmentName();

            IbBrowserTextArea ibt4 = new IbBrowserTextArea( fragmentNameOrId );
            setFragmentComponentLookAndFeel( emptyBorder, backroundColor, ibt4 );
            IbGuiLayout.addComponentInsetsX( jPanel, gblControlPane, ibt4, 0, y, wh3 );

            // Fragments never have a specified value, so this cell is always empty; it fills the
            // third slot to keep the columns aligned.
            IbBrowserTextArea ibt7 = new IbBrowserTextArea( "" );
            setFragmentComponentLookAndFeel( emptyBorder, backroundColor, ibt7 );

            if (showMeaningColumns) {
                IbBrowserTextArea ibt5;
                IbBrowserTextArea ibt6;
                if (scnDiffGuiModelFragment.isMeaningEnabled()) {
                    ibt5 = new IbBrowserTextArea( scnDiffGuiModelFragment.getPreCodingMeaning() );
                    ibt6 = new IbBrowserTextArea( scnDiffGuiModelFragment.getPostCodingMeaning() );
                } else {
                    ibt5 = new IbBrowserTextArea( "" );
                    ibt6 = new IbBrowserTextArea( "" );
                }
                setFragmentComponentLookAndFeel( emptyBorder, backroundColor, ibt5 );
                setFragmentComponentLookAndFeel( emptyBorder, backroundColor, ibt6 );

                JPanel codingDiffPanel = getScnDiffItem( ibt5, ibt6, ibt7 );

                IbGuiLayout.addComponentNoInsets( jPanel, gblControlPane, codingDiffPanel, 1, y, wh4 );
            } else {
                IbGuiLayout.addComponentNoInsets( jPanel, gblControlPane, ibt7, 1, y, wh3 );
            }

            y++;
        }
        // The blank row keeps a VCD without visible fragments at the same height as its
        // neighbours.
        if (noFragmentsShowed) {
            showEmptyFragment( y, emptyBorder, backroundColor, showMeaningColumns );
            y++;
        }
        return y;
    }

    /**
     * Same cell layout as a fragment row with every cell empty. It does not move the row counter;
     * the caller advances it.
     */
    private void showEmptyFragment( int iy, Border emptyBorder, Color backroundColor, boolean showAllColumns ) {
        IbBrowserTextArea ibt4 = new IbBrowserTextArea( "" );
        setFragmentComponentLookAndFeel( emptyBorder, backroundColor, ibt4 );
        IbGuiLayout.addComponentInsetsX( jPanel, gblControlPane, ibt4, 0, iy, wh3 );

        IbBrowserTextArea ibt7 = new IbBrowserTextArea( "" );
        setFragmentComponentLookAndFeel( emptyBorder, backroundColor, ibt7 );

        if (showAllColumns) {
            IbBrowserTextArea ibt5 = new IbBrowserTextArea( "" );
            IbBrowserTextArea ibt6 = new IbBrowserTextArea( "" );
            setFragmentComponentLookAndFeel( emptyBorder, backroundColor, ibt5 );
            setFragmentComponentLookAndFeel( emptyBorder, backroundColor, ibt6 );

            JPanel codingDiffPanel = getScnDiffItem( ibt5, ibt6, ibt7 );

            IbGuiLayout.addComponentNoInsets( jPanel, gblControlPane, codingDiffPanel, 1, iy, wh4 );
        } else {
            IbGuiLayout.addComponentNoInsets( jPanel, gblControlPane, ibt7, 1, iy, wh3 );
        }
    }

    private void setFragmentComponentLookAndFeel( Border emptyBorder, Color backroundColor, IbBrowserTextArea ibt ) {
        setComponentLookAndFeel( emptyBorder, backroundColor, ibt, FONTZISE_FRAGMENT_COMPONENT );
    }

    private void setVcdComponentLookAndFeel( Border cellborder, Color backroundColor, IbBrowserTextArea ibt ) {
        setComponentLookAndFeel( cellborder, backroundColor, ibt, FONTSIZE_VCD_COMPONENT );
    }

    /**
     * Shared by the VCD and fragment styles, which differ only in border and font size.
     */
    private void setComponentLookAndFeel( Border border, Color background, IbBrowserTextArea ibt, int fontSize ) {
        ibt.setBackground( background );
        ibt.setFontSize( fontSize );
        ibt.setBorder( border );
        ibt.setFontTableHeading();
    }

    /**
     * The order of the three cells, with 5 px gaps, must match the old, current and specified
     * order of the header so that the columns line up.
     */
    private JPanel getScnDiffItem( IbBrowserTextArea itOldCoding, IbBrowserTextArea itCurrentCoding,
                    IbBrowserTextArea itRequiredCoding ) {
        JPanel codingDiffPanel = new JPanel();
        codingDiffPanel.setLayout( new BoxLayout( codingDiffPanel, BoxLayout.LINE_AXIS ) );
        codingDiffPanel.setBackground( Color.WHITE );
        codingDiffPanel.add( itOldCoding );
        codingDiffPanel.add( Box.createRigidArea( new Dimension( 5, 0 ) ) );
        codingDiffPanel.add( itCurrentCoding );
        codingDiffPanel.add( Box.createRigidArea( new Dimension( 5, 0 ) ) );
        codingDiffPanel.add( itRequiredCoding );
        codingDiffPanel.revalidate();
        return codingDiffPanel;
    }

    /**
     * Holds the current stripe colour for one table; each toggle switches between grey and the
     * even-row colour.
     */
    private static final class BackgroundColorProvider {

        private static final Color greyColor = SwingDeliveryUI.getDCX_NOBLE_GRAY_30();
        private static final Color defaultColor = SwingDeliveryUI.getEvenRowBackground();
        private Color backgroundColor = defaultColor;

        /**
         * The colour is compared with equals, so the sequence is grey, default, grey and so on,
         * starting from the default.
         */
        public Color toogleBackground() {
            if (backgroundColor.equals( greyColor )) {
                backgroundColor = defaultColor;
            } else {
                backgroundColor = greyColor;
            }
            return backgroundColor;
        }
    }
}
