package com.ixtatia.ib.vp.sympflash;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.vp.sympflash.model.Ecu;
import com.ixtatia.ib.vp.sympflash.model.MappedCommonSymptom;
import com.ixtatia.ib.vp.sympflash.model.MappedCsvFunction;
import com.ixtatia.ib.vp.sympflash.model.MappedCsvSymptom;
import com.ixtatia.ib.vp.sympflash.model.MappedTipsSymptom;
import com.ixtatia.ib.vp.sympflash.model.TipsSymptom;
import com.ixtatia.ib.vp.sympflash.model.VpSymptoms;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

/**
 * Finds, for each ecu, the vp symptoms that match a user complaint; the matching itself is done by
 * SymptomsMapper.
 */
class EcusMatchingComplaintFinder {

    private static final IBProtocol logger = IBProtocol.getLogger(EcusMatchingComplaintFinder.class);
    private final SymptomsMapper symptomsMapper;

    /**
     * @param textAccess Thes text access, needed for doing mappings of symptoms.
     */
    public EcusMatchingComplaintFinder(final ThesTextAccess textAccess) {
        this.symptomsMapper = new SymptomsMapper(textAccess);
    }

    /**
     * @param ecus          All needed ecus together and their mapped symptoms to do the processing
     *                      of mapping of the symptoms.
     * @param userComplaint The current user complaint about which we find matching ecus with their
     *                      related symptoms.
     * @return A map of ecus with the related symptoms mapped to the complaint/symptom from VP data.
     * The map only contains ecus with at least one symptom remaining after the mapping.
     * Symptoms, which don't match, are eliminated.
     */
    public Map<Ecu, List<MappedCommonSymptom>> find(List<Ecu> ecus, TipsSymptom userComplaint) {
        // A LinkedHashMap keeps the ecus in input order. Ecus without a matching symptom are left
        // out, so an empty map means no ecu matched.
        Map<Ecu, List<MappedCommonSymptom>> mappedEcus = Maps.newLinkedHashMap();
        // userComplaint must not be null, since its identifier is read before any ecu is
        // processed.
        logger.info("Start processing ecus to get matching symptoms for actual complaint '" + userComplaint.getIdentifier() + "' ...");
        for (Ecu ecu : ecus) {
            List<MappedCommonSymptom> symptoms = processEcu(ecu, userComplaint);
            if (!symptoms.isEmpty()) {
                mappedEcus.put(ecu, symptoms);
            }
        }
        if (!mappedEcus.isEmpty()) {
            // The summary is written only when at least one ecu matched.
            logInfo(mappedEcus);
        }
        return mappedEcus;
    }

    /**
     * Getting an ecu with its mapped symptoms and mapping all of its mapped symptoms with the
     * users complaint.
     *
     * @param ecu           Ecu with its mapped symptoms to do the processing of mapping of the
     *                      symptoms.
     * @param userComplaint The current user complaint about which we find matching symptoms.
     * @return A list of mapped symptoms matching with the complaint.
     */
    private List<MappedCommonSymptom> processEcu(Ecu ecu, TipsSymptom userComplaint) {
        logger.info("Processing ecu '" + ecu.getDiogenesName() + "' ...");
        List<MappedCommonSymptom> mappedSymptoms = Lists.newArrayList();
        VpSymptoms vpSymptomsFromEcu = ecu.getVpSymptoms();
        // An ecu without vp symptoms yields an empty list rather than null, so find leaves it out.
        if (vpSymptomsFromEcu != null) {
            mappedSymptoms = symptomsMapper.doSymptomsMapping(vpSymptomsFromEcu, userComplaint);
        }
        return mappedSymptoms;
    }

    /**
     * Logs every ecu together with the identifiers of its matching symptoms.
     *
     * @param mappedEcus Ecus with their matching symptoms.
     */
    private void logInfo(Map<Ecu, List<MappedCommonSymptom>> mappedEcus) {
        logger.info("List of all ecus with matching symptoms:");
        for (Map.Entry<Ecu, List<MappedCommonSymptom>> entry : mappedEcus.entrySet()) {
            for (MappedCommonSymptom symp : entry.getValue()) {
                // Symptoms of any other MappedCommonSymptom subtype are not logged.
                if (symp instanceof MappedTipsSymptom) {
                    logger.info(String.format("Ecu '%s':  TIPS symptom id '%s'", entry.getKey().getDiogenesName(), symp.getIdentifier()));
                } else if (symp instanceof MappedCsvSymptom) {
                    logger.info(String.format("Ecu '%s':  symptom id '%s'", entry.getKey().getDiogenesName(), symp.getIdentifier()));
                } else if (symp instanceof MappedCsvFunction) {
                    logger.info(String.format("Ecu '%s':  function id '%s'", entry.getKey().getDiogenesName(), symp.getIdentifier()));
                }
            }
        }
    }

}
