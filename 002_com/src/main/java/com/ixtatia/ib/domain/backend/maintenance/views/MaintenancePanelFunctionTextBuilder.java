/*
 * Turns a maintenance function name into display text. It resolves the name to one or more text
 * blocks, asks the mapper for each block's text and joins the texts with single spaces. Two
 * function names get special handling: one is split into two blocks, and the other gets a fixed
 * extra argument for getText. A name with no matching entry falls back to a block that carries the
 * name itself, so build always has at least one block to join.
 */
package com.ixtatia.ib.domain.backend.maintenance.views;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;

import java.util.List;

class MaintenancePanelFunctionTextBuilder {
    /**
     * Exact, case-sensitive name that resolves to the IMMOBILIZER and X_CLASS blocks instead of a
     * single entry.
     */
    private static final String WORKAROUND_1_FUNCTION = "IMMOBILIZER_X_CLASS";
    /**
     * Derived from the enum constant's name, so this check stays in step if that constant is
     * renamed.
     */
    private static final String WORKAROUND_2_FUNCTION = MaintenanceTBIDFunctionMapping.REPROGRAMMING_NVIDIA.name();
    /**
     * Passed as the extra argument to getText for every block of that function.
     */
    private static final String WORKAROUND_2_ECUNAME_REPLACEMENT = "IDC6";
    private final ITextBlockMapper textBlockMapper;

    public MaintenancePanelFunctionTextBuilder(ITextBlockMapper textBlockMapper) {
        this.textBlockMapper = textBlockMapper;
    }

    public String build(final String functionName) {
        List<ITextBlock> functionTextBlocks = getTextBlockByName(functionName);
        List<String> buildingBlocks = Collections.emptyList(1);
        for (ITextBlock functionTextBlock : functionTextBlocks) {
            // Workaround: this function's text gets a fixed ECU name inserted.
            if (WORKAROUND_2_FUNCTION.equals(functionName)) {
                buildingBlocks.add(textBlockMapper.getText(functionTextBlock, WORKAROUND_2_ECUNAME_REPLACEMENT));
                continue;
            }
            // All other functions have their blocks rendered without an extra argument.
            buildingBlocks.add(textBlockMapper.getText(functionTextBlock));
        }
        // With the two-block name, the IMMOBILIZER text and the X_CLASS text come out joined by
        // one space.
        return String.join(" ", buildingBlocks);
    }

    private List<ITextBlock> getTextBlockByName(final String functionName) {
        // Workaround: this combined function name is shown as two text blocks.
        if (WORKAROUND_1_FUNCTION.equals(functionName)) {
            return Collections.asArrayList(MaintenanceTBIDFunctionMapping.IMMOBILIZER,
                    MaintenanceTBIDFunctionMapping.X_CLASS);
        }
        for (MaintenanceTBIDFunctionMapping entry : MaintenanceTBIDFunctionMapping.values()) {
            // This match ignores case, so "immobilizer" finds IMMOBILIZER; the two special-name
            // checks are case-sensitive.
            if (entry.name().equalsIgnoreCase(functionName)) {
                return Collections.asArrayList((ITextBlock) entry);
            }
        }
        // Unknown names get a block made on the spot, with ID 0 and the given name as its default
        // text.
        return Collections.asArrayList(new ITextBlock() {
            @Override
            public int getID() {
                return 0;
            }

            @Override
            public String getDefaultText() {
                return functionName;
            }
        });
    }
}
