/*
 * Maps an authoring tool's VP input and output folders onto the sections of a FinLog data object.
 * writeToVp and readFromVp walk each enabled subfolder, treat its identifier as a section name and
 * each enabled string variable inside it as a key. The key then goes to the HEADER, ATTRIB or an
 * ECU handler. Writes copy atom values into FinLog, and reads copy FinLog values back into the
 * same atoms. The FinLog object and the optional diogenes name are fixed at construction and
 * shared by every call, and unsupported sections or keys are only logged.
 */
package com.ixtatia.ib.india.vp.authorinput;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.infrastructure.finlog.FinLogAccessException;
import com.ixtatia.ib.infrastructure.finlog.FinLogUtil;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogAttribSection;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSection;
import com.ixtatia.ib.infrastructure.finlog.model.IFinlogHeaderSection;
import com.google.common.base.Strings;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.Collection;
import java.util.Map;

/**
 * VP-Author Informationen via FinLog.
 */
public final class VpAuthorInformationFinlog implements IVpAuthorInformation {

  private static final IBProtocol logger = IBProtocol.getLogger(VpAuthorInformationFinlog.class);
  private final IFinLogData finlog;
  /**
   * When null or empty, each ECU section is found, or created, by its section name; otherwise
   * every ECU* section resolves to the one ECU section for this name.
   */
  private final String diogenesName;

  /**
   * Erzeugt neue Informationen über VP-Input-Staff, welche von FinLog genommen
   * oder FInLog bekannt gemacht werden.
   * 
   * @param finlog
   *          FinLog.
   */
  public VpAuthorInformationFinlog(IFinLogData finlog) {
    this.finlog = finlog;
    // With no diogenes name, getEcuSection always takes the by-section-name path.
    this.diogenesName = null;
  }

  /**
   * Erzeugt neue Informationen über VP-Input-Staff, welche von FinLog genommen
   * oder FInLog bekannt gemacht werden.
   *
   * @param finlog
   *          FinLog.
   * @param diogenesName
   *          Diogenes-Name der Einheit, welche Fehlersymptome hat.
   */
  public VpAuthorInformationFinlog(IFinLogData finlog, String diogenesName) {
    this.finlog = finlog;
    this.diogenesName = diogenesName;
  }

  /**
   * Sendet VP-Input-Staff von Author an FinLog.
   *
   * @param vpInput
   *          VP-Input für FinLog.
   */
  @Override
  public void writeToVp(SimpleInternalFolder vpInput) throws IndiaAccessException {
    // Only enabled subfolders are visited, and each one's identifier is later matched as the
    // section name.
    Collection<SimpleInternalFolder> vpInputSections = IndiaAccessWithRelativePath.getEnabledSubFolders(vpInput);
    try {
      for (final SimpleInternalFolder authorVpInputSection : vpInputSections) {
        writeSectionToFinlog(authorVpInputSection);
      }
    } catch (final FinLogAccessException e) {
      // The interface declares only IndiaAccessException, so FinLog errors are wrapped unchecked;
      // the first failure ends the loop and sections already written stay in FinLog.
      throw new RuntimeException(e);
    }
  }

