package com.ixtatia.ib.common.services;

/**
 * Wrapper for the FuSoKoCommon class.
 *
 */
public interface FuSoKoCommonInterface {

  String getTextBlockAsString(String textId);
}
