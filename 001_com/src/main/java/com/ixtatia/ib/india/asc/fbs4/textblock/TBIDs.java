/*
 * Holds the catalogue of user-facing texts as enum constants, each binding a numeric text-block ID
 * to a German fallback text. Both values are fixed in the constructor and read back through getID
 * and getDefaultText, with getIDString giving the same ID as a decimal string. Many texts carry
 * zero-based placeholders such as {0} and {1} that are left unfilled here, so whoever displays
 * them must supply the values. IDs are not unique across constants, and some shared IDs even come
 * with different fallback texts, so the constant rather than the number is the identity. The JVM
 * creates every constant once, in declaration order, when the enum is first initialised.
 */
package com.ixtatia.ib.india.asc.fbs4.textblock;

/**
 * Implementing ITextBlock lets any constant be passed to code typed on that interface; getID and
 * getDefaultText below carry its contract, while getIDString exists only on this enum. Adding or
 * reordering constants shifts the ordinal() of every later constant, and renaming one changes its
 * name() and valueOf key, though its ID and text stay as declared.
 */
public enum TBIDs implements ITextBlock {
	/**
	 * The only constant with a negative ID; its fallback is English, and getIDString renders its
	 * ID as "-1".
	 */
	DUMMY_TEXT(-1,"DUMMY TEXT"),
	/**
	 * Each parenthesised pair becomes one constant: the int is the text-block ID and the string
	 * the German fallback, so YES resolves to 7879 and "Ja". OK is also one of the sources that
	 * SEC_OC_IB_STEP_OK copies further down, so its declaration must stay above that one.
	 */
	OK (7896, "Ok"), YES (7879, "Ja"), NOT_CHECKED (10263, "NICHT GEPRÜFT"), NO (7856, "Nein"), NEXT (7820, "Weiter"), BACK (7819, "Zurück"), RETRY (8061, "Wiederholen"), CANCEL(8060,"Abbrechen"),
	/**
	 * Only a label for the protected function; no password or check of any kind is stored in the
	 * constant.
	 */
	PASSWORD (7987, "Passwortgesicherte Funktion"),
	
	/**
	 * Signalämpchen explanatory text
	 */
	NEXT_BUTTON_HINT (37107, "Weiter zum nächsten Arbeitsschritt mit der Taste ''{0}''"), // %1 = translated button text for 'next'

	/** 
	 * Dialog message titles
	 */
	ATTENTION (5033, "Achtung!"), WAIT (3055, "Bitte warten ..."),
	
	/**
	 * Dialog window titles
	 */
	PROGRESS (7631, "Fortschritt"), ADDON (28317, "Software-Updates (AddOn)"), ERROR_IN_PROCESS (65926, "Fehler im Ablauf"), WARNING(7673, "Warnung"),
	
	/**
	 * Dialog column/table header
	 */
	DETECTION_NOT_POSSIBLE (111127, "Ermittlung NICHT MÖGLICH"),
	
	/**
	 * Control Unit Flashing related messages
	 */
	STEP (7793, "Schritt {0}"),																// %1 = reached step number
	/**
	 * The placeholder {0} receives the ECU name given in the trailing note; these trailing notes
	 * count arguments from %1 while the text counts from {0}, so %1 means {0} and %2 means {1}.
	 */
	INITIALIZING_ECU(10706,"Initialisierung des Steuergerätes ''{0}''"),															// %1 = selected ecu from UI
	/**
	 * Same pattern as the line above: one placeholder for the ECU name, to be filled by whoever
	 * displays the text.
	 */
	CLEAR_DTC_OF_ECU(10406,"Fehlerspeicher des Steuergeräts ''{0}'' löschen."),																	// %1 = ecu name
	/**
	 * COMPLETE through CONTINUE_PROCESS hold texts without placeholders, so they can be shown
	 * exactly as getDefaultText returns them.
	 */
	COMPLETE(78478,"Vorgang abschließen."),
	QUIT_XENTRY(95429,"XENTRY Diagnosis beenden."),
	START_XENTRY(60437,"XENTRY Diagnosis starten."),
	START_XENTRY_EXPLORER(95431,"XENTRY Explorer starten."),
	SETTINGS(17966,"Einstellungen"),
	/**
	 * POSSIBLE_OPTIONS is a heading and CHOICE_OPTION the sentence asking the user to pick one of
	 * the following options; they are separate blocks with separate IDs.
	 */
	POSSIBLE_OPTIONS(111304,"Mögliche Optionen"),
	CHOICE_OPTION(7669,"Bitte eine der nachfolgenden Optionen auswählen."),
	REPEAT_PROCESS(5140,"Vorgang wiederholen."),
	CONTINUE_PROCESS(8757,"Vorgang fortsetzen."),
	SUPPORT_UHD(59944, "Unterstützung durch User Help Desk"),
	
	/**
	 * Dialog window titles
	 */
	ABORTING_REQUEST (101183, "Anfrage wird abgebrochen ..."),
	
	/**
	 * Displayed error message
	 */
	REPEATED_ERROR_CONTACT_UHD (16569, "Nach wiederholtem Auftreten des Fehlers bitte das User Help Desk kontaktieren."), 
	/**
	 * The colon belongs to the stored text itself, not to any formatting step, so a translation of
	 * this block carries its own punctuation.
	 */
	HOW_TO(5283,"Weitere Vorgehensweise:"),	
	DELETE_FLASH_DATA(95430,"Flash-Daten löschen."),
	/**
	 * Two placeholders filled in argument order: with the arguments 3 and 10 the fallback reads
	 * "Datei 3 von 10".
	 */
	FILE_X_FROM_Y(26404,"Datei {0} von {1}"),																			// %1 and %2
	/**
	 * {0} takes the file name that was found more than once.
	 */
	MULTIPLE_FILES_FOUND(91521, "Es sind mehrere Dateien mit dem Dateinamen {0} verfügbar."),
	
	/**
	 * Default SCN 
	 */
	DATE_TIME (71566, "Datum und Uhrzeit"),										// Date and Time information
	OPERATION_NR (75064, "Vorgangs-Nr."),													// Operation Number
	NO_USER_LOGGED_IN (71774, "Es ist kein Benutzer angemeldet."), 		// 'No user is logged in.'
	LOGIN_USER (75395, "Neuen Benutzer anmelden."),								// 'Login a new user.'
	/**
	 * UNKNOW and SYSTEM_NUMBER_UNKNOW further down share ID 7779 and identical text, so both
	 * return the same values from every accessor; they stay distinct constants for ordinal, name()
	 * and equality.
	 */
	UNKNOW (7779, "UNBEKANNT"), PROCESS_COMPLETED_SUC (79275, "Der Vorgang wurde erfolgreich beendet."),
	PARALLEL (53504, "PARALLEL"),
	/**
	 * Unexpected errors/exceptions
	 */
	ERROR_MESSAGE (26686, "Fehlermeldung"),
	/**
	 * PROGRAMM_ERROR, INTERNAL_ERRORCODE and ADDITIONAL_DATA are separate blocks rather than one
	 * combined message, so each part keeps its own ID.
	 */
	PROGRAMM_ERROR(65714,"Es ist ein Programmfehler aufgetreten."),
	INTERNAL_ERRORCODE (50677, "Interner Fehlercode"),		// Internal error code
	ADDITIONAL_DATA (5904, "Zusatzinformationen"),																	//	Additional information for debugging users

	//----------------------------------
	// Position of the 'new colon'
	//----------------------------------
	/**
	 * Overall Flashing Process related messages
	 */
	ECU_COLON (52531, "Steuergerät:"),																		// Ecu is updating now
	/**
	 * PROGRESS_COLON shares ID 7794 and its text with PROG_PROGRESS below; OVERALL_PROCESS on the
	 * same line has its own ID.
	 */
	PROGRESS_COLON (7794, "Fortschritt:"), OVERALL_PROCESS(48442,"Gesamtablauf (Überblick):"),	// Overall steps in complete Flashing

	/*
	 *  Start menü screen messages
	 */
	COLLECTING_PROGRAMMING_RELEVANT_DATA (17200, "Es werden programmierungsrelevante Daten gesammelt."), CAN_TAKE_A_LONG_TIME (17201, "Dieser Vorgang kann einige Zeit dauern."), FILES_ARE_BEING_COPIED (26229, "Die Dateien werden kopiert ..."),
	
