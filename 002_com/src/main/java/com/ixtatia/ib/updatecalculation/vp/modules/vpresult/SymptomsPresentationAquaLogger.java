/*
 * Logs which symptoms were presented, for every ECU that the programming-relevant resolver
 * returns. For each ECU, the symptoms from its VP section result are split by runtime type into
 * tips symptoms, symptoms and functions. Each non-empty group becomes one aqua entry under the VP
 * flash-reason step. All data and the aqua logger come from the context, and
 * ShowVpResultModuleContext creates instances through the package-private constructor.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.vpresult;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.CommonSymptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Function;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.MappedCommonSymptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Symptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.TipsSymptom;

import java.util.List;
import java.util.stream.Collectors;

public class SymptomsPresentationAquaLogger {

    private final SymptomsPresentationAquaLoggerContext moduleContext;

    SymptomsPresentationAquaLogger(final SymptomsPresentationAquaLoggerContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    /**
     * The resolver is built afresh on each call, and the ECU's diogenes name is fetched once per
     * group. Grouping uses isInstance, so an object that is an instance of several of the three
     * types is logged in each matching group, and one that is none of them is not logged. The
     * collected lists take the type List<CommonSymptom> from the parameter they are passed to.
     */
    public void logShownSymptoms() {
        final List<IEcuBl> ecus = moduleContext.getProgrammingRelevantEcuResolver().resolve();
        for (IEcuBl ecu : ecus) {
            final List<MappedCommonSymptom> symptoms = moduleContext.getSymptomsFor(ecu);
            aquaLogShownTipsSymptoms(
                    moduleContext.getDiogenesName(ecu),
                    symptoms.stream().filter(TipsSymptom.class::isInstance).collect(Collectors.toList()));
            aquaLogShownSymptoms(
                    moduleContext.getDiogenesName(ecu),
                    symptoms.stream().filter(Symptom.class::isInstance).collect(Collectors.toList()));
            aquaLogShownFunctions(
                    moduleContext.getDiogenesName(ecu),
                    symptoms.stream().filter(Function.class::isInstance).collect(Collectors.toList()));
        }

    }

    private void aquaLogShownTipsSymptoms(final String diogenesName, final List<CommonSymptom> tipsSymptoms) {
        aquaLogCommonSymptoms(diogenesName, AquaItems.TIPSSYPMTOMS_SHOWN, tipsSymptoms);
    }

    private void aquaLogShownSymptoms(final String diogenesName, final List<CommonSymptom> symptoms) {
        aquaLogCommonSymptoms(diogenesName, AquaItems.SYMPTOMS_SHOWN, symptoms);
    }

    private void aquaLogShownFunctions(final String diogenesName, final List<CommonSymptom> functions) {
        aquaLogCommonSymptoms(diogenesName, AquaItems.FUNCTIONS_SHOWN, functions);
    }

    /**
     * An empty group writes no entry. Otherwise the identifiers are joined with "|" in list order:
     * identifiers A, B and C give "A|B|C", and a single identifier gives itself with no separator.
     */
    private void aquaLogCommonSymptoms(
            final String diogenesName,
            final AquaItem item,
            final List<CommonSymptom> symptoms) {

        if (!symptoms.isEmpty()) {
            moduleContext.getAquaLogger().log(
                    AquaDiagFunction.FLASH, AquaProcessStep.VP_FLASH_REASON,
                    diogenesName, item,
                    symptoms.stream().map(CommonSymptom::getIdentifier).collect(Collectors.joining("|")));
        }
    }
}
