/*
 * Builds a label whose fragments are joined with " > ". For a tree node, it prefixes the texts of
 * up to two non-root ancestors. For a linked symptom, it takes the linked node's label, drops the
 * first fragment when there are more than two, and appends the symptom's own text. The label is
 * computed once, in the constructor.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash.model;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.mutable.MutableInt;

public class DisplayText {

    private static final int MAX_PARENTS_COUNT = 2;
    private static final String SYMPTOM_TEXT_DIVIDER = " > ";
    private static final Pattern whitespacePattern = Pattern.compile("\\s");

    private final String text;

    public DisplayText(TipsSymptom tipsSymptom) {
        text = createDisplayText(tipsSymptom, tipsSymptom.getText(), new MutableInt(0));
    }

    DisplayText(Symptom symptom) {
        text = createDisplayText(symptom);
    }

    public String get() {
        return text;
    }

    /**
     * Recursively prepends each parent's text and stops at a null or root parent, or after two
     * parents. For example, with root R and path R, A, B, C, D starting at D, the result is "B > C
     * > D".
     */
    private String createDisplayText(TipsSymptom symptom, String concatenation, MutableInt parentCount) {
        String displayText = concatenation;
        TipsSymptom parent = symptom.getParent();

        if (parent != null && !parent.isRootElement() && parentCount.intValue() < MAX_PARENTS_COUNT) {
            displayText = concatenate(parent.getText(), displayText);
            parentCount.increment();
            return createDisplayText(parent, displayText, parentCount);
        }

        return displayText;
    }

    private String concatenate(String pre, String post) {
        Matcher whitespaceMatcher = whitespacePattern.matcher(pre);
        // A parent text is skipped only when it is exactly one whitespace character, because
        // matches() must consume the whole string with a single \s.
        return whitespaceMatcher.matches() ? post : pre + SYMPTOM_TEXT_DIVIDER + post;
    }

    private String createDisplayText(Symptom symptom) {
        String tipsSymptomText = symptom.getLinkedTipsSymptom().getDisplayText();
        List<String> tipsSymptomTextFragments = Lists.newArrayList(Splitter.on(SYMPTOM_TEXT_DIVIDER).split(tipsSymptomText));

        // Example: the linked label "A > B > C" becomes "B > C" here, and then "B > C > text"
        // after the join.
        if (tipsSymptomTextFragments.size() > MAX_PARENTS_COUNT) {
            tipsSymptomTextFragments.remove(0);
        }

        tipsSymptomTextFragments.add(symptom.getText());
        return Joiner.on(SYMPTOM_TEXT_DIVIDER).join(tipsSymptomTextFragments);
    }

}
