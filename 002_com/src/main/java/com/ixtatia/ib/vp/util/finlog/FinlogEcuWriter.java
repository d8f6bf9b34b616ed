/*
 * Copies a list of FinlogEcu values into the finlog data held by a FinLogProvider, one ECU section
 * per Diogenes name. For each ECU it gets or creates the section, then sets the reference number
 * and the pipe-separated current software string. It then writes each option that is present;
 * unset options leave the section's existing values as they are. After every ECU in the list has
 * been written, the provider is asked once to reattach the finlog.
 */
package com.ixtatia.ib.vp.util.finlog;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.infrastructure.finlog.FinLogUtil;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSection;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSectionFlashblock;
import com.ixtatia.ib.vp.types.FlashRateModulesValue;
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
     * Writes all ECU sections to the finlog and tries to reattach finlog.
     *
     * @param ecus
     *            ECUs that should be used.
     */
    public void writeFinlogEcus(List<FinlogEcu> ecus) {
        for (FinlogEcu ecu : ecus) {
            writeFinlogEcu(ecu);
        }
        // Called once after the loop, even when the list is empty, so the reattach sees all
        // written sections together.
        finlogProvider.tryReattachFinlog("Added Ecu sections to Finlog.");
    }

    private void writeFinlogEcu(FinlogEcu ecu) {
        IFinLogEcuSection ecuSection = getSection(ecu);
        ecuSection.setRefNr(ecu.getRefNr());
        // The ZGS flag is also read here because it decides whether flash blocks get a ZGS and
        // whether entries in the current software string carry it.
        writeSgCurrentSw(ecuSection, ecu.getSwPartnumbers(), ecu.isUseZgsForSearch().orElse(null));
        writeUseZgsForSearch(ecuSection, ecu.isUseZgsForSearch().orElse(null));
        writeSgExchange(ecuSection, ecu.isSgExchange().orElse(null));
        writeVpRateModules(ecuSection, ecu.getVpRateModules().orElse(null));
        writeEcuDependent(ecuSection, ecu.isEcuDependent().orElse(null));
        writeDGDeactivation(ecuSection, ecu.isDGDeactivation().orElse(null));
    }

    private IFinLogEcuSection getSection(FinlogEcu ecu) {
        String diogenesName = ecu.getDiogenesName();
        IFinLogData finLogData = finlogProvider.getFinLogData();
        // Get-or-create means two FinlogEcu values with the same Diogenes name write into one
        // section, and the later one overwrites its reference number and current software.
        IFinLogEcuSection ecuSection = FinLogUtil.getOrCreateEcuSectionForDiogenesName(finLogData, diogenesName);
        logger.info("Write EcuSection: " + ecuSection.getSectionKey() + " for ECU:" + diogenesName);
        return ecuSection;
    }

    /**
     * Example: main parts A and B give "A|B" when the flag is null or false. When it is true, each
     * entry becomes getMainPartAndZgs and each flash block gets getZgsOrDefault. An empty list
     * sets an empty string.
     */
    private void writeSgCurrentSw(IFinLogEcuSection ecuSection, List<SoftwarePartnumber> swPartnumbers,
            Boolean useZgsForSearch) {
        List<String> partnumbersAsStrings = new ArrayList<>();
        for (SoftwarePartnumber swPartnumber : swPartnumbers) {
            String partnumberAsString = swPartnumber.getMainPart();
            // The flash block is keyed by the main part alone, even when the ZGS is appended to
            // the string entry.
            IFinLogEcuSectionFlashblock finlogFlashBlock = ecuSection.getOrCreateFlashBlockForMbSnr(partnumberAsString);
            // A null flag is treated like false: no ZGS is written and the plain main part is
            // used.
            if (useZgsForSearch != null) {
                if (useZgsForSearch) {
                    finlogFlashBlock.setFlashBlockZgs(swPartnumber.getZgsOrDefault());
                    partnumberAsString = swPartnumber.getMainPartAndZgs();
                }
            }
            partnumbersAsStrings.add(partnumberAsString);
            logger.debug("Written FW-Snr:" + partnumberAsString + " into ECU Section:" + ecuSection.getSectionKey());

        }
        String sgCurrentSwString = Joiner.on('|').join(partnumbersAsStrings);
        ecuSection.setCurrentSw(sgCurrentSwString);
    }

    /**
     * Each of these writers skips a null value, leaving whatever the section already holds for
     * that entry.
     */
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
