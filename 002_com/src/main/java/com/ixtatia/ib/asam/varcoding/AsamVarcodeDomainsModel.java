/*
 * Holds the coding domains of one ECU, each reachable by segment number and by domain id, plus
 * masked segment data by segment number, an optional ECU hash and three check flags. add fills
 * both domain maps together. The insertion order of the segment map decides index-based access and
 * the order in which comparePrePost visits domains. comparePrePost compares each enabled domain
 * whose read did not fail with a connection error against the domain with the same segment number
 * in another model, and gathers the results in a diff model. copy yields a model with copied
 * domains and masked data.
 */
package com.ixtatia.ib.asam.varcoding;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Class for saving different asam-varcode-domains.
 */
public class AsamVarcodeDomainsModel {

    private static final IBProtocol logger = IBProtocol.getLogger(AsamVarcodeDomainsModel.class);

    /**
     * Its insertion order is the index order of getItemByIndex and the walk order of
     * comparePrePost.
     */
    private final LinkedHashMap<Integer, AsamVarcodeDomainModel> mapVarcodeDomainsBySegNum;
    /**
     * Filled together with the segment map in add; a repeated id replaces the earlier entry even
     * when the segment numbers differ, so this map can hold fewer entries than size reports.
     */
    private final LinkedHashMap<String, AsamVarcodeDomainModel> mapVarcodeDomainsById;
    /**
     * Filled only by addMaskedSegment; it is not counted by size or isEmpty and is not used by
     * comparePrePost.
     */
    private final LinkedHashMap<Integer, ScnCodingData> maskedMapVarcodeDomainsBySegNum;
    /**
     * Null until setEcuHashValue is called, which is why the getter wraps it in an Optional.
     */
    private String ecuHashValue;

    /**
     * Like the two flags below, it is set only through its setter and is never computed from the
     * domains in this class.
     */
    private boolean domainsSizeDifferences;

    private boolean simpleCheckRequired;

    private boolean simpleCheckAfterCodingOk;

    public AsamVarcodeDomainsModel() {
        this(new LinkedHashMap<Integer, AsamVarcodeDomainModel>(), new LinkedHashMap<String, AsamVarcodeDomainModel>(), new LinkedHashMap<Integer, ScnCodingData>());
    }

    /**
     * Stores the given maps as they are, without copying them; the no-arg constructor and copy
     * both pass in freshly made maps.
     */
    private AsamVarcodeDomainsModel(LinkedHashMap<Integer, AsamVarcodeDomainModel> mapVarcodeDomainsBySegNum,
            LinkedHashMap<String, AsamVarcodeDomainModel> mapVarcodeDomainsByName, LinkedHashMap<Integer, ScnCodingData> maskedMapVarcodeDomainsBySegNum) {
        super();
        this.mapVarcodeDomainsBySegNum = mapVarcodeDomainsBySegNum;
        this.mapVarcodeDomainsById = mapVarcodeDomainsByName;
        this.maskedMapVarcodeDomainsBySegNum = maskedMapVarcodeDomainsBySegNum;
    }

    /**
     * The maps are deep copied, and a domain held by both the segment and id maps stays one shared
     * object in the copy. The hash value and check flags are not carried over and start unset.
     */
    public AsamVarcodeDomainsModel copy() {
        LinkedHashMap<Integer, AsamVarcodeDomainModel> mapBySegNum = copyBySegNum(mapVarcodeDomainsBySegNum);
        LinkedHashMap<String, AsamVarcodeDomainModel> mapByName = copyByName(mapVarcodeDomainsById);
        // Without this pass, the id map would hold copies separate from those in the segment map,
        // so changes made through one lookup would not show through the other. Identity (==) is
        // used so that only entries pointing to the very same object are joined; an id entry not
        // shared with any segment keeps its own copy.
        for (Map.Entry<Integer, AsamVarcodeDomainModel> entry : mapVarcodeDomainsBySegNum.entrySet()) {
            AsamVarcodeDomainModel original = entry.getValue();
            if (mapVarcodeDomainsById.get(original.getDomainId()) == original) {
                mapByName.put(original.getDomainId(), mapBySegNum.get(entry.getKey()));
            }
        }
        LinkedHashMap<Integer, ScnCodingData> maskedMapBySegNum = copyMaskBySegNum(maskedMapVarcodeDomainsBySegNum);
        return new AsamVarcodeDomainsModel(mapBySegNum, mapByName, maskedMapBySegNum);
    }

    /**
     * Returns a new map with each value passed through ScnCodingData.copy, rather than the field
     * itself.
     */
    LinkedHashMap<Integer, ScnCodingData> getMaskedMapVarcodeDomainsBySegNum() {
        return copyMaskBySegNum(maskedMapVarcodeDomainsBySegNum);
    }

