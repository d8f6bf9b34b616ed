package com.ixtatia.ib.india.vp.authorinput;

import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;

import java.util.Map;

/**
 * VP-Author Informationen Ein Objekt, welches das Konzept von VP-Input - und
 * VP-Output zu FinLog mapped.
 */
public interface IVpAuthorInformation {

  /**
   * Sendet VP-Input-Staff von Author an FinLog.
   *
   * @param vpInput
   *          VP-Input für FinLog.
   * @throws IndiaAccessException
   *           Bei Fehlern innerhalb des Zugriffs auf die VP-Staff.
   */
  void writeToVp(SimpleInternalFolder vpInput) throws IndiaAccessException;

  /**
   * Empfängt VP-Output-Staff von FinLog.
   *
   * @param vpOutput
   *          VP-Output für Author.
   * @throws IndiaAccessException
   *           Bei Fehlern innerhalb des Zugriffs auf die VP-Staff.
   */
  void readFromVp(SimpleInternalFolder vpOutput) throws IndiaAccessException;

  /**
   * Empfängt Informationen für Attribut-Sektion.
   *
   * @param stringValues
   *          Informationen für Attribut-Sektion.
   */
  void writeToAttribSection(Map<String, String> stringValues);

}
