/*
 * Builds the FBS4 fallback panel. The base panel is first set up for the FBS4 presentation in the
 * given mode. Then one attribute section is filled from the use case: first its named input
 * parameters, then a final checksum row.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui;

import com.ixtatia.ib.common.gui.components.panels.AbstractFallbackPanel;
import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;
import com.ixtatia.ib.common.gui.components.panels.FallbackPresentationUsecase;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.FallbackUsecase;
import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;

import java.util.Map;

public class Fbs4FallbackPanel extends AbstractFallbackPanel {

    public Fbs4FallbackPanel(final FallbackUsecase model, final FallbackPanelMode panelMode) {
        super(FallbackPresentationUsecase.FBS4, panelMode);
        // This check runs only after the base constructor has finished. A null model therefore
        // throws NullPointerException only after the base panel has been set up.
        Preconditions.checkNotNull(model, "AsccGuiUsecaseModel should not be null");
        addAttributeSection(model);
    }

    private void addAttributeSection(final FallbackUsecase model) {
        // A linked map keeps insertion order, so the parameters appear in the order the use case
        // returns them and the checksum comes last. If the checksum label equals a parameter name,
        // put replaces that entry's value at its existing position and does not add a row at the
        // end.
        final Map<String, String> attributeMap = Maps.newLinkedHashMap();
        // The parameter labels are resolved through the same inherited text mapper that supplies
        // the checksum label below.
        attributeMap.putAll(model.getInputParametersWithNames(textblockMapper));
        attributeMap.put(textblockMapper.getText(TBIDs.CHECKSUM), model.getChecksum());
        addAttributeSection(attributeMap);
    }
}
