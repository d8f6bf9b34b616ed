/*
 * Defines the text blocks used by the update calculation result view, each pairing a numeric text
 * block ID with a default German text. Each constant either copies its ID and default text from a
 * shared TBIDs entry or gives both literally, with umlauts written as Unicode escapes. Callers
 * read them through the ITextBlock getters or getIDString.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

public enum VP_RESULT_TBIDs implements ITextBlock {

  // @formatter:off

  WARNING (TBIDs.WARNING),
  DETECTION_NOT_POSSIBLE (111127, "Ermittlung NICHT M\u00D6GLICH"),

  NEWFWONADDON (96998, "Es ist eine AddOn-Version verf\u00FCgbar, die eine verbesserte Steuerger\u00E4te-SW zur Verf\u00FCgung stellt."),
  INSTALLRECOMMENDATION (96996, "Es wird empfohlen, zuerst diese AddOn-Version zu installieren."),
  REBOOTREQUEST (96997, "F\u00FChren Sie hierzu den Neustart des Diagnoseger\u00E4tes durch."),
  /**
   * Singular and plural wordings are separate constants with separate IDs, here and in the coding
   * data pair below.
   */
  NEWFWFOUND_SINGULAR (28642, "F\u00FCr das Steuerger\u00E4t konnte eine neuere Steuerger\u00E4te-Software-Version ermittelt werden."),
  NEWFWFOUND_PLURAL (28643, "F\u00FCr die Steuerger\u00E4te konnte eine neuere Steuerger\u00E4te-Software-Version ermittelt werden."),
  NONEWFWFOUND_ERROR (16541, "F\u00FCr das Steuerger\u00E4t wurde keine neue Software gefunden."),
  NO_NEWER_FW_FOUND (TBIDs.NO_NEWER_FW_FOUND),
  NOT_PROGRAMMED (2462, "Das Steuerger\u00E4t ist nicht programmiert."),
  NO_NEWER_CODINGDATA_FOUND (168272, "Es wurden keine neueren Codierdaten gefunden."),

  NEWER_CODINGDATA_FOUND_SINGULAR (168382, "F\u00FCr das Steuerger\u00E4t konnten neuere Codierdaten ermittelt werden."),
  NEWER_CODINGDATA_FOUND_PLURAL (168273, "F\u00FCr die Steuerger\u00E4te konnten neuere Codierdaten ermittelt werden."),

  SGETNHNO (29070, "Das Steuerger\u00E4t ist nicht f\u00FCr dieses Fahrzeug dokumentiert, daher kann keine neue Software-Version ermittelt werden."),
  MODULES (29072, "F\u00FCr das Fahrzeug w\u00E4ren neue Software-Versionen verf\u00FCgbar, jedoch weicht die Anzahl der Software-Versionen von der Vorgabe ab."),
  FW_IS_CURRENT (TBIDs.FW_IS_CURRENT),


  /**
   * Apart from SAFETY_HINT and the last two entries, the safety hint constants reuse TBIDs
   * entries.
   */
  SAFETY_HINT (8559, "Sicherheitshinweise"),
  SAFETYHINT_ONBOARD_POWER_SUPPLY_CONNECT_CHARGER (TBIDs.ONBOARD_POWER_SUPPLY_CONNECT_CHARGER),
  SAFETYHINT_CONSUMER (TBIDs.SAFETYHINT_CONSUMER),
  SAFETYHINT_DIAGPLUG (TBIDs.SAFETYHINT_DIAGPLUG),
  SAFETYHINT_CAR (TBIDs.SAFETYHINT_CAR),
  SAFETYHINT_MOTOR (TBIDs.SAFETYHINT_MOTOR),
  SAFETYHINT_SECURE_AREA_WITH_MOVABLE_PARTS (21992, "Bereich beweglicher Fahrzeugteile gegen unerlaubten Zugriff und Zugang sichern."),
  SAFETYHINT_CLEAR_AREA_FROM_OBJECTS (87831, "Sicherstellen, dass sich keine Gegenst\u00E4nde im Bewegungsbereich befinden."),

  /**
   * The text holds positional placeholders {0} and {1}, which are not filled here and must be
   * supplied when the text is rendered.
   */
  TELEMATIC (18673, "Hierf\u00FCr wird eine der CDs mit Aufschrift '{0}' und Teilenummer {1} ben\u00F6tigt."),
  FIN (TBIDs.FIN),
  QUESTION (TBIDs.QUESTION),

  AKTFW (3282, "Aktuelle Steuerger\u00E4te-Software-Version:"),
  NEWFW (3283, "Neue Steuerger\u00E4te-Software-Version:"),
  MB_SNR_HW (TBIDs.MB_SNR_HW),

  PROGTIME (12996, "Voraussichtliche Programmierdauer:"),

  SYMP (18300, "Folgende Symptome k\u00F6nnen mit der Software behoben werden:"),
  FUNC (9369, "Folgende Funktions\u00E4nderungen werden mit der neuen Software wirksam:"),

  UHD (12631, "Besteht das Problem weiterhin, setzen Sie sich bitte mit dem User Help Desk in Verbindung."),

  PROBLEMANDSOLUTION (12706, "M\u00F6gliche Ursache und Abhilfe:"),

  SOFTWARENOTMATCHINGVEHICLE (99116, "Die Berechnung der Steuerger\u00E4te-Software-Version ist f\u00FCr die im Fahrzeug eingebaute Steuerger\u00E4tekombination nicht m\u00F6glich."),
  WRONGECU (35804, "In der jetzigen Steuerger\u00E4tekombination ist ein nicht passendes Steuerger\u00E4t eingebaut."),
  DOCUMENTATIONERROR (35805, "Die Dokumentation der Steuerger\u00E4te im Zentralsystem ist fehlerhaft."),
  
  VPREQUESTERROR (TBIDs.VPREQUESTERROR),
  NOTEDETAILEDECUINFOS (99208, "Die angezeigten Informationen zu den Steuerger\u00E4ten beachten."),
  VPREQUESTINCOMPLETE (99207, "Die Ermittlung der Steuerger\u00E4te-Software konnte nicht vollst\u00E4ndig durchgef\u00FChrt werden."),
  HOTLINE (TBIDs.HOTLINE),

  NEW_MBOS_VERSION (TBIDs.NEW_MBOS_VERSION),
  INSTALLED_MBOS_VERSION (TBIDs.INSTALLED_MBOS_VERSION),
  NEW_CPR_VERSION (169524, "Neues Car Package Release verf\u00FCgbar:"),
  INSTALLED_CPR_VERSION (172468, "Installiertes Car Package Release:"),
  NEW_CODING_PRESENT (169534, "Es ist eine neue Codierung verf\u00FCgbar."),
  NEW_ECU_CODING_PRESENT (169665, "Es ist eine neuere Steuerger\u00E4te-Codierung verf\u00FCgbar."),
  ESTIMATED_TOTAL_DURATION(TBIDs.ESTIMATED_TOTAL_DURATION);

  // @formatter:on

  private final int textBlockId;
  private final String defaultText;

  /**
   * Reads the ID and default text from the given block once, when the enum is initialised; the
   * block must not be null.
   */
  VP_RESULT_TBIDs(final ITextBlock textBlock) {
    this.textBlockId = textBlock.getID();
    this.defaultText = textBlock.getDefaultText();
  }

  /**
   * Used by constants that own their ID; the default text is stored exactly as given.
   */
  VP_RESULT_TBIDs(final int textBlockId, final String defaultText) {
    this.textBlockId = textBlockId;
    this.defaultText = defaultText;
  }

  @Override
  public int getID() {
    return this.textBlockId;
  }

  @Override
  public String getDefaultText() {
    return this.defaultText;
  }

  /**
   * Returns the ID as a decimal string, for example "111127" for DETECTION_NOT_POSSIBLE.
   */
  public String getIDString() {
    return String.valueOf(this.textBlockId);
  }

}
