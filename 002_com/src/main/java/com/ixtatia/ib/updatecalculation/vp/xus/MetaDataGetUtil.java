/*
 * Copies MetaDataGet objects field by field.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import com.ixtatia.ib.generated.xus2.model.MetaDataGet;

final class MetaDataGetUtil {
  private MetaDataGetUtil() {}


  /**
   * Builds a new MetaDataGet with the same i, f, u, d and s values; a null input gives null.
   */
  static MetaDataGet copy(MetaDataGet original) {
    if (original == null) {
      return null;
    }
    return new MetaDataGet().i(original.getI()).f(original.getF()).u(original.getU())
        .d(original.getD()).s(original.getS());
  }


}
