package com.ixtatia.ib.india.vp.sympflash.symptomvp.views;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.updatecalculation.vp.sympflash.SussSymptomResult;

/**
 * ViewModel for the {@link SymptomVpEcuView}
 *
 */
public class SymptomVpEcuViewModel {

    /**
     * All references are stored as given and never reassigned.
     */
    private final SussSymptomResult sussSymptomResult;
    private final SymptomVpPresenter parentPresenter;
    private final ITextBlockMapper textBlockMapper;

    /**
     * @param sussSymptomResult the symptom result to display
     * @param parentPresenter the presenter for the {@link SymptomVpEcuView}
     * @param textBlockMapper the {@link ITextBlockMapper}
     */
    public SymptomVpEcuViewModel(final SussSymptomResult sussSymptomResult,
                                 final SymptomVpPresenter parentPresenter, final ITextBlockMapper textBlockMapper) {
        this.sussSymptomResult = sussSymptomResult;
        this.parentPresenter = parentPresenter;
        this.textBlockMapper = textBlockMapper;
    }

    public SussSymptomResult getSussSymptomResult() {
        return this.sussSymptomResult;
    }

    /**
     * This presenter is handed to every Hyperlink as the target of ECU clicks.
     */
    public SymptomVpPresenter getParentPresenter() {
        return this.parentPresenter;
    }

    public ITextBlockMapper getTextBlockMapper() {
        return this.textBlockMapper;
    }
}
