/*
 * Pairs a backend symptom match with one ECU and with the complaint and tips symptoms that led to
 * it, and exposes ECU details by delegation. The display text merges both symptoms' '>'-separated
 * paths into one, with tips segments first. Repeated segments are dropped, and a fixed placeholder
 * is used when nothing remains.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash;

import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.CommonSymptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Ecu;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.TipsSymptom;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

/**
 * Links a symptom match to the affected ECU.
 */
public class EcuSymptomInfo {

    private final BackendResponseData.GetSussResponse.SymptomMatch symptomMatch;
    private final Ecu ecu;
    private final CommonSymptom commonSymptom;
    private final TipsSymptom tipsSymptom;

    EcuSymptomInfo(CommonSymptom commonSymptom, TipsSymptom tipsSymptom,
        BackendResponseData.GetSussResponse.SymptomMatch symptomMatch, Ecu ecu) {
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

    /**
     * Returns only the result type, not the full programming result held by the ECU.
     */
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
        return tipsSymptom.getChildren();
    }

    /**
     * A LinkedHashSet keeps the first occurrence of each segment in order: tips 'Engine > Noise'
     * and complaint 'Engine>Start' give 'Engine > Noise > Start'. Either symptom or its text may
     * be null, and is then skipped.
     */
    private String mergeSymptomTexts() {
        Set<String> displayTextSet = Sets.newLinkedHashSet();
        if (tipsSymptom != null && tipsSymptom.getDisplayText() != null) {
            // Passing tipsSymptom to split, which takes a CommonSymptom, compiles only because
            // TipsSymptom is a CommonSymptom.
            displayTextSet.addAll(split(tipsSymptom));
        }
        if (commonSymptom != null && commonSymptom.getDisplayText() != null) {
            displayTextSet.addAll(split(commonSymptom));
        }
        return buildDisplayText(displayTextSet);
    }

    /**
     * Joining an empty set yields an empty string, which is replaced by the placeholder text.
     */
    private String buildDisplayText(Set<String> displayTextSet) {
        String displayText = Joiner.on(" > ").join(displayTextSet);
        if (Strings.isNullOrEmpty(displayText)) {
            return "--- could not be mapped ---";
        } else {
            return displayText;
        }
    }

    private List<String> split(CommonSymptom symptom) {
        // Splitting ' A >> B ' trims each piece and drops the empty one, giving A and B.
        return Lists.newArrayList(Splitter.on('>').omitEmptyStrings().trimResults().split(symptom.getDisplayText()));
    }
}
