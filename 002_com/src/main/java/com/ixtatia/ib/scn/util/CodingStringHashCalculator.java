package com.ixtatia.ib.scn.util;

import com.ixtatia.ib.asam.varcoding.IAsamVarcodeDomainModel;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Returns hash values for all segments in the given List containing the segment number and the
 * calculated coding string hash value based on the coding string read from the ECU.
 *
 */
public class CodingStringHashCalculator {

    private static final IBProtocol logger = IBProtocol.getLogger(CodingStringHashCalculator.class);

    private final List<? extends IAsamVarcodeDomainModel> segmentDataList;

    /**
     * @param segmentDataList The list containing all segments with the required data. (They have to have been parsed already)
     */
    public CodingStringHashCalculator(final List<? extends IAsamVarcodeDomainModel> segmentDataList) {
        // Copies the input so the sort below does not reorder the caller's list. Later changes to
        // the caller's list are not seen.
        this.segmentDataList = Lists.newArrayList(segmentDataList);
        // Ascending segment order makes both the per-segment map and the overall hash independent
        // of input order. The sort is stable, so equal segment numbers keep their input order.
        this.segmentDataList.sort(Comparator.comparingInt(IAsamVarcodeDomainModel::getSegmentNumber));
        logger.debug("sorted segments list: " + this.segmentDataList.toString());
    }

    /**
     * Returns a Map containing the hashvalues for each segment parsed.
     * @return CS hash values as {@link Map} with {@link IAsamVarcodeDomainModel#getSegmentNumber()} as key and the CS hash value as String.
     */
    Map<Integer, String> calculateCSHashValues() {
        // The linked map keeps ascending segment order. With a duplicate segment number, the later
        // segment's hash overwrites the earlier one.
        final Map<Integer, String> map = Maps.newLinkedHashMap();
        for (final IAsamVarcodeDomainModel segmentData : segmentDataList) {

            final String csHashValue = calculateCSHashValueFor(segmentData.getCodeStringFromEcuAsHexString());
            map.put(segmentData.getSegmentNumber(), csHashValue);
        }
        return map;
    }

    /**
     * Calculates the coding string hash value over all segments of the given List.
     *
     * @return The hash value for all segments.
     */
    public String calculateCSHashValueOverall() {
        final StringBuffer buffer = new StringBuffer();
        for (final IAsamVarcodeDomainModel segmentData : segmentDataList) {
            // Number and hex string are appended without a separator. For example, segments 1 "0A"
            // and 2 "FF" hash the text "10A2FF".
            buffer.append(segmentData.getSegmentNumber());
            buffer.append(segmentData.getCodeStringFromEcuAsHexString());
        }
        return calculateCSHashValueFor(buffer.toString());
    }

    /**
     * Calculates the hash value of the coding string of the given segment.
     * @see #calculateCSHashValueFor(String)
     */
    static String calculateCSHashValueFor(final IAsamVarcodeDomainModel segmentData) {
        return calculateCSHashValueFor(segmentData.getCodeStringFromEcuAsHexString());
    }


    /**
     * Calculates the SHA-256 hash value of the given coding string.
     *
     * @return Calculated hash value.
     */
    public static String calculateCSHashValueFor(final String codeString) {
        // Logs the full coding string at debug level.
        logger.debug("codeString: " + codeString);
        // Hashes the UTF-8 bytes of the text. The result is 64 lowercase hex characters.
        final String sha256HashValue = Hashing.sha256().hashString(codeString, StandardCharsets.UTF_8).toString();
        return sha256HashValue;
    }


}
