/*
 * Builds the scrollable body of the ECU selection screen from a SymptomVpEcuViewModel. It shows a
 * title, then an info paragraph, and for each ECU symptom entry whose programming result is still
 * DEFAULT it adds a heading, one bulleted line per symptom match, and a Hyperlink that reports the
 * ECU to the parent presenter. All rows are stacked in one GridBagLayout panel, and the next free
 * row index is passed into addSymptomData and returned after each ECU. A blank label and a heavily
 * weighted filler panel at the end take the leftover space. Placeholders in texts are filled with
 * the ECU display name.
 */
package com.ixtatia.ib.india.vp.sympflash.symptomvp.views;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.ui.components.IbTextArea;
import com.ixtatia.ib.ui.components.IbTitelTextArea;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.LookAndFeel;
import com.ixtatia.ib.updatecalculation.vp.sympflash.EcuSymptomInfo;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.TipsSymptom;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserScrollPaneInDia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

/**
 * content panel of the <SymptomVpEcuView>
 *
 */
@SuppressWarnings("PMD.TooManyMethods")
class SymptomVpEcuViewContentPanel extends JPanel {


    private static final IBProtocol logger = IBProtocol.getLogger(SymptomVpEcuViewContentPanel.class);

    /**
     * Shared size for the info text, symptom lines and hyperlinks; the per-ECU headings use 18
     * instead.
     */
    private static final float FONT_SIZE_TEXT_2 = 16F;

    private static final Color CUSTOMGREEN = LookAndFeel.TEXT_COLOR_GREEN;

    /**
     * Kept as a field because addSymptomData needs the parent presenter for each hyperlink.
     */
    private final SymptomVpEcuViewModel model;