	/**
	 * FBS4 security access messages
	 */
	CLEARING (21321,"Freischaltung der Fahrzeugdatensätze"), EXECUTING_REQUEST (13831,"Die Anfrage der Fahrzeugdaten an die Zentrale läuft, bitte warten ..."),
	
	/**
	 * Flash Precondition dialog messages
	 */
	EVENTLOG (21450,"Ereignisprotokoll"), CONTINUE_ANYWAY (10659, "Wollen Sie trotzdem fortfahren?"),
	
	/**
	 * Communication Mode (Online / Offline)
	 */
	ONLINE (17188,"Online"), ONLINE_PROCESS (13837, "Es wird grundsätzlich der Online-Vorgang empfohlen."), ONLINE_NOT_POSSIBLE (12637, "Die Verbindung mit den Online-Systemen kann nicht aufgebaut werden."), ONLINE_TRY_BUILD_CONNECTION (7590, "Bitte versuchen Sie eine Online-Verbindung herzustellen oder kontaktieren Sie Ihren Administrator."),

	/**
	 * Various API/Method call back messages in progress bar
	 */
	PING_VEHICLE_ECU_CONFIG_VALIDATION (87587, "Die Steuergeräte-Konfiguration des Fahrzeugs wird geprüft."),
	
	/**
	 * Centrl & local files
	 */
	FILE_NOT_FOUND (25523, "Die Datei konnte nicht gefunden werden."),

	/**
	 * Error messages received from Central systems
	 */
	GETTING_USER_RIGHTS (38285, "Ermittlung der Benutzerberechtigung"), MESSAGES_FROM_CENTRAL_SYSTEMS (91115, "Meldungen des Zentralsystems"), CHECK_CONDITIONS_AND_RETRY (89031, "Voraussetzungen prüfen und Vorgang erneut ausführen."), PRESS_BUTTON_X_TO_CONTINUE (14117, "Zum Fortfahren Taste ''{0}'' drücken."),	// %1 '->|' next button

	/**
	 * Two constants per line here, each still an independent block; putting them on one line has
	 * no effect on their values.
	 */
	CLEAR_MEMORY_FAILED (105477, "Es ist ein Fehler beim Löschen des Speichers im Steuergerät aufgetreten."), ECU_POSSIBLY_DEFECT (105476, "Vermutlich ist das Steuergerät defekt und muss getauscht werden."),
	UNKNOWN_BOOTLOADER_VARIANT (105483, "Die Bootloader-Variante ist nicht bekannt."), OPEN_XSF_TICKET (105484, "Zur Lösung des Problem eröffnen sie bitte ein XSF-Ticket."),
	NEXT_STEPS (21605, "Nachfolgende Prüfschritte entsprechend der Liste abarbeiten."),
	
