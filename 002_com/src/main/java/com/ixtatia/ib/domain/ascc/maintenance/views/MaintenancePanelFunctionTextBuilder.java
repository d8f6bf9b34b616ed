/*
 * Turns a maintenance function name into display text: it looks up one or more text blocks and
 * joins their resolved texts with single spaces. getTextBlockByName maps "IMMOBILIZER_X_CLASS" to
 * two blocks, any name matching an enum constant, ignoring case, to that one block, and any other
 * name to a block whose default text is the name itself. build resolves each block through the
 * mapper and passes an extra argument only for the reprogramming entry.
 */
package com.ixtatia.ib.domain.ascc.maintenance.views;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;

import java.util.List;

class MaintenancePanelFunctionTextBuilder {

    private static String WORKAROUND_1_FUNCTION = "IMMOBILIZER_X_CLASS";
    private static String WORKAROUND_2_FUNCTION = MaintenanceTBIDFunctionMapping.REPROGRAMMING_NVIDIA.name();
    private static String WORKAROUND_2_ECUNAME_REPLACEMENT = "IDC6";

    private final ITextBlockMapper textBlockMapper;

    public MaintenancePanelFunctionTextBuilder(final ITextBlockMapper textBlockMapper) {
        this.textBlockMapper = textBlockMapper;
    }

    /**
     * Maps function names to text blocks, and merges the resulting texts.
     *
     * @param functionName
     */
    public String build(final String functionName) {
        final List<ITextBlock> functionTextBlocks = getTextBlockByName(functionName);
        final List<String> functionTexts = Collections.emptyList(1);
        for(final ITextBlock functionTextBlock : functionTextBlocks) {
            // This check is case-sensitive, while the lookup ignores case, so a lower-case
            // spelling finds the same block but is resolved without the replacement argument.
            if(WORKAROUND_2_FUNCTION.equals(functionName)) {
                functionTexts.add(this.textBlockMapper.getText(functionTextBlock, WORKAROUND_2_ECUNAME_REPLACEMENT));
            } else {
                functionTexts.add(this.textBlockMapper.getText(functionTextBlock));
            }
        }
        // For "IMMOBILIZER_X_CLASS" the two resolved texts come out as "textA textB".
        return String.join(" ", functionTexts);
    }

    private List<ITextBlock> getTextBlockByName(final String functionName) {
        if(WORKAROUND_1_FUNCTION.equals(functionName)) {
            return Collections.asArrayList(MaintenanceTBIDFunctionMapping.IMMOBILIZER, MaintenanceTBIDFunctionMapping.X_CLASS);
        }

        for(final MaintenanceTBIDFunctionMapping entry : MaintenanceTBIDFunctionMapping.values()) {
            if(entry.name().equalsIgnoreCase(functionName)) {
                return Collections.asArrayList(entry);
            }
        }
        // The fallback has ID 0 and returns the input as its default text, so an unknown name
        // comes back as the name itself after mapping.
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
