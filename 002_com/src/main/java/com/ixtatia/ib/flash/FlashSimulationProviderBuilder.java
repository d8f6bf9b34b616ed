/*
 * Decides whether a flash run is simulated and, if it is, builds a FlashSimulationProvider from
 * the PDU simulation flag and the debug.ini settings read through the module context. A present
 * debug.ini takes precedence and supplies the missout flag, the ECUs with SIM_UNSUC activated and
 * the MCD error map. PDU mode alone gives a provider with everything else off, and neither gives
 * no provider. The public build also logs a small parameter table either way.
 */
package com.ixtatia.ib.flash;

import com.ixtatia.ib.common.PipeSeparatedValuesData;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.flash.datacontainer.FlashSimulationProvider;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

class FlashSimulationProviderBuilder {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashSimulationProviderBuilder.class);

    /**
     * These two strings are only source labels for the logged table. They are not read as a file
     * or a setting.
     */
    private static final String debugIni = "debug.ini";
    private static final String pduSim = "PDU sim";

    private final FlashStartupModuleContext context;


    /**
     * Builds the flash simulation provider from the PDU simulation mode and the debug.ini settings.<BR>
     * I. DebugIni available: -> PDU mode & missout / SIM_UNSUC_activated / MCD errors from debug.ini<BR>
     * II. PDU Mode + no DebugIni: -> PDU & missout -> `false`, no SIM_UNSUC_activated ecus<BR>
     * III. No PDU Mode + no DebugIni: -> Optional empty<BR>
     * 
     * @param context the context provides in flash module implementation with its ecuBls
     */
    FlashSimulationProviderBuilder(final FlashStartupModuleContext context) {
        super();
        this.context = context;
    }


    /**
     * trigger the creation of simulation provider.<BR>
     * and create also a table log with the outcome of the simulation provider.
     * 
     * @return optional simulation provider
     */
    Optional<FlashSimulationProvider> build() {

        // The table is logged whether or not a provider was built.
        final Optional<FlashSimulationProvider> optFSP = doBuild();

        final List<String[]> tableContent;
        if (optFSP.isPresent()) {
            final FlashSimulationProvider flashSimulationProvider = optFSP.get();
            final boolean isSimMode = flashSimulationProvider.isSimMode();
            final boolean isPduSimulationMode = flashSimulationProvider.isPduSimulationMode();
            final boolean isMissoutPhysicalFlashActivated = flashSimulationProvider.isForAnyEcuMissoutPhysicalFlashActivated();
            tableContent = buildTable(isSimMode, isPduSimulationMode, isMissoutPhysicalFlashActivated);
            logger.debug(flashSimulationProvider.toString());

        } else {
            // With no provider, sim mode and missout are logged as false, but the PDU flag is
            // still read from the context. For example, PDU off and no debug.ini logs
            // "SimMode:false" and "SimMode (PDU):false", and the missout row has no bracketed
            // sources.
            tableContent = buildTable(false, context.isPduSimulationMode(), false);
        }

        logger.logInfoTable("FlashSimulation Parameters (current Run)", tableContent);

        return optFSP;
    }


    private Optional<FlashSimulationProvider> doBuild() {

        // step I
        // check for predefined simulation mode
        final boolean isPduSimulationMode = context.isPduSimulationMode();
        // check and reading of debug.ini
        final Optional<DebugIni> optDebugIni = context.getDebugIni();

        // A present debug.ini wins over the PDU-only case. The PDU flag is still passed on, so
        // both can be true at once.
        if (optDebugIni.isPresent()) {
            final DebugIni debugIni = optDebugIni.get();
            // check for debugIni physical activation
            final boolean isForAnyEcuMissoutPhysicalProgActivated = isAnyMissoutPhysicalProgrammingActivated();
            // check for debugIni mcd activation
            final Map<Integer, List<Boolean>> simulateMcdErrorInFlashJob = debugIni.getSimulateMcdErrorInFlashJob();

            final FlashSimulationProvider flashSimulationProvider = new FlashSimulationProvider(isPduSimulationMode,
                    isForAnyEcuMissoutPhysicalProgActivated, buildSimUnSucActivatedEcuListViaDebugIni(), simulateMcdErrorInFlashJob);

            return Optional.of(flashSimulationProvider);
        }

        // step II
        if (isPduSimulationMode) {
            // PDU-only case: missout is off, no ECU has SIM_UNSUC activated, and no MCD errors are
            // simulated.
            final FlashSimulationProvider debug = new FlashSimulationProvider(isPduSimulationMode, false, Lists.newArrayList(), Maps
                    .newHashMap());
            return Optional.of(debug);
        }

        // Case III: not in PDU mode and no debug.ini, so no simulation provider.
        return Optional.empty();
    }



    private boolean isAnyMissoutPhysicalProgrammingActivated() {

        final Optional<DebugIni> optDebugIni = context.getDebugIni();

        if (optDebugIni.isPresent()) {

            final DebugIni debugIni = optDebugIni.get();
            if (debugIni.getMissOutPhysicalProgramming()
                    .isPresent()) {

                // debugIni is not empty and get the activated ecus
                final PipeSeparatedValuesData missOutPhysicalProgramming = debugIni.getMissOutPhysicalProgramming()
                        .get();
                final List<String> diogenesNames = context.getDiogenesNameList();
                // True if at least one of the context's ECU names appears in the missout entry.
                // For example, names [A, B] with an entry containing only B give true.
                final boolean isAnySimActivated = diogenesNames.stream()
                        .anyMatch(diogenesName -> missOutPhysicalProgramming.contains(diogenesName));
                // A warning is logged because the single flag then covers every ECU, even those
                // not listed. With one ECU there is nothing extra to warn about.
                if (isAnySimActivated && diogenesNames.size() > 1) {
                    logger.warn("we use for all ecus sim activated" + diogenesNames.toString());
                }

                return isAnySimActivated;
            }
        }
        // A missing debug.ini or a missing missout entry both give false.
        return false;
    }


    private List<String> buildSimUnSucActivatedEcuListViaDebugIni() {

        final Optional<DebugIni> optDebugIni = context.getDebugIni();

        if (optDebugIni.isPresent()) {

            final Optional<PipeSeparatedValuesData> optSimUnSucActivatedData = optDebugIni.get()
                    .getSimUnSucActivated();

            if (optSimUnSucActivatedData.isPresent()) {

                final List<String> diogenesNames = context.getDiogenesNameList();
                final PipeSeparatedValuesData debugIniData = optSimUnSucActivatedData.get();

                // Keeps the context's ECU order and drops names not listed in the entry. For
                // example, names [A, B, C] with the entry holding C and A give [A, C].
                return diogenesNames.stream()
                        .filter(diogenesName -> debugIniData.contains(diogenesName))
                        .collect(Collectors.toList());
            }
        }

        // Returns a new empty list, never null, when the debug.ini or the SIM_UNSUC entry is
        // missing.
        return Lists.newArrayList();
    }


    private List<String[]> buildTable(final boolean isSimMode, final boolean isPduSimulationMode, final boolean isMissoutPhysicalProgActivated) {

        final List<String[]> tableContent = Lists.newArrayList();

        tableContent.add(new String[] { "<i>SimMode</i>:" + isSimMode });
        tableContent.add(new String[] { "<i>SimMode (PDU)</i>:" + isPduSimulationMode });

        final String sources = buildMissoutFlashSources(isSimMode, isPduSimulationMode, isMissoutPhysicalProgActivated);

        // The third row shows the sim-mode flag, not the missout flag, followed by any sources.
        // For example, sources "debug.ini|PDU sim" give "...: true [debug.ini|PDU sim]".
        if (!sources.isEmpty()) {
            tableContent.add(new String[] {
                String.format("<i>SimMode (Missout physical flash activated)</i>: %s [%s]", isSimMode, sources) });
        } else {
            tableContent.add(new String[] {
                String.format("<i>SimMode (Missout physical flash activated)</i>: %s", isSimMode) });
        }

        return tableContent;
    }


    private String buildMissoutFlashSources(final boolean isSimMode, final boolean isPduSimulationMode, final boolean isMissoutPhysicalProgActivated) {
        final List<String> sourcelist = Lists.newArrayList();
        // debug.ini is listed before PDU sim, which fixes the order in the joined string.
        if (isMissoutPhysicalProgActivated) {
            sourcelist.add(debugIni);
        }
        // PDU simulation only counts as a source when sim mode is active
        if (isPduSimulationMode && isSimMode) {
            sourcelist.add(pduSim);
        }
        final String sources = getPipeSeparatedList(sourcelist);
        return sources;
    }


    private String getPipeSeparatedList(final List<String> sourcelist) {
        // An empty source list becomes "", which buildTable uses to drop the bracketed part of the
        // row.
        if (Check.isNotEmpty(sourcelist)) {
            return Joiner.on("|")
                    .join(sourcelist);
        }
        return "";
    }

}