	/**
	 * ECU software is downloaded from data media storage
	 */
	SOFTWARE_DATASOURCE_SEARCH(117443, "Die benötigte Steuergeräte-Software wird in den Datenquellen gesucht ..."),
	/**
	 * The three data-medium hints that follow the search message carry consecutive IDs 116337 to
	 * 116339, but nothing in the enum links them; each must be fetched on its own.
	 */
	USB_DEVICE(116337, "Mindestens ein USB-Gerät wurde erkannt."),
	DATAMEDIA_WAITING_PERIOD(116338, "Umfangreiche und komplexe Daten auf dem Datenträger können zu einer langen Wartezeit führen."),
	DATAMEDIA_DATA_NEEDED(116339, "Datenträger, der nur die benötigten Daten enthält, verwenden."),
	/**
	 * {0} takes the ECU name; CHANGE_TO_INSTALLATION_OF_CONTROL_UNIT two lines down follows the
	 * same form.
	 */
	DIAGNOSIS_INSTALLATION (129546, "Zuerst die Diagnose und Inbetriebnahme des Steuergerätes '{0}' durchführen."),
	/**
	 * ID 628 is far lower than its neighbours; IDs are not ordered by group, so their size says
	 * nothing about where a text belongs.
	 */
	CENTRAL_GATEWAY_COMMUNICATION_DYSFUNCTION(628, "Die Kommunikation mit dem Zentralen Gateway hat Funktionsstörung."),
	CHANGE_TO_INSTALLATION_OF_CONTROL_UNIT(94146,"Wechseln Sie bitte zur Inbetriebnahme des Steuergeräts '{0}'."),
	CHOOSE_MENU_ITEM(20847,"Menüpunkt '{0}' auswählen."),								//%1 menuitem name
	/**
	 * Data source selection for ECU programming
	 */
	HEADING(15010,      "Auswahl des Datensatzes zur Steuergeräteprogrammierung."),
	/**
	 * TEXT_1 and TEXT_2 carry generic names, so only their place after HEADING ties them to the
	 * data-source selection; a search by name will not reveal that.
	 */
	TEXT_1(15008,      "Die Steuergeräteprogrammierung kann über Daten, die auf Festplatte bzw. DVD oder Wechseldatenträger vorliegen, durchgeführt werden."),
	TEXT_2(15009,      "Soll die Steuergeräteprogrammierung von der Festplatte, von der DVD oder vom Wechseldatenträger aus durchgeführt werden?"),
	/**
	 * Seven constants on one line; DVD (299) and CD_DVD (9249) are distinct blocks despite their
	 * similar labels, and INFO_BOX holds a full sentence rather than a label.
	 */
	ABORT(8756,"Vorgang abbrechen."), REFRESH(7944, "Aktualisieren"), DVD(299, "DVD"), HDD(397, "Festplatte"), CD_DVD(9249, "CD/DVD-Laufwerk"), USB(15007, "Wechseldatenträger"), INFO_BOX(11004, "Es ist keine CD oder DVD eingelegt."),
	REDOCUMENTATION(13006, "Rückdokumentation"),
	/**
	 * ECU selection
	 */
	ECUSELECTION(7871, "Steuergeräte-Auswahl"),
	NOTINUSE(11824,"Das Bauteil ist nicht verbaut."),
	/**
	 * Offline SCN coding
	 */
	SCN_CODING_HAS_BEEN_SUPPLIED_IN_A_FILE (15270, "Die SCN-Codierung wurde mittels Datei geliefert."),
	SCN_INFO_OFFLINE(15284,"Offline (kein vernetztes Diagnosegerät)"),
	/**
	 * The SCN_OFFLINE_ constants reuse IDs from other groups: MODELLIST, FIN, ECU, SCN_NR_COLUMN,
	 * CRC_COLUMN and SW_SNR_COLUMN each match a constant elsewhere in the enum, so a shared ID
	 * changed here no longer matches its twin unless that twin is edited too.
	 */
	SCN_OFFLINE_MODELLIST(35261,"Fahrzeug"),// Vehicle
	/**
	 * The text keeps a trailing colon and space after the label, so a value appended directly
	 * stays separated from it.
	 */
	SCN_OFFLINE_FIN(12697,"FIN: "),
	SCN_OFFLINE_HINT_ONLINE(15250, "Die Offline-SCN-Codierung ist nur eine Ersatzlösung für die Online-SCN-Codierung."),
	/**
	 * SCN_OFFLINE_HINT_PREFER_ONLINE duplicates ONLINE_PROCESS (13837), and SCN_OFFLINE_HINT_ECU
	 * duplicates AFTER_SCN_OFFLINE_REQUEST_NO_EXCHANGE_OR_FLASHING (15300), each with identical
	 * text.
	 */
	SCN_OFFLINE_HINT_PREFER_ONLINE(13837, "Es wird grundsätzlich der Online-Vorgang empfohlen."), SCN_OFFLINE_HINT_ECU(15300, "Seit Beantragung der SCN-Codierung darf das Steuergerät nicht mehr getauscht oder programmiert worden sein."),
	/**
	 * Same ID 15254 and same text as AFTER_SCN_CODING_DELETE_OFFLINE_FILE below.
	 */
	SCN_OFFLINE_HINT_DELETE_OFFLINE_FILE(15254, "Nach erfolgreichem Codiervorgang muss die verwendete Datei ordnungsgemäß vernichtet werden."),
	SCN_OFFLINE_HINT_DO_CODE_REDOC (14794, "Falls Sonderausstattungen in das Fahrzeug ein- oder ausgebaut wurden, müssen die Ausstattungscodes vor der SCN-Codierung rückdokumentiert werden."),
	SCN_OFFLINE_ECU(405,"Steuergerät"),
	SCN_OFFLINE_SCN_NR_COLUMN(3144, "Teilenummer"),
	SCN_OFFLINE_SCN_NR_HW_COLUMN(4061, "Teilenummer der Hardware"),
	/**
	 * Carries a {0} placeholder, while FLASH_OFFLINE_CRC holds plain text under another ID
	 * (61089), so the two check-digit headings are not interchangeable.
	 */
	SCN_OFFLINE_CRC_COLUMN(13266, "Prüfziffer {0}"),
	SCN_OFFLINE_SW_SNR_COLUMN(74537, "Steuergeräte-Software"),
	SCN_UHD_REQUEST(100326, "Anfrage der SCN-Codierung beim User Help Desk"),
	SCN_CODING_REQUEST(15299, "SCN-Codierung beantragen."), DO_SCN_CODING(15301, "SCN-Codierung durchführen."),
	UNZIP_SCN_OFFLINE_FILE_IF_ZIPPED(15253, "Sollte die SCN-Datei im ZIP-Format geliefert worden sein, dann muss diese zuvor dekomprimiert werden."),
	AFTER_SCN_OFFLINE_REQUEST_NO_EXCHANGE_OR_FLASHING(15300, "Seit Beantragung der SCN-Codierung darf das Steuergerät nicht mehr getauscht oder programmiert worden sein."),
	AFTER_SCN_CODING_DELETE_OFFLINE_FILE (15254, "Nach erfolgreichem Codiervorgang muss die verwendete Datei ordnungsgemäß vernichtet werden."), 
	/**
	 * Offline flashing support
	 */
	FLASH_OFFLINE_MODELLIST(35261,"Fahrzeug"),// Vehicle
	FLASH_OFFLINE_FIN(12697,"FIN: "),
	FLASH_OFFLINE_ECU(405,"Steuergerät"),
	/**
	 * The double underscore is part of the constant name and so of name() and valueOf; the ID 3144
	 * is the same as that of SCN_OFFLINE_SCN_NR_COLUMN, PARAFLASH_PARTNUMBER and TEILENR.
	 */
	FLASH__OFFLINE_SCN_NR_COLUMN(3144, "Teilenummer"),
	FLASH_OFFLINE_CRC(61089,"Prüfziffer"),
	FLASH_OFFLINE_MB_PARTNUMBER(427,"MB-Sachnummer"),
	/**
	 * PARAFLASH_ECU repeats ID 405 from SCN_OFFLINE_ECU and FLASH_OFFLINE_ECU;
	 * PARAFLASH_PROGRAMMING (59998) is also used by DOWNLOAD.
	 */
	PARAFLASH_ECU(405,"Steuergerät"),
	PARAFLASH_PROGRAMMING(59998, "Programmierung"),
	PARAFLASH_PARTNUMBER(3144, "Teilenummer"),
	PARAFLASH_STATE_OF_SW(27152,"Status der Software"),
	PARAFLASH_OVERALL_PROGRESS(85020,"Gesamtfortschritt"),
	/**
	 * FLASH_UHD_REQUEST and FBS4_UHD_REQUEST are separate blocks with different IDs, alongside
	 * SCN_UHD_REQUEST above.
	 */
	FLASH_UHD_REQUEST(60897, "Anfrage der Steuergeräte-Software beim User Help Desk"),
	FBS4_UHD_REQUEST(100999, "Anfrage der Fahrberechtigungsdaten beim User Help Desk"),
	SUPPORT_CONTACT_BUTTON(85963,"Kontaktieren des User Help Desks"),
	SUPPORT_DATA_REQUIRED(85961,"Für die Bearbeitung des Falles wird ein Support-Paket benötigt."),
	SUPPORT_DATA_CREATE_HINT(85966,"Die automatische Erstellung des benötigten Support-Paketes erfolgt über den Menüpunkt '{0}' unten rechts."), // %1 menuitem name
	SUPPORT_DATA_SETTING(85965,"Die benötigten Daten sind bereits voreingestellt."),
	SUPPORT_CONTACT_LAND_NUMBER(85964,"Bitte anschließend das User Help Desk unter der für Ihr Land gültigen Nummer kontaktieren."),
	SUPPORT_DATA_CREATE_BUTTON(85962,"Erstellen des Support-Paketes"),
	SYSTEM_NUMBER(16582,"Systemnummer"),
	/**
	 * Same ID and text as UNKNOW above.
	 */
	SYSTEM_NUMBER_UNKNOW(7779,"UNBEKANNT"),
	SUPPORT_TOOL_ERROR(129625,"Das Support-Tool meldet einen Fehler."),
	SUPPORT_TOOL_PACKAGE_ERROR(129626,"Das Support-Paket konnte nicht erstellt werden."),
	/**
	 * {0} receives the total programming duration, set inside apostrophes in the text; MIN three
	 * lines down holds only the unit "min" as its own block.
	 */
	NEWFWFOUND(12700,"Für das Steuergerät und die davon abhängigen wurden neue Steuergeräte-Softwares gefunden, die programmiert werden müssen (gesamte Programmierdauer ca. '{0}')."),
	/**
	 * Singular and plural versions are separate blocks with consecutive IDs instead of one text
	 * with a count placeholder, so choosing between them is left to the caller.
	 */
	NEWFWFOUND_SINGULAR(28642,"Für das Steuergerät konnte eine neuere Steuergeräte-Software-Version ermittelt werden."),
	NEWFWFOUND_PLURAL(28643,"Für die Steuergeräte konnte eine neuere Steuergeräte-Software-Version ermittelt werden."),
	MIN(19360,"min"),
	NONEWFWFOUND_ERROR(16541,"Für das Steuergerät wurde keine neue Software gefunden."),
	NO_NEWER_FW_FOUND (9367, "Es wurde keine neuere Steuergeräte-Software gefunden."), VARIANT_NOT_PROGRAMMABLE (26989, "Diese Steuergerätevariante ist nicht programmierbar."), NO_VALID_FW_FOUND(16573, "Es wurde keine gültige Steuergeräte-Software gefunden."),
	NOT_PROGRAMMED(2462, "Das Steuergerät ist nicht programmiert."), SGETNHNO(29070, "Das Steuergerät ist nicht für dieses Fahrzeug dokumentiert, daher kann keine neue Software-Version ermittelt werden."),
	/**
	 * ECU_NOT_DOC and HWNOTDOK further down share ID 16548 and the same text.
	 */
	ECU_NOT_DOC(16548,"Das Steuergerät ist nicht für dieses Fahrzeug dokumentiert."),
	/**
	 * {0} takes the software version named in the sentence.
	 */
	DOWNGRADE(29071,"Für das Fahrzeug wäre die Software-Version {0} verfügbar, diese ist jedoch nicht als Ersatz für die bereits vorhandene Steuergeräte-Software-Version dokumentiert."),	
	MODULES(29072,"Für das Fahrzeug wären neue Software-Versionen verfügbar, jedoch weicht die Anzahl der Software-Versionen von der Vorgabe ab."),
	FW_IS_CURRENT(29073,"Das Steuergerät ist bereits mit der aktuellsten Software-Version programmiert."), SAFETY_HINT(8559,"Sicherheitshinweise"),
	SAFETYHINT_IGNITION(9116,"Zündung nicht ausschalten!"),
	SAFETYFINT_BATTERY(10646,"Ladegerät für Batterie anschließen."),
	SAFETYHINT_CONSUMER(10506,"Sämtliche Stromverbraucher ausschalten."),
	SAFETYHINT_DIAGPLUG(10501,"Der Diagnosestecker muss am Fahrzeug eingesteckt bleiben."),
	SAFETYHINT_CAR(54350,"Während der Steuergeräteprogrammierung möglichst keine Aktionen am Fahrzeug durchführen, außer es liegen andere Anweisungen vor."),
	SAFETYHINT_MOTOR(59946,"Der Lüfter kann während des Programmiervorgangs zeitweise mit hoher Drehzahl laufen."),
	/**
	 * {0} is the CD label and {1} the part number, in that order; swapping the arguments swaps
	 * them in the sentence.
	 */
	TELEMATIC(18673,"Hierfür wird eine der CDs mit Aufschrift '{0}' und Teilenummer {1} benötigt."), // %1 CD label, %2 part number
	ECU_MUST_BE_PARAMETERIZED(83055,"Das Steuergerät muss wie folgt parametriert werden:"),
	/**
	 * ECU_NAME shares ID 7562 and its text with ECU further down; the other labels on this line
	 * have their own IDs.
	 */
	FIN(7923,"FIN"), BM(7817,"Fahrzeugbaumuster"), SDFLASHVERSION(5759,"Version"), PATH(7490,"Pfad"), CODE(7875,"Code"), ECU_NAME(7562,"Steuergerätebezeichnung"),
	/**
	 * HWCHANGE and UCIS share ID 18807 and their text; SGPROGHWCHANGE is a fixed text with its own
	 * ID.
	 */
	HWCHANGE(18807,"Der Steuergerätetausch muss im Anschluss an die Steuergeräteprogrammierung durchgeführt werden."), SGPROGHWCHANGE(18811,"SGPROG mit HWCHANGE"),
	ABSATZ1(38474,"Für eine passende Fzg-Ausstattung..."),
	ABSATZ2(38471,"Der zusätzliche Steuergerätetausch ist notwendig, da im Fahrzeug ein anderes Steuergerät ausgetauscht wurde."),
	ABSATZ3(38472,"Im Zweifelsfall kontaktieren sie bitte das Star Diagnosis User Help Desk."),
	CHECK_CONNECTION(17703,"Elektrische Steckverbindungen prüfen"),
	NEW_SG_INSTALLED(4110,"Neues Steuergerät einbauen"),
	/**
	 * SGSEINBAUEN is the plural and SGEINBAUEN the singular heading; they differ by one letter in
	 * the name and by one in the ID (18804, 18803).
	 */
	SGSEINBAUEN(18804,"Folgende Steuergeräte einbauen:"), SGEINBAUEN(18803,"Folgendes Steuergerät einbauen:"),UCPROG(18805,"Der Steuergerätetausch kann sofort oder im Anschluss an die Steuergeräteprogrammierung durchgeführt werden."),
	/**
	 * SGTAUSCHINANSCHLUSS shares ID 18810 and its text with HW_CHANGE further down.
	 */
	UCIS(18807,"Der Steuergerätetausch muss im Anschluss an die Steuergeräteprogrammierung durchgeführt werden."), SGTAUSCHINANSCHLUSS(18810,"Der Steuergerätetausch muss anschließend durchgeführt werden."),
	ZUERSTTAUSCH(38473,"Steuergerätetausch mit Inbetriebnahme des Steuergeräts durchführen."),
	QUESTION(17729,"Soll der Vorgang fortgesetzt werden?"), AKTFW(3282, "Aktuelle Steuergeräte-Software-Version:"), NEWFW(3283, "Neue Steuergeräte-Software-Version:"),
	PROGTIME(12996,"Voraussichtliche Programmierdauer:"),HWNOTDOK(16548,"Das Steuergerät ist nicht für dieses Fahrzeug dokumentiert."),SYMP(18300,"Folgende Symptome können mit der Software behoben werden:"),
	FUNC(9369,"Folgende Funktionsänderungen werden mit der neuen Software wirksam:"), FINDOK(26884, "Für die Ermittlung von neuen Steuergeräte-Softwares fehlen VeDoc-Daten auf dem Diagnosesystem."),
	URSACHE(13498,"Mögliche Ursache"),
	URSACHEN(11742,"Mögliche Ursachen"),
	/**
	 * ABHILFE_COLON is a separate block (15638) rather than ABHILFE (13509) plus a colon, so the
	 * colon form is looked up, not built by appending; ABHILFEN is the plural.
	 */
	ABHILFE(13509,"Mögliche Abhilfe"), ABHILFE_COLON(15638,"Mögliche Abhilfe:"), ABHILFEN(11425,"Mögliche Abhilfen"),UHD(12631,"Besteht das Problem weiterhin, setzen Sie sich bitte mit dem User Help Desk in Verbindung."),
	ONLINEVORGANG(26885,"Vorgang im Online-Betrieb durchführen."),XDVERSION(26886,"Die neueste XENTRY Diagnostics-Version mit allen verfügbaren AddOn-Versionen verwenden."),
	PROBLEMANDSOLUTION(12706,"Mögliche Ursache und Abhilfe:"),SOFTWARENOTMATCHINGVEHICLE(99116,"Die Berechnung der Steuergeräte-Software-Version ist für die im Fahrzeug eingebaute Steuergerätekombination nicht möglich."),
	WRONGECU(35804,"In der jetzigen Steuergerätekombination ist ein nicht passendes Steuergerät eingebaut."),DOCUMENTATIONERROR(35805,"Die Dokumentation der Steuergeräte im Zentralsystem ist fehlerhaft."), 
	SAVE_REQUEST_DATA (61092, "Anfragedaten speichern."),
	LOAD_REQUEST_DATA (60904, "Anfragedaten laden."),
	FIN_LOADED_FROM_VEHICLE(12754,"Aus dem Fahrzeug ausgelesene FIN:"),
	FIN_VERIFICATION(31290, "Überprüfung der FIN"),
	VERIFICATION(40250, "ÜBERPRÜFUNG"),
	NEWFWONADDON(96998,"Es ist eine AddOn-Version verfügbar, die eine verbesserte Steuergeräte-SW zur Verfügung stellt."),
	INSTALLRECOMMENDATION(96996,"Es wird empfohlen, zuerst diese AddOn-Version zu installieren."),
	REBOOTREQUEST(96997,"Führen Sie hierzu den Neustart des Diagnosegerätes durch."),
	VPREQUESTERROR(98606,"Fehler bei Ermittlung der Steuergeräte-Software"),
	NOTEDETAILEDECUINFOS(99208,"Die angezeigten Informationen zu den Steuergeräten beachten."),
	VPREQUESTINCOMPLETE(99207,"Die Ermittlung der Steuergeräte-Software konnte nicht vollständig durchgeführt werden."),
	/**
	 * {0} takes the ECU name; CHECKSUM on the same line is an unrelated label.
	 */
	DETERMINED_SOFTWARE_INCOMPATIBLE(120541, "Die ermittelte Software ist inkompatibel mit dem Steuergerät '{0}'."),CHECKSUM(18951,"Prüfsumme"),
	/**
	 * UHD_REQUEST_HEADING and TRANSFER_DATA_TO_UHD two lines down share ID 60900 and their text.
	 */
	UHD_REQUEST_HEADING(60900,"Übertragen der Anfragedaten an das User Help Desk"),
	DO_THE_FOLLLOWING_STEPS(60898,"Folgende Schritte nacheinander durchführen: "),SAVE_REQUEST_DATA_TO_EXTERNAL_DRIVE(60899,"Anfragedaten auf einen externen Datenträger speichern"),
	TRANSFER_DATA_TO_UHD(60900,"Übertragen der Anfragedaten an das User Help Desk"),SAVE_UHD_DATA_TO_EXTERNAL_DRIVE(60901,"Vom User Help Desk erhaltene Antwortdaten auf einen externen Datenträger speichern"),
	LOAD_RESPONSE_DATA_FROM_EXTERNAL_DRIVE(60902,"Antwortdaten von einem externen Datenträger laden"),
	EXTERNAL_DRIVE_MUST_BE_CONNECTED_TO_XENTRY_CONNECT(61091, "Das Einlegen des Datenträgers muss am XENTRY Connect erfolgen"),
	RESPONSE_COULD_NOT_BE_DECRYPTED(60905, "Die Anfragedaten konnten nicht entschlüsselt werden."),
	CHOOSE_MATCHING_RESPONSE_DATA(61095, "Bitte wählen Sie die passenden Antwortdaten aus."),
	FILENAME(74430, "Dateiname"),
	SELECTED_FILE_DOES_NOT_MATCH_VEHICLE(78505, "Die ausgewählte Datei passt nicht zum aktuellen Fahrzeug."),
	/**
	 * EMPTY_STRING is the only constant with ID 0. ACTION keeps an English default, as do
	 * FBS4_KEYTRACK_TYPE, UC_CODING and FILESIZE, among otherwise German texts.
	 */
	RESPONSE_DOES_NOT_MATCH_REQUEST(61093, "Die Antwortdaten passen nicht zu der Anfrage."),EMPTY_STRING(0,""),ACTION(62496,"Action"),FINISHED(7470,"BEENDET"),
	/**
	 * SOFTWARE_MODULE and PROGRAMM_OF_SOFTWARE_MODULE both take the module in {0}.
	 */
	SOFTWARE_MODULE(9395, "Software-Modul '{0}'"),
	PROGRAMM_OF_SOFTWARE_MODULE(42457, "Programmierung des Software-Moduls '{0}'"),
	PROGRAMM_FIRST_ECU (126767, "Das Steuergerät '{0}' muss zuerst programmiert werden."),
	PART_NUMBER_OF_SOFTWARE (4060, "Teilenummer der Software"),
	STATUS (7659, "Status"),
	BUSY (7504, "In Bearbeitung"),
	BOOT_SOFTWARE (41060, "Boot-Software"),
	/**
	 * PROG_PROGRESS repeats ID 7794 of PROGRESS_COLON; SGPROG_NOK states the failed outcome as a
	 * whole sentence.
	 */
	DATA (7969, "Daten"),PROG_PROGRESS(7794,"Fortschritt:"),SIMULATION(63041,"Simulation"),SGPROG_NOK(12998,"Die Steuergeräteprogrammierung wurde nicht erfolgreich durchgeführt."),
	/**
	 * LADE shares ID 10646 and its text with SAFETYFINT_BATTERY; MUX and IGNITION have IDs of
	 * their own.
	 */
	LADE(10646,"Ladegerät für Batterie anschließen."), MUX(12088,"Multiplexer an Diagnosesteckdose anschließen."), IGNITION(11039,"Zündung ausschalten und dann wieder einschalten."),
	BOOTMODE(16728,"Das Steuergerät '{0}' befindet sich im Bootloader-Modus."), BATTERY_VOLTAGE_NOK(25506,"Die Batteriespannung ist nicht in Ordnung."),
	/**
	 * The bounds are filled in argument order: with 11.5 and 14.5 the fallback begins "Die
	 * Batteriespannung muss zwischen 11.5 und 14.5 liegen". Any unit must be part of the
	 * arguments, since the text holds none.
	 */
	BATTERY_VALUES_SHOULD_BE_BEETWEEN(3231,"Die Batteriespannung muss zwischen {0} und {1} liegen, gegebenenfalls muss ein Ladegerät angeschlossen werden."),
	/**
	 * VOLTAGE wraps a single reading in {0}, so given 12.6 it reads "Spannung: 12.6".
	 */
	BATTERY_CONNECT_CHARGER_IF_NEEDED(5958,"Gegebenenfalls Ladegerät für Batterie anschließen."), VOLTAGE(8469,"Spannung: {0}"),
	BATTERY_CONNECT_CHARGER_NEEDED(95821, "Sie haben entweder kein Ladegerät oder ein Ladegerät mit nicht ausreichender Leistung angeschlossen."),
	BATTERY_VOLTAGE_TOO_LOW (3371,"Die Batteriespannung ist zu gering."),
	/**
	 * RESET takes the ECU in {0}; the mismatch texts on this line and the next take no arguments.
	 */
	RESET(8087,"Fehler beim Reset des Steuergeräts '{0}'"), SW_SW_MISMATCH(38475,"Inkompatibilität zwischen den Softwares"),
	HW_SW_MISMATCH(27256,"Inkompatibilität zwischen Hardware und Software"),FW_MISMATCH(27257,"Software-Inkompatibilität"),
	RETRY_PROCESS(12427,"Soll der Vorgang wiederholt werden?"), 
	/**
	 * SUC and UNSUC are upper-case outcome labels; AKTIVIERUNG_SUC and AKTIVIERUNG_UNSUC further
	 * down are separate blocks that put "Aktivierung" before the same words, not built from these.
	 */
	SUC (8020, "ERFOLGREICH"), UNSUC (8021, "NICHT ERFOLGREICH"),
	FLASH_RETRY(30871,"Verbleibende Zeit bis zur automatischen Wiederholung des Vorgangs"),
	SG_PROG_AGAIN(42453,"Hierzu die Steuergeräteprogrammierung des in Betrieb genommenen Steuergerätes erneut durchführen."),
	MORE_ECU_POSSIBLE(42454,"Nach erfolgreicher Inbetriebnahme müssen möglicherweise weitere Steuergeräte aktualisiert werden."),
	/**
	 * {0} takes the interfering frequency as text.
	 */
	WLAN_FAULT_FREQUENCY(113519, "Separater Funkverkehr auf der Frequenz {0} kann zu Störungen des verwendeten WLAN-Kanals führen."),
	FINGERPRINT(39187, "Die Überprüfung der Fingerprints ist fehlgeschlagen."),
	FINGERPRINT_SOFTWARE(87644, "Fingerprint für Software"),
	
