package com.ixtatia.ib.india.vp.sympflash.symptomvp.views;

import java.util.List;

/**
 * The ViewModel for the {@link SymptomVpPreconditionView}
 *
 */
public class SymptomVpPreconditionViewModel {

    private final String panelName;
    /**
     * Despite its name, this field holds any HeaderStyle, WARNING included.
     */
    private final SymptomVpPreconditionView.HeaderStyle hint;
    private final List<String> textSection;

    /**
     * @param panelName the name for the panel
     * @param hint the style for the preconditions header
     * @param preconditions the textual preconditions that have to be fulfilled
     */
    public SymptomVpPreconditionViewModel(String panelName, SymptomVpPreconditionView.HeaderStyle hint, List<String> preconditions) {
        this.panelName = panelName;
        this.hint = hint;
        // The list is stored without copying, so later changes to the caller's list show through
        // getTextSections().
        this.textSection = preconditions;
    }

    public String getPanelName() {
        return panelName;
    }

    public SymptomVpPreconditionView.HeaderStyle getStyle() {
        return hint;
    }

    public List<String> getTextSections() {
        return textSection;
    }
}