    /**
     * Returns null when no domain is stored for the segment number, unlike getVarcodeDomainById,
     * which wraps its result in an Optional.
     */
    public AsamVarcodeDomainModel getVarcodeDomainBySegnum(Integer segNum) {
        AsamVarcodeDomainModel result = null;
        if (mapVarcodeDomainsBySegNum.containsKey(segNum)) {
            result = mapVarcodeDomainsBySegNum.get(segNum);
        }
        return result;
    }

    public Optional<AsamVarcodeDomainModel> getVarcodeDomainById(String domainId) {
        return Optional.ofNullable(mapVarcodeDomainsById.get(domainId));
    }

    /**
     * Copies all values into an array on each call, and the index follows insertion order: if
     * segment 5 was added before segment 2, index 0 is segment 5. An index outside 0..size()-1
     * throws ArrayIndexOutOfBoundsException.
     */
    public AsamVarcodeDomainModel getItemByIndex(int i) {
        Collection<AsamVarcodeDomainModel> values = mapVarcodeDomainsBySegNum.values();
        final Object[] aValues = values.toArray();
        return (AsamVarcodeDomainModel) aValues[i];
    }

    /**
     * Adding at a segment number already in use replaces the domain there, but if the old domain's
     * id differs, its entry stays in the id map.
     */
    public void add(Integer segNum, AsamVarcodeDomainModel domain) {
        mapVarcodeDomainsBySegNum.put(segNum, domain);
        mapVarcodeDomainsById.put(domain.getDomainId(), domain);
    }

    public boolean isEmpty() {
        return mapVarcodeDomainsBySegNum.isEmpty();
    }

    public int size() {
        return mapVarcodeDomainsBySegNum.size();
    }

    /**
     * Compare this model (currently coding content) with a compare
     * model (typically the current ecu coding content before writing this model). 
     * Goes through the domain models and creates a set of difference models for the
     * differences it finds.
     * @param compareDomainsModel The Compare-domains, typically the old, unmodified
     *                            coding, so typically the values that the ecu currently holds.
     * @param logTitle The "context", "usage", "source", "aim", of this object creation:
     *                 This string is used to identify all the log statements that this method 
     *                 creates.      
     * @return The set of domain difference models representing the differences for each domain.
     */
    public AsamVarcodeDomainsDiffModel comparePrePost(AsamVarcodeDomainsModel compareDomainsModel, String logTitle) {
        AsamVarcodeDomainsDiffModel domainsDiffModel = new AsamVarcodeDomainsDiffModel();

        // A null compare model is replaced by an empty one, so each compared domain is then
        // matched against a null domain instead of this method failing here.
        AsamVarcodeDomainsModel domainsModels2Compare;
        if (compareDomainsModel != null) {
            domainsModels2Compare = compareDomainsModel;
        } else {
            domainsModels2Compare = new AsamVarcodeDomainsModel();
            logger.warn("compare domains model == null => created an empty AsamVarcodeDomainsModel()");
        }

        // Each domain takes exactly one of three branches, and only the first branch adds an entry
        // to the diff model.
        int size = this.size();
        for (int i = 0; i < size; i++) {
            AsamVarcodeDomainModel myDomain = this.getItemByIndex(i);
            boolean doCompare = myDomain.isDoScnCodingEnabled();
            String segText = " [SEG=" + myDomain.getSegmentNumber() + "]";
            if (doCompare) {
                // A domain whose earlier read failed with a connection error is skipped, so the
                // diff model gets no entry for its segment.
                if (!myDomain.getReadSegmentResult().isReadFailedConnectionError()) {
                    logger.info(logTitle, "Index (" + i + ") EXECUTE CSCheck for domain (pre/post) " + "VCD=" + myDomain.getDomainId() + segText);
                    int segmentNumber = myDomain.getSegmentNumber();
                    // Matching is by segment number only; cmpDomain is null when the compare model
                    // lacks that segment.
                    AsamVarcodeDomainModel cmpDomain = domainsModels2Compare.getVarcodeDomainBySegnum(segmentNumber);
                    AsamVarcodeDomainDiffModel domainDiffModel = myDomain.compare(cmpDomain);
                    // The entry is added even when it shows no differences; filtering happens
                    // later through getDifferentDomainsDiffModel.
                    domainsDiffModel.add(domainDiffModel);
                } else {
                    logger.warn(logTitle, "Index (" + i + ") skipped CSCheck for domain (pre/pos) " + "VCD=" + myDomain.getDomainId() + " because of a former connection error");
                }
            } else {
                logger.warn(logTitle, "Index (" + i + ") DISABLED CSCheck for domain (pre/pos) " + "VCD=" + myDomain.getDomainId() + segText);
            }
        }
        return domainsDiffModel;
    }

