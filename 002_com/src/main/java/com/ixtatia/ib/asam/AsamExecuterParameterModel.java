/*
 * Holds the settings for one retried ASAM call: the allowed number of attempts, the pause between
 * attempts, an attempt counter, an optional error translator and a list of negative response
 * codes. The constructor and all accessors are package-private. The builder in this package fills
 * a model in, and the retry loop reads it.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.asam.mcd.IMcdErrorTranslator;
import com.ixtatia.ib.asam.mcd.NegativeResponseCode;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang.mutable.MutableInt;

public class AsamExecuterParameterModel {
    private static final int DEFAULT_MAX_TRIES = 3;
    /**
     * The retry loop passes this pause length to ThreadUtil.doDelay, so that method decides the
     * unit.
     */
    private static final int DEFAULT_PAUSE = 1000;

    private int maxTries = DEFAULT_MAX_TRIES;
    private int pauseBetweenTries = DEFAULT_PAUSE;
    /**
     * The retry loop increments this once per attempt and never resets it. A caller that hands in
     * its own instance can read the attempt count afterwards, and reusing one instance across
     * calls continues counting from its current value.
     */
    private MutableInt countTries = new MutableInt();

    private IMcdErrorTranslator mcdErrorTranslator;
    private List<NegativeResponseCode> negativeResponseCodes = Lists.newArrayList();

    AsamExecuterParameterModel() {
    }

    int getMaxTries() {
        return maxTries;
    }

    void setMaxTries(int maxTries) {
        this.maxTries = maxTries;
    }

    int getPauseBetweenTries() {
        return pauseBetweenTries;
    }

    void setPauseBetweenTries(int pauseBetweenTries) {
        this.pauseBetweenTries = pauseBetweenTries;
    }

    MutableInt getCountTries() {
        return countTries;
    }

    void setCountTries(MutableInt countTries) {
        this.countTries = countTries;
    }

    /**
     * Wraps the translator, which may be null, so readers get an Optional instead of checking for
     * null.
     */
    Optional<IMcdErrorTranslator> getMcdErrorTranslator() {
        return Optional.ofNullable(mcdErrorTranslator);
    }

    void setMcdErrorTranslator(IMcdErrorTranslator mcdErrorTranslator) {
        this.mcdErrorTranslator = mcdErrorTranslator;
    }

    /**
     * Empty by default. The retry loop rethrows a negative response at once, without a pause, when
     * its code is in this list.
     */
    List<NegativeResponseCode> getNegativeResponseCodes() {
        return negativeResponseCodes;
    }

    void setNegativeResponseCodes(List<NegativeResponseCode> negativeResponseCodes) {
        this.negativeResponseCodes = negativeResponseCodes;
    }

}