	/**
	 * DoIP Activation / Deactivation Menu Screen Strings
	 */
	DOIP_ETHERNET_ACTIVATION_HELP(24300, "Dieses Fahrzeug muss mit SDconnect DoIP oder XENTRY Connect diagnostiziert werden."), DOIP_ETHERNET_ACTIVATION_FAILED(8380, "Die Aktivierung ist fehlgeschlagen."), DOIP_ETHERNET_ACTIVATION_ABORT(8381, "Die Aktivierung wurde abgebrochen."),
	/**
	 * Four constants on one line; only DOIP_INTERFACE_TO_ECU takes an argument.
	 */
	DOIP_ACTIVATION (38186, "Aktivierung"), DOIP_DEACTIVATION (19412, "Deaktivierung"), DOIP_ETHERNET(39095,"Ethernet (Ethernet)"), DOIP_INTERFACE_TO_ECU (59582, "Schnittstelle zum Steuergerät '{0}'"),//%1 diagnose browser Name of node and data ECU text
	
	/*
	 * Reason for ECU programming (symptoms)
	 */
	SYMPREDOC_HEADLINE (20949, "Grund der Steuergeräteprogrammierung"),
	SYMPREDOC_TEXT_1 (98261, "Bitte wählen Sie das Symptom aus, aufgrund dessen die Steuergeräteprogrammierung durchgeführt werden soll."),
	SYMPREDOC_TEXT_2 (20951, "Falls kein Symptom zutrifft, dann ist der Grund unter '{0}' zu dokumentieren."), // %1 '<<Sonstiges Symptom>>'
	SYMPREDOC_TEXT_3 (20952, "Sonstiges"),
	SYMPREDOC_TEXT_4 (38129, "Bitte den Grund, weshalb die Steuergeräteprogrammierung durchgeführt werden soll, angeben."),
	SYMPREDOC_TEXT_5 (24379, "Kundenbeanstandungen"),
	SYMPREDOC_TEXT_6 (39667, "Symptome"),
	/**
	 * SYMP_TXT1 and SYMPTOM_VP_NEW_SOFTWARE_AVAILABLE share ID 28898 and their text.
	 */
	SYMP_TXT1 (28898, "Für dieses Fahrzeug wurde eine neue Steuergeräte-Software ermittelt."),
	SYMP_TXT2 (28899, "Mit dieser Steuergeräte-Software werden die nachfolgenden Beanstandungen der Funktion '{0}' verbessert."),
	/**
	 * SYMP_TXT3 and SYMP_TXT4 take a key label in {0}, like NEXT_BUTTON_HINT and
	 * PRESS_BUTTON_X_TO_CONTINUE.
	 */
	SYMP_TXT3 (32223, "Bitte das zu programmierende Steuergerät auswählen oder geführte Prüfung mit Taste '{0}' fortsetzen."),
	SYMP_TXT4 (10859, "Weiter zur geführten Prüfung mit Taste '{0}'"),
	SYMP_TXT5 (29147, "Folgende Symptome können durch die Programmierung des Steuergerätes '{0}' behoben werden:"),
	SYMP_HEADING (28901, "Steuergeräteprogrammierung zur Verbesserung bzw. Behebung von Funktionsbeanstandungen"),
	SYMP_HEADER (29146, "Symptombasierte Steuergeräteprogrammierung"),