    /**
     * Replaces any earlier data for the same segment number; the domain maps are not touched.
     */
    public void addMaskedSegment(int segmentNumber, ScnCodingData segmentData) {
        maskedMapVarcodeDomainsBySegNum.put(segmentNumber, segmentData);
    }

    boolean hasMaskedSegments() {
        return !maskedMapVarcodeDomainsBySegNum.isEmpty();
    }

    public Optional<String> getEcuHashValue() {
        return Optional.ofNullable(ecuHashValue);
    }

    public void setEcuHashValue(String ecuHashValue) {
        this.ecuHashValue = ecuHashValue;
    }

    /**
     * Returns a new list in segment-map insertion order; changing the list leaves the model
     * unchanged, but the domain objects in it are the same ones the model holds.
     */
    public List<AsamVarcodeDomainModel> getAsamVarcodeDomainModels() {
        return Lists.newArrayList(this.mapVarcodeDomainsBySegNum.values());
    }

    public void setDomainsSizeDifferences(boolean domainsSizeDifferences) {
        this.domainsSizeDifferences = domainsSizeDifferences;
    }

    public boolean hasDomainsSizeDifferences() {
        return domainsSizeDifferences;
    }

    /**
     * @return {@link #simpleCheckRequired}
     */
    public boolean isSimpleCheckRequired() {
        return simpleCheckRequired;
    }

    /**
     * @param val the new value of {@link #simpleCheckRequired}
     */
    public void setSimpleCheckRequired(boolean val) {
        this.simpleCheckRequired = val;
    }

    /**
     * @return {@link #simpleCheckAfterCodingOk}
     */
    public boolean isSimpleCheckAfterCodingOk() {
        return simpleCheckAfterCodingOk;
    }

    /**
     * @param simpleCheckAfterCodingOk the new value of {@link #simpleCheckAfterCodingOk}
     */
    public void setSimpleCheckAfterCodingOk(boolean simpleCheckAfterCodingOk) {
        this.simpleCheckAfterCodingOk = simpleCheckAfterCodingOk;
    }

    // copy:
    private LinkedHashMap<Integer, ScnCodingData> copyMaskBySegNum(Map<Integer, ScnCodingData> maskedMapVarcodeDomainsBySegNum) {
        LinkedHashMap<Integer, ScnCodingData> copyMap = Maps.newLinkedHashMap();
        for (Map.Entry<Integer, ScnCodingData> entry : maskedMapVarcodeDomainsBySegNum.entrySet()) {
            Integer key = entry.getKey();
            ScnCodingData value = entry.getValue();
            copyMap.put(key, value.copy());
        }
        return copyMap;
    }

    private LinkedHashMap<String, AsamVarcodeDomainModel> copyByName(Map<String, AsamVarcodeDomainModel> mapVarcodeDomainsByName) {
        LinkedHashMap<String, AsamVarcodeDomainModel> copyMap = Maps.newLinkedHashMap();
        for (Map.Entry<String, AsamVarcodeDomainModel> entry : mapVarcodeDomainsByName.entrySet()) {
            String key = entry.getKey();
            AsamVarcodeDomainModel value = entry.getValue();
            copyMap.put(key, value.copy());
        }
        return copyMap;
    }

    /**
     * copy later reuses these segment-map copies in the id map wherever both maps held the same
     * domain.
     */
    private LinkedHashMap<Integer, AsamVarcodeDomainModel> copyBySegNum(Map<Integer, AsamVarcodeDomainModel> mapVarcodeDomainsBySegNum) {
        LinkedHashMap<Integer, AsamVarcodeDomainModel> copyMap = Maps.newLinkedHashMap();
        for (Map.Entry<Integer, AsamVarcodeDomainModel> entry : mapVarcodeDomainsBySegNum.entrySet()) {
            Integer key = entry.getKey();
            AsamVarcodeDomainModel value = entry.getValue();
            copyMap.put(key, value.copy());
        }
        return copyMap;
    }

    @Override
    public String toString() {
        // The segment map is printed through getStringRepForMap and the other maps through their
        // own toString, so domains held by both domain maps appear twice.
        return "AsamVarcodeDomainsModel [mapVarcodeDomainsBySegNum=" + getStringRepForMap(mapVarcodeDomainsBySegNum) + ", mapVarcodeDomainsByName=" + mapVarcodeDomainsById
                + ", maskedMapVarcodeDomainsBySegNum=" + maskedMapVarcodeDomainsBySegNum + ", ecuHashValue= " + ecuHashValue + "]";
    }

    private String getStringRepForMap(Map<Integer, AsamVarcodeDomainModel> map) {
        // Produces "{key=value, ...}" in insertion order, looking each value up again by key; a
        // null domain value would throw NullPointerException here.
        String mapAsString = map.keySet().stream().map(key -> key + "=" + map.get(key).toString()).collect(Collectors.joining(", ", "{", "}"));
        return mapAsString;
    }

}
