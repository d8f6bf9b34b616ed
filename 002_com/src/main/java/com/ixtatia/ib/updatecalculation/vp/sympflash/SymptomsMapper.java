/*
 * Maps symptom ids reported by ECUs onto a user's TIPS symptom. TIPS symptom ids are matched
 * directly with TipsSymptomMapper. Symptom and function ids are first looked up in ThesText for
 * their display text and TIPS id, then matched the same way. Ids missing from ThesText or not
 * matching the reference are skipped, so the result holds only matches, appended in a fixed order:
 * TIPS symptoms, then symptoms, then functions.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.MappedCommonSymptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.MappedCsvFunction;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.MappedCsvSymptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.MappedTipsSymptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.TipsSymptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.VpSymptoms;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.VpSymptomsFunctions;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

public class SymptomsMapper {

    private static final IBProtocol logger = IBProtocol.getLogger(SymptomsMapper.class);

    /**
     * Source of the display text and TIPS id for each symptom or function id.
     */
    private final ThesTextAccess thesTextAccess;

    public SymptomsMapper(final ThesTextAccess thesTextAccess) {
        this.thesTextAccess = thesTextAccess;
    }

    /**
     * Collects the TIPS and symptom matches into one mutable list, which the public overload then
     * extends with functions.
     */
    private List<MappedCommonSymptom> doSymptomsMapping(final VpSymptoms vpSymptomsFromEcu,
            final TipsSymptom userComplaint) {
        final List<MappedCommonSymptom> foundSymptoms = Lists.newArrayList();

        if (vpSymptomsFromEcu.getTipsSymptoms().isEmpty()) {
            logger.info("No TIPS symptoms to map present.");
        } else {
            foundSymptoms.addAll(mapTipsSymptoms(vpSymptomsFromEcu.getTipsSymptoms(), userComplaint));
        }

        if (!vpSymptomsFromEcu.getSymptoms().isEmpty()) {
            // Get symptoms mapping
            foundSymptoms.addAll(doMapping(vpSymptomsFromEcu.getSymptoms(), userComplaint, MappedCsvSymptom.class));
        } else {
            logger.info("No symptoms to map present.");
        }
        return foundSymptoms;
    }

    public List<MappedCommonSymptom> doSymptomsMapping(final VpSymptomsFunctions vpSymptomsFunctions,
            final TipsSymptom reference) {
        // The cast selects the VpSymptoms overload; without it, the call would resolve to this
        // method itself and recurse endlessly.
        final List<MappedCommonSymptom> foundSymptoms = doSymptomsMapping((VpSymptoms) vpSymptomsFunctions, reference);

        // Get functions mapping
        if (!vpSymptomsFunctions.getFunctions().isEmpty()) {
            foundSymptoms.addAll(doMapping(vpSymptomsFunctions.getFunctions(), reference, MappedCsvFunction.class));
        } else {
            logger.info("No functions to map present.");
        }
        return foundSymptoms;
    }

    private List<MappedTipsSymptom> mapTipsSymptoms(final List<String> tipsSymptomsIdsFromEcu,
            final TipsSymptom userComplaint) {
        final List<MappedTipsSymptom> mappedTipsSymptoms = Lists.newArrayList();
        for (String tipsSymptomId : tipsSymptomsIdsFromEcu) {
            logger.info(String.format("Processing TIPS symptom '%s'.", tipsSymptomId));
            // A fresh mapper is created for each id. map returns null when the id does not match
            // the user complaint, and such ids are dropped.
            MappedTipsSymptom mappedTipsSymptom = new TipsSymptomMapper(userComplaint).map(tipsSymptomId, true);
            if (mappedTipsSymptom != null) {
                mappedTipsSymptoms.add(mappedTipsSymptom);
            }
        }
        if (mappedTipsSymptoms.isEmpty()) {
            logger.info("No TIPS symptoms matching the reference '" + userComplaint.getIdentifier() + "' are present.");
        }
        return mappedTipsSymptoms;
    }

    /**
     * type decides which model is built. The check passes for MappedCsvFunction, for
     * MappedCsvSymptom or for any supertype of either, such as MappedCommonSymptom. For any other
     * type it throws IllegalArgumentException before any id is processed.
     */
    private <T extends MappedCommonSymptom> List<MappedCommonSymptom> doMapping(final List<String> symptomIds,
            final TipsSymptom reference, final Class<T> type) {
        final List<MappedCommonSymptom> mappedCommonSymptoms = Lists.newArrayList();

        if (!(type.isAssignableFrom(MappedCsvFunction.class)
                || type.isAssignableFrom(MappedCsvSymptom.class))) {
            throw new IllegalArgumentException(String.format("Type %s is not supported.", type));
        }

        for (String symptomId : symptomIds) {
            logger.info(String.format("Processing symptom '%s'.", symptomId));
            // Ids absent from ThesText are logged and skipped, so the output may be shorter than
            // symptomIds.
            if (!thesTextAccess.symptomExists(symptomId)) {
                logger.warn("SymptomID not found in ThesText.csv: " + symptomId);
                continue;
            }

            final String symptomText = thesTextAccess.getXdTextForSymptomId(symptomId);
            final String tipsSymptomId = thesTextAccess.getTipsSymptomIdForSymptomId(symptomId);
            final Optional<MappedCommonSymptom> mappedSymptom = mapSymptom(symptomId, tipsSymptomId, symptomText,
                    reference, type);

            mappedSymptom.ifPresent(mappedCommonSymptoms::add);
        }
        if (mappedCommonSymptoms.isEmpty()) {
            logger.info("No symptoms/functions matching the reference '" + reference.getIdentifier() + "' are present.");
        }
        return mappedCommonSymptoms;
    }

    /**
     * Builds the function or symptom model only when the TIPS id looked up in ThesText matches the
     * reference; otherwise it returns empty.
     */
    private <T extends MappedCommonSymptom> Optional<MappedCommonSymptom> mapSymptom(final String symptomId,
            final String tipsSymptomId, final String symptomText, final TipsSymptom reference, final Class<T> type) {
        MappedTipsSymptom mappedTipsSymptom = new TipsSymptomMapper(reference).map(tipsSymptomId, true);
        if (mappedTipsSymptom != null) {
            // MappedTipsSymptom was found means this symptom is mappable
            final MappedCommonSymptom mappedSymptom;
            // MappedCsvFunction is checked first, so a supertype class such as MappedCommonSymptom
            // also builds a function model.
            if (type.isAssignableFrom(MappedCsvFunction.class)) {
                mappedSymptom = new MappedCsvFunction(symptomId, symptomText, mappedTipsSymptom);
            } else if (type.isAssignableFrom(MappedCsvSymptom.class)) {
                mappedSymptom = new MappedCsvSymptom(symptomId, symptomText, mappedTipsSymptom);
            } else {
                throw new IllegalArgumentException(String.format("Type %s is not supported.", type));
            }
            logger.debug("ThesText Mapping " + symptomId + " - " + mappedSymptom.getDisplayText());
            return Optional.ofNullable(mappedSymptom);
        } else {
            // MappedTipsSymptom was not found, that means we cannot map this symptom
            return Optional.empty();
        }
    }
}
