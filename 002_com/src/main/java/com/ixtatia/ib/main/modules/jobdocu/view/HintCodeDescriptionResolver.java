/*
 * Turns a hint code into readable text by looking up its text-block ids in the mapping properties
 * and joining the mapped texts.
 */
package com.ixtatia.ib.main.modules.jobdocu.view;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.modules.jobdocu.hintcode.HintCodeMappingProperties;
import com.google.common.base.Strings;

import java.util.List;
import java.util.stream.Collectors;

public class HintCodeDescriptionResolver {

    private final HintCodeMappingProperties hintCodeMappings;
    private final ITextBlockMapper textBlockMapper;

    public HintCodeDescriptionResolver(HintCodeMappingProperties hintCodeMappings,
        ITextBlockMapper textBlockMapper) {
        this.hintCodeMappings = hintCodeMappings;
        this.textBlockMapper = textBlockMapper;
    }

    /**
     * Blank or null ids and texts are skipped, a missing final period is added, and the parts are
     * joined by spaces; e.g. texts "Check cable" and "Retry." give "Check cable. Retry.". A
     * non-numeric id makes Integer.parseInt throw, and no usable text yields "".
     */
    public String resolve(IHintCodes hintCodes) {
        List<String> hintCodeTextBlockIds = hintCodeMappings.getTextBlockIds(hintCodes.name());
        String joinedDescriptions = hintCodeTextBlockIds.stream()
            .filter(tbId -> !Strings.nullToEmpty(tbId).isBlank())
            .map(tbId -> textBlockMapper.getText(Integer.parseInt(tbId)))
            .filter(text -> !Strings.nullToEmpty(text).isBlank())
            .map(text -> text.endsWith(".") ? text : text.concat("."))
            .collect(Collectors.joining(" "));
        return joinedDescriptions;
    }
}
