package com.ixtatia.ib.india.vp.sympflash.symptomvp.views;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

/**
 * View for the screen where a list of preconditions is displayed
 *
 */
public class SymptomVpPreconditionView extends DefaultPanelView implements ISymptomVpPreconditionView {

    /**
     * Defines the style of the header
     */
    public enum HeaderStyle {
        /**
         * Hint style
         */
        HINT,
        /**
         * warning style
         */
        WARNING;
    }

    /**
     * Create a new <pre>SymptomVpPreconditionView</pre> with given params
     *
     * @param componentFactory the <ComponentFactory> to use for
     *                         creating all gui components for this panel
     * @param textBlockMapper the <ITextBlockMapper> to use for
     *                        retrieving text id bundles.
     * @param symptomVpPreconditionViewModel The {@link SymptomVpPreconditionViewModel} used by the view
     */
    public SymptomVpPreconditionView(ComponentFactory componentFactory,
                                     ITextBlockMapper textBlockMapper,
                                     SymptomVpPreconditionViewModel symptomVpPreconditionViewModel) {
        super(componentFactory, textBlockMapper, true, false, false);
        // Construction fails with IllegalArgumentException if the model's HeaderStyle is null or
        // has no case in SymptomVpPreconditionViewHeaderInfoFactory. Any new enum constant needs a
        // case there.
        setContentPanel(new SymptomVpPreconditionViewContentPanel(symptomVpPreconditionViewModel));
    }


    // ##### View implementation #####

    @Override
    public String getViewName() {
        // A fixed name, distinct from the one returned by SymptomVpEcuView.
        return "SymptomVpPreconditionView";
    }

}
