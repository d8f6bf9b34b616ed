/*
 * Pairs one ECU with a backend symptom match and two symptom nodes, a common symptom and a tips
 * symptom, and exposes the ECU data plus a combined display text. The text is built by splitting
 * both nodes' texts on '>' and joining the distinct parts in first-seen order.
 */
package com.ixtatia.ib.vp.sympflash;

import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.vp.sympflash.model.CommonSymptom;
import com.ixtatia.ib.vp.sympflash.model.Ecu;
import com.ixtatia.ib.vp.sympflash.model.TipsSymptom;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

/**
 * An instance of this class is able to handle two specific symptom nodes
 *
 */
public class EcuSymptomInfo {
    private final BackendResponseData.GetSussResponse.SymptomMatch symptomMatch;
    private final Ecu ecu;
    private final CommonSymptom commonSymptom;
    private final TipsSymptom tipsSymptom;

    EcuSymptomInfo(CommonSymptom commonSymptom,
                   TipsSymptom tipsSymptom,
                   BackendResponseData.GetSussResponse.SymptomMatch symptomMatch,
                   Ecu ecu) {
        this.commonSymptom = commonSymptom;
        this.tipsSymptom = tipsSymptom;
        this.symptomMatch = symptomMatch;
        this.ecu = ecu;
    }

    public BackendResponseData.GetSussResponse.SymptomMatch getSymptomMatch() {
        return symptomMatch;
    }

    public String getDiogenesName() {
        return ecu.getDiogenesName();
    }

    public String getEcuDisplayName() {
        return ecu.getDisplayName();
    }

    public IbResultType getProgrammingResult() {
        return ecu.getProgrammingResult().getType();
    }

    public CommonSymptom getUserComplaint() {
        return commonSymptom;
    }

    public Ecu getEcu() {
        return ecu;
    }

    public String getDisplayText() {
        return mergeSymptomTexts();
    }

    public Set<TipsSymptom> getChildren() {
        // Children come only from the tips symptom node.
        return tipsSymptom.getChildren();
    }

    private String mergeSymptomTexts() {
        // A LinkedHashSet keeps first-seen order and drops repeats, and tips parts are added
        // before common parts. Example: tips "Engine > Idle" and common "Engine>Stall" give
        // Engine, Idle, Stall and the text "Engine > Idle > Stall".
        Set<String> displayTextSet = Sets.newLinkedHashSet();

        if (tipsSymptom != null && tipsSymptom.getDisplayText() != null) {
            displayTextSet.addAll(split(tipsSymptom));
        }

        if (commonSymptom != null && commonSymptom.getDisplayText() != null) {
            displayTextSet.addAll(split(commonSymptom));
        }

        return buildDisplayText(displayTextSet);
    }

    private String buildDisplayText(Set<String> displayTextSet) {
        String displayText = Joiner.on(" > ").join(displayTextSet);
        // When neither node has usable text the joined string is empty, so a fixed placeholder is
        // returned instead.
        if (Strings.isNullOrEmpty(displayText)) {
            return "--- could not be mapped ---";
        }
        return displayText;
    }

    private List<String> split(CommonSymptom symptom) {
        // Parts are trimmed and empty pieces dropped, so " > A >> B " yields A and B; tipsSymptom
        // is passed here too, so a TipsSymptom is a CommonSymptom.
        return Lists.newArrayList(
                Splitter.on('>')
                        .omitEmptyStrings()
                        .trimResults()
                        .split(symptom.getDisplayText()));
    }
}
