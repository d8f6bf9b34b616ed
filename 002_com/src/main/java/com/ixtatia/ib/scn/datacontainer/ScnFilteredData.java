/*
 * Wraps an existing IScnData as a filtered view. On construction, each valid segment of the
 * original is wrapped in a FilteredScnDataSegment whose code string is replaced by the bytes
 * ScnCsCheckUtil returns for the shared mask list. The other segment attributes are passed through
 * unchanged. Wrapped segments are keyed by segment number and kept in the original order. Lookups
 * by an unknown number throw ScnDataException, and the filtering runs only once, at construction.
 */
package com.ixtatia.ib.scn.datacontainer;

import com.ixtatia.ib.asam.varcoding.CsCheckMask;
import com.ixtatia.ib.asam.varcoding.ScnCodingData;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.scn.util.ScnCsCheckUtil;
import com.ixtatia.ib.scn.util.ScnDataException;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class ScnFilteredData implements IScnDataSegments {

  private static final IBProtocol logger = IBProtocol.getLogger(ScnFilteredData.class);
  /**
   * The same mask list is handed to every wrapped segment, so all segments are filtered against
   * one rule set.
   */
  private final List<CsCheckMask> maskList;
  /**
   * A LinkedHashMap keeps the source order, so getSegments returns segments in the order the
   * original listed them.
   */
  private final Map<Integer, IScnDataSegment> segMap;


  public ScnFilteredData(IScnData orginal, List<CsCheckMask> maskList) {
    this.maskList = maskList;
    // This must run after maskList is assigned, because initSegMap reads the field when it builds
    // each wrapper.
    this.segMap = initSegMap(orginal);
  }

  @Override
  public List<IScnDataSegment> getSegments() {
    // This returns a fresh ArrayList, so callers can change the list without touching the internal
    // map.
    List<IScnDataSegment> filteredData = Lists.newArrayList(segMap.values());
    return filteredData;
  }


  private Map<Integer, IScnDataSegment> initSegMap(IScnData unfilteredScnData) {
    Map<Integer, IScnDataSegment> newMap = Maps.newLinkedHashMap();
    List<IScnDataSegment> segments = unfilteredScnData.getSegments();
    for (IScnDataSegment segment : segments) {

      // Invalid segments are left out of the map, so later lookups of their number fail with
      // ScnDataException.
      if (!segment.isValid()) {
        logger.warn("Skipping invalid coding segment. Incomplete data: " + segment);
        continue;
      }

      FilteredScnDataSegment filteredScnDataSegment =
          new FilteredScnDataSegment(segment, maskList);
      if (segment.getSegmentNumber().isPresent()) {
        // If two segments share a number, the later one replaces the earlier value but keeps the
        // first one's position in the map.
        newMap.put(segment.getSegmentNumber().get(), filteredScnDataSegment);
      }
    }
    return newMap;
  }


  @Override
  public IScnDataSegment getSegmentBySegmentNumber(int segmentNumber) throws ScnDataException {
    if (segMap.containsKey(segmentNumber)) {
      return segMap.get(segmentNumber);
    } else {
      throw new ScnDataException("The given segment number " + segmentNumber
          + " was not specified for coding");
    }
  }


  /**
   * Delegates every attribute except the code string to the wrapped segment, and holds the
   * filtered bytes computed once in its constructor.
   */
  private static class FilteredScnDataSegment implements IScnDataSegment {

    private final byte[] data;
    private final IScnDataSegment original;

    public FilteredScnDataSegment(IScnDataSegment original, List<CsCheckMask> maskList) {
      this.original = original;
      this.data = createDataUsingFilter(maskList);
    }

    private byte[] createDataUsingFilter(List<CsCheckMask> maskList) {
      Optional<Integer> segmentNumber = original.getSegmentNumber();
      Optional<byte[]> optCodeString = original.getCodeString();
      ScnCodingData csCheckMaskedBytes = ScnCsCheckUtil.getCsCheckMaskedBytes(segmentNumber.get(),
          optCodeString.get(), maskList);

      byte[] value;
      // The mask-applied bytes are used only when the util reports a mask; otherwise the unmasked
      // write data is kept.
      if (csCheckMaskedBytes.hasMask()) {
        value = csCheckMaskedBytes.getMaskedByteCodeStringWriteToEcu();
      } else {
        value = csCheckMaskedBytes.getOriginalWriteCsDataToEcu();
      }
      return value;
    }

    /**
     * The wrapper is only built for segments that passed isValid in initSegMap.
     */
    @Override
    public boolean isValid() {
      // input segment is already validated as valid
      return true;
    }

    @Override
    public Optional<byte[]> getCodeString() {
      return Optional.ofNullable(data);
    }

    @Override
    public Optional<Integer> getSegmentNumber() {
      return original.getSegmentNumber();
    }

    @Override
    public ScnWriteMethod getType() {
      return original.getType();
    }

    @Override
    public Optional<String> getLid() {
      return original.getLid();
    }

    @Override
    public Optional<String> getSid() {
      return original.getSid();
    }

    @Override
    public Optional<String> getDid() {
      return original.getDid();
    }
  }

}
