/*
 * Defines a fixed catalogue of text blocks: each enum constant pairs a numeric text-block id with
 * a German default text and exposes both through the ITextBlock interface. Each constant is built
 * once by one of two constructors. One takes an id and a text directly; the other copies both
 * values from an already built text block, as SEC_OC_IB_STEP_NOK and SEC_OC_IB_STEP_OK do. The
 * static getTextBlockFor maps an int back to a constant by scanning the constants in declaration
 * order, and falls back to DUMMY_TEXT when nothing matches. Several ids are carried by more than
 * one constant, so that reverse lookup resolves each shared id to its earliest declaration.
 */
package com.ixtatia.ib.common.textblocks.textids;

import com.ixtatia.ib.common.textblocks.ITextBlock;

/**
 * TextBlock IDs.
 *
 */
public enum TBIDs implements ITextBlock {

    /**
     * Fallback that getTextBlockFor returns for any id no constant carries. Its own id is -1, so
     * looking up -1 also returns this constant, by a direct match. The lookup names it, so it has
     * to stay in the enum.
     */
    DUMMY_TEXT(-1, "DUMMY TEXT"),
    /**
     * Id 405 is shared with PARAFLASH_ECU further down. The lookup scans in declaration order, so
     * getTextBlockFor(405) returns this constant; moving it below PARAFLASH_ECU would change that
     * result.
     */
    ECU(405, "Steuergerät"),
    /**
     * SEC_OC_IB_STEP_OK copies id 7896 and this text when it is constructed, so both constants
     * report identical values. Editing this entry therefore changes what that constant reports as
     * well.
     */
    OK(7896, "Ok"),
    YES(7879, "Ja"),
    NOT_CHECKED(10263, "NICHT GEPRÜFT"),
    NO(7856, "Nein"),
    NEXT(7820, "Weiter"),
    BACK(7819, "Zurück"),
    RETRY(8061, "Wiederholen"),
    CANCEL(8060, "Abbrechen"),
    PASSWORD(7987, "Passwortgesicherte Funktion"),
    ATTENTION(5033, "Achtung!"),
    WAIT(3055, "Bitte warten ..."),
    PROGRESS(7631, "Fortschritt"),
    ADDON(28317, "Software-Updates (AddOn)"),
    WARNING(7673, "Warnung"),
    INITIALIZATION_IN_PROGRESS(65399, "Die Initialisierung wird durchgeführt."),
    INITIALIZING_ECUS(54095, "Die Steuergeräte werden initialisiert."),
    /**
     * Texts such as this carry numbered placeholders in braces, here wrapped in doubled single
     * quotes. The enum stores these characters exactly as written and substitutes nothing itself;
     * getDefaultText hands them out unfilled.
     */
    INITIALIZING_ECU(10706, "Initialisierung des Steuergerätes ''{0}''"),
    /**
     * Holds two placeholders, {0} and {1}; only their position in the sentence says which argument
     * goes where. For example, replacing {0} with 2 and {1} with 5 gives "Steuergerät 2 von 5".
     */
    INIT_ECU_X_OF_Y(7632, "Steuergerät {0} von {1}"),
    CLEAR_DTC_OF_ECU(10406, "Fehlerspeicher des Steuergeräts ''{0}'' löschen."),
    POSSIBLE_OPTIONS(111304, "Mögliche Optionen"),
    CHOICE_OPTION(7669, "Bitte eine der nachfolgenden Optionen auswählen."),
    REPEAT_PROCESS(5140, "Vorgang wiederholen."),
    CONTINUE_PROCESS(8757, "Vorgang fortsetzen."),
    COMMUNICATION(15635, "Kommunikation"),
    COMMUNICATION_ERROR(8058, "Kommunikationsfehler"),
    POSSIBLE(351, "MÖGLICH"),
    NOT_POSSIBLE(352, "NICHT MÖGLICH"),
    SUPPORT(7801, "Support"),
    SUPPORT_CREATE_TICKET(147747, "Um Unterstützung durch den User Help Desk zu erhalten, muss ein Ticket unter dem Menüpunkt ''{0}'' erstellt werden."),
    ABORTING_REQUEST(101183, "Anfrage wird abgebrochen ..."),
    REPEATED_ERROR_CONTACT_UHD(16569, "Nach wiederholtem Auftreten des Fehlers bitte das User Help Desk kontaktieren."),
    MULTIPLE_FILES_FOUND(91521, "Es sind mehrere Dateien mit dem Dateinamen {0} verfügbar."),
    DATE_TIME(71566, "Datum und Uhrzeit"),
    OPERATION_NR(75064, "Vorgangs-Nr.:"),
    UNKNOW(7779, "UNBEKANNT"),
    PROCESS_COMPLETED_SUC(79275, "Der Vorgang wurde erfolgreich beendet."),
    /**
     * Here {0} sits between single quotes, not doubled ones as in INITIALIZING_ECU. The enum keeps
     * either spelling verbatim, without interpreting the quotes.
     */
    CONTINUE_PROCESS_WITH_PLACEHOLDER_KEY(146318, "Vorgang mit der Taste '{0}' fortsetzen."),
    MAX_CHARACTER_INPUT_COUNT(38410, "Es dürfen maximal {0} Zeichen eingegeben werden."),
    PARALLEL(53504, "PARALLEL"),
    PLEASE_CHECK_YOUR_INPUT(87896, "Überprüfen Sie bitte Ihre Eingabe."),
    VEHICLE_STOLEN_ACCORDING_TO_VEDOC(13822, "Das Fahrzeug ist in VeDoc als gestohlen gekennzeichnet."),
    SW_MODULES_NOT_UPDATED_SUCCESSFULLY(14417, "Die Aktualisierung der Software-Module wurde NICHT erfolgreich durchgeführt."),
    SCN_CODING_CANT_BE_EXECUTED_BECAUSE_OF_ERROR(89643, "Die SCN-Codierung kann aufgrund eines Fehlers nicht durchgeführt werden."),
    FAILED_TO_WRITE_DATA_TO_ECU(14948, "Beim Schreiben der Daten in das Steuergerät ist ein Fehler aufgetreten."),
    ECU_VARIANT_NOT_FLASHABLE(26989, "Diese Steuergerätevariante ist nicht programmierbar."),
    ECU_CODING_SUCCEEDED(3062, "Der SCN-Codiervorgang wurde erfolgreich durchgeführt."),
    ECU_CODING_FAILED(13002, "Der SCN-Codiervorgang wurde nicht erfolgreich durchgeführt."),
    ECU_FLASHING_SUCCEEDED(12997, "Die Steuergeräteprogrammierung wurde erfolgreich durchgeführt."),
    ECU_FLASHING_FAILED(12998, "Die Steuergeräteprogrammierung wurde nicht erfolgreich durchgeführt."),
    DRIVING_AUTH_SYSTEM_ACTIVATION_SUCCEEDED(79191, "Die Aktivierung des Fahrberechtigungssystems wurde erfolgreich durchgeführt."),
    DRIVING_AUTH_SYSTEM_ACTIVATION_FAILED(79190, "Die Aktivierung des Fahrberechtigungssystems wurde nicht erfolgreich durchgeführt."),
    ECU_WAS_INSTALLED(85953, "Das Steuergerät wurde eingebaut."),
    ECU_WAS_REMOVED(18924, "Das Steuergerät wurde ausgebaut."),
    ERROR_MESSAGE(26686, "Fehlermeldung"),
    ECU_COLON(52531, "Steuergerät:"),
    /**
     * Id 7794 is also used by PROG_PROGRESS, which is declared later with the same text.
     * getTextBlockFor(7794) therefore returns this constant.
     */
    PROGRESS_COLON(7794, "Fortschritt:"),
    OVERALL_PROCESS(48442, "Gesamtablauf (Überblick):"),
    CAN_TAKE_A_LONG_TIME(17201, "Dieser Vorgang kann einige Zeit dauern."),
    FILES_ARE_BEING_COPIED(26229, "Die Dateien werden kopiert ..."),
    EXECUTING_REQUEST(13831, "Die Anfrage der Fahrzeugdaten an die Zentrale läuft, bitte warten ..."),
    EVENTLOG(21450, "Ereignisprotokoll"),
    PING_VEHICLE_ECU_CONFIG_VALIDATION(87587, "Die Steuergeräte-Konfiguration des Fahrzeugs wird geprüft."),
    GETTING_USER_RIGHTS(38285, "Ermittlung der Benutzerberechtigung"),
    CLEAR_MEMORY_FAILED(105477, "Es ist ein Fehler beim Löschen des Speichers im Steuergerät aufgetreten."),
    UNKNOWN_BOOTLOADER_VARIANT(105483, "Die Bootloader-Variante ist nicht bekannt."),
    OPEN_XSF_TICKET(105484, "Zur Lösung des Problem eröffnen sie bitte ein XSF-Ticket."),
    SOFTWARE_DATASOURCE_SEARCH(117443, "Die benötigte Steuergeräte-Software wird in den Datenquellen gesucht ..."),
    USB_DEVICE(116337, "Mindestens ein USB-Gerät wurde erkannt."),
    DATAMEDIA_WAITING_PERIOD(116338, "Umfangreiche und komplexe Daten auf dem Datenträger können zu einer langen Wartezeit führen."),
    DATAMEDIA_DATA_NEEDED(116339, "Datenträger, der nur die benötigten Daten enthält, verwenden."),
    CENTRAL_GATEWAY_COMMUNICATION_DYSFUNCTION(628, "Die Kommunikation mit dem Zentralen Gateway hat Funktionsstörung."),
    CHANGE_TO_INSTALLATION_OF_CONTROL_UNIT(94146, "Wechseln Sie bitte zur Inbetriebnahme des Steuergeräts '{0}'."),
    CHOOSE_MENU_ITEM(20847, "Menüpunkt '{0}' auswählen."),
    CURRENT_ECU(105247, "Aktuelles Steuergerät:"),
    ABORT(8756, "Vorgang abbrechen."),
    REFRESH(7944, "Aktualisieren"),
    REDOCUMENTATION(13006, "Rückdokumentation"),
    ECUSELECTION(7871, "Steuergeräte-Auswahl"),
    SCN_OFFLINE_FIN(12697, "FIN: "),
    SCN_OFFLINE_HINT_ECU(15300, "Seit Beantragung der SCN-Codierung darf das Steuergerät nicht mehr getauscht oder programmiert worden sein."),
    SCN_OFFLINE_HINT_DELETE_OFFLINE_FILE(15254, "Nach erfolgreichem Codiervorgang muss die verwendete Datei ordnungsgemäß vernichtet werden."),
    /**
     * Id 3144 appears on three constants: this one, FLASH__OFFLINE_SCN_NR_COLUMN and
     * PARAFLASH_PARTNUMBER, all with the same text. A lookup of 3144 stops at this first one.
     */
    SCN_OFFLINE_SCN_NR_COLUMN(3144, "Teilenummer"),
    SCN_OFFLINE_SCN_NR_HW_COLUMN(4061, "Teilenummer der Hardware"),
    SCN_OFFLINE_CRC_COLUMN(13266, "Prüfziffer {0}"),
    /**
     * Shares id 74537 with SYMPTOM_VP_ECU_SOFTWARE_PB. Because this one is declared first, it is
     * what getTextBlockFor(74537) yields.
     */
    SCN_OFFLINE_SW_SNR_COLUMN(74537, "Steuergeräte-Software"),
    SCN_UHD_REQUEST(100326, "Anfrage der SCN-Codierung beim User Help Desk"),
    /**
     * Repeats the id 12697 and text of SCN_OFFLINE_FIN. As a later duplicate it is never the
     * result of getTextBlockFor and is reached only by naming the constant directly.
     */
    FLASH_OFFLINE_FIN(12697, "FIN: "),
    /**
     * Third holder of id 3144, after SCN_OFFLINE_SCN_NR_COLUMN. A reverse lookup of its id returns
     * that earlier constant, not this one.
     */
    FLASH__OFFLINE_SCN_NR_COLUMN(3144, "Teilenummer"),
    FLASH_OFFLINE_CRC(61089, "Prüfziffer"),
    FLASH_OFFLINE_MB_PARTNUMBER(427, "MB-Sachnummer"),
    /**
     * Same id 405 and same text as ECU. A lookup by id returns ECU, so this constant survives only
     * where code refers to it by name.
     */
    PARAFLASH_ECU(405, "Steuergerät"),
    /**
     * Id 59998 reappears later on DOWNLOAD. This earlier entry is the one getTextBlockFor(59998)
     * returns.
     */
    PARAFLASH_PROGRAMMING(59998, "Programmierung"),
    PARAFLASH_PARTNUMBER(3144, "Teilenummer"),
    PARAFLASH_STATE_OF_SW(27152, "Status der Software"),
    PARAFLASH_OVERALL_PROGRESS(85020, "Gesamtfortschritt"),
    FLASH_UHD_REQUEST(60897, "Anfrage der Steuergeräte-Software beim User Help Desk"),
    FBS4_UHD_REQUEST(100999, "Anfrage der Fahrberechtigungsdaten beim User Help Desk"),
    SUPPORT_DATA_REQUIRED(85961, "Für die Bearbeitung des Falles wird ein Support-Paket benötigt."),
    SUPPORT_DATA_CREATE_HINT(85966, "Die automatische Erstellung des benötigten Support-Paketes erfolgt über den Menüpunkt ''{0}'' unten rechts."),
    SUPPORT_DATA_SETTING(85965, "Die benötigten Daten sind bereits voreingestellt."),
    SUPPORT_CONTACT_LAND_NUMBER(85964, "Bitte anschließend das User Help Desk unter der für Ihr Land gültigen Nummer kontaktieren."),
    SUPPORT_DATA_CREATE_BUTTON(85962, "Erstellen des Support-Paketes"),
    SYSTEM_NUMBER(16582, "Systemnummer"),
    /**
     * Carries the same id 7779 as UNKNOW, so a round trip through getTextBlockFor turns this
     * constant into UNKNOW. After such a round trip, comparing constants by identity fails, while
     * comparing their getID() values still matches.
     */
    SYSTEM_NUMBER_UNKNOW(7779, "UNBEKANNT"),
    SUPPORT_TOOL_ERROR(129625, "Das Support-Tool meldet einen Fehler."),
    SUPPORT_TOOL_PACKAGE_ERROR(129626, "Das Support-Paket konnte nicht erstellt werden."),
    NEWFWFOUND_SINGULAR(28642, "Für das Steuergerät konnte eine neuere Steuergeräte-Software-Version ermittelt werden."),
    NEWFWFOUND_PLURAL(28643, "Für die Steuergeräte konnte eine neuere Steuergeräte-Software-Version ermittelt werden."),
    MIN(19360, "min"),
    NONEWFWFOUND_ERROR(16541, "Für das Steuergerät wurde keine neue Software gefunden."),
    NO_NEWER_FW_FOUND(9367, "Es wurde keine neuere Steuergeräte-Software gefunden."),
    SGETNHNO(29070, "Das Steuergerät ist nicht für dieses Fahrzeug dokumentiert, daher kann keine neue Software-Version ermittelt werden."),
    MODULES(29072, "Für das Fahrzeug wären neue Software-Versionen verfügbar, jedoch weicht die Anzahl der Software-Versionen von der Vorgabe ab."),
    FW_IS_CURRENT(29073, "Das Steuergerät ist bereits mit der aktuellsten Software-Version programmiert."),
    SAFETY_HINT(8559, "Sicherheitshinweise"),
    SAFETYHINT_CHECK_VOLTAGE_OF_CHARGER(86407, "Eingestellte Spannung des Ladegeräts prüfen."),
    SAFETYHINT_CONSUMER(10506, "Sämtliche Stromverbraucher ausschalten."),
    SAFETYHINT_DIAGPLUG(10501, "Der Diagnosestecker muss am Fahrzeug eingesteckt bleiben."),
    SAFETYHINT_CAR(54350, "Während der Steuergeräteprogrammierung möglichst keine Aktionen am Fahrzeug durchführen, außer es liegen andere Anweisungen vor."),
    SAFETYHINT_MOTOR(59946, "Der Lüfter kann während des Programmiervorgangs zeitweise mit hoher Drehzahl laufen."),
    FIN(7923, "FIN"),
    BM(7817, "Fahrzeugbaumuster"),
    SDFLASHVERSION(5759, "Version"),
    CODE(7875, "Code"),
    CHECK_CONNECTION(17703, "Elektrische Steckverbindungen prüfen"),
    NEW_SG_INSTALLED(4110, "Neues Steuergerät einbauen"),
    QUESTION(17729, "Soll der Vorgang fortgesetzt werden?"),
    NEWFW(3283, "Neue Steuergeräte-Software-Version:"),
    PROGTIME(12996, "Voraussichtliche Programmierdauer:"),
    URSACHE(13498, "Mögliche Ursache"),
    URSACHEN(11742, "Mögliche Ursachen"),
    ABHILFE(13509, "Mögliche Abhilfe"),
    ABHILFE_COLON(15638, "Mögliche Abhilfe:"),
    ABHILFEN(11425, "Mögliche Abhilfen"),
    SOFTWARENOTMATCHINGVEHICLE(99116, "Die Berechnung der Steuergeräte-Software-Version ist für die im Fahrzeug eingebaute Steuergerätekombination nicht möglich."),
    DOCUMENTATIONERROR(35805, "Die Dokumentation der Steuergeräte im Zentralsystem ist fehlerhaft."),
    SAVE_REQUEST_DATA(61092, "Anfragedaten speichern."),
    LOAD_REQUEST_DATA(60904, "Anfragedaten laden."),
    VPREQUESTERROR(98606, "Fehler bei Ermittlung der Steuergeräte-Software"),
    CHECKSUM(18951, "Prüfsumme"),
    DO_THE_FOLLLOWING_STEPS(60898, "Folgende Schritte nacheinander durchführen: "),
    SAVE_REQUEST_DATA_TO_EXTERNAL_DRIVE(60899, "Anfragedaten auf einen externen Datenträger speichern"),
    TRANSFER_DATA_TO_UHD(60900, "Übertragen der Anfragedaten an das User Help Desk"),
    SAVE_UHD_DATA_TO_EXTERNAL_DRIVE(60901, "Vom User Help Desk erhaltene Antwortdaten auf einen externen Datenträger speichern"),
    LOAD_RESPONSE_DATA_FROM_EXTERNAL_DRIVE(60902, "Antwortdaten von einem externen Datenträger laden"),
    EXTERNAL_DRIVE_MUST_BE_CONNECTED_TO_XENTRY_CONNECT(61091, "Das Einlegen des Datenträgers muss am XENTRY Connect erfolgen"),
    RESPONSE_COULD_NOT_BE_DECRYPTED(60905, "Die Antwortdaten konnten nicht entschlüsselt werden."),
    RESPONSE_DOES_NOT_MATCH_REQUEST(61093, "Die Antwortdaten passen nicht zu der Anfrage."),
    /**
     * Id 0 belongs to this constant. getTextBlockFor(0) therefore returns it directly rather than
     * falling back to DUMMY_TEXT.
     */
    EMPTY_STRING(0, ""),
    ACTION(62496, "Action"),
    FINISHED(7470, "BEENDET"),
    PROGRAMM_OF_SOFTWARE_MODULE(42457, "Programmierung des Software-Moduls '{0}'"),
    PROGRAMM_FIRST_ECU(126767, "Das Steuergerät '{0}' muss zuerst programmiert werden."),
    STATUS(7659, "Status"),
    BUSY(7504, "In Bearbeitung"),
    BOOT_SOFTWARE(41060, "Boot-Software"),
    DATA(7969, "Daten"),
    /**
     * Later duplicate of id 7794 and of the text of PROGRESS_COLON. A lookup of 7794 returns
     * PROGRESS_COLON, never this constant.
     */
    PROG_PROGRESS(7794, "Fortschritt:"),
    SIMULATION(63041, "Simulation"),
    /**
     * Same id 12998 and same text as ECU_FLASHING_FAILED, which is the constant the lookup returns
     * for 12998.
     */
    SGPROG_NOK(12998, "Die Steuergeräteprogrammierung wurde nicht erfolgreich durchgeführt."),
    MUX(12088, "Multiplexer an Diagnosesteckdose anschließen."),
    IGNITION(11039, "Zündung ausschalten und dann wieder einschalten."),
    BOOTMODE(16728, "Das Steuergerät '{0}' befindet sich im Bootloader-Modus."),
    BATTERY_VOLTAGE_NOK(25506, "Die Batteriespannung ist nicht in Ordnung."),
    BATTERY_VALUES_SHOULD_BE_BETWEEN(3231, "Die Batteriespannung muss zwischen {0} und {1} liegen, gegebenenfalls muss ein Ladegerät angeschlossen werden."),
    VOLTAGE(8469, "Spannung: {0}"),
    ONBOARD_POWER_SUPPLY_VOLTAGE_LOW(95780, "Die Spannung im 12-V-Bordnetz ist zu niedrig."),
    ONBOARD_POWER_SUPPLY_VOLTAGE_HIGH(95781, "Die Spannung im 12-V-Bordnetz ist zu hoch."),
    ONBOARD_POWER_SUPPLY_CONNECT_CHARGER(83925, "Schließen Sie ein Ladegerät für 12-V-Bordnetz an das Fahrzeug an."),
    RESET(8087, "Fehler beim Reset des Steuergeräts ''{0}''"),
    SW_SW_MISMATCH(38475, "Inkompatibilität zwischen den Softwares"),
    HW_SW_MISMATCH(27256, "Inkompatibilität zwischen Hardware und Software"),
    FW_MISMATCH(27257, "Software-Inkompatibilität"),
    RETRY_PROCESS(12427, "Soll der Vorgang wiederholt werden?"),
    SUC(8020, "ERFOLGREICH"),
    UNSUC(8021, "NICHT ERFOLGREICH"),
    FLASH_RETRY(30871, "Verbleibende Zeit bis zur automatischen Wiederholung des Vorgangs"),
    SG_PROG_AGAIN(42453, "Hierzu die Steuergeräteprogrammierung des in Betrieb genommenen Steuergerätes erneut durchführen."),
    MORE_ECU_POSSIBLE(42454, "Nach erfolgreicher Inbetriebnahme müssen möglicherweise weitere Steuergeräte aktualisiert werden."),
    WLAN_FAULT_FREQUENCY(113519, "Separater Funkverkehr auf der Frequenz {0} kann zu Störungen des verwendeten WLAN-Kanals führen."),
    FINGERPRINT(39187, "Die Überprüfung der Fingerprints ist fehlgeschlagen."),
    FINGERPRINT_SOFTWARE(87644, "Fingerprint für Software"),
    DOIP_ETHERNET_ACTIVATION_HELP(24300, "Dieses Fahrzeug muss mit SDconnect DoIP oder XENTRY Connect diagnostiziert werden."),
    DOIP_ETHERNET_ACTIVATION_FAILED(8380, "Die Aktivierung ist fehlgeschlagen."),
    DOIP_ACTIVATION(38186, "Aktivierung"),
    DOIP_DEACTIVATION(19412, "Deaktivierung"),
    DOIP_ETHERNET(39095, "Ethernet (Ethernet)"),
    DOIP_INTERFACE_TO_ECU(59582, "Schnittstelle zum Steuergerät '{0}'"),
    SYMPREDOC_HEADLINE(20949, "Grund der Steuergeräteprogrammierung"),
    SYMPREDOC_EXPLAIN(161509, "Diese Information ist wichtig zur Bewertung von Garantie- und Kulanzanträgen und zur Verbesserung unserer Produkte."),
    SYMPREDOC_SONSTIGES(20952, "Sonstiges"),
    SYMPREDOC_GIVE_REASON(38129, "Bitte den Grund, weshalb die Steuergeräteprogrammierung durchgeführt werden soll, angeben."),
    SYMPREDOC_KUNDENBEANSTANDUNGEN(24379, "Kundenbeanstandungen"),
    SYMP_TXT1(28898, "Für dieses Fahrzeug wurde eine neue Steuergeräte-Software ermittelt."),
    SYMP_TXT5(29147, "Folgende Symptome können durch die Programmierung des Steuergerätes '{0}' behoben werden:"),
    SYMP_HEADER(29146, "Symptombasierte Steuergeräteprogrammierung"),
    NUMBER_OF_TRIES(4013, "Anzahl der Programmierversuche"),
    MAX_NUMBER_OF_TRIES(4014, "Maximale Anzahl der Programmierversuche"),
    DETERMINED_REMAINING_TIME(115815, "Ermittelte Restdauer"),
    PLEASE_WAIT_UNTIL_UPDATE_ON_SCREEN_FINISHED(17198, "Bitte warten, bis der Update-Prozess am Bildschirm von Steuergerät ''{0}'' abgeschlossen ist."),
    THE_INSERTED_CD_MAY_NOT_BE_REMOVED(17199, "Die eingelegte CD darf während des Update-Prozesses nicht aus dem CD/DVD-Laufwerk von Steuergerät ''{0}'' herausgenommen werden."),
    ECUS_MAY_BE_DESTROYED_IF_HINTS_ARE_IGNORED(17202, "Bei Nichtbeachtung der Hinweise kann es zur Zerstörung von Steuergeräten kommen."),
    SCN_DIFF_HEADER(19038, "Änderung der Codierungen"),
    SCN_CODING_NOT_COMPLETE(8476, "Die Codierdaten wurden nicht oder nur unvollständig in den Speicher des Steuergeräts ''{0}'' übernommen."),
    SCN_CODING_SUCESS(13184, "Die Codierung des Steuergeräts '{0}' wurde erfolgreich durchgeführt."),
    CHECK_CODING(12441, "Prüfung der Variantencodierung"),
    SIMPLE_HINT(487, "Hinweis"),
    SIMPLE_HINTS(400, "Hinweise"),
    HINT(4244, "Hinweis:"),
    ERROR(7676, "Ein Fehler ist aufgetreten!"),
    INITIAL_STARTUP_WILL_BE_ABORTED(11441, "Die Inbetriebnahme wird abgebrochen."),
    DO_INITIAL_STARTUP_OF_ECU(11063, "Inbetriebnahme des Steuergeräts '{0}' durchführen."),
    INITIAL_STARTUP_OF_ECU(11349, "Inbetriebnahme des Steuergeräts '{0}'"),
    INITIAL_STARTUP_PRECONDITIONS(115390, "Die nachfolgenden Vorbedingungen sind unbedingt zu erfüllen."),
    HOTLINE(13843, "Wenden Sie sich bitte an das User Help Desk."),
    SACODE(13005, "Ausstattungscodes"),
    DATA_FROM_VEDOC(98815, "Daten aus VeDoc"),
    CVN(11485, "CVN (Calibration Verification Number)"),
    MB_SNR_HW(7888, "MB-Sachnummer für Hardware"),
    MB_SNR_HW_COLON(79390, "MB-Sachnummer für Hardware:"),
    HW_VERSION(4585, "Hardware-Version"),
    SW_VERSION(4586, "Software-Version"),
    DIAGVER(4587, "Diagnoseversion"),
    DIAGVAR(7565, "Steuergerätevariante"),
    SUPPLIER(7884, "Lieferant"),
    OLDSW(16544, "Ursprüngliche Software-Version"),
    MB_SNR_HW_COULD_NOT_BE_READ(97141, "Die MB-Sachnummer für Hardware kann nicht aus dem Steuergerät ''{0}'' ausgelesen werden."),
    REQUEST_CENTRAL_SYSTEM_ONLY_POSSIBLE_WITH_VALID_MB_SNR_HW(129541, "Ohne korrekte MB-Teilenummer für Hardware kann die Anfrage an die Zentralsysteme nicht erfolgreich durchgeführt werden."),
    READ_MB_SNR_HW_MANUALLY_ON_ECU_COVER(97140, "MB-Sachnummer für Hardware am Typschild des Steuergerätes ''{0}'' ablesen."),
    MB_SNR_HW_CAN_BE_FOUND_IN_ECU_PROTOCOL_OR_VEDOC(97143, "Falls das Steuergerät nicht ausgetauscht wurde, kann die MB-Sachnummer für Hardware alternativ im Steuergeräte-Protokoll oder in VEDOC abgelesen werden."),
    VALID_SNR_FORMAT_DESCRIPTION(94944, "Eine gültige MB-Sachnummer besteht aus dem Buchstaben {0} gefolgt von {1} Ziffern."),
    SG_PROG(14963, "Programmierung des Steuergeräts '{0}'"),
    SG_COD(14965, "Codierung des Steuergeräts '{0}'"),
    SG_REL(14964, "Einlernen des Steuergeräts '{0}'"),
    SG_FBS4(41381, "Personalisierung und Aktivierung des Steuergerätes '{0}'"),
    SG_IMMOBILIZER(79186, "Aktivierung des Fahrberechtigungssystems des Steuergerätes '{0}'"),
    DOCU_HEADER(3060, "Dokumentation zum Reparaturauftrag"),
    DOCU_HINTS(3473, "Wichtige Hinweise:"),
    DOCU_HINT_2(13076, "Auftragsprotokoll zu Dokumentationszwecken bitte ausdrucken."),
    DOCU_HINT_4(17329, "Für eine eventuelle Prüfung der Garantie- und Kulanzansprüche durch das MPC muss grundsätzlich ein Ausdruck des Protokolls mit eingetragener Reparaturauftragsnummer zusammen mit den Reparaturunterlagen aufbewahrt werden."),
    DOCU_HINT_5(13984, "Nach Verlassen dieser Maske ist das Protokoll nicht mehr verfügbar."),
    DOCU_UC_AUTO_IS(87586, "Steuergerätetausch mit Inbetriebnahme des neuen Steuergerätes"),
    DOCU_UC_MANUAL_IS(87585, "Inbetriebnahme des bereits eingebauten Steuergerätes"),
    DOCU_UC_PROG(87584, "Aktualisierung der Steuergeräte-Software"),
    DOCU_UC_SCN(87583, "Aktualisierung der SCN-Codierung"),
    REPAIR_NO(12767, "Reparaturauftragsnummer"),
    PREVIOUS_INPUTS(120557, "Vorherige Eingaben:"),
    WS_ID(451, "Betriebsnummer"),
    NAME(3041, "Name des Prüfers"),
    USERID(7978, "Benutzer-ID"),
    XD_VERSION(7904, "XENTRY Diagnostics-Version"),
    HOSTNAME(13071, "Seriennummer des Diagnosegeräts:"),
    DATE(4207, "Datum"),
    PROC(21269, "Durchgeführter Vorgang"),
    PROCESSED_ECUS(7633, "Bearbeitete Steuergeräte:"),
    PROPOSED_ACTIONS(151506, "Empfohlene nächste Schritte"),
    PROPOSED_ACTIONS_CHECK_NEW_ECUS(151507, "Neu erkannte Steuergeräte auf Aktualität und Funktionsfähigkeit prüfen."),
    UC_MIS(3135, "Inbetriebnahme mit manueller Einstellung des neuen Steuergeräts"),
    /**
     * Two placeholders for the current step and the total. For example, replacing {0} with 3 and
     * {1} with 7 gives "Schritt 3 von 7".
     */
    UC_PROG_STEPS(4134, "Schritt {0} von {1}"),
    ECU_DATA(20973, "Daten des Steuergerätes"),
    ECU_DATA_OLD(16550, "Daten des alten Steuergerätes"),
    ECU_DATA_NEW(16542, "Daten des neuen Steuergerätes"),
    STEPS(16543, "Durchgeführte Schritte"),
    STEPS_FAILED(16729, "Nicht erfolgreich durchgeführte Schritte"),
    PROG(3143, "Steuergeräteprogrammierung"),
    /**
     * Id 59998 was already taken by PARAFLASH_PROGRAMMING, so a reverse lookup of this constant's
     * id yields that one instead.
     */
    DOWNLOAD(59998, "Programmierung"),
    DOWNLOAD_INIT(26412, "Initialisierung der Programmierung"),
    DOWNLOAD_START(9377, "Start der Programmierung"),
    SCN_COD(9823, "SCN-Codierung"),
    COD(15306, "Codierung"),
    SEGMENT(35192, "Segment {0}"),
    ACT_SETTING(20697, "Aktuelle Einstellung"),
    OLD_SETTING(20698, "Alte Einstellung"),
    SOLLWERT_PRUEFUNG(100594, "Sollwert Prüfung"),
    /**
     * Same id 15306 and text as COD, declared above. getTextBlockFor(15306) returns COD.
     */
    CODING(15306, "Codierung"),
    OPERATION_SUCCESSFUL(19265, "Der Vorgang wurde erfolgreich durchgeführt."),
    OPERATION_UNSUCCESSFUL(22627, "Der Vorgang wurde nicht erfolgreich durchgeführt."),
    FINALIZE(9887, "Abschließende Tätigkeiten"),
    /**
     * Source for the copy constructor of SEC_OC_IB_STEP_NOK. Constants are initialised in
     * declaration order, and that copy reads this constant's values while it is being built, so
     * this entry must stay above it.
     */
    NOK(381, "NICHT IN ORDNUNG"),
    JOBDOCU_PRINT_INFO(18298, "Das Auftragsprotokoll wurde noch nicht ausgedruckt."),
    JOBDOCU_PRINT_QUESTION(18299, "Soll der Vorgang ohne Ausdruck abgeschlossen werden?"),
    INSERT_DATA(34813, "Die eingegebenen Daten sind unvollständig."),
    INCOMPLETE_DATA(16545, "Unvollständige oder inkorrekte Daten"),
    INPUT_INVALID(16546, "Die letzte Eingabe war fehlerhaft."),
    VALIDATE_INPUT(12628, "Eingabe überprüfen und richtig stellen."),
    MISSING_DATA(16547, "Es konnten nicht alle benötigten Daten ermittelt werden."),
    CORRECTING_DATA(28313, "Bitte die unten aufgeführten Daten ergänzen oder korrigieren."),
    NO_LOWER_CASE(28314, "Kleinbuchstaben sind nicht zulässig."),
    FAHRZEUG_IDENTIFIZIERUNGSNUMMER(4066, "Fahrzeug-Identifizierungsnummer"),
    BM_EXAMPLE(3053, "Zum Beispiel:"),
    FBS4(38187, "Personalisierung und Aktivierung des Steuergerätes"),
    P_A_SUC(42419, "Die Personalisierung und die Aktivierung wurden erfolgreich durchgeführt."),
    P_A_UNSUC(42420, "Die Personalisierung und die Aktivierung wurden nicht erfolgreich durchgeführt."),
    P_A_OFFLINE(42421, "Die Personalisierung und die Aktivierung konnten wegen Offline-Modus nicht durchgeführt werden."),
    FBS4_KEY_PROCESS(42422, "Möglicherweise muss der Werkstattschlüssel verwendet werden."),
    FBS4_NOT_PERSONALIZED(8378, "Das Steuergerät '{0}' ist nicht personalisiert."),
    IGNITION_OFF(116, "Zündung AUS"),
    /**
     * The escaped double quotes put literal quote characters around {0} in the stored text.
     */
    IGNITION_STATE(75553, "Der Status \"{0}\" wurde erkannt."),
    AKTIVIERUNG_FAHRBERECHTIGUNGSSYSTEM(79236, "Aktivierung des Fahrberechtigungssystems des Steuergerätes"),
    UNEXPECTED_ERROR(61302, "Es ist ein unerwarteter Fehler aufgetreten."),
    NO_INFORMATION_AVAILABLE(31669, "Es sind keine Informationen verfügbar."),
    SEC_OC_IB(128317, "Secure Onboard Communication"),
    SEC_OC_IB_UNSUC(128308, "Die Inbetriebnahme der Secure Onboard Communication ist fehlgeschlagen."),
    /**
     * Built by the copy constructor from NOK, so it reports id 381 and NOK's text.
     * getTextBlockFor(381) still returns NOK, which is declared first.
     */
    SEC_OC_IB_STEP_NOK(NOK),
    /**
     * Copies id 7896 and text from OK, declared near the top. A reverse lookup of 7896 returns OK,
     * not this constant.
     */
    SEC_OC_IB_STEP_OK(OK),
    SEC_OC_IB_IS_CARRIED_OUT(134147, "Die Inbetriebnahme der Secure Onboard Communication wird durchgeführt."),
    SEC_OC_IB_NO_NEED_RECOGNIZED(130725, "Es wurde kein Bedarf für eine Inbetriebnahme der Secure Onboard Communication erkannt."),
    SEC_OC_ECU(3325, "Steuergerät '{0}' "),
    CERTIFICAT_REPLACEMENT(98007, "Schreiben des Fahrzeugauthentizitätszertifikats"),
    MANUELLE_CODIERUNG(94955, "Manuelle Codierung"),
    PING_DETETCTED_CHANGED_VEHICLE_CONFIGURATION(143334, "Eine veränderte Steuergeräte-Konfiguration des Fahrzeugs wurde erkannt."),
    NEW_DETECTED_PING_ECUS(143331, "Es wurden neue Steuergeräte erkannt."),
    REMOVED_DETECTED_PING_ECUS(143333, "Es wurden Steuergeräte nicht mehr erkannt."),
    REMOVED_SG(85977, "Ausgebautes Steuergerät:"),
    REMOVED_SGS(85979, "Ausgebaute Steuergeräte:"),
    INSTALLED_SG(85976, "Eingebautes Steuergerät:"),
    INSTALLED_SGS(85978, "Eingebaute Steuergeräte:"),
    NEXT_STEPS_HINT(26990, "Folgende Schritte sind durchzuführen:"),
    MULTIPLE_ECU_CHANGED(31974, "Mehrere Steuergeräte wurden ausgetauscht."),
    PROCESS_NOT_FINISHED(36202, "Der Vorgang ist noch nicht abgeschlossen."),
    PART_NOT_INITIALIZED(555, "Das Bauteil ist nicht in Betrieb genommen."),
    IS_MANUALLY_HINT(13031,
            "Die Inbetriebnahme mit automatischer Übernahme der Einstellungen aus dem alten Steuergerät ist nicht möglich, bitte die Inbetriebnahme mit manueller Einstellung des neuen Steuergeräts durchführen."),
    SELECT_MENU_ITEM(80589, "Auswahl des Menüpunkts '{0}'"),
    ECU_CHANGE(26245, "Steuergerätetausch"),
    REPEAT_ECU_EXCHANGE(36219, "Der Steuergerätetausch muss wiederholt werden."),
    ECU_EXCHANGE_SUCCESS(59303, "Der Steuergerätetausch wurde erfolgreich abgeschlossen."),
    BANDWIDTH_INET(103761, "Bandbreite der Internetverbindung"),
    BANDWIDTH_WORKSHOP(103762, "Bandbreite des Werkstatt-Netzwerks"),
    OPTI_BANDWIDTH(115848, "Für die optimale Nutzung des Dienstes wird die Bandbreite von mindestens ''{0}'' Mbit/s empfohlen."),
    IMPROVE_NETWORK_PERFORMANCE(115849, "Verbessern sie ihre Netzwerk-Leistungsfähigkeit."),
    FILESIZE(94979, "Dateigröße"),
    FIRST_INVALID_SA_CODE(17975, "Erster nicht zum Fahrzeug passender Ausstattungscode:"),
    XD_INVALID_SA_CODE(12639, "Der Ausstattungscode ist für die Eingabe in XENTRY Diagnosis nicht zulässig."),
    SYMPTOM_VP_SOFTWARE_CHANGES(108247, "Mit dieser Steuergeräte-Software werden die nachfolgenden Beanstandungen verbessert."),
    SYMPTOM_VP_STARTED(108254, "Nach einer Steuergeräte-Software, die eine Abhilfe zur gewählten Beanstandung beinhaltet, wird gesucht."),
    SYMPTOM_VP_NO_NEW_SOFTWARE_AVAILABLE(108248,
            "Für dieses Fahrzeug steht keine weitere Steuergeräte-Software zur Verfügung, für die eine Abhilfe zur gewählten Beanstandung dokumentiert ist."),
    SYMPTOM_VP_SELECT_ECU_TO_PROGRAM(108245, "Bitte das zu programmierende Steuergerät auswählen."),
    SYMPTOM_VP_SHORTTEST_PRECONDITION(30872,
            "Um zu ermitteln, ob durch neue Steuergeräte-Softwares funktionsrelevante Beanstandungen behoben werden können, muss vorher ein Kurztest durchgeführt werden."),
    SYMPTOM_VP_NO_SHORTTEST_PERFORMED(7836, "Es wurde noch kein Kurztest durchgeführt."),
    SYMPTOM_VP_NOT_STARTED_PB(111128, "Ermittlung NICHT GESTARTET"),
    SYMPTOM_VP_NEW_SOFTWARE_AVAILABLE_PB(111115, "Neue Software WURDE ERMITTELT"),
    SYMPTOM_VP_NO_NEW_SOFTWARE_AVAILABLE_PB(111156, "Neue Software WURDE NICHT ERMITTELT"),
    SYMPTOM_VP_STARTED_PB(111126, "Ermittlung LÄUFT"),
    SYMPTOM_VP_ECU_SOFTWARE_PB(74537, "Steuergeräte-Software"),
    REDOC_AUTHOR_REDOC_BUTTON_ACTIVATE(137505, "Dokumentation AKTIVIEREN"),
    REDOC_AUTHOR_REDOC_BUTTON_DEACTIVATE(137506, "Dokumentation DEAKTIVIEREN"),
    REDOC_AUTHOR_REDOC_NOT_VEDOC(137503, "Es wird keine Dokumentation der Daten nach VeDoc stattfinden."),
    REDOC_AUTHOR_REDOC_DISPLAY_VISIBLE_AUTHOR(167900, "Diese Anzeige ist nur für Diagnoseautoren sichtbar."),
    NRC_CODEINPUT_HEADING(17195, "Eingabe bei Nachrüstungen und Umbauten"),
    NRC_CODEINPUT_EXPLANATION(17196, "Bei Nachrüstungen und Umbauten am Fahrzeug müssen die entsprechenden Ausstattungscodes in diese Maske eingegeben und anschließend rückdokumentiert werden."),
    NRC_CODEINPUT_HINT_MANUAL(17941, "Nachrüstanleitung beachten."),
    NRC_CODEINPUT_HINT_FURTHER_MEASURES(17940, "Nach Eingabe der Ausstattungscodes sind eventuell weitere Maßnahmen wie Steuergeräteprogrammierung oder SCN-Codierung notwendig."),
    NRC_CODEINPUT_HINT_VALIDATE(98677, "Validierung der eingegebenen Daten mit Taste '{0}'"),
    NRC_CODEINPUT_VALIDATED_READY_FOR_VEDOC(98679, "Folgende Ausstattungscodes wurden erfolgreich geprüft und können nun in VeDoc übernommen werden:"),
    EXTERNAL_ORGANIZATION_TEXT(167500, "Außenorganisationstext"),
    NRC_VCODES_CODESINVEDOC(142978, "Das Fahrzeug hat folgende Ausstattungscodes in VeDoc:"),
    NRC_CODEINPUT_WARNING_EMPTY(98676, "Weiter nur mit Eingabe der Daten"),
    DAYS(7910, "Tage"),
    HOURS(21705, "Stunden"),
    MINUTES(21704, "Minuten"),
    SECONDS(21703, "Sekunden"),
    NEW_MBOS_VERSION(167280, "Neue MB.OS-Version:"),
    INSTALLED_MBOS_VERSION(167281, "Installierte MB.OS-Version:"),
    MAGS_ERROR_REMEDY_CHECK_CODELEISTE(107457, "Ausstattungscode in VeDoc prüfen und ggf. korrigieren."),
    MAGS_ERROR_REMEDY_CREATE_SUPPORT_TICKET(147049, "Bitte kontaktieren Sie das User Help Desk."),
    MAGS_ERROR_REMEDY_CHECK_HW_SG_EXCHANGE(124702, "Prüfen Sie, ob die richtigen Steuergeräte verbaut wurden."),
    ESTIMATED_TOTAL_DURATION(148081, "Geschätzte Gesamtdauer"),
    PROGRAMMING_EFFORT(171460, "Programmierbedarf"),
    CODING_EFFORT(171459, "Codierbedarf"),
    /**
     * The semicolon after this last constant closes the list. Entries added later go before it,
     * each followed by a comma. A new entry reusing an existing id is reachable through
     * getTextBlockFor only if no earlier constant holds that id.
     */
    EFFORT(171458, "Aufwand");

