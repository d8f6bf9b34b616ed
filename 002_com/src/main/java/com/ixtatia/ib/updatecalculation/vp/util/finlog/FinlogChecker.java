/*
 * Compares the hardware part numbers recorded in a FinLog with those read from the loaded ECUs,
 * and returns the FinLog ECU sections that disagree. Sections pass two filters first: each must be
 * non-null and report itself valid, and its diogenes name must equal that of at least one ECU in
 * the given list. Each remaining section is then paired with the first ECU of that name, and that
 * ECU's getMbSnr value from FinlogCheckerContext is compared with the section's reference number.
 * When a lookup fails, it is logged and the section is skipped, not reported.
 */
package com.ixtatia.ib.updatecalculation.vp.util.finlog;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSection;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class FinlogChecker {

    private static final IBProtocol logger = IBProtocol.getLogger(FinlogChecker.class);
    private final FinlogCheckerContext finlogCheckerContext;

    public FinlogChecker(FinlogCheckerContext finlogCheckerContext) {
        this.finlogCheckerContext = finlogCheckerContext;
    }

    /**
     * Returns a new list that may be empty; an empty result can mean either that every checked
     * section matched or that no section was relevant, and only the info log tells these apart.
     */
    public List<IFinLogEcuSection> checkHwPartnumberConsistency(IFinLogData finLogData, List<IEcuBl> ecus) {
        final List<IFinLogEcuSection> errorSections = Lists.newArrayList();
        final List<IFinLogEcuSection> ecuSectionsToCheck = getRelevantFinLogEcuSections(ecus, finLogData);
        if (!ecuSectionsToCheck.isEmpty()) {
            errorSections.addAll(checkHwPartnumbers(ecus, ecuSectionsToCheck));
        } else {
            logger.info("Reponse FINLog contained no ecus matching the referece ecu list");
        }
        return errorSections;
    }

    /**
     * Passes the same list on to checkHwPartnumberConsistency unchanged.
     */
    public List<IFinLogEcuSection> checkHwPartnumberConsistencyForIEcuBl(IFinLogData finLogData, List<IEcuBl> ecusBl) {
        List<IEcuBl> ecus = ecusBl;
        return checkHwPartnumberConsistency(finLogData, ecus);
    }

    /**
     * Validity filtering runs before the name match, so invalid sections are logged as ignored
     * even when no ECU would have matched them.
     */
    private List<IFinLogEcuSection> getRelevantFinLogEcuSections(final List<IEcuBl> ecus, IFinLogData finLogData) {
        final Collection<IFinLogEcuSection> validEcuSections = finLogData.getEcuSections().stream()
                .filter(new ValidEcuSectionFilter())
                .collect(Collectors.toList());
        final Collection<IFinLogEcuSection> loadedEcuSections = validEcuSections.stream()
                .filter(new LoadedEcuSectionsFilter(ecus))
                .collect(Collectors.toList());
        return Lists.newArrayList(loadedEcuSections);
    }

    /**
     * Sections keep their input order, and each is added at most once because each is visited
     * once.
     */
    private List<IFinLogEcuSection> checkHwPartnumbers(List<IEcuBl> ecus, List<IFinLogEcuSection> ecuSectionsToCheck) {
        final List<IFinLogEcuSection> errorSections = Lists.newArrayList();
        for (IFinLogEcuSection finLogEcuSection : ecuSectionsToCheck) {
            // Example: with ECUs named A and B and a section named B, the ECU named B is returned;
            // if two ECUs are named B, the first in list order wins.
            final Optional<IEcuBl> ecu = getEcuWithDioName(ecus, finLogEcuSection.getDiogenesName());
            if (ecu.isPresent()) {
                try {
                    final String ecuHwPartnumber = finlogCheckerContext.getMbSnr(ecu.get());
                    // An ECU value equal to the ten-zero string is never flagged, whatever the
                    // section holds; otherwise any difference flags the section. Example: ECU
                    // "1234567890" against section "1234567891" adds the section.
                    if (!"0000000000".equals(ecuHwPartnumber) && !ecuHwPartnumber.equals(finLogEcuSection.getRefNr())) {
                        errorSections.add(finLogEcuSection);
                    }
                } catch (EcuContextException e) {
                    logger.error(
                            "could not get ecu pre flash context for diogenes name " + finLogEcuSection.getDiogenesName(), e);
                }
            } else {
                // Reached when no ECU's name equals the section's; the section is then neither
                // flagged nor treated as matching.
                logger.error("could not get ecu with diogenes name " + finLogEcuSection.getDiogenesName());
            }
        }
        return errorSections;
    }

    private Optional<IEcuBl> getEcuWithDioName(List<IEcuBl> ecus, String diogenesName) {
        for (IEcuBl ecuBl : ecus) {
            // The context is asked twice per ECU; null names are passed over, so equals is never
            // called on null.
            if (finlogCheckerContext.getDiogenesName(ecuBl) != null && finlogCheckerContext.getDiogenesName(ecuBl).equals(diogenesName)) {
                return Optional.of(ecuBl);
            }
        }
        return Optional.empty();
    }

    /**
     * Static because it uses only the shared logger and not the checker's context.
     */
    private static final class ValidEcuSectionFilter implements Predicate<IFinLogEcuSection> {

        @Override
        public boolean test(IFinLogEcuSection ecuSection) {
            if (isValid(ecuSection)) {
                return true;
            }
            // A null section is logged as "unknown" instead of being dereferenced.
            logger.warn("Ignoring section " + (ecuSection != null ? ecuSection.getSectionKey() : "unknown")
                    + " in FINLOG because it is either missing HW-SNR (SG_REFNR) or diogenes name");
            return false;
        }

        private boolean isValid(IFinLogEcuSection ecuSection) {
            if (ecuSection != null && ecuSection.isEcuSectionValid()) {
                return true;
            }
            return false;
        }
    }

    /**
     * An inner class, not a static one, because it reads the enclosing checker's
     * finlogCheckerContext to resolve each ECU's name.
     */
    private final class LoadedEcuSectionsFilter implements Predicate<IFinLogEcuSection> {

        private final List<IEcuBl> ecus;

        private LoadedEcuSectionsFilter(List<IEcuBl> ecus) {
            this.ecus = ecus;
        }

        @Override
        public boolean test(IFinLogEcuSection ecuSection) {
            // Scans every ECU for every section, so the context is asked once per ECU per section.
            for (IEcuBl ecu : ecus) {
                final String diogenesNameCandidate = finlogCheckerContext.getDiogenesName(ecu);
                // A section with a null name never matches, because equals on a non-null candidate
                // returns false for null.
                if ((diogenesNameCandidate != null) && diogenesNameCandidate.equals(ecuSection.getDiogenesName())) {
                    return true;
                }
            }
            return false;
        }
    }
}
