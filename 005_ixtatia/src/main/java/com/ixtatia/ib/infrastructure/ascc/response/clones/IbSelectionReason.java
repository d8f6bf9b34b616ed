/*
 * Translates the hardware-incompatibility setting of a generated SelectionReason into this class's
 * own enum, recomputing it on every getHwIncompatibilities call rather than caching it.
 */
package com.ixtatia.ib.infrastructure.ascc.response.clones;

import com.ixtatia.ascc.json.mags.v10.SelectionReason;

@Deprecated
public class IbSelectionReason {

  private final SelectionReason selectionReason;

  public IbSelectionReason(SelectionReason selectionReason) {
    this.selectionReason = selectionReason;
  }

  public SelectionReasonHwIncompatibilitiesEnum getHwIncompatibilities() {
    return convertSelectionReasonHwIncompatibilitiesEnum(selectionReason.getHwIncompatibilities());
  }

  private SelectionReasonHwIncompatibilitiesEnum convertSelectionReasonHwIncompatibilitiesEnum(
      SelectionReason.HwIncompatibilitiesEnum hwIncompatibilitiesEnum) {
    // A missing value is rejected with IllegalArgumentException, so getHwIncompatibilities never
    // returns null.
    if (hwIncompatibilitiesEnum == null) {
      throw new IllegalArgumentException("Selection Reason HwIncompatibilitiesEnum is null!");
    }
    switch (hwIncompatibilitiesEnum) {
      case ALL_APP_VERSIONS:
        return SelectionReasonHwIncompatibilitiesEnum.ALL_APP_VERSIONS;
      case IGNORE:
        return SelectionReasonHwIncompatibilitiesEnum.IGNORE;
      // Only ALL_APP_VERSIONS and IGNORE map across; any other constant of the generated enum
      // lands here and throws, so adding a constant to both enums also requires a case above.
      default:
        throw new IllegalArgumentException(
            "Received unknown Selection Reason HwIncompatibilitiesEnum!");
    }
  }

  public enum SelectionReasonHwIncompatibilitiesEnum {
    ALL_APP_VERSIONS, IGNORE
  };

  @Override
  public String toString() {
    return "IbSelectionReason [hwIncompatibilities=" + getHwIncompatibilities() + "]";
  }

}
