/*
 * Maps hint codes to lists of text block ids and drops null or empty ids whenever a list is
 * stored.
 */
package com.ixtatia.ib.main.modules.jobdocu.hintcode;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class HintCodeMappingProperties {

    private final Map<String, List<String>> tbIdsHintCodeMap = Maps.newHashMap();

    public List<String> getTextBlockIds(String hintCode) {
    	// For an unknown hint code this returns a new empty list, which is not stored in the map.
    	return tbIdsHintCodeMap.getOrDefault(hintCode, Lists.newArrayList());
    }
    
    public void setTextBlockIds(String hintCode, List<String> tbIdsHintcodes) {
    	// Replaces any earlier list for the same code. For example, [A, null, "", B] is stored as
    	// [A, B].
    	tbIdsHintCodeMap.put(hintCode, tbIdsHintcodes.stream()
    												 .filter(Objects::nonNull)
    												 .filter(Predicate.not(String::isEmpty))
    									 			 .collect(Collectors.toList()));
    }
}
