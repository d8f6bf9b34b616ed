/*
 * Turns every property into either a parsed SwBlackListData or a defect entry, then wraps both
 * maps together with the file name. loadSwCombinationBlacklist drives the loop and logs the two
 * counts; parse checks the shape of key and value and returns null on any mismatch, which is the
 * only signal that marks an entry as defect.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.swBlackCombinationList;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.base.Splitter;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Reads the software combination blacklist from its properties.
 * <p>
 * Key: {@code <diogenesName>.<model>[.<modelType>[.<infoLevel>]]}; the model {@code *} stands for every
 * model (see {@link SwCombinationBlacklistProperties#getDataFor(String, String)}).<br>
 * Value: the blacklisted flashware, pipe separated, optionally followed by preconditions, each a pipe
 * separated flashware set that must be installed for the entry to apply, separated by {@code ;}, e.g.
 * {@code A|B;C|D;E}.
 * <p>
 * Lines that do not fit are kept apart as defect entries.
 */
public class SwCombinationBlacklistReader {

    private static final IBProtocol logger = IBProtocol.getLogger(SwCombinationBlacklistReader.class);

    private static final String KEY_SEPARATOR = ".";
    private static final String PRECONDITION_SEPARATOR = ";";

    private final Properties properties;
    private final String fileName;

    public SwCombinationBlacklistReader(Properties properties, String fileName) {
        this.properties = properties;
        this.fileName = fileName;
    }

    public SwCombinationBlacklistProperties loadSwCombinationBlacklist() {
        // Linked maps keep the order in which the loop visits the keys; both maps store the
        // untrimmed key and value.
        Map<String, SwBlackListData> validEntries = Maps.newLinkedHashMap();
        Map<String, String> defectEntries = Maps.newLinkedHashMap();
        for (String key : properties.stringPropertyNames()) {
            String value = properties.getProperty(key);
            // Only parse sees the trimmed strings.
            SwBlackListData data = parse(key.trim(), value.trim());
            if (data == null) {
                defectEntries.put(key, value);
            } else {
                validEntries.put(key, data);
            }
        }
        logger.info(String.format("%s: %d valid and %d defect SW combination blacklist entries", fileName,
                validEntries.size(), defectEntries.size()));
        return new SwCombinationBlacklistProperties(validEntries, defectEntries, fileName);
    }

    private static SwBlackListData parse(String key, String value) {
        List<String> keyParts = Splitter.on(KEY_SEPARATOR).trimResults().splitToList(key);
        // Two to four non-empty dot parts are allowed: a key with five parts is rejected, and so
        // is a key ending in a dot, which yields an empty last part.
        if (keyParts.size() < 2 || keyParts.size() > 4 || keyParts.contains("")) {
            return null;
        }
        // An empty value also fails here, because splitting an empty string yields one empty part.
        List<String> valueParts = Splitter.on(PRECONDITION_SEPARATOR).trimResults().splitToList(value);
        if (valueParts.contains("")) {
            return null;
        }
        // The first semicolon part is the blacklisted flashware; all later parts are
        // preconditions.
        List<String> sortedBlackListData = SwBlackListUtil.getSortedBlackListValueData(valueParts.get(0));
        if (sortedBlackListData.contains("")) {
            return null;
        }
        // A set, so a precondition that appears twice with the same sorted parts counts once.
        Set<List<String>> sortedPreconditionValues = Sets.newHashSet();
        for (String precondition : valueParts.subList(1, valueParts.size())) {
            List<String> sortedPrecondition = SwBlackListUtil.getSortedBlackListValueData(precondition);
            if (sortedPrecondition.contains("")) {
                return null;
            }
            sortedPreconditionValues.add(sortedPrecondition);
        }
        // Missing optional parts become null, e.g. a two-part key gives null for both the model
        // type and the info level.
        String modelType = keyParts.size() > 2 ? keyParts.get(2) : null;
        String infoLevel = keyParts.size() > 3 ? keyParts.get(3) : null;
        return new SwBlackListData(key, value, keyParts.get(0), keyParts.get(1), modelType, infoLevel,
                sortedBlackListData, sortedPreconditionValues);
    }
}
