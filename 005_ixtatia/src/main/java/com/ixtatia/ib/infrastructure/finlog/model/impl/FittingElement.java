/*
 * Holds one fitting entry built by FittingKeyValueDeDuplicator: a flash SW value with its info,
 * size and prio strings, and a flag that narrows equality to the flash SW alone. equals and
 * hashCode read the same fields under the same flag, so equal elements hash alike in the sets that
 * use them.
 */
package com.ixtatia.ib.infrastructure.finlog.model.impl;

class FittingElement {

  FittingElement(String flashSW, String flashwareInfo, String size, String prio, boolean onlyMandatory) {
    this.flashSW = flashSW;
    this.flashwareInfo = flashwareInfo;
    this.size = size;
    this.prio = prio;
    this.onlyMandatory = onlyMandatory;
  }

  private final String flashSW;
  private final String flashwareInfo;
  private final String size;
  private final String prio;
  // when set, only flashSW takes part in equality
  private final boolean onlyMandatory;

  String getFlashSW() {
    return flashSW;
  }

  String getFlashwareInfo() {
    return flashwareInfo;
  }

  String getSize() {
    return size;
  }

  String getPrio() {
    return prio;
  }

  /**
   * Starts at 1 and folds each field in with the prime 31, a null field counting as 0; with
   * onlyMandatory set only flashSW is folded.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((flashSW == null) ? 0 : flashSW.hashCode());
    if (!onlyMandatory) {
      result = prime * result + ((flashwareInfo == null) ? 0 : flashwareInfo.hashCode());
      result = prime * result + ((prio == null) ? 0 : prio.hashCode());
      result = prime * result + ((size == null) ? 0 : size.hashCode());
    }
    return result;
  }

  /**
   * Only this object's onlyMandatory flag decides whether info, prio and size are compared; the
   * deduplicator gives every element of one run the same flag. Example: (A, x, 10, 1) and (A, y,
   * 20, 2) are equal with the flag set and unequal without it.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null) {
      return false;
    }

    if (getClass() != obj.getClass()) {
      return false;
    }

    FittingElement other = (FittingElement) obj;
    if (flashSW == null) {
      if (other.flashSW != null) {
        return false;
      }
    } else if (!flashSW.equals(other.flashSW)) {
      return false;
    }

    if (!onlyMandatory) {
      if (flashwareInfo == null) {
        if (other.flashwareInfo != null) {
          return false;
        }
      } else if (!flashwareInfo.equals(other.flashwareInfo)) {
        return false;
      }
      if (prio == null) {
        if (other.prio != null) {
          return false;
        }
      } else if (!prio.equals(other.prio)) {
        return false;
      }
      if (size == null) {
        if (other.size != null) {
          return false;
        }
      } else if (!size.equals(other.size)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public String toString() {
    return String.format("FittingElement [flashSW=%s, prio=%s, size=%s, flashwareInfo=%s]", flashSW, prio, size,
        flashwareInfo);
  }
}