	/**
	 * Messages for Weekspack Download
	 */
	NUMBER_OF_TRIES (4013, "Anzahl der Programmierversuche"),
	/**
	 * NUMBER_OF_TRIES and MAX_NUMBER_OF_TRIES are labels only; the counts themselves are not
	 * stored here.
	 */
	MAX_NUMBER_OF_TRIES (4014, "Maximale Anzahl der Programmierversuche"),

	DETERMINED_REMAINING_TIME (115815, "Ermittelte Restdauer"),

	/**
	 * Both update hints take the ECU name in {0}; ECUS_MAY_BE_DESTROYED_IF_HINTS_ARE_IGNORED
	 * follows without an argument.
	 */
	PLEASE_WAIT_UNTIL_UPDATE_ON_SCREEN_FINISHED (17198, "Bitte warten, bis der Update-Prozess am Bildschirm von Steuergerät ''{0}'' abgeschlossen ist."),
	THE_INSERTED_CD_MAY_NOT_BE_REMOVED (17199, "Die eingelegte CD darf während des Update-Prozesses nicht aus dem CD/DVD-Laufwerk von Steuergerät ''{0}'' herausgenommen werden."),
	ECUS_MAY_BE_DESTROYED_IF_HINTS_ARE_IGNORED (17202,"Bei Nichtbeachtung der Hinweise kann es zur Zerstörung von Steuergeräten kommen."),
	
