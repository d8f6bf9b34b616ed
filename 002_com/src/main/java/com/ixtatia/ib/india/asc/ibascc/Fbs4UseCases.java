/*
 * Fbs4 use-case choices for the tactic, each stored as a plain integer index equal to the
 * constant's ordinal. Index 0 is the empty no-selection entry, which has no backend Usecase. get
 * maps a stored index back to a constant. toStringArray supplies the labels in the same ordinal
 * order, and the bean info uses them as its tag list, so a stored index and its shown label line
 * up.
 */
package com.ixtatia.ib.india.asc.ibascc;

import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public enum Fbs4UseCases {
	NO_USECASE_SELECTED("", null),
    FBS4_1("Fbs4-UC01", Usecase.FBS4_UC01),
    FBS4_2("Fbs4-UC02", Usecase.FBS4_UC02),
    FBS4_3("Fbs4-UC03", Usecase.FBS4_UC03),
    FBS4_4("Fbs4-UC04", Usecase.FBS4_UC04),
    FBS4_5("Fbs4-UC05", Usecase.FBS4_UC05),
    FBS4_6("Fbs4-UC06", Usecase.FBS4_UC06),
    FBS4_7("Fbs4-UC07", Usecase.FBS4_UC07),
    FBS4_8("Fbs4-UC08", Usecase.FBS4_UC08),
    FBS4_9("Fbs4-UC09", Usecase.FBS4_UC09),
    FBS4_10("Fbs4-UC10", Usecase.FBS4_UC10),
    FBS4_11("Fbs4-UC11", Usecase.FBS4_UC11),
    FBS4_14("Fbs4-UC14", Usecase.FBS4_UC14),
    FBS4_19("Fbs4-UC19", Usecase.FBS4_UC19),
    FBS4_32("Fbs4-UC32", Usecase.FBS4_UC32),
    FBS4_34("Fbs4-UC34", Usecase.FBS4_UC34);
    
    private final String name;
    private final Usecase asccUseCase;
    
    private Fbs4UseCases(String name, Usecase uc) {
        this.name = name;
        this.asccUseCase = uc;
    }

    /**
     * Returns the constant whose ordinal equals the index. For example, get(12) gives FBS4_14, not
     * FBS4_12, because the numbering has gaps. Null, 0, negatives and 16 or more all give
     * NO_USECASE_SELECTED.
     */
    static Fbs4UseCases get(Integer useCase) {
        if(isOutOfRange(useCase)) {
            return Fbs4UseCases.NO_USECASE_SELECTED;
        }
        return Fbs4UseCases.values()[useCase];
    }

    private static boolean isOutOfRange(Integer useCase) {
        if(useCase != null && (useCase > 0 && useCase < values().length)) {
            return false;
        }
        return true;
    }

    static String[] toStringArray() {
        String[] stringArray = new String[values().length];
        for (int i = 0; i < values().length; i++) {
            stringArray[i] = values()[i].toString();
        }
        return stringArray;
    }
    
    @Override
    public String toString() {
        return name;
    }

    public Usecase getAsccUseCase() {
        return asccUseCase;
    }
}