    /**
     * Numeric id returned by getID and getIDString and matched by getTextBlockFor. It is set once
     * per constant by either constructor. It is not unique across constants, so it cannot serve as
     * a key that tells constants apart.
     */
    private final int textBlockId;

    /**
     * Text returned by getDefaultText and included in toString. It is assigned once at
     * construction and not changed afterwards.
     */
    private final String defaultText;

    /**
     * Stores the id and text as given without checking them. A repeated id, the negative id of
     * DUMMY_TEXT or a text containing placeholders are all accepted.
     */
    TBIDs(int textBlockId, String defaultText) {
        this.textBlockId = textBlockId;
        this.defaultText = defaultText;
    }

    /**
     * Takes over id and default text of another text block.
     */
    TBIDs(ITextBlock textBlock) {
        // Reads both values from the given block while this constant is constructed, so the new
        // constant holds that block's id and the same text at that moment. A null argument would
        // throw NullPointerException here, during class initialisation, which would make the whole
        // enum unusable.
        this.textBlockId = textBlock.getID();
        this.defaultText = textBlock.getDefaultText();
    }

    @Override
    public int getID() {
        // Returns the stored id unchanged; for SEC_OC_IB_STEP_NOK that is the value copied from
        // NOK, 381.
        return textBlockId;
    }