	SCN_PARSER (13272, "Die SCN-Codierdaten sind fehlerhaft."),
	SCN_ERROR_WRITE_DATA (14948, "Beim Schreiben der Daten in das Steuergerät ist ein Fehler aufgetreten."),
	SCN_DIFF_HEADER (19038, "Änderung der Codierungen"),
	/**
	 * {0} takes the ECU name; SCN_CODING_SUCESS on the next line is the success counterpart with
	 * the same argument.
	 */
	SCN_CODING_NOT_COMPLETE (8476,"Die Codierdaten wurden nicht oder nur unvollständig in den Speicher des Steuergeräts '{0}' übernommen."), // %1 ECU name
	SCN_CODING_SUCESS (13184, "Die Codierung des Steuergeräts '{0}' wurde erfolgreich durchgeführt."),
	CHECK_CODING (12441, "Prüfung der Variantencodierung"),
	/**
	 * SIMPLE_HINT, SIMPLE_HINTS and HINT are three separate blocks: singular, plural, and singular
	 * with a colon.
	 */
	SIMPLE_HINT (487, "Hinweis"),
	SIMPLE_HINTS (400, "Hinweise"),
	HINT (4244,"Hinweis:"),
	/**
	 * Initial startup
	 */
	ERROR (7676,"Ein Fehler ist aufgetreten!"),														// An error has occurred!
	INITIAL_STARTUP_WILL_BE_ABORTED (11441,"Die Inbetriebnahme wird abgebrochen."),					// Cancel of initial startup
	DO_INITIAL_STARTUP_OF_ECU (11063,"Inbetriebnahme des Steuergeräts '{0}' durchführen."),			// start initial startup
	INITIAL_STARTUP_OF_ECU (11349,"Inbetriebnahme des Steuergeräts '{0}'"),							// Initial startup
	INITIAL_STARTUP_PRECONDITIONS (115390, "Die nachfolgenden Vorbedingungen sind unbedingt zu erfüllen."),
	
	HOTLINE (13843, "Wenden Sie sich bitte an das User Help Desk."),

	/**
	 * Four short labels on one line, each with its own ID.
	 */
	SPARTE (7816,"Produktgruppe"), PKW (7934,"Personenwagen"), LKW (7936,"Lastkraftwagen"), VAN (7921,"Transporter"),
    SACODE (13005, "Ausstattungscodes"),
    SACODE_SINGULAR(35609,"Ausstattungscode"),
	TEILENR (3144,"Teilenummer"),
	SCN (11481, "SCN"),
	/**
	 * PRZ shares ID 13266 and its text, placeholder included, with SCN_OFFLINE_CRC_COLUMN.
	 */
	PRZ (13266, "Prüfziffer {0}"),
	/**
	 * ECU shares ID 7562 and its text with ECU_NAME.
	 */
	CVN (11485, "CVN (Calibration Verification Number)"), ECU (7562, "Steuergerätebezeichnung"),
	MB_SNR_HW (7888, "MB-Sachnummer für Hardware"),
	MB_SNR_SW (292, "MB-Sachnummer für Software"),
	/**
	 * MB_SNR_HW_COLON is its own block (79390) rather than MB_SNR_HW plus a colon.
	 */
	MB_SNR_HW_COLON (79390, "MB-Sachnummer für Hardware:"),
	HW_VERSION (4585, "Hardware-Version"),
	SW_VERSION (4586, "Software-Version"),
	DIAGVER (4587, "Diagnoseversion"),
	DIAGVAR (7565, "Steuergerätevariante"),
	SUPPLIER (7884, "Lieferant"),
	OLDSW(16544,"Ursprüngliche Software-Version"),
	
	/**
	 * Control Unit Identification
	 */
	MB_SNR_HW_COULD_NOT_BE_READ (97141, "Die MB-Sachnummer für Hardware kann nicht aus dem Steuergerät ''{0}'' ausgelesen werden."),
	REQUEST_CENTRAL_SYSTEM_ONLY_POSSIBLE_WITH_VALID_MB_SNR_HW (129541, "Ohne korrekte MB-Teilenummer für Hardware kann die Anfrage an die Zentralsysteme nicht erfolgreich durchgeführt werden."),
	READ_MB_SNR_HW_MANUALLY_ON_ECU_COVER (97140, "MB-Sachnummer für Hardware am Typschild des Steuergerätes ''{0}'' ablesen."),
	MB_SNR_HW_CAN_BE_FOUND_IN_ECU_PROTOCOL_OR_VEDOC (97143, "Falls das Steuergerät nicht ausgetauscht wurde, kann die MB-Sachnummer für Hardware alternativ im Steuergeräte-Protokoll oder in VEDOC abgelesen werden."),
	/**
	 * {0} takes a letter and {1} a digit count: with "A" and 10 the fallback ends "Buchstaben A
	 * gefolgt von 10 Ziffern."
	 */
	VALID_SNR_FORMAT_DESCRIPTION (94944, "Eine gültige MB-Sachnummer besteht aus dem Buchstaben {0} gefolgt von {1} Ziffern."),

	//Different hint for different processes
	SG_PROG (14963, "Programmierung des Steuergeräts '{0}'"),
	/**
	 * SG_PROG through SG_IMMOBILIZER share one pattern, a process name with the ECU in {0}, each
	 * under its own ID.
	 */
	SG_COD (14965, "Codierung des Steuergeräts '{0}'"),
	SG_REL (14964, "Einlernen des Steuergeräts '{0}'"),
	SG_FBS4 (41381, "Personalisierung und Aktivierung des Steuergerätes '{0}'"),
	SG_IMMOBILIZER (79186, "Aktivierung des Fahrberechtigungssystems des Steuergerätes '{0}'"),
	
	/**
	 * Job documentation
	 */
	DOCU_HEADER (3060, "Dokumentation zum Reparaturauftrag"),
	DOCU_HINTS (3473, "Wichtige Hinweise:"),
	DOCU_HINT_1 (3059, "Alle Eingabefelder sind auszufüllen."),
	DOCU_HINT_2 (13076, "Auftragsprotokoll zu Dokumentationszwecken bitte ausdrucken."),
	DOCU_HINT_4 (17329, "Für eine eventuelle Prüfung der Garantie- und Kulanzansprüche durch das MPC muss grundsätzlich ein Ausdruck des Protokolls mit eingetragener Reparaturauftragsnummer zusammen mit den Reparaturunterlagen aufbewahrt werden."),	
	DOCU_HINT_5 (13984, "Nach Verlassen dieser Maske ist das Protokoll nicht mehr verfügbar."),
	/**
	 * The four DOCU_UC_ texts carry descending consecutive IDs 87586 to 87583; nothing in this
	 * enum relies on that sequence.
	 */
	DOCU_UC_AUTO_IS (87586, "Steuergerätetausch mit Inbetriebnahme des neuen Steuergerätes"),
	DOCU_UC_MANUAL_IS (87585, "Inbetriebnahme des bereits eingebauten Steuergerätes"),
	DOCU_UC_PROG (87584, "Aktualisierung der Steuergeräte-Software"),
	DOCU_UC_SCN (87583, "Aktualisierung der SCN-Codierung"),
	REPAIR_NO (12767, "Reparaturauftragsnummer"),
	PREVIOUS_INPUTS(120557, "Vorherige Eingaben:"),
	WS_ID (451, "Betriebsnummer"),
	NAME (3041, "Name des Prüfers"),
	USERID (7978, "Benutzer-ID"),
	XD_VERSION (7904, "XENTRY Diagnostics-Version"),
	HOSTNAME (13071, "Seriennummer des Diagnosegeräts:"), // Deviceserial number
	DATE (4207, "Datum"),
	PROC (21269, "Durchgeführter Vorgang"),
	UC_AIS (15295, "Automatische Übernahme der Einstellungen aus dem alten Steuergerät"),
	UC_MIS (3135, "Inbetriebnahme mit manueller Einstellung des neuen Steuergeräts"),
	
