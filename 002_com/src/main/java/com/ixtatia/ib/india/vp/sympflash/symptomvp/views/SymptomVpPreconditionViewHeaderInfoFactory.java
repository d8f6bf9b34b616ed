/*
 * Maps a header style to a SymptomVpPreconditionViewHeaderInfo that pairs a localized text with an
 * icon: HINT gets the hint text and the info icon, and WARNING gets the warning text and the
 * warning icon.
 */
package com.ixtatia.ib.india.vp.sympflash.symptomvp.views;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.icon.IbIcons;

/**
 * Factory to create a {@link SymptomVpPreconditionViewHeaderInfo}
 *
 */
class SymptomVpPreconditionViewHeaderInfoFactory {

    private final ITextBlockMapper textBlockMapper;

    public SymptomVpPreconditionViewHeaderInfoFactory(ITextBlockMapper textBlockMapper) {
        this.textBlockMapper = textBlockMapper;
    }

    public SymptomVpPreconditionViewHeaderInfo createHeaderInfo(SymptomVpPreconditionView.HeaderStyle style) {
        // The null check comes first because switching on a null enum would throw
        // NullPointerException before any case is reached.
        if (style == null) {
            throw new IllegalArgumentException("HeaderStyle 'style' may not be null!");
        }
        switch (style) {
            case HINT:
                return new SymptomVpPreconditionViewHeaderInfo(textBlockMapper.getText(TBIDs.HINT), IbIcons.getInfo());
            case WARNING:
                return new SymptomVpPreconditionViewHeaderInfo(textBlockMapper.getText(TBIDs.WARNING), IbIcons.getWarning());
            // Any style constant without a case above lands here and is rejected.
            default:
                throw new IllegalArgumentException("Unsupported style: " + style);
        }
    }
}