    @Override
    public String getDefaultText() {
        // Returns the text exactly as stored, with placeholders such as {0} and doubled quotes
        // left in place for the caller to handle.
        return defaultText;
    }

    public String getIDString() {
        // Decimal form of the id via String.valueOf, with no padding or prefix. For example, OK
        // gives "7896" and DUMMY_TEXT gives "-1".
        return String.valueOf(textBlockId);
    }

    /**
     * Declared to return ITextBlock rather than TBIDs, although every value it can return is a
     * constant of this enum, either a match or DUMMY_TEXT.
     */
    public static ITextBlock getTextBlockFor(int id) {
        // Scans every constant in declaration order on each call, with no cache or map. values()
        // returns a new array each time, so the cost grows with the number of constants, which is
        // several hundred here.
        for (final ITextBlock tb : values()) {
            // Plain int equality, and the first match wins. For 3144 the scan reaches
            // SCN_OFFLINE_SCN_NR_COLUMN before FLASH__OFFLINE_SCN_NR_COLUMN and
            // PARAFLASH_PARTNUMBER, and returns at once.
            if (tb.getID() == id) {
                return tb;
            }
        }
        // Reached only when no constant has the id, for example 999999. The caller gets DUMMY_TEXT
        // rather than null. A miss therefore looks the same as a successful lookup of -1, since
        // both return DUMMY_TEXT.
        return DUMMY_TEXT;
    }

    @Override
    public String toString() {
        // Overrides Enum.toString, so string conversion shows the id and text rather than the
        // constant name; code that needs the name must use name(), which valueOf(String) also
        // matches against. For OK this yields TBIIDs[textBlockId=7896, defaultText=Ok].
        return String.format("TBIIDs[textBlockId=%s, defaultText=%s]", textBlockId, defaultText);
    }

}