    /**
     * Constructor for a new <SymptomVpEcuViewContentPanel>
     */
    SymptomVpEcuViewContentPanel(final SymptomVpEcuViewModel model) {

        this.model = model;
        ITextBlockMapper textblockMapper = model.getTextBlockMapper();

        BorderLayout overallPanelLayout = new BorderLayout();
        this.setLayout(overallPanelLayout);
        this.setName("SymptomVpEcuView");

        IbTitelTextArea titleTextArea = new IbTitelTextArea(textblockMapper.getText(TBIDs.SYMP_HEADER));
        this.add(titleTextArea, BorderLayout.NORTH);

        JPanel panelInfo = new JPanel(new GridBagLayout());
        panelInfo.setBackground(Color.WHITE);
        panelInfo.setForeground(Color.BLACK);

        IbTextArea txtInfo = createInfoTextArea(textblockMapper);
        // Row 0 holds the info text across two columns, so ECU rows start at 1.
        panelInfo.add(txtInfo, new GridBagConstraints(0, 0, 2, 1, 1, 1, GridBagConstraints.NORTHWEST,
                                                     GridBagConstraints.HORIZONTAL,
                                                     new Insets(15, 2, 0, 0), 0, 0));

        // rowIndex carries the next free row from one ECU to the next; a skipped ECU returns it
        // unchanged, so it leaves no gap.
        int rowIndex = 1;
        for (EcuSymptomInfo ecuSymptomsInfo : model.getSussSymptomResult().getEcuSymptomInfos()) {
            rowIndex = addSymptomData(panelInfo, rowIndex, ecuSymptomsInfo, textblockMapper);
        }

        JLabel emptyLabel = new JLabel(" ");
        emptyLabel.setFont(emptyLabel.getFont().deriveFont(Font.BOLD, FONT_SIZE_TEXT_2));
        // The post-increment puts the blank label on the current row and leaves the following row
        // for the filler panel.
        panelInfo.add(emptyLabel, new GridBagConstraints(0, rowIndex++, 1, 1, 1, 1, GridBagConstraints.NORTH,
                                                         GridBagConstraints.VERTICAL, new Insets(10, 0, 0, 0), 0, 0));

        JPanel panelEmpty = new JPanel();
        panelEmpty.setBackground(Color.WHITE);
        panelEmpty.setForeground(Color.BLACK);
        // Its weights of 100, against 1 on every other cell in this grid, give this panel nearly
        // all the spare space, so the rows above keep their natural height.
        panelInfo.add(panelEmpty, new GridBagConstraints(0, rowIndex, 1, 1, 100, 100, GridBagConstraints.NORTHWEST,
                                                         GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        BrowserScrollPaneInDia scrollPane = new BrowserScrollPaneInDia(panelInfo);
        scrollPane.setBackground(Color.WHITE);
        scrollPane.setForeground(Color.BLACK);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        this.add(scrollPane, BorderLayout.CENTER);

    }

    private IbTextArea createInfoTextArea(final ITextBlockMapper textblockMapper) {
        // The three text blocks are joined with single spaces into one paragraph.
        return new IbTextArea(textblockMapper.getText(TBIDs.SYMP_TXT1) + " "
                              + textblockMapper.getText(TBIDs.SYMPTOM_VP_SOFTWARE_CHANGES) + " "
                              + textblockMapper.getText(TBIDs.SYMPTOM_VP_SELECT_ECU_TO_PROGRAM),
                              FONT_SIZE_TEXT_2,
                              true);
    }

    private int addSymptomData(final JPanel panelInfo, final int startIndex,
                               final EcuSymptomInfo ecuSymptomInfo,
                               final ITextBlockMapper tbMapper) {

        final String diogName = ecuSymptomInfo.getDiogenesName();
        logger.debug("Diogenes name for adding symptom data: " + diogName);

        int currIndex = startIndex;

        // Only an ECU whose programming result type is still DEFAULT gets a section; any other
        // type returns startIndex and adds nothing.
        IbResultType type = ecuSymptomInfo.getEcu().getProgrammingResult().getType();
        logger.debug("Current ecu.getProgrammingResult(): " + type);

        if (type != IbResultType.DEFAULT) {
            logger.debug("ECU was  still tried to program: " + diogName);
            return currIndex;
        }

        String strEcuName = ecuSymptomInfo.getEcuDisplayName();
        logger.debug("Process..." + strEcuName);
        String title = getReplacedStr(tbMapper.getText(TBIDs.SYMP_TXT5), strEcuName);

        IbTextArea txtArea = new IbTextArea(title, 18F, true);
        // Each ECU uses its heading row, one row per match and one hyperlink row; for example, 3
        // matches starting at row 1 fill rows 1 to 5 and return 6.
        panelInfo.add(txtArea,
                      new GridBagConstraints(0, currIndex++, 2, 1, 1, 1, GridBagConstraints.NORTHWEST,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(20, 2, 0, 0), 0, 0));

        ImageIcon iconDot = IbIcons.getDot();
        List<BackendResponseData.GetSussResponse.SymptomMatchRecord> symptomMatchRecords = ecuSymptomInfo.getSymptomMatch().getMatches();

        for (BackendResponseData.GetSussResponse.SymptomMatchRecord symptomMatchRecord : symptomMatchRecords) {
            JLabel labelIcon = new JLabel(iconDot);

            // symptom name label
            JPanel panelSymptom = new JPanel(new GridBagLayout());
            panelSymptom.setBackground(Color.WHITE);
            panelSymptom.setForeground(Color.BLACK);
            panelSymptom.add(labelIcon, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
                                                               GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

            // The path is copied before reversing so the list returned by getPathToRoot is not
            // reordered. After reversal, index 0 is the original last element, and 0 marks the
            // requested symptom, which is drawn green. A value of -1 means the id is not in the
            // path.
            List<String> pathToRoot = Lists.newArrayList(symptomMatchRecord.getPathToRoot());
            Collections.reverse(pathToRoot);
            int symptomPositionInPath = pathToRoot.indexOf(symptomMatchRecord.getSymptomId());
            logger.debug(String.format("Path to root: %s / symptom position in path: %d", pathToRoot,
                         symptomPositionInPath));

            // Every match starts from the entry's own display text, and then a " > " chain of
            // child texts is appended for ids that follow the symptom in the path.
            String displayText = ecuSymptomInfo.getDisplayText();
            displayText += addAdditionalTextIfChildrenExist(ecuSymptomInfo, pathToRoot, symptomPositionInPath);
            logger.debug("Display text for symptom: " + displayText);

            IbTextArea txtTempSymp = new IbTextArea(displayText, FONT_SIZE_TEXT_2, true);
            txtTempSymp.setName(strEcuName);

            if (symptomPositionInPath == 0) {
                // requested symptom
                txtTempSymp.setForeground(CUSTOMGREEN);
            }

            panelSymptom.add(txtTempSymp, new GridBagConstraints(1, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
                                                                 GridBagConstraints.HORIZONTAL,
                                                                 new Insets(0, 5, 0, 0), 0, 0));

            // Symptom panels are indented 17 pixels, and the hyperlink below them is indented 38.
            panelInfo.add(panelSymptom, new GridBagConstraints(0, currIndex++, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
                                                               GridBagConstraints.HORIZONTAL, new Insets(10, 17, 0, 0), 0, 0));

        }

        String hyperlinkText = getReplacedStr(tbMapper.getText(TBIDs.SG_PROG), strEcuName);
        // The hyperlink receives the full Ecu object rather than its name, and it passes that
        // object to the presenter on click.
        Hyperlink link = new Hyperlink(hyperlinkText, ecuSymptomInfo.getEcu(), FONT_SIZE_TEXT_2, model.getParentPresenter());
        panelInfo.add(link, new GridBagConstraints(0, currIndex++, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
                                                   GridBagConstraints.HORIZONTAL,new Insets(10, 38, 0, 0), 0, 0));
        return currIndex;
    }

    /**
     * Walks the ids after the symptom's position and, starting from the entry's children, appends
     * " > " and the text of each child whose identifier matches, then searches that child's
     * children for the next id. An id with no match is skipped, and the search set stays the same
     * for the next id. For example, path [A, B, C] with the symptom at 0, child B with text "x"
     * and grandchild C with text "y" gives " > x > y". It returns an empty string when the symptom
     * is missing (-1) or last in the path.
     */
    private static String addAdditionalTextIfChildrenExist(final EcuSymptomInfo ecuSymptomInfo,
                                                           final List<String> pathToRoot, final int symptomPositionInPath) {
        if ((symptomPositionInPath != -1) && (symptomPositionInPath + 1 < pathToRoot.size())) {
            List<String> childHierarchy = pathToRoot.subList(symptomPositionInPath + 1, pathToRoot.size());
            StringBuilder sb = new StringBuilder();
            Set<TipsSymptom> children = ecuSymptomInfo.getChildren();
            for (String child : childHierarchy) {
                Optional<TipsSymptom> optionalChildSymptom = children.stream().filter(it -> it.getIdentifier().equals(child))
                        .findFirst();
                if (optionalChildSymptom.isPresent()) {
                    TipsSymptom childSymptom = optionalChildSymptom.get();
                    sb.append(" > ").append(childSymptom.getText());
                    children = childSymptom.getChildren();
                }
            }
            return sb.toString();
        }
        return "";
    }

    private String getReplacedStr(final String strWithPlaceholder, final String replacement) {
        // The regex matches "{", exactly one digit and "}", so every single-digit placeholder such
        // as {0} or {1} is replaced, while {10} is left as it is.
        return strWithPlaceholder.replaceAll("\\{\\d}", replacement);
    }

}