  /**
   * Empfängt VP-Output-Staff von FinLog.
   *
   * @param vpOutput
   *          VP-Output für Author.
   */
  @Override
  public void readFromVp(SimpleInternalFolder vpOutput) throws IndiaAccessException {
    Collection<SimpleInternalFolder> vpOutputSections = IndiaAccessWithRelativePath.getEnabledSubFolders(vpOutput);
    try {
      for (final SimpleInternalFolder authorVpOutputSection : vpOutputSections) {
        readSectionFromFinlog(authorVpOutputSection);
      }
    } catch (final FinLogAccessException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Empfängt Informationen für Attribut-Sektion.
   *
   * @param stringValues
   *          Informationen für Attribut-Sektion.
   */
  @Override
  public void writeToAttribSection(Map<String, String> stringValues) {
    // Each entry goes straight to the ATTRIB section without section dispatch, in the map's
    // iteration order; an empty map writes nothing.
    for (Map.Entry<String, String> e : stringValues.entrySet()) {
      writeAttribSection(e.getKey(), e.getValue());
    }
  }

  /**
   * Sendet VP-Input-Staff von Author an FinLog.
   *
   * @param authorVpInputSection
   *          VP-Input-Sektion in Author.
   */
  private void writeSectionToFinlog(SimpleInternalFolder authorVpInputSection)
      throws FinLogAccessException, IndiaAccessException {
    // The section folder's identifier is passed with every key, so all keys of one folder land in
    // the same FinLog section.
    for (final StringVariableAtom authorVpInputKey : getAuthorVpKeysForSectionAsync(
        authorVpInputSection)) {
      writeKeyToFinlog(authorVpInputSection.getIdentifier(), authorVpInputKey.getIdentifier(),
          authorVpInputKey.getStringValue());
    }
  }

  /**
   * Empfängt VP-Output-Staff von FinLog.
   *
   * @param authorVpOutputSection
   *          VP-Output-Sektion in Author.
   * @throws FinLogAccessException
   *           Bei Fehlern innerhalb des Zugriffs auf die FinLog.
   */
  private void readSectionFromFinlog(SimpleInternalFolder authorVpOutputSection)
      throws FinLogAccessException, IndiaAccessException {
    for (final StringVariableAtom authorVpOutputKey : getAuthorVpKeysForSectionAsync(
        authorVpOutputSection)) {
      // The atom itself is handed on because reading stores the FinLog value back into it with
      // setStringValue.
      readKeyFromFinlog(authorVpOutputSection.getIdentifier(), authorVpOutputKey);
    }
  }

  /**
   * Matching is case-sensitive: "HEADER" and "ATTRIB" must match exactly, and any name starting
   * with "ECU" counts as an ECU section; section must be non-null because startsWith is called on
   * it.
   */
  private void writeKeyToFinlog(String section, String key, String value)
      throws FinLogAccessException {
    if ("HEADER".equals(section)) {
      writeHeaderSection(key, value);
    } else {
      if ("ATTRIB".equals(section)) {
        writeAttribSection(key, value);
      } else {
        // For example "ECU_1" or "ECU" both go to writeEcuSection, while "ecu_1" falls through to
        // the failure log.
        if (section.startsWith("ECU")) {
          writeEcuSection(section, key, value);
        } else {
          logWritingFailed(section, key, value);
        }
      }
    }
  }

  private void readKeyFromFinlog(String section, StringVariableAtom authorVpOutputKey)
      throws FinLogAccessException {
    if ("HEADER".equals(section)) {
      readHeaderSection(authorVpOutputKey);
    } else {
      if ("ATTRIB".equals(section)) {
        readAttribSection(authorVpOutputKey);
      } else {
        if (section.startsWith("ECU")) {
          readEcuSection(section, authorVpOutputKey);
        } else {
          logReadingFailed(section, authorVpOutputKey.getIdentifier());
        }
      }
    }
  }

  /**
   * Only four exact header keys are writable; any other key, even one readHeaderSection knows such
   * as VP_STATUS, is logged as unsupported and left unchanged.
   */
  private void writeHeaderSection(String key, String value) {
    logWriting("HEADER", key, value);
    final IFinlogHeaderSection headerSection = finlog.getHeaderSection();
    if ("VIN".equals(key)) {
      headerSection.setVin(value);
    } else {
      if ("BR".equals(key)) {
        headerSection.setBaureihe(value);
      } else {
        if ("LogLevel".equals(key)) {
          headerSection.setLoglevel(value);
        } else {
          if ("SymptomVP".equals(key)) {
            headerSection.setSymptomVp(value);
          } else {
            logWritingFailed("HEADER", key, value);
          }
        }
      }
    }
  }

  /**
   * The readable header keys differ from the writable ones, and "VP_Version" must keep its mixed
   * case to match.
   */
  private void readHeaderSection(StringVariableAtom authorVpOutputKey) {
    final IFinlogHeaderSection headerSection = finlog.getHeaderSection();
    String key = authorVpOutputKey.getIdentifier();
    logReading("HEADER", key);
    if ("VP_DURATION".equals(key)) {
      authorVpOutputKey.setStringValue(headerSection.getVpDuration());
    } else {
      if ("VP_EI_LOAD".equals(key)) {
        authorVpOutputKey.setStringValue(headerSection.getVpEiLoad());
      } else {
        if ("VP_STATUS".equals(key)) {
          authorVpOutputKey.setStringValue(headerSection.getVpStatus());
        } else {
          if ("VP_Version".equals(key)) {
            authorVpOutputKey.setStringValue(headerSection.getVpVersion());
          } else {
            logReadingFailed("HEADER", key);
          }
        }
      }
    }
  }

  /**
   * Every key is accepted here; the attribute section decides what a generic key means.
   */
  private void writeAttribSection(String key, String value) {
    logWriting("ATTRIB", key, value);
    IFinLogAttribSection attribSection = finlog.getAttribSection();
    attribSection.setByGenericKey(key, value);
  }

  /**
   * Any key is read back without a support check, so the atom gets whatever getByGenericKey
   * returns for it.
   */
  private void readAttribSection(StringVariableAtom authorVpOutputKey) {
    IFinLogAttribSection attribSection = finlog.getAttribSection();
    final String key = authorVpOutputKey.getIdentifier();
    logReading("ATTRIB", key);
    authorVpOutputKey.setStringValue(attribSection.getByGenericKey(key));
  }

  private void writeEcuSection(String section, String key, String value)
      throws FinLogAccessException {
    logWriting(section, key, value);
    // The section is looked up before the key is checked, so in the by-name case even an
    // unsupported key can create an empty ECU section.
    final IFinLogEcuSection ecuSection = getEcuSection(section);
    if ("SG_DiogName".equals(key)) {
      ecuSection.setDiogenesName(value);
    } else {
      if ("SG_REFNR".equals(key)) {
        ecuSection.setRefNr(value);
      } else {
        // The whole key, such as "FW_MBS_2", is passed on, so each distinct FW_MBS key gets its
        // own flash block.
        if (key.startsWith("FW_MBS")) {
          ecuSection.getOrCreateFlashBlockForMbSnr(key).setFlashBlockMbs(value);
        } else {
          logWritingFailed(section, key, value);
        }
      }
    }
  }

  private void readEcuSection(String section, StringVariableAtom authorVpOutputKey)
      throws FinLogAccessException {
    // As with writing, the ECU section is resolved before the key is checked.
    final IFinLogEcuSection ecuSection = getEcuSection(section);
    final String key = authorVpOutputKey.getIdentifier();
    logReading(section, key);
    if ("Symptoms".equals(key)) {
      authorVpOutputKey.setStringValue(ecuSection.getSymptoms());
    } else {
      if ("Functions".equals(key)) {
        authorVpOutputKey.setStringValue(ecuSection.getFunctions());
      } else {
        if ("TIPS_Symptoms".equals(key)) {
          authorVpOutputKey.setStringValue(ecuSection.getTipsSymptoms());
        } else {
          if ("Current_Functions".equals(key)) {
            authorVpOutputKey.setStringValue(ecuSection.getCurrentFunctions());
          } else {
            logReadingFailed(section, key);
          }
        }
      }
    }
  }

  private Collection<StringVariableAtom> getAuthorVpKeysForSectionAsync(
      SimpleInternalFolder authorVpSection) throws IndiaAccessException {
    // Only enabled string variables are returned; other atom types in the folder are skipped.
    return IndiaAccessWithRelativePath.getEnabledContents(authorVpSection, StringVariableAtom.class);
  }

  /**
   * With a diogenes name set, the section string plays no part in the lookup and only appears in
   * the log messages.
   */
  private IFinLogEcuSection getEcuSection(String section) throws FinLogAccessException {
    if (Strings.isNullOrEmpty(diogenesName)) {
      return FinLogUtil.getOrCreateEcuSectionByName(finlog, section);
    }
    return FinLogUtil.getEcuSectionByDiogenesName(finlog, diogenesName);
  }

  private void logWriting(String section, String key, String value) {
    logger.info(String.format(
        "Writing VP-Input from author to VP. Section: '%s', key: '%s', value: '%s'.", section, key,
        value));
  }

  /**
   * Unsupported keys are logged at info level, not as errors, and processing goes on with the next
   * key.
   */
  private void logWritingFailed(String section, String key, String value) {
    logger.info(String.format(
        "Writing VP-Input from Author failed. Key is not valid or not supported by IB. Section: '%s', key: '%s', value: '%s'.",
        section, key, value));
  }

  private void logReading(String section, String key) {
    logger.info(
        String.format("Reading VP-Output from author to VP. Section: '%s', key: '%s'.", section,
            key));
  }

  private void logReadingFailed(String section, String key) {
    logger.info(String.format(
        "Reading VP-Output from Author failed. Key is not valid or not supported by IB. Section: '%s', key: '%s'.",
        section, key));
  }

}
