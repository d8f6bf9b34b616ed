/*
 * Collects ECU entries, each a diogenes name with a usesScn flag, in insertion order. add never
 * checks for duplicates. Both lookups scan the list from the start with equals and stop at the
 * first match.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic;

import java.util.LinkedList;
import java.util.List;

public class OnlineRequestTacticContext {

    /**
     * Because insertion order is kept, the earliest entry with a duplicate name is the one found.
     */
    private final List<IbAsccTacticEcuData> ecuDataList;

    public OnlineRequestTacticContext() {
        this.ecuDataList = new LinkedList<IbAsccTacticEcuData>();
    }

    public void add(final String diogenesName, final boolean usesScn) {
        this.ecuDataList.add(new IbAsccTacticEcuData(diogenesName, usesScn));
    }

    public boolean contains(final String diogenesName) {
        for (final IbAsccTacticEcuData ibAsccTacticEcuData : this.ecuDataList) {
            if (ibAsccTacticEcuData.getDiogenesName().equals(diogenesName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when no entry matches; contains gives the same answer as a boolean.
     */
    public IbAsccTacticEcuData getIbAsccTacticEcuDataForDiogenesName(final String diogenesName) {

        for (final IbAsccTacticEcuData ibAsccTacticEcuData : this.ecuDataList) {
            if (ibAsccTacticEcuData.getDiogenesName().equals(diogenesName)) {
                return ibAsccTacticEcuData;
            }
        }
        return null;
    }

    public static class IbAsccTacticEcuData {

        private final String diogenesName;
        private final boolean usesScn;

        /**
         * Private, so entries can only be created through add in the enclosing class.
         */
        private IbAsccTacticEcuData(final String diogenesName, final boolean usesScn) {
            super();
            this.diogenesName = diogenesName;
            this.usesScn = usesScn;
        }

        public String getDiogenesName() {
            return this.diogenesName;
        }

        public boolean isUsesScn() {
            return this.usesScn;
        }

    }

}
