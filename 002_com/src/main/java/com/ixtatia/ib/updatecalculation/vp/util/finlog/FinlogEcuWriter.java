/*
 * Writes a batch of FinlogEcu values into the FinLog data held by FinLogProvider, then asks the
 * provider once to reattach it. For each ECU, the section is looked up or created by diogenes
 * name, and its reference number and current software string are always set. Each optional setting
 * is written only when present, so an absent setting leaves whatever the section already held.
 */
package com.ixtatia.ib.updatecalculation.vp.util.finlog;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.infrastructure.finlog.FinLogUtil;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSection;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSectionFlashblock;
import com.ixtatia.ib.updatecalculation.vp.types.FlashRateModulesValue;
import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.List;

public class FinlogEcuWriter {

    private static final IBProtocol logger = IBProtocol.getLogger(FinlogEcuWriter.class);
    private final FinLogProvider finlogProvider;

    public FinlogEcuWriter(FinLogProvider finlogProvider) {
        this.finlogProvider = finlogProvider;
    }

    /**
     * Reattach runs once after the loop, even for an empty list; if a write throws, the loop stops
     * and reattach is not reached.
     */
    public void writeFinlogEcus(List<FinlogEcu> ecus) {
        for (FinlogEcu ecu : ecus) {
            writeFinlogEcu(ecu);
        }
        finlogProvider.tryReattachFinlog("Added Ecu sections to Finlog.");
    }

    private void writeFinlogEcu(FinlogEcu ecu) {
        final IFinLogEcuSection ecuSection = getSection(ecu);
        // Set unconditionally from the ECU's value, whether or not the section already held one.
        ecuSection.setRefNr(ecu.getRefNr());

        // The Zgs flag is passed as a nullable Boolean, and writeSgCurrentSw treats null the same
        // as false.
        writeSgCurrentSw(
                ecuSection,
                ecu.getSwPartnumbers(),
                ecu.isUseZgsForSearch().orElse(null)
        );
        writeUseZgsForSearch(ecuSection, ecu.isUseZgsForSearch().orElse(null));
        writeSgExchange(ecuSection, ecu.isSgExchange().orElse(null));
        writeVpRateModules(ecuSection, ecu.getVpRateModules().orElse(null));
        writeEcuDependent(ecuSection, ecu.isEcuDependent().orElse(null));
        writeDGDeactivation(ecuSection, ecu.isDGDeactivation().orElse(null));
    }

    /**
     * Fetches the FinLog data on every call, so each ECU is written into the provider's current
     * data.
     */
    private IFinLogEcuSection getSection(FinlogEcu ecu) {
        final String diogenesName = ecu.getDiogenesName();
        final IFinLogData finLogData = finlogProvider.getFinLogData();
        IFinLogEcuSection ecuSection = FinLogUtil.getOrCreateEcuSectionForDiogenesName(
                finLogData, diogenesName);
        logger.info("Write EcuSection: " + ecuSection.getSectionKey() + " for ECU:" + diogenesName);
        return ecuSection;
    }

    /**
     * Example: two parts with main parts "A1" and "B2" and the flag off give "A1|B2"; with the
     * flag true, each entry is main part plus Zgs instead. An empty part list gives an empty
     * string.
     */
    private void writeSgCurrentSw(IFinLogEcuSection ecuSection, List<SoftwarePartnumber> swPartnumbers, Boolean useZgsForSearch) {
        final List<String> partnumbersAsStrings = new ArrayList<>();
        for (SoftwarePartnumber swPartnumber : swPartnumbers) {
            String partnumberAsString = swPartnumber.getMainPart();
            final IFinLogEcuSectionFlashblock finlogFlashBlock =
                    ecuSection.getOrCreateFlashBlockForMbSnr(partnumberAsString);

            if (useZgsForSearch != null && useZgsForSearch) {
                // A Zgs is stored on the block only when the flag is true; otherwise the block's
                // Zgs is left as it was.
                finlogFlashBlock.setFlashBlockZgs(swPartnumber.getZgsOrDefault());
                partnumberAsString = swPartnumber.getMainPartAndZgs();
            }
            partnumbersAsStrings.add(partnumberAsString);
            logger.debug("Written FW-Snr:" + partnumberAsString + " into ECU Section:" + ecuSection.getSectionKey());
        }

        final String sgCurrentSwString = Joiner.on('|').join(partnumbersAsStrings);
        ecuSection.setCurrentSw(sgCurrentSwString);
    }

    private void writeUseZgsForSearch(IFinLogEcuSection ecuSection, Boolean useZgsForSearch) {
        if (useZgsForSearch != null) {
            ecuSection.setZgsUseForSearch(useZgsForSearch);
        }
    }

    private void writeSgExchange(IFinLogEcuSection ecuSection, Boolean sgExchange) {
        if (sgExchange != null) {
            ecuSection.setSgExchange(sgExchange);
        }
    }

    private void writeVpRateModules(IFinLogEcuSection ecuSection, FlashRateModulesValue vpRateModules) {
        if (vpRateModules != null) {
            // Stored under the enum constant's name.
            ecuSection.setVPRateModulesByType(vpRateModules.name());
        }
    }

    private void writeEcuDependent(IFinLogEcuSection ecuSection, Boolean ecuDependent) {
        if (ecuDependent != null) {
            ecuSection.setEcuDependent(ecuDependent);
        }
    }

    private void writeDGDeactivation(IFinLogEcuSection ecuSection, Boolean dgDeactivation) {
        if (dgDeactivation != null) {
            ecuSection.setDGDeactivation(dgDeactivation);
        }
    }
}
