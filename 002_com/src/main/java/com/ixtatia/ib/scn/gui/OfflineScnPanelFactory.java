package com.ixtatia.ib.scn.gui;

public class OfflineScnPanelFactory {
    private final String diogenesName;
    private final String modelSeries;

    /**
     * Constructor, that sets the members diogenesName and modelSeries to the given values.
     *
     * @param diogenesName
     *            the diogenes name
     * @param modelSeries
     *            the model series
     */
    public OfflineScnPanelFactory(String diogenesName, String modelSeries) {
        this.diogenesName = diogenesName;
        this.modelSeries = modelSeries;
    }

    /**
     * Both fields stay null.
     */
    public OfflineScnPanelFactory() {
        this(null, null);
    }

    /**
     * An MScnFallbackPanel is always built, whatever diogenesName and modelSeries hold.
     */
    public AbstractScnFallbackPanel createScnOfflinePanel(ScnFallbackViewModel model) {
        return new MScnFallbackPanel(model);
    }
}
