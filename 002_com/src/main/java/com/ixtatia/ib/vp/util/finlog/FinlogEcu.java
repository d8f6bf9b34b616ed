/*
 * Holds the data of one ECU to be written into a finlog section: a Diogenes name, a reference
 * number, a list of software part numbers and five optional settings. Instances are made only
 * through the nested builder, whose constructor takes the three required values and whose setters
 * fill the options. An option that was never set stays null and is exposed as an empty Optional,
 * which FinlogEcuWriter reads as a signal to leave that entry of the section untouched.
 */
package com.ixtatia.ib.vp.util.finlog;

import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.vp.types.FlashRateModulesValue;

import java.util.List;
import java.util.Optional;

public final class FinlogEcu {
    private final String diogenesName;
    private final String refNr;
    /**
     * Held as passed in, not copied, so later changes to the caller's list are visible through
     * getSwPartnumbers.
     */
    private final List<SoftwarePartnumber> swPartnumbers;
    /**
     * Boxed so that null can mean "not set"; this holds for all five optional fields below.
     */
    private final Boolean useZgsForSearch;
    private final Boolean sgExchange;
    private final FlashRateModulesValue vpRateModules;
    private final Boolean ecuDependent;
    private final Boolean dgDeactivation;

    private FinlogEcu(String diogenesName, String refNr,
            List<SoftwarePartnumber> swPartnumbersWithZgs2, Boolean useZgsForSearch, Boolean sgExchange,
            FlashRateModulesValue vpRateModules, Boolean ecuDependent, Boolean dgDeactivation) {
        this.diogenesName = diogenesName;
        this.refNr = refNr;
        this.swPartnumbers = swPartnumbersWithZgs2;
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
     * Package-private, like the other Boolean getters, so only code in this package reads these
     * options.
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

        public FinlogEcuBuilder(String diogenesName, String refNr,
                List<SoftwarePartnumber> swPartnumbers) {
            this.diogenesName = diogenesName;
            this.refNr = refNr;
            this.swPartnumbers = swPartnumbers;
        }

        /**
         * Takes a primitive boolean, so once an option is set through the builder it can no longer
         * be null.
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
         * Options whose setters were never called are passed as null; calling a setter twice keeps
         * the last value.
         */
        public FinlogEcu build() {
            return new FinlogEcu(diogenesName, refNr, swPartnumbers, useZgsForSearch, sgExchange, vpRateModules,
                    ecuDependent, dgDeactivation);
        }
    }
}
