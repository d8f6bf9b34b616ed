/*
 * Drives one progress presenter taken from the common service client. Init hides any earlier
 * presenter, then creates, labels and shows a new one whose maximum is the VCD count. The update
 * methods change its text and bar position. Update calls need a prior init, since they use the
 * presenter without a null check. Labels are the localized coding text, then the domain's
 * thesaurus name or, when that is null, its domain ID.
 */
package com.ixtatia.ib.scn.modules.writeCs;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

/**
 * Manages the progress view shown while the vcds are coded.
 */
public class WriteCsGuiContext {

    private final ICommonServiceClient commonServiceClient;
    /**
     * Null before the first init and after removeProgressbar.
     */
    private IProgressPresenter progressPresenter;

    WriteCsGuiContext(ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
    }

    void initCsProgressBarView(AsamVarcodeDomainModel firstVcdToCode, int vcdSize) {
        // Hides an existing presenter first, so a repeated init does not leave an older one on
        // screen.
        removeProgressbar();
        progressPresenter = commonServiceClient.createProgressPresenter();
        String guiText = getVcdDomainText(firstVcdToCode);
        progressPresenter.setText(guiText);
        // The scale is the number of VCDs, so progress values are VCD counts, not percentages.
        progressPresenter.setMax(vcdSize);
        progressPresenter.setShowPercent(true);
        progressPresenter.show();
    }

    void removeProgressbar() {
        if (progressPresenter != null) {
            progressPresenter.hide();
            progressPresenter = null;
        }
    }

    void updateCsProgressCodingSuccess(CodingDomain codingDomain) {
        String codingText = getVcdDomainText(codingDomain.getVcdModel());
        // The label is the domain text plus the localized success text block; the failed variant
        // uses the unsuccessful block.
        progressPresenter.setText(codingText + " - " + getTextBlockMapper().getText(TBIDs.SUC));
        updateProgress(codingDomain);
    }

    void updateCsProgressCodingFailed(CodingDomain codingDomain) {
        String codingText = getVcdDomainText(codingDomain.getVcdModel());
        progressPresenter.setText(codingText + " - " + getTextBlockMapper().getText(TBIDs.UNSUC));
        updateProgress(codingDomain);
    }

    void updateProgress(int value) {
        progressPresenter.setProgress(value);
    }

    private void updateProgress(CodingDomain codingDomain) {
        // The domain's index is used as the position, on the same scale as the vcdSize given at
        // init.
        progressPresenter.setProgress(codingDomain.getIndex());
    }

    private ITextBlockMapper getTextBlockMapper() {
        return commonServiceClient.getTextBlockMapper();
    }

    private String getVcdDomainText(AsamVarcodeDomainModel vcd) {
        String vcdDomainText = defineVcdDomainText(vcd);
        return getTextBlockMapper().getText(TBIDs.COD) + " " + vcdDomainText + " ";
    }

    /**
     * Prefers the thesaurus name and falls back to the domain ID only when that name is null.
     */
    private String defineVcdDomainText(AsamVarcodeDomainModel vcd) {
        String domainNameThesauriert = vcd.getDomainNameThesauriert();
        String vcdDomainText;
        if (domainNameThesauriert != null) {
            vcdDomainText = domainNameThesauriert;
        } else {
            vcdDomainText = vcd.getDomainId();
        }
        return vcdDomainText;
    }

}
