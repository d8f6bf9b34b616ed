/*
 * Holds the values to write into one FinLog ECU section. The builder requires three of them (a
 * diogenes name, a reference number and the software part numbers) and takes five optional
 * settings. An optional setting left unset stays null and is exposed as an empty Optional, which
 * FinlogEcuWriter uses to skip writing that key. The part-number list is stored as passed, not
 * copied.
 */
package com.ixtatia.ib.updatecalculation.vp.util.finlog;

import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.updatecalculation.vp.types.FlashRateModulesValue;

import java.util.List;
import java.util.Optional;

public final class FinlogEcu {

    private final String diogenesName;
    private final String refNr;
    private final List<SoftwarePartnumber> swPartnumbers;
    /**
     * Boxed Booleans rather than primitives, so that null can mean "not set" as distinct from
     * false.
     */
    private final Boolean useZgsForSearch;
    private final Boolean sgExchange;
    private final FlashRateModulesValue vpRateModules;
    private final Boolean ecuDependent;
    private final Boolean dgDeactivation;

    /**
     * Private, so instances come only from FinlogEcuBuilder.build.
     */
    private FinlogEcu(String diogenesName, String refNr, List<SoftwarePartnumber> swPartnumbersWithZgs, Boolean useZgsForSearch, Boolean sgExchange, FlashRateModulesValue vpRateModules, Boolean ecuDependent, Boolean dgDeactivation) {
        this.diogenesName = diogenesName;
        this.refNr = refNr;
        this.swPartnumbers = swPartnumbersWithZgs;
        this.useZgsForSearch = useZgsForSearch;
        this.sgExchange = sgExchange;
        this.vpRateModules = vpRateModules;
        this.ecuDependent = ecuDependent;
        this.dgDeactivation = dgDeactivation;
    }

    public String getDiogenesName() {
        return diogenesName;
    }

    public String getRefNr() {
        return refNr;
    }

    public List<SoftwarePartnumber> getSwPartnumbers() {
        return swPartnumbers;
    }

    /**
     * Package-private, unlike the public getters, so only code in this package, such as
     * FinlogEcuWriter, reads these flags.
     */
    Optional<Boolean> isUseZgsForSearch() {
        return Optional.ofNullable(useZgsForSearch);
    }

    Optional<Boolean> isSgExchange() {
        return Optional.ofNullable(sgExchange);
    }

    public Optional<FlashRateModulesValue> getVpRateModules() {
        return Optional.ofNullable(vpRateModules);
    }

    Optional<Boolean> isEcuDependent() {
        return Optional.ofNullable(ecuDependent);
    }

    Optional<Boolean> isDGDeactivation() {
        return Optional.ofNullable(dgDeactivation);
    }

    public static class FinlogEcuBuilder {

        private final String diogenesName;
        private final String refNr;
        private final List<SoftwarePartnumber> swPartnumbers;
        private Boolean useZgsForSearch;
        private Boolean sgExchange;
        private FlashRateModulesValue vpRateModules;
        private Boolean ecuDependent;
        private Boolean dgDeactivation;

        /**
         * The three required values are fixed here and are not checked for null.
         */
        public FinlogEcuBuilder(String diogenesName, String refNr, List<SoftwarePartnumber> swPartnumbers) {
            this.diogenesName = diogenesName;
            this.refNr = refNr;
            this.swPartnumbers = swPartnumbers;
        }

        /**
         * Takes a primitive that is autoboxed, so after a call the field can no longer be null;
         * calling the setter again overwrites the earlier value.
         */
        public FinlogEcuBuilder setUseZgsForSearch(boolean useZgsForSearch) {
            this.useZgsForSearch = useZgsForSearch;
            return this;
        }

        public FinlogEcuBuilder setSgExchange(boolean sgExchange) {
            this.sgExchange = sgExchange;
            return this;
        }

        public FinlogEcuBuilder setVpRateModules(FlashRateModulesValue vpRateModules) {
            this.vpRateModules = vpRateModules;
            return this;
        }

        public FinlogEcuBuilder setEcuDependent(boolean ecuDependent) {
            this.ecuDependent = ecuDependent;
            return this;
        }

        public FinlogEcuBuilder setDGDeactivation(boolean dgDeactivation) {
            this.dgDeactivation = dgDeactivation;
            return this;
        }

        /**
         * Each call creates a new FinlogEcu from the builder's current values, so one builder can
         * produce several instances that share the same part-number list.
         */
        public FinlogEcu build() {
            return new FinlogEcu(diogenesName, refNr, swPartnumbers, useZgsForSearch, sgExchange, vpRateModules, ecuDependent, dgDeactivation);
        }
    }
}
