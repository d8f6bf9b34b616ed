/*
 * Holds one row of the ECU result table: the long ECU name, its hint codes and four step results,
 * all set once in the constructor. EcuActionStepTableResultPanel fills it, passing the merged
 * coding state as codingResult and the merged FBS state as fbs4Result.
 */
package com.ixtatia.ib.main.jobDocumentation.gui;

import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuActionStep.EcuActionStepResult;
import com.google.common.collect.Lists;

import java.util.List;

final class EcuStepResultTableEntry {
    private final String ecuNameLong;
    private final EcuActionStepResult programmingResult;
    private final EcuActionStepResult codingResult;
    /**
     * Holds whatever FBS result the caller passes; the panel's sort compares it last.
     */
    private final EcuActionStepResult fbs4Result;
    private final EcuActionStepResult secOcResult;
    /**
     * May be null, in which case getEcuHints returns a fresh empty list so callers such as
     * calcTableHight can call isEmpty and size. The list is stored as given, without copying, so
     * later changes to the caller's list show through.
     */
    private final List<String> ecuHints;

    /**
     * @param ecuNameLong
     * @param ecuHints
     * @param programmingResult
     * @param codingResult
     * @param fbs4Result
     * @param secOcResult
     */
    public EcuStepResultTableEntry(final String ecuNameLong, final List<String> ecuHints,
            final EcuActionStepResult programmingResult,
            final EcuActionStepResult codingResult, final EcuActionStepResult fbs4Result,
            final EcuActionStepResult secOcResult) {
        this.ecuNameLong = ecuNameLong;
        this.programmingResult = programmingResult;
        this.codingResult = codingResult;
        this.fbs4Result = fbs4Result;
        this.secOcResult = secOcResult;
        this.ecuHints = ecuHints;
    }

    /**
     * @return the ecuNameLong
     */
    public String getEcuNameLong() {
        return this.ecuNameLong;
    }


    /**
     * @return the programmingResult
     */
    public EcuActionStepResult getProgrammingResult() {
        return this.programmingResult;
    }


    /**
     * @return the codingResult
     */
    public EcuActionStepResult getCodingResult() {
        return this.codingResult;
    }

    /**
     * @return the fbs4Result
     */
    public EcuActionStepResult getFbs4Result() {
        return this.fbs4Result;
    }


    /**
     * @return the secOcResult
     */
    public EcuActionStepResult getSecOcResult() {
        return this.secOcResult;
    }

    /**
     * @return all ecu hints
     */
    public List<String> getEcuHints() {
        /*
         * prevent NPE
         */
        return this.ecuHints == null ? Lists.newArrayList() : this.ecuHints;
    }


}
