/*
 * Builds a VpFallbackContext with newly created common and VP service clients and a
 * FinlogEncryption made from the vehicle data. During the build it turns each ECU section of the
 * fin log into a VpFallbackEcuInfo that carries the diogenes name, the reference number, a
 * checksum and the joined flash block values. The checksum covers the FIN loaded from the vehicle,
 * the diogenes name and the hardware number, joined in that order, so changing the order changes
 * every checksum.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSection;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSectionFlashblock;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.VpServiceClient;
import com.ixtatia.ib.updatecalculation.vp.util.IVpFinishedListener;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinlogEncryption;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.dcCRC32.DcCrc32;

import java.util.List;

class VpFallbackContextBuilder implements IBuilder<VpFallbackContext> {

    /**
     * Initial capacity only; the StringBuilder grows when the joined flash block values are
     * longer.
     */
    private static final int SACHNUMMERN_BUFFER_SIZE = 64;
    private static final IBProtocol logger =
            IBProtocol.getLogger(VpFallbackContextBuilder.class);

    private final FallbackPanelMode panelMode;
    private final IVpFinishedListener vpFinishedListener;

    VpFallbackContextBuilder(final FallbackPanelMode panelMode, final IVpFinishedListener vpFinishedListener) {
        this.panelMode = panelMode;
        this.vpFinishedListener = vpFinishedListener;
    }

    @Override
    public VpFallbackContext build() {
        // Every build call creates new service client instances rather than reusing any.
        final CommonServiceClient commonServiceClient = new CommonServiceClient();
        final VpServiceClient vpServiceClient = new VpServiceClient();
        final FinlogEncryption finlogEncryption = new FinlogEncryption(commonServiceClient.getVehicleData());

        return new VpFallbackContext(panelMode, getVpFallbackEcuInfo(commonServiceClient, vpServiceClient),
                finlogEncryption,
                vpFinishedListener,
                vpServiceClient,
                commonServiceClient);
    }

    private List<VpFallbackEcuInfo> getVpFallbackEcuInfo(CommonServiceClient commonServiceClient,
            VpServiceClient vpServiceClient) {
        final List<VpFallbackEcuInfo> vpFallbackEcuInfoList = Lists.newArrayList();

        // Produces one VpFallbackEcuInfo per ECU section, in the order the fin log returns them;
        // an empty section list gives an empty result.
        for (IFinLogEcuSection currentEcuSection : vpServiceClient.getFinLogProvider().getFinLogData()
                .getEcuSections()) {
            final String diogenesName = currentEcuSection.getDiogenesName();
            final String hardwareSnr = currentEcuSection.getRefNr();
            final String softwareSachnummern = getSoftwareSachnummern(currentEcuSection);

            // The FIN used for the checksum comes from getFinLoadedFromVehicle, not from the fin
            // log header.
            vpFallbackEcuInfoList.add(
                    new VpFallbackEcuInfo(
                            diogenesName,
                            hardwareSnr,
                            getChecksum(commonServiceClient.getFinLoadedFromVehicle(), diogenesName, hardwareSnr),
                            softwareSachnummern));
        }
        return vpFallbackEcuInfoList;
    }

    private String getChecksum(final String fin, final String diogenesName, final String hardwareSnr) {
        logger.debug(String.format(
                "Calculating checksum (append strings in this order) with: fin=%s; diogenesName=%s, hardwareSnr=%s",
                fin,
                diogenesName,
                hardwareSnr
        ));
        // The buffer is sized to the exact joined length. Every argument must be non-null, because
        // getSize calls length() on each one.
        final StringBuilder sb = new StringBuilder(getSize(fin, diogenesName, hardwareSnr));
        sb.append(fin);
        sb.append(diogenesName);
        sb.append(hardwareSnr);
        String value = sb.toString();
        // For fin "F1", diogenesName "D" and hardwareSnr "H" the input is "F1DH". The value
        // DcCrc32 returns is upper-cased before it is logged and returned.
        String checksum = new DcCrc32().getValue(value).toUpperCase();
        logger.info("calculated checksum for " + value + " = " + checksum);
        return checksum;
    }

    private int getSize(String... strings) {
        int count = 0;
        for (String string : strings) {
            count += string.length();
        }
        return count;
    }

    private String getSoftwareSachnummern(final IFinLogEcuSection currentEcuSection) {

        final StringBuilder sb =
                new StringBuilder(SACHNUMMERN_BUFFER_SIZE);
        // Each value is followed by ", ": blocks "A" and "B" give "A, B, ", and cutting the last
        // two characters leaves "A, B". With no flash blocks the buffer stays empty and the method
        // returns "".
        for (final IFinLogEcuSectionFlashblock flashBlock : currentEcuSection.getFlashBlocks()) {
            sb.append(flashBlock.getFlashBlockMbs()).append(", ");
        }
        //delete last added ", "
        if (sb.length() > 2) {
            sb.delete(sb.length() - 2, sb.length());
        }
        return sb.toString();
    }
}
