package com.ixtatia.ib.common.errorhandling.resolver;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.common.services.backend.exception.BackendAdditionalErrorInfo;
import com.ixtatia.ib.common.services.backend.exception.BackendAdditionalErrorInfoType;
import com.ixtatia.ib.common.services.backend.exception.BackendAdditionalErrorInfos;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.magsErrorEventMapping.MagsErrorEventMappingProperties;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Enhances error messages of an specific {@link IbError} with information related to MAGS error events, retrieved from the corresponding backend response.
 */
public class MagsErrorEventIbErrorExpander {

  private static final IBProtocol logger =  IBProtocol.getLogger(MagsErrorEventIbErrorExpander.class);

  // text block ids for which the diogenes names must not be shown in the message
  private static final List<Integer> diogenesNameBlacklist = Lists.newArrayList(147049);

  private final MagsErrorEventMappingProperties magsErrorEventMappings;
  private final ITextBlockMapper textBlockMapper;

  /**
   * @param magsErrorEventMappings  all properties for mapping backend magsevent types to textblock ids and simple error message texts
   * @param textBlockMapper         the library to get the textblock texts from
   */
  public MagsErrorEventIbErrorExpander(MagsErrorEventMappingProperties magsErrorEventMappings, ITextBlockMapper textBlockMapper) {
    this.magsErrorEventMappings = magsErrorEventMappings;
    this.textBlockMapper = textBlockMapper;
  }

  /**
   * Enhances the given {@link IbError} with information related to MAGS error events by
   * adding additional message text entries to the error corresponding to the given {@link BackendAdditionalErrorInfoType}.
   *
   * @param ibError                   the {@link IbError} to add the error code messages to
   * @param backendAdditionalErrorInfos    all {@link BackendAdditionalErrorInfos} retrieved from the error code definition
   * @param type                      the {@link BackendAdditionalErrorInfoType} to resolve the corresponding {@link BackendAdditionalErrorInfo}
   *                                  instances
   */
  public void addAdditionalErrorInfo(IbError ibError, BackendAdditionalErrorInfos backendAdditionalErrorInfos, BackendAdditionalErrorInfoType type) {
    final List<BackendAdditionalErrorInfo> additionalBackendInfos = backendAdditionalErrorInfos.getInfoByType(type);

    // get the ecus, stored by their textblock ids (from mags error event mapping file) under which they do belong to
    final Map<String, List<String>> textBlockEcuListMap = mapTextblockIdsToRelatedEcus(additionalBackendInfos);

    // get the actual text block texts for the corresponding ecu text block ids from the mags error event mapping
    for (Map.Entry<String, List<String>> textBlockEntry : textBlockEcuListMap.entrySet()) {
      String strTextblockId = textBlockEntry.getKey();
      // Each id is parsed inside the loop, so a non-numeric id from the mapping file is logged and
      // skipped while the remaining entries are still added.
      try {
        int textBlockId = Integer.parseInt(strTextblockId);
        // Blacklisted ids are appended at the end. All others are inserted first, so later entries
        // in this loop end up ahead of earlier ones. Their relative order follows HashMap
        // iteration, not the order of the backend infos.
        if (diogenesNameBlacklist.contains(textBlockId)) {
          ibError.getErrorCodeDefinition()
            .getErrorCodeMessages().addMessage(
                mapBackendInfoTypeToErrorCodeMessageType(type),
                resolveInfoText(textBlockId, textBlockEntry.getValue()));
        } else {
          ibError.getErrorCodeDefinition()
            .getErrorCodeMessages().addMessageFirst(
                mapBackendInfoTypeToErrorCodeMessageType(type),
                resolveInfoText(textBlockId, textBlockEntry.getValue()));
        }
      } catch (NumberFormatException e) {
        logger.warn("could not parse text block id from mags error event mapping properties file. text block id: " + strTextblockId, e);
      }
    }
  }