	UC_PROG (3143, "Steuergeräteprogrammierung"),
	/**
	 * Two arguments in order: with 2 and 5 the text reads "Schritt 2 von 5"; STEP near the top
	 * holds the one-argument form under ID 7793.
	 */
	UC_PROG_STEPS (4134, "Schritt {0} von {1}"),
	UC_SCN (9823, "SCN-Codierung"),
	UC_CODING (54177, "CODING"),
	ECU_DATA (20973, "Daten des Steuergerätes"),
	ECU_DATA_OLD (16550, "Daten des alten Steuergerätes"),
	ECU_DATA_NEW (16542, "Daten des neuen Steuergerätes"),
	STEPS (16543, "Durchgeführte Schritte"),
	STEPS_FAILED (16729, "Nicht erfolgreich durchgeführte Schritte"),
	/**
	 * PROG repeats UC_PROG (3143), DOWNLOAD repeats PARAFLASH_PROGRAMMING (59998) and
	 * DOWNLOAD_INIT repeats INIT further down (26412), each with the same text.
	 */
	PROG (3143, "Steuergeräteprogrammierung"),
	DOWNLOAD (59998, "Programmierung"),
	DOWNLOAD_INIT (26412, "Initialisierung der Programmierung"),
	DOWNLOAD_START (9377, "Start der Programmierung"),
	/**
	 * SCN_COD repeats UC_SCN (9823), and COD shares 15306 with CODING below.
	 */
	SCN_COD (9823, "SCN-Codierung"),
	COD (15306, "Codierung"),
	/**
	 * {0} takes the segment designation.
	 */
	SEGMENT (35192, "Segment {0}"),
	VALUE (7756,"Wert"),
	ACT_SETTING (20697, "Aktuelle Einstellung"),
	OLD_SETTING (20698,"Alte Einstellung"),
	SOLLWERT_PRUEFUNG (100594, "Sollwert Prüfung"),
	CODING (15306, "Codierung"),
	CODING_ECU (39362, "Steuergerät '{0}' codieren."),
	OPERATION_SUCCESSFUL (19265, "Der Vorgang wurde erfolgreich durchgeführt."),
	OPERATION_UNSUCCESSFUL (22627, "Der Vorgang wurde nicht erfolgreich durchgeführt."),
	
	PREPARE (66056, "Vorbereitende Maßnahme vor Start des Ablaufs:"), 
	FINALIZE (9887, "Abschließende Tätigkeiten"),
	NEXT_STEP (15688, "Nächster Schritt:"),
	INIT (26412, "Initialisierung der Programmierung"),
	NOK (381, "NICHT IN ORDNUNG"),
	/**
	 * HW_CHANGE repeats SGTAUSCHINANSCHLUSS (18810) with the same text.
	 */
	HW_CHANGE (18810, "Der Steuergerätetausch muss anschließend durchgeführt werden."),

	JOBDOCU_PRINT_INFO (18298, "Das Auftragsprotokoll wurde noch nicht ausgedruckt."),
	JOBDOCU_PRINT_QUESTION (18299, "Soll der Vorgang ohne Ausdruck abgeschlossen werden?"),
	INSERT_DATA(34813,"Die eingegebenen Daten sind unvollständig."),
	AKTIVIERUNG_SUC (5240, "Aktivierung ERFOLGREICH"), AKTIVIERUNG_UNSUC (5241, "Aktivierung NICHT ERFOLGREICH"),

	/**
	 * FBS4
	 */
	INCOMPLETE_DATA(16545, "Unvollständige oder inkorrekte Daten"),
	INPUT_INVALID(16546, "Die letzte Eingabe war fehlerhaft."),
	VALIDATE_INPUT(12628, "Eingabe überprüfen und richtig stellen."),
	MISSING_DATA(16547,"Es konnten nicht alle benötigten Daten ermittelt werden."),
	CORRECTING_DATA(28313, "Bitte die unten aufgeführten Daten ergänzen oder korrigieren."),
	NO_LOWER_CASE(28314, "Kleinbuchstaben sind nicht zulässig."),
	FAHRZEUG_IDENTIFIZIERUNGSNUMMER(4066, "Fahrzeug-Identifizierungsnummer"),
	BM_EXAMPLE(3053, "Zum Beispiel:"),
	FBS4 (38187, "Personalisierung und Aktivierung des Steuergerätes"),
	FBS4_SUC (41308, "Das Steuergerät wurde erfolgreich personalisiert und aktiviert."), FBS4_UNSUC (41309, "Das Steuergerät wurde nicht erfolgreich personalisiert und aktiviert."),
	/**
	 * Three outcome sentences on one line, the third naming the offline case.
	 */
	P_A_SUC (42419, "Die Personalisierung und die Aktivierung wurden erfolgreich durchgeführt."), P_A_UNSUC (42420, "Die Personalisierung und die Aktivierung wurden nicht erfolgreich durchgeführt."), P_A_OFFLINE (42421, "Die Personalisierung und die Aktivierung konnten wegen Offline-Modus nicht durchgeführt werden."),
	FBS4_KEY_PROCESS (42422,"Möglicherweise muss der Werkstattschlüssel verwendet werden."),
	FBS4_NOT_PERSONALIZED(8378,"Das Steuergerät '{0}' ist nicht personalisiert."),	// %1 - Name of the selected control unit e.g EIS
	FBS4_ECU_X_BROKEN_AFTER_PROCESS_Y_IF_CONDITIONS_NOT_CORRECT(58625,"Sind diese Voraussetzungen nicht erfüllt, ist das Steuergerät ''{0}'' nach dem Vorgang ''{1}'' möglicherweise unbrauchbar."),// %1 - Name of the selected Steuergerät e.g EIS & %2 - Process selected by user Here Key Assignment
	/**
	 * FBS4_KEYTRACK_KEY and FBS4_KEYTRACK_STATUS below have no default text at all but real IDs,
	 * so only the ID carries meaning for them.
	 */
	FBS4_KEYTRACK_KEY(7567,""),//Key
	FBS4_KEYTRACK_TYPE(79392,"Type"),
	/**
	 * Shares ID 7659 with STATUS, but STATUS holds "Status" while this one holds no text, so the
	 * same ID gives different fallbacks depending on the constant; KEYSTATUS uses another ID with
	 * the text "Status".
	 */
	FBS4_KEYTRACK_STATUS(7659,""), //Status
	FBS4_KEYTRACK_STATUS_WORKSHOP(17186,"Werkstatt"),
	FBS4_KEYTRACK_STATUS_TELEMATICS(3340,"Telematikdienste"),
	FBS4_KEYTRACK_SELECTION(4069,"Auswahl"),
	KEYSTATUS(131765,"Status"),
	IGNITION_OFF(116,"Zündung AUS"),
	/**
	 * The escaped quotes put literal double quotes around {0} in the text.
	 */
	IGNITION_STATE(75553,"Der Status \"{0}\" wurde erkannt."),
	
	/**
	 * FBS4 - Aktivierung wie nachfolgend als Hinweis eingeblendet
	 */
	AKTIVIERUNG_FAHRBERECHTIGUNGSSYSTEM(79236, "Aktivierung des Fahrberechtigungssystems des Steuergerätes"),
	AKTIVIERUNG_FAHRBERECHTIGUNGSSYSTEM_SUC (79191, "Die Aktivierung des Fahrberechtigungssystems wurde erfolgreich durchgeführt."), AKTIVIERUNG_FAHRBERECHTIGUNGSSYSTEM_UNSUC (79190, "Die Aktivierung des Fahrberechtigungssystems wurde nicht erfolgreich durchgeführt."),
	
	CENTRAL_SYSTEM_ACCESS_ERROR(52537,"Beim Zugriff auf das Zentralsystem ist ein Fehler aufgetreten."),
	
	SYSTEM_ERROR(12633,"Ein Systemfehler ist aufgetreten."),
	UNEXPECTED_ERROR(61302,"Es ist ein unerwarteter Fehler aufgetreten."),
	NO_INFORMATION_AVAILABLE(31669, "Es sind keine Informationen verfügbar."),
	SAFETYHINT_SECURE_AREA_WITH_MOVABLE_PARTS(21992, "Bereich beweglicher Fahrzeugteile gegen unerlaubten Zugriff und Zugang sichern."),
	SAFETYHINT_CLEAR_AREA_FROM_OBJECTS(87831, "Sicherstellen, dass sich keine Gegenstände im Bewegungsbereich befinden."),
	
