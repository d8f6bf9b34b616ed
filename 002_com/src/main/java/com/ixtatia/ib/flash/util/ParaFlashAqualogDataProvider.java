/*
 * Maps an ECU's Diogenes name to a group index and to its one-based position in that group, using
 * a multimap from property keys to ECU names. It also keeps the largest time-left value reported
 * for each group. The multimap is only read here, so the time-left map is the only state that
 * changes.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

class ParaFlashAqualogDataProvider {
    
    private static final IBProtocol logger = IBProtocol.getLogger(ParaFlashAqualogDataProvider.class);
    private final Map<String, Long> paraFlashGroupTimeleft = new HashMap<>();
    private final Multimap<String, String> paraFlashDomains;
    
    ParaFlashAqualogDataProvider(Multimap<String, String> paraFlashDomains) {
        this.paraFlashDomains = paraFlashDomains;
    }
    
    ParaFlashGroupAqualoggingData getParaFlashGroupDataForEcu(final String diogenesName) {
        
        Optional<Map.Entry<String, Collection<String>>> foundEntryOpt = Optional.empty();
        // The containsValue check skips the stream when the name is in no group; both indexes then
        // stay null and the result is invalid.
        if (paraFlashDomains.containsValue(diogenesName)) {
            Map<String, Collection<String>> asMap = paraFlashDomains.asMap();
            Set<Map.Entry<String, Collection<String>>> entrySet = asMap.entrySet();
            foundEntryOpt = entrySet.stream().filter(e -> e.getValue().contains(diogenesName)).findFirst();
        }
        
        ParaFlashGroupAqualoggingData data;
        if (foundEntryOpt.isPresent()) {
            Map.Entry<String, Collection<String>> foundEntry = foundEntryOpt.get();
            // If the same ECU (and thus the same Diogenes name) appears in several
            // groups, only the first matching group is used.
            List<String> list = Lists.newArrayList(foundEntry.getValue());
            // Example: under key flashpara.domain.2.ecus with values [A, B, C], the name B gives
            // ecuIndex 2 and groupIndex 2.
            int ecuIndex = list.indexOf(diogenesName) + 1;
            data = getParaFlashGroupAqualoggingDataFor(ecuIndex, foundEntry.getKey()); 
        } else {
            data = new ParaFlashGroupAqualoggingData(null, null);
        }
        return data;
    }

    private ParaFlashGroupAqualoggingData getParaFlashGroupAqualoggingDataFor(int ecuIndex, String key) {
        String groupIndex = null;
        // The group index is the third dot-separated part of the key. A key of any other shape is
        // logged and yields a null group index, which makes the returned data invalid.
        if (key.matches("flashpara.domain.\\d+.ecus")) {
            List<String> splitList = Lists.newArrayList(Splitter.on(".").split(key));
            groupIndex = splitList.get(2);
        } else {
            logger.error("invalid format for flashpara.domain in initialstartup.properties: " + key);
        }
        
        ParaFlashGroupAqualoggingData data = new ParaFlashGroupAqualoggingData(groupIndex, String.valueOf(ecuIndex));
        return data;
    }
    
    void updateParaFlashGroupTimeleftFor(String groupIndex, long sTimeLeft) {
        // Keeps the maximum for each group: reports of 30, then 20, then 45 leave 30, 30, then 45.
        if (paraFlashGroupTimeleft.containsKey(groupIndex)) {
            Long currentTimeLeft = paraFlashGroupTimeleft.get(groupIndex);
            if (currentTimeLeft < sTimeLeft) {
                paraFlashGroupTimeleft.put(groupIndex, sTimeLeft);
            }
        } else {
            paraFlashGroupTimeleft.put(groupIndex, sTimeLeft);
        }
    }
    
    /**
     * Returns the live map, not a copy, so later updates show through to the caller.
     */
    public Map<String, Long> getParaFlashGroupTimeleft() {
        return paraFlashGroupTimeleft;
    }
    
}
