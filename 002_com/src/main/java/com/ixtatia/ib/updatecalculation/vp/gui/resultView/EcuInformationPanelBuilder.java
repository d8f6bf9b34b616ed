/*
 * Picks the ECU information panel variant for the result view. When isMbos is true it builds the
 * table-based Mbos panel; otherwise it builds the legacy per-ECU panel. Both are built from the
 * same ECU model, text blocks, factory and the instruction model's total programming time.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

class EcuInformationPanelBuilder implements IBuilder<EcuInformationPanel> {

    private final boolean isMbos;
    private final UpdateSwCalcResultViewEcuInfoModel ecuInfoModel;
    private final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel;
    private final ITextBlockMapper textBlockMapper;
    private final ComponentFactory componentFactory;

    EcuInformationPanelBuilder(boolean isMbos, UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel,
            UpdateSwCalcResultViewEcuInfoModel ecuInfoModel, ITextBlockMapper textBlockMapper, ComponentFactory componentFactory) {
        this.isMbos = isMbos;
        this.ecuInfoModel = ecuInfoModel;
        this.instructionInfoModel = instructionInfoModel;
        this.textBlockMapper = textBlockMapper;
        this.componentFactory = componentFactory;
    }

    @Override
    public EcuInformationPanel build() {

        EcuInformationPanel panel;

        // Each call creates a new panel, and each panel builds all of its content in its
        // constructor.
        if (isMbos) {
            panel = new EcuInformationPanelMbos(ecuInfoModel, componentFactory, textBlockMapper,
                    instructionInfoModel.getTotalProgrammingTime());
        } else {
            panel = new EcuInformationPanelLegacy(ecuInfoModel, componentFactory, textBlockMapper,
                    instructionInfoModel.getTotalProgrammingTime());
        }

        return panel;
    }

}
