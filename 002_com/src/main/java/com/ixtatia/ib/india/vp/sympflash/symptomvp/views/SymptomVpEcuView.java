package com.ixtatia.ib.india.vp.sympflash.symptomvp.views;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

/**
 * View for ECU selection
 *
 */
public class SymptomVpEcuView extends DefaultPanelView implements ISymptomVpEcuView {

    /**
     * Package-private so Hyperlink logs through this logger.
     */
    static final IBProtocol logger = IBProtocol.getLogger(SymptomVpEcuView.class);

    /**
     * Create a new <SymptomVpEcuView> with given params
     *
     * @param componentFactory the <ComponentFactory> to use for
     *                         creating all gui components of thi panel
     * @param textBlockMapper the <ITextBlockMapper> to use for
     *                        retrieving all text id bundles.
     * @param symptomVpEcuViewModel The {@link SymptomVpEcuViewModel} used by the view
     */
    public SymptomVpEcuView(ComponentFactory componentFactory,
                            ITextBlockMapper textBlockMapper,
                            SymptomVpEcuViewModel symptomVpEcuViewModel) {
        super(componentFactory, textBlockMapper, true, false, false);
        // The content is built once from the view model here. Later changes to the model's data
        // are not reflected.
        setContentPanel(new SymptomVpEcuViewContentPanel(symptomVpEcuViewModel));
    }


    // ##### View implementation #####

    @Override
    public String getViewName() {
        return "SymptomVpEcuView";
    }

}
