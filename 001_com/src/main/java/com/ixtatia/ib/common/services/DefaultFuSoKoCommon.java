/*
 * Looks up a text block by its id through the static FuSoKoCommon.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.FuSoKoCommon;

public class DefaultFuSoKoCommon implements FuSoKoCommonInterface {

  @Override
  public String getTextBlockAsString(String textId) {
    return FuSoKoCommon.getTextBlockAsString(textId);
  }

}
