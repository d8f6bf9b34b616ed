/*
 * Shows one progress bar for a coding run. The bar is built from the service client's text block
 * mapper and component factory and is pushed onto the view manager. initCsProgressBarView must run
 * first: it removes any earlier bar, labels the new one with the first domain and sets its maximum
 * to the domain count. The update methods then rewrite the label with a success or failure suffix
 * and move the bar to a domain's index. They use the bar field without a null check, so they need
 * a bar from init that removeProgressbar has not yet cleared.
 */
package com.ixtatia.ib.scn.modules.writeCs;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.progress.IProgressBarView;
import com.ixtatia.ib.ui.views.progress.ProgressBarView;

public class WriteCsGuiAdapter {

    private final ICommonServiceClient commonServiceClient;

    /**
     * The bar currently pushed to the view manager, or null when none is shown; only
     * initCsProgressBarView sets it and only removeProgressbar clears it.
     */
    private IProgressBarView csProgressBarView;

    public WriteCsGuiAdapter(ICommonServiceClient commonServiceClient) {
	this.commonServiceClient = commonServiceClient;
    }

    public ITextBlockMapper getTextBlockMapper() {
	return commonServiceClient.getTextBlockMapper();
    }

    public IViewManager getViewManager() {
	return commonServiceClient.getViewManager();
    }

    public ComponentFactory getComponentFactory() {
	return commonServiceClient.getComponentFactory();
    }

    /**
     * Builds a fresh bar on each call but neither stores it nor pushes it to the view manager.
     */
    public IProgressBarView createProgressBar() {
	ComponentFactory componentFactory = getComponentFactory();
	ITextBlockMapper textBlockMapper = getTextBlockMapper();

	return new ProgressBarView(textBlockMapper, componentFactory);
    }

    void initCsProgressBarView(AsamVarcodeDomainModel firstVcdToCode, int vcdSize) {
	// Removing first keeps at most one bar from this adapter on the view stack when init is called
	// again.
	removeProgressbar();
	csProgressBarView = createProgressBar();

	String guiText = getVcdDomainText(firstVcdToCode);
	csProgressBarView.setText(guiText);
	// The maximum is the domain count, so progress values are read against it; with 5 domains,
	// progress 5 is the full bar.
	csProgressBarView.setMax(vcdSize);
	csProgressBarView.setShowPercent(true);

	getViewManager().pushView(csProgressBarView);
    }

    private String getVcdDomainText(AsamVarcodeDomainModel vcd) {
	String vcdDomainText = defineVcdDomainText(vcd);
	// The label is the COD text, a space, the domain text and a trailing space, which sits before
	// the " - " suffix added by the update methods.
	return getTextBlockMapper().getText(TBIDs.COD) + " " + vcdDomainText + " ";
    }

    private String defineVcdDomainText(AsamVarcodeDomainModel vcd) {
	String vcdDomainText;
	String domainNameThesauriert = vcd.getDomainNameThesauriert();
	// Falls back to the domain id only when the thesauriert name is null; an empty name is still
	// used as is.
	if (domainNameThesauriert != null) {
	    vcdDomainText = domainNameThesauriert;
	} else {
	    vcdDomainText = vcd.getDomainId();
	}
	return vcdDomainText;
    }

    void removeProgressbar() {
	if (csProgressBarView != null) {
	    getViewManager().removeView(csProgressBarView);
	    // Clearing the field makes a later remove call do nothing.
	    csProgressBarView = null;
	}
    }

    void updateCsProgressCodingSuccess(CodingDomain codingDomain) {
	String codingText = getVcdDomainText(codingDomain.getVcdModel());
	csProgressBarView.setText(codingText + " - " + getTextBlockMapper().getText(TBIDs.SUC));
	updateProgress(codingDomain);
    }

    void updateCsProgressCodingFailed(CodingDomain codingDomain) {
	String codingText = getVcdDomainText(codingDomain.getVcdModel());
	csProgressBarView.setText(codingText + " - " + getTextBlockMapper().getText(TBIDs.UNSUC));
	updateProgress(codingDomain);
    }

    private void updateProgress(CodingDomain codingDomain) {
	// The domain's index is passed straight through as the progress value.
	csProgressBarView.setProgress(codingDomain.getIndex());
    }

    void updateProgress(int value) {
	csProgressBarView.setProgress(value);
    }
}