	/**
	 * SecOC (Secure Onboard Communication config)
	 */
	SEC_OC_IB(128317, "Secure Onboard Communication"), SEC_OC_IB_UNSUC(128308, "Die Inbetriebnahme der Secure Onboard Communication ist fehlgeschlagen."),
	/**
	 * Both constants copy the ID and text of NOK and OK at construction. This compiles and yields
	 * real values only because NOK and OK are declared above: constants are built in declaration
	 * order, and a reference to a constant declared further down would be an illegal forward
	 * reference.
	 */
	SEC_OC_IB_STEP_NOK(NOK.getID(),NOK.getDefaultText()),SEC_OC_IB_STEP_OK(OK.getID(),OK.getDefaultText()),
	SEC_OC_IB_IS_CARRIED_OUT(134147,"Die Inbetriebnahme der Secure Onboard Communication wird durchgeführt."),
	SEC_OC_IB_NO_NEED_RECOGNIZED(130725,"Es wurde kein Bedarf für eine Inbetriebnahme der Secure Onboard Communication erkannt."),
	/**
	 * The trailing space after the closing apostrophe is part of the fallback and shows wherever
	 * the text is used unchanged.
	 */
	SEC_OC_ECU(3325, "Steuergerät '{0}' "),
	
	//CERTIFICATE(S)	
	CERTIFICAT_REPLACEMENT(98007, "Schreiben des Fahrzeugauthentizitätszertifikats"),
	
	//SCN	
	MANUELLE_CODIERUNG (94955, "Manuelle Codierung"),
	REMOVED_SG(85977,"Ausgebautes Steuergerät:"),
	REMOVED_SGS(85979,"Ausgebaute Steuergeräte:"), INSTALLED_SG(85976,"Eingebautes Steuergerät:"), INSTALLED_SGS(85978,"Eingebaute Steuergeräte:"),
	NEXT_STEPS_HINT (26990, "Folgende Schritte sind durchzuführen:"),

	MULTIPLE_ECU_CHANGED (31974,"Mehrere Steuergeräte wurden ausgetauscht."),PROCESS_NOT_FINISHED(36202,"Der Vorgang ist noch nicht abgeschlossen."), PART_NOT_INITIALIZED(555,"Das Bauteil ist nicht in Betrieb genommen."),
    IS_MANUALLY_HINT(13031,"Die Inbetriebnahme mit automatischer Übernahme der Einstellungen aus dem alten Steuergerät ist nicht möglich, bitte die Inbetriebnahme mit manueller Einstellung des neuen Steuergeräts durchführen."),
    
    //Other Actions BOTEXT usage
    SELECT_MENU_ITEM(80589,"Auswahl des Menüpunkts '{0}'"),
    ECU_CHANGE(26245,"Steuergerätetausch"),
    REPEAT_ECU_EXCHANGE(36219,"Der Steuergerätetausch muss wiederholt werden."),
    ECU_EXCHANGE_SUCCESS(59303,"Der Steuergerätetausch wurde erfolgreich abgeschlossen."),
    RETRY_PROGRESS_QUESTION(52538,"Moechten Sie den Vorgang wiederholen?"),

	//Bandwidth and file size
    BANDWIDTH_INET(103761, "Bandbreite des Internets "),BANDWIDTH_WORKSHOP(103762, "Bandbreite des Werkstattnetz "),
	FILESIZE(94979, "Filesize "),
	
	//BO Text used by Administration
	FIRST_INVALID_SA_CODE (17975, "Erster nicht zum Fahrzeug passender Ausstattungscode:"),
	XD_INVALID_SA_CODE (12639, "Der Ausstattungscode ist für die Eingabe in XENTRY Diagnosis nicht zulässig."),
	
	/**
	 * Symptom-based software determination
	 */
	SYMPTOM_VP_SOFTWARE_CHANGES(108247, "Mit dieser Steuergeräte-Software werden die nachfolgenden Beanstandungen verbessert."),
	SYMPTOM_VP_STARTED(108254, "Nach einer Steuergeräte-Software, die eine Abhilfe zur gewählten Beanstandung beinhaltet, wird gesucht."),
	SYMPTOM_VP_NO_NEW_SOFTWARE_AVAILABLE(108248, "Für dieses Fahrzeug steht keine weitere Steuergeräte-Software zur Verfügung, für die eine Abhilfe zur gewählten Beanstandung dokumentiert ist."),
	SYMPTOM_VP_SELECT_ECU_TO_PROGRAM (108245, "Bitte das zu programmierende Steuergerät auswählen."),
	/**
	 * Repeats SYMP_TXT1 (28898) with the same text.
	 */
	SYMPTOM_VP_NEW_SOFTWARE_AVAILABLE(28898, "Für dieses Fahrzeug wurde eine neue Steuergeräte-Software ermittelt."),
	SYMPTOM_VP_SEARCH_UPDATE_VIA_ECU_DIAG(108246, "Suche nach Software-Updates über die Diagnose der Steuergeräte"),
	SYMPTOM_VP_SHORTTEST_PRECONDITION(30872, "Um zu ermitteln, ob durch neue Steuergeräte-Softwares funktionsrelevante Beanstandungen behoben werden können, muss vorher ein Kurztest durchgeführt werden."),
	SYMPTOM_VP_NO_SHORTTEST_PERFORMED(7836, "Es wurde noch kein Kurztest durchgeführt."),
	SYMPTOM_VP_NOT_STARTED_PB(111128, "Ermittlung NICHT GESTARTET"),
	SYMPTOM_VP_NEW_SOFTWARE_AVAILABLE_PB(111115, "Neue Software WURDE ERMITTELT"),
	SYMPTOM_VP_NO_NEW_SOFTWARE_AVAILABLE_PB(111156, "Neue Software WURDE NICHT ERMITTELT"),
	SYMPTOM_VP_STARTED_PB(111126, "Ermittlung LÄUFT"),
	/**
	 * Repeats DETECTION_NOT_POSSIBLE (111127); the next line repeats SCN_OFFLINE_SW_SNR_COLUMN
	 * (74537).
	 */
	SYMPTOM_VP_EXECUTION_NOT_POSSIBLE_PB(111127, "Ermittlung NICHT MÖGLICH"),
	SYMPTOM_VP_ECU_SOFTWARE_PB(74537, "Steuergeräte-Software"),
	
	/*
	 * Re-documentation target
	 */
	REDOC_AUTHOR_REDOC_BUTTON_ACTIVATE(137505, "Dokumentation AKTIVIEREN"),
	REDOC_AUTHOR_REDOC_BUTTON_DEACTIVATE(137506, "Dokumentation DEAKTIVIEREN"),
	REDOC_AUTHOR_REDOC_BUTTON_TO_VEDOC(137508, "Dokumentation nach VeDoc"),
	REDOC_AUTHOR_REDOC_BUTTON_TO_VEDOCEDU(137507, "Dokumentation nach VeDoc EDU"),
	REDOC_AUTHOR_REDOC_TO_VEDOCECU(137504, "Stattdessen werden die Daten nach VeDoc EDU dokumentiert."),
	/**
	 * The semicolon after the last constant ends the constant list and is required before the
	 * fields and methods that follow.
	 */
	REDOC_AUTHOR_REDOC_NOT_VEDOC(137503, "Es wird keine Dokumentation der Daten nach VeDoc stattfinden.");
	
	/**
	 * Both fields are final and set only in the constructor, so each constant's ID and text cannot
	 * change after class initialisation.
	 */
	private final int textBlockId; 
	private final String defaultText;
	
	/**
	 * Runs once per constant declaration during class initialisation; enum constructors are
	 * private and cannot be called from elsewhere. It stores both arguments as given, without
	 * checks, so a repeated ID or an empty text is kept as is.
	 */
	private TBIDs(int textBlockId, String defaultText) {
		this.textBlockId = textBlockId;
		this.defaultText = defaultText;
	}

	/**
	 * Returns the ID fixed at construction, for example 7896 for OK.
	 */
	@Override
	public int getID() {
		return textBlockId;
	}

	/**
	 * Returns the fallback text as declared, with any {0} or {1} placeholders still unfilled and
	 * any doubled apostrophes unchanged.
	 */
	@Override
	public String getDefaultText() {
		return defaultText;
	}
	
	/**
	 * String.valueOf turns the int into its decimal form, so OK gives "7896", DUMMY_TEXT gives
	 * "-1" and EMPTY_STRING gives "0".
	 */
	public String getIDString() {
		return String.valueOf(textBlockId);
	}
	
}
