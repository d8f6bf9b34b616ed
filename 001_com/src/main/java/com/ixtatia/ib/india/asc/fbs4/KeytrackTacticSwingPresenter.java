/*
 * Shows a keytrack tactic in Swing and writes the user's choice back to it. present() takes the
 * model as a KeytrackTactic, builds the label fields (which are static) from text blocks and
 * tactic values, loads four state texts, and queues the view build on the Swing event thread.
 * Helpers split the tactic's digit strings into one-character arrays and map codes to state texts
 * and segment triples. setData fills the row list that addTable hands to a new
 * KeytrackTacticHelper. When Next is pressed, setValues writes flags for the selected row to the
 * tactic as "true"/"false" strings before the result is reported. present() must run first,
 * because the other methods read tactic, textblockMapper and view.
 */
package com.ixtatia.ib.india.asc.fbs4;

import com.ixtatia.flashtactic.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.asc.fbs4.keycomponents.KeytrackTable;
import com.ixtatia.ib.india.asc.fbs4.textblock.ITextBlockMapper;
import com.ixtatia.ib.india.asc.fbs4.textblock.TBIDs;
import com.ixtatia.ib.india.asc.fbs4.textblock.TBIDs_Asc;
import com.ixtatia.ib.india.asc.fbs4.textblock.TextBlockMapper;
import com.teradyne.ds.gradex.exception.ApplicationException;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserLabelInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserPresenterControlPaneInDia;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class KeytrackTacticSwingPresenter extends PresenterSupport {

    private final static Logger logger = LogManager.getLogger(KeytrackTacticSwingPresenter.class);
    private KeytrackTactic tactic;
    private BrowserPresenterControlPaneInDia controlPane;
    private KeytrackTable table;
    /**
     * State texts indexed by lock code 0 to 3 through getState, loaded by initData; applyLock and
     * the other radio-button checks compare row states against them with equals, so rows must hold
     * these exact strings to match.
     */
    private String state0;
    private String state1;
    private String state2;
    private String state3;
    /**
     * When true, setValues writes no output values; when isGuiSegSelActive is true, setValues
     * writes four extra values.
     */
    Boolean isGuiShowActive = false;
    Boolean isGuiSegSelActive = false;
    /**
     * Rows in display order; a row's list index is the selection index read from the helper's
     * table model and the position of its digit in the mask from getEnDisKidsMask.
     */
    private List<FbsData> datamodel = new ArrayList<FbsData>();
    public final static int BTN_SIZE_X = 122;
    public final static int BTN_SIZE_Y = 32;
    private TextBlockMapper textblockMapper;

    public List<FbsData> getDatamodel() {
        return datamodel;
    }

    public void setDatamodel(List<FbsData> dm) {
        this.datamodel = dm;
    }

    /**
     * @return the keytrackTacticHelperObj
     */
    public KeytrackTacticHelper getKeytrackTacticHelperObj() {
        return keytrackTacticHelperObj;
    }

    /**
     * @param keytrackTacticHelperObj the keytrackTacticHelperObj to set
     */
    public void setKeytrackTacticHelperObj(KeytrackTacticHelper keytrackTacticHelperObj) {
        this.keytrackTacticHelperObj = keytrackTacticHelperObj;
    }

    public static final String STRING_NULL = "null";
    public static final String STRING_TRUE = "true";
    public static final String STRING_FALSE = "false";
    /**
     * Static, so shared by every presenter instance; each present() call replaces them with labels
     * for its own tactic.
     */
    private static BrowserLabelInDia INCOMPLETE_DATA;
    private static BrowserLabelInDia USER_HELP_DESK;
    private static BrowserLabelInDia LAST_USED_KEY;
    private static BrowserLabelInDia NEXT_TO_LAST_USED_KEY;
    private static BrowserLabelInDia BROWSER_LABEL_HEADER;
    /**
     * Stored as Boolean but set through primitive setters, so the getters never see null after
     * present().
     */
    private Boolean enableRefresh = true;
    private Boolean enableAbort = true;
    private Boolean enableNext = true;
    View view;
    private KeytrackTacticHelper keytrackTacticHelperObj;

    protected void present() throws ApplicationException {

        // Throws ClassCastException if the model is not a KeytrackTactic.
        tactic = (KeytrackTactic) model;
        textblockMapper = new TextBlockMapper();
        // The header must be built after tactic and textblockMapper are set, because
        // getTopComponentHeader reads both.
        setBROWSER_LABEL_HEADER();
        setINCOMPLETE_DATA(textblockMapper);
        setLAST_USED_KEY(textblockMapper);
        setNEXT_TO_LAST_USED_KEY(textblockMapper);
        setUSER_HELP_DESK(textblockMapper);
        setEnableRefresh(true);
        setEnableAbort(true);
        setEnableNext(true);
        // Created before the View, which receives it in its constructor.
        controlPane = new BrowserPresenterControlPaneInDia(this);
        controlPane.setOkEnabled(true);
        controlPane.setOkVisible(0);
        view = new View(this, controlPane, tactic);
        // State texts are loaded synchronously here, before the view build queued by initGui can
        // run.
        initData();
        initGui();
        // Logs the row list as it stands when present returns, while the view build may still be
        // waiting on the event thread.
        logger.info(datamodel);
    }

    public static BrowserLabelInDia getBROWSER_LABEL_HEADER() {
        return BROWSER_LABEL_HEADER;
    }

    public void setBROWSER_LABEL_HEADER() {
        // An instance method that assigns a static field, so it needs this presenter's tactic.
        KeytrackTacticSwingPresenter.BROWSER_LABEL_HEADER = new BrowserLabelInDia(getTopComponentHeader());
    }

    public static BrowserLabelInDia getNEXT_TO_LAST_USED_KEY() {
        return NEXT_TO_LAST_USED_KEY;
    }

    public void setNEXT_TO_LAST_USED_KEY(ITextBlockMapper textblockMapper) {
        // Label text is the block text, a colon, a space and the penultimate key, e.g. key 3 gives
        // "<text>: 3".
        NEXT_TO_LAST_USED_KEY = new BrowserLabelInDia(textblockMapper.getText(TBIDs_Asc.NEXT_TO_LAST_USED_KEY) + ": " + tactic.getPenultimateKeyAsInteger());
    }

    public static BrowserLabelInDia getUSER_HELP_DESK() {
        return USER_HELP_DESK;
    }

    public static void setUSER_HELP_DESK(ITextBlockMapper textblockMapper) {
        USER_HELP_DESK = new BrowserLabelInDia(textblockMapper.getText(TBIDs.HOTLINE));
    }

    public static BrowserLabelInDia getLAST_USED_KEY() {
        return LAST_USED_KEY;
    }

    public void setLAST_USED_KEY(ITextBlockMapper textblockMapper) {
        LAST_USED_KEY = new BrowserLabelInDia(textblockMapper.getText(TBIDs_Asc.LAST_USED_KEY) + ": " + tactic.getLastUsedKeyAsInteger());
    }

    public void setEnableNext(boolean enableNext) {
        this.enableNext = enableNext;
    }

    public Boolean getEnableNext() {
        return enableNext;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public boolean getEnableRefresh() {
        return enableRefresh;
    }

    public void setEnableAbort(boolean enableAbort) {
        this.enableAbort = enableAbort;
    }

    public boolean getEnableAbort() {
        return enableAbort;
    }

    public static BrowserLabelInDia getINCOMPLETE_DATA() {
        return INCOMPLETE_DATA;
    }

    public static void setINCOMPLETE_DATA(ITextBlockMapper textblockMapper) {
        INCOMPLETE_DATA = new BrowserLabelInDia(textblockMapper.getText(TBIDs.INCOMPLETE_DATA));
    }

    public TextBlockMapper getTextBlockMapper() {
        return textblockMapper;
    }

    private void initData() {
        state0 = textblockMapper.getText(TBIDs_Asc.APPROVED);
        state1 = textblockMapper.getText(TBIDs_Asc.BLOCKAGE_APPLIED);
        state2 = textblockMapper.getText(TBIDs_Asc.BLOCKED);
        state3 = textblockMapper.getText(TBIDs_Asc.RELEASE_SUBMITTED);
    }

    private void initGui() {

        // Swing components are built and added on the event dispatch thread; the result of
        // runInitGui is cast to the control-pane type before it is added as content.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                BrowserPresenterControlPaneInDia panel = (BrowserPresenterControlPaneInDia) view.runInitGui();
                addContent(panel);
            }
        });
    }

    /**
     * Returns -1 when the array is null or empty or i is past its end; otherwise parses the entry,
     * e.g. {"3","0"} with i=1 gives 0 and with i=2 gives -1. A non-numeric entry throws
     * NumberFormatException.
     */
    Integer getArrayValue(String[] array, int i) {
        if (array == null || array.length == 0 || i >= array.length) {
            return -1;
        } else {
            return Integer.valueOf(array[i]);
        }
    }

    KeytrackTable addTable() {
        // Each call creates a new helper from the current rows and table and replaces the stored
        // one, which setValues later reads for the selection.
        keytrackTacticHelperObj = new KeytrackTacticHelper(datamodel, this, textblockMapper, controlPane, table);
        return keytrackTacticHelperObj.addTable();
    }

    void setData(int key, String state, String seg1, String seg2, String seg3,
            Boolean selection, ArtKID artkid, MietKZ mietkz) {
        // Appends without checking for duplicates; call order sets each row's index.
        datamodel.add(new FbsData(key, state, seg1, seg2, seg3, selection, artkid, mietkz));
    }

    private String getTopComponentHeader() {
        // Uses the default "overview" plus "key 1 to 8" text when isStringTextId returns null or
        // the text id is empty; otherwise the text id becomes the header.
        if ((tactic.isStringTextId() == null) || (String.valueOf(tactic.getTextIdAsString()).length() <= 0)) {
            return textblockMapper.getText(TBIDs_Asc.OVERVIEW) + " " + textblockMapper.getText(TBIDs_Asc.KEY_1_TO_8);
        } else {
            return String.valueOf(tactic.getTextIdAsString());
        }
    }

    String[] getNokIdArray() {
        // A null string from the tactic makes getAsStringArray throw; the exception is rethrown
        // with a message naming the field.
        try {
            String nokIdList = this.tactic.getNoKIDAsString();
            return getAsStringArray(nokIdList);
        } catch (IllegalArgumentException ex) {
            throw new IllegalArgumentException("NokId is not set.", ex);
        }
    }

    String[] getLockKzArray() {
        try {
            String lockKZList = this.tactic.getLockKzAsString();
            return getAsStringArray(lockKZList);
        } catch (IllegalArgumentException ex) {
            throw new IllegalArgumentException("LokKZ is not set.", ex);
        }
    }

    String[] getArtKID() {
        try {
            String values = this.tactic.getArtKIDAsString();
            // Accepts only exactly eight characters, each 0 to 2, e.g. "01200120" gives eight
            // one-character strings. Null, other lengths or other digits give an empty array, so
            // callers never get an exception from here.
            if (values == null || !values.matches("[0-2]{8}")) {
                return new String[0];
            }
            return getAsStringArray(values);
        } catch (IllegalArgumentException ex) {
            logger.debug(ex.getMessage(), ex);
            return new String[0];
        }
    }

    String[] getMietKz() {
        try {
            String values = this.tactic.getMietKzAsString();
            // Same rule as getArtKID but with digits 0 to 4, e.g. "04000000" passes and "05000000"
            // gives an empty array.
            if (values == null || !values.matches("[0-4]{8}")) {
                return new String[0];
            }
            return getAsStringArray(values);
        } catch (IllegalArgumentException ex) {
            logger.debug(ex.getMessage(), ex);
            return new String[0];
        }
    }

    /**
     * One string per character, e.g. "102" gives {"1","0","2"}; an empty string gives an empty
     * array; null throws.
     */
    String[] getAsStringArray(final String stringList) {
        if (stringList == null) {
            throw new IllegalArgumentException("stringList was null.");
        }

        final char[] charArray = stringList.toCharArray();
        final String[] retVal = new String[charArray.length];

        for (int i = 0; i < retVal.length; ++i) {
            retVal[i] = String.valueOf(charArray[i]);
        }

        return retVal;
    }

    /**
     * Codes 0 to 3 give state0 to state3; any other code gives an empty string, which none of the
     * state checks in setValues will match unless a state text itself is empty.
     */
    String getState(int actLockKZ) {
        String retVal = "";

        switch (actLockKZ) {
            case 0:
                retVal = state0;
                break;
            case 1:
                retVal = state1;
                break;
            case 2:
                retVal = state2;
                break;
            case 3:
                retVal = state3;
                break;
            default:
                retVal = "";
                break;
        }

        return retVal;
    }

    public void nextPressed() {
        // Output values are stored on the tactic before the OK result is reported.
        setValues();
        callNotifyResult(KeytrackTactic.TACTICRESULT_OK);
    }

    public void refreshPressed() {
        callNotifyResult(KeytrackTactic.TACTICRESULT_REFRESH);
    }

    public void abortPressed() {
        // Abort is reported as the ERROR result.
        callNotifyResult(KeytrackTactic.TACTICRESULT_ERROR);
    }

    public void setNextEnabled(boolean enabled) {
        // Requires present() to have run, since view is created there.
        view.buttonNext.setEnabled(enabled);
    }

    private void setValues() {
        if (isGuiShowActive) { // no output parameters while showing offline data
            logger.info("No output parameter for GUI show offline data");
        } else {
            // The helper must already exist (addTable called); -1 means no row is selected, and
            // then nothing is written.
            int selIndex = keytrackTacticHelperObj.tableModel.getSelection();
            if (selIndex != -1) { // if a row is selected
                // Mask has one digit per row, "1" only at the selection, e.g. four rows with row 2
                // selected give "0010".
                String selString = getEnDisKidsMask(selIndex); // get the mask of all KIDs we have to handle now
                tactic.setChildValue("StringEnDisKidsMask ", selString); // store the mask
                tactic.setChildValue("BoolRadiobuttonZugelassen",
                        getRadiobuttonAllowed(selIndex)); // state of the selected KID
                tactic.setChildValue("BoolRadiobuttonGesperrt",
                        getRadiobuttonLocked(selIndex));
                // doAction reads mask positions 0 to 7, so the row list needs at least eight rows;
                // with fewer rows the shorter mask throws ArrayIndexOutOfBoundsException.
                tactic.setChildValue("BoolSS1AktionDurchf\u00fchren",
                        doAction(0, selString)); // set values to do the action for KIDs
                tactic.setChildValue("BoolSS2AktionDurchf\u00fchren",
                        doAction(1, selString));
                tactic.setChildValue("BoolSS3AktionDurchf\u00fchren",
                        doAction(2, selString));
                tactic.setChildValue("BoolSS4AktionDurchf\u00fchren",
                        doAction(3, selString));
                tactic.setChildValue("BoolSS5AktionDurchf\u00fchren",
                        doAction(4, selString));
                tactic.setChildValue("BoolSS6AktionDurchf\u00fchren",
                        doAction(5, selString));
                tactic.setChildValue("BoolSS7AktionDurchf\u00fchren",
                        doAction(6, selString));
                tactic.setChildValue("BoolSS8AktionDurchf\u00fchren",
                        doAction(7, selString));

                if (isGuiSegSelActive) { // only with segment selection
                    // "true" only when the selected row's third segment is "2", which getSegments
                    // gives only for NOK id 3.
                    tactic.setChildValue("BoolRadiobuttonLetztesSegment",
                            getIsLastSegment(selIndex)); // whether the selected KID is at its last segment
                    tactic.setChildValue("BoolRadiobuttonSperreBeantragt",
                            applyLock(selIndex)); // blockage applied
                    tactic.setChildValue("BoolRadiobuttonZulassungBeantragt",
                            applyPermission(selIndex)); // release submitted
                    tactic.setChildValue("BoolRadiobuttonFrei",
                            getIsRadiobuttonFree(selIndex));
                }
            }
        }
    }

    private String getIsLastSegment(int selIndex) {
        // Exact match on "2"; a null segment gives "false" rather than an exception because the
        // literal is the receiver.
        if ("2".equals(datamodel.get(selIndex).getSegment3())) {
            return STRING_TRUE;
        }
        return STRING_FALSE;
    }

    // get the full string mask of the enabled/disabled KIDs
    private String getEnDisKidsMask(int selIndex) {
        // The mask length equals the row count; with no rows it is empty.
        StringBuilder result = new StringBuilder();
        for (int i = 0, size = datamodel.size(); i < size; i++) { // for all items we have displayed
            if (i == selIndex) {
                result.append("1");
            } else {
                result.append("0");
            }
        }
        return result.toString();
    }

    // get the values to do the action for the needed KIDs
    private String doAction(int searchIndex, String selString) {
        // Tests the mask digit at searchIndex, e.g. mask "00100000" gives "true" only for
        // searchIndex 2.
        char[] stringArray = selString.toCharArray();
        if (String.valueOf(stringArray[searchIndex]).equals("1")) {
            return STRING_TRUE; // check the digit to search at the given index
        } else {
            return STRING_FALSE;
        }
    }

    // whether a blockage was applied for the selected KID
    private String applyLock(int selIndex) {
        String value = datamodel.get(selIndex).getState();
        // Throws NullPointerException if the row state is null, because the state is the receiver
        // of equals; the same holds for the three checks below.
        if (value.equals(state1)) {
            return "true";
        } else {
            return "false";
        }
    }

    // whether a release was submitted for the selected KID
    private String applyPermission(int selIndex) {
        String value = datamodel.get(selIndex).getState();
        if (value.equals(state3)) {
            return "true";
        } else {
            return "false";
        }
    }

    // whether the selected KID is approved
    private String getRadiobuttonAllowed(int selIndex) {
        String value = datamodel.get(selIndex).getState();
        if (value.equals(state0)) {
            return "true";
        } else {
            return "false";
        }
    }

    // whether the selected KID is blocked
    private String getRadiobuttonLocked(int selIndex) {
        String value = datamodel.get(selIndex).getState();
        if (value.equals(state2)) {
            return "true";
        } else {
            return "false";
        }
    }

    // whether all segments of the selected KID end with "1"
    private String getIsRadiobuttonFree(int selIndex) {
        if (isGuiSegSelActive) { // only with segment selection
            String seg1 = datamodel.get(selIndex).getSegment1(); // get the segments
            String seg2 = datamodel.get(selIndex).getSegment2();
            String seg3 = datamodel.get(selIndex).getSegment3();
            // Segments come from getSegments, so only NOK id 0 or an unknown id (all "1") gives
            // "true"; id 1 gives "2","1","1" and so "false".
            if (seg1.endsWith("1") && seg2.endsWith("1") && seg3.endsWith("1")) {
                return "true";
            } else {
                return "false";
            }
        } else {
            return "null";
        }
    }

    /**
     * Maps a NOK id to the three segment values; ids outside 0 to 3 are treated like 0, e.g. 2
     * gives {"3","2","1"} and 7 gives {"1","1","1"}.
     */
    String[] getSegments(final int actNokId) {
        final String[] retVal = new String[3];

        switch (actNokId) {
            case 0:
                retVal[0] = "1";
                retVal[1] = "1";
                retVal[2] = "1";
                break;
            case 1:
                retVal[0] = "2";
                retVal[1] = "1";
                retVal[2] = "1";
                break;
            case 2:
                retVal[0] = "3";
                retVal[1] = "2";
                retVal[2] = "1";
                break;
            case 3:
                retVal[0] = "3";
                retVal[1] = "3";
                retVal[2] = "2";
                break;
            default:
                retVal[0] = "1";
                retVal[1] = "1";
                retVal[2] = "1";
                break;
        }

        return retVal;
    }

    private void callNotifyResult(final SimpleTacticResult tacticResult) {
        // notifyResult is run through ThreadUtil.ensureOnWorkerThread, so the result is delivered
        // on a worker thread whichever thread the button handler runs on.
        ThreadUtil.ensureOnWorkerThread(new Runnable() {

            @Override
            public void run() {
                notifyResult(tacticResult);
            }
        });
    }

    /**
     * Header cell renderer that centres the text both ways, uses the table's font and draws a
     * one-pixel light-gray border; null values show as "null" through String.valueOf.
     */
    public static class MyTableHeaderRenderer extends DefaultTableCellRenderer {

        private static final long serialVersionUID = 5249550261451238745L;

        @Override
        public Component getTableCellRendererComponent(JTable jtable, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            // The same renderer instance is reused for every cell, so each property is set again
            // on every call.
            setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1));
            setVerticalAlignment(JLabel.CENTER);
            setHorizontalAlignment(JLabel.CENTER);
            setFont(jtable.getFont());
            setText(String.valueOf(value));
            return this;
        }
    }

    /**
     * Holds component name constants only; the private constructor stops instances from being
     * created.
     */
    public static final class Fbs4KeytrackTactic {

        public final static String TABLE = "fbs4KeytrackTable";
        public final static String BUTTON_REFRESH = "btnRefresh";
        public static final String BUTTON_CONTINUE = "btnContinue";
        public static final String BUTTON_ABORT = "btnAbort";

        private Fbs4KeytrackTactic() {
        }
    }
}