  /**
   * Removes all duplicated text block ids from the supplied list and creates an mapping between textblock ids and all related ecu names.
   *
   * @param additionalBackendInfos  list of all {@link BackendAdditionalErrorInfo} instances
   *
   * @return a mapping between every resolved textblock id and all related ecus
   */
  private Map<String, List<String>> mapTextblockIdsToRelatedEcus(List<BackendAdditionalErrorInfo> additionalBackendInfos) {
    // Keys are text block ids as strings and values are the sorted ECU names collected for that
    // id.
    final Map<String, List<String>> textblockAndEcus = new HashMap<>();
    // first, group the active error event types as keys and the corresponding ecus (diogenes names) as values
    Multimap<String, String> eventTypeAffectedEcuMap =
        additionalBackendInfos
          .stream()
          .filter(Objects::nonNull)
          .collect(ArrayListMultimap::create, (map, info) -> map.put(info.getInfo(), info.getDiogenesname()), ArrayListMultimap::putAll);

    // second, resolve the text block id based on the error event type key
    for (String magsErrorEventType : eventTypeAffectedEcuMap.keySet()) {
      // One event type can map to several text block ids, and several event types can share one
      // id. Null ids are dropped.
      List<String> textBlockIds =
          magsErrorEventMappings.getTextBlockIds(magsErrorEventType).stream().filter(Objects::nonNull).collect(Collectors.toList());
      for (String textblockId : textBlockIds) {

        // Null and empty names are removed and the rest sorted. On first insert duplicates are
        // kept: event names ["B","A","A"] are stored as ["A","A","B"].
        List<String> affectedDiogenesNames =
            eventTypeAffectedEcuMap
              .get(magsErrorEventType)
              .stream()
              .filter(dioName -> !Check.isNullOrEmpty(dioName))
              .sorted()
              .collect(Collectors.toList());

        // and append the ecu to the corresponding info entry
        if (textblockAndEcus.containsKey(textblockId)) {
          // A second event type hitting the same id is merged as a distinct sorted union:
          // ["A","A","B"] plus ["C"] gives ["A","B","C"].
          List<String> dioNameList = Stream.concat(textblockAndEcus.get(textblockId).stream(), affectedDiogenesNames.stream())
            .distinct()
            .sorted()
            .collect(Collectors.toList());
          textblockAndEcus.put(textblockId, dioNameList);
        } else {
          textblockAndEcus.put(textblockId, affectedDiogenesNames);
        }
      }
    }
    return textblockAndEcus;
  }

  /**
   * Retrieves the text block text corresponding to the given id. If the given textblock id is
   * not blacklisted, the string <code>&nbsp;(affectedEcu1, affectedEcu2, ...)</code> is appended
   * to the text block text.
   *
   * @param textblockId           int the textblock id to use for MAGS error event additional info
   * @param affectedDiogenesNames list of ecus (string representation) affected by the active error event (are the ecu diogenes names)
   *
   * @return the textblock text for the given textblock id
   */
  private String resolveInfoText(int textblockId, List<String> affectedDiogenesNames) {
    String infoText = textBlockMapper.getText(TBIDs.getTextBlockFor(textblockId));

    // Only non-blacklisted ids get the ECU list appended. For example, text "ECU fault" with names
    // ["A","B"] becomes "ECU fault (A, B)".
    if (!diogenesNameBlacklist.contains(textblockId)) {
      String commaSeparatedDiogenesNames =
        affectedDiogenesNames
          .stream()
          .filter(dioName -> !Check.isNullOrEmpty(dioName))
          .collect(Collectors.joining(", "))
          .trim();

      // With no non-empty names, the text is returned without parentheses.
      return infoText
          + (!Strings
              .isNullOrEmpty(commaSeparatedDiogenesNames)
              ? " (" + commaSeparatedDiogenesNames + ")".toString()
              : "");
    } else {
      return infoText;
    }
  }

  /**
   * Map the given {@link BackendAdditionalErrorInfoType} type to the corresponding {@link ErrorCodeMessageType}.
   *
   * @param backendInfoType   the {@link BackendAdditionalErrorInfoType} type of the corresponding {@link BackendAdditionalErrorInfo}
   *
   * @return the corresponding {@link ErrorCodeMessageType}
   */
  private ErrorCodeMessageType mapBackendInfoTypeToErrorCodeMessageType(BackendAdditionalErrorInfoType backendInfoType) {
    // INFO becomes HINT, and any type outside INFO, CAUSE and REMEDY becomes UNDEFINED. A null
    // type throws NullPointerException from the switch.
    switch (backendInfoType) {
      case INFO:
        return ErrorCodeMessageType.HINT;
      case CAUSE:
        return ErrorCodeMessageType.CAUSE;
      case REMEDY:
        return ErrorCodeMessageType.REMEDY;
      default:
        return ErrorCodeMessageType.UNDEFINED;
    }
  }


}
