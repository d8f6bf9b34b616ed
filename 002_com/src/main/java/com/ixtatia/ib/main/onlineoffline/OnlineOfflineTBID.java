/*
 * Defines a fixed catalogue of user-facing text blocks for the online/offline check, the mode
 * choice, user info, the authoring-system dialogs, the network hints and ECU startup, programming
 * and coding hints. Each constant pairs a numeric text-block ID with a German default text and
 * exposes both through the ITextBlock getters. One constant copies both values from a TBIDs entry
 * instead of giving literals. IDs are not unique: several constants share an ID, some with
 * identical and some with slightly different default texts, and many use ID 0.
 */
package com.ixtatia.ib.main.onlineoffline;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

/**
 * Constants are grouped by screen area, and the groups are marked by the empty-line comments. The
 * enum holds no state beyond the two final fields set at class initialization, so every constant
 * is immutable.
 */
public enum OnlineOfflineTBID implements ITextBlock {
    //
    // Online Check
    //
    MAIN_ONLINE_CONNECTION_REQUIRED(40641, "F\u00fcr die n\u00e4chsten Schritte ist eine Online-Verbindung unbedingt erforderlich."),
    /**
     * Shares ID 483 with PRECONDITION below. The two default texts differ only by the trailing
     * colon, so anything keyed on the ID cannot tell them apart.
     */
    MAIN_REQUIREMENTS(483, "Voraussetzungen:"),
    /**
     * The three MAIN_* entries here repeat the IDs and texts of PRECONDITION_USER_LOGGED_IN_ONLINE
     * (129523), PRECONDITION_XENTRY_FLASH_ACCESS_AUTHORITY (59943) and
     * PRECONDITION_DEVICE_IS_CONFIGURED_FOR_ONLINE_CONNECTION (59869). Changing one side without
     * the other makes the two lists drift.
     */
    MAIN_USER_LOGGED_IN_ONLINE(129523, "Der Benutzer ist online angemeldet."),
    MAIN_XENTRY_FLASH_ACCESS_AUTHORITY(59943, "Der Benutzer hat eine XENTRY Flash-Zugangsberechtigung."),
    MAIN_DEVICE_IS_CONFIGURED_FOR_ONLINE_CONNECTION(59869, "Das Ger\u00e4t ist f\u00fcr die Online-Verbindung konfiguriert."),
    PRECONDITION(483, "Voraussetzungen"),
    PRECONDITION_OK(27149, "Alle Voraussetzungen sind erf\u00fcllt"),
    PRECONDITION_NOK(4666, "Die Voraussetzungen sind nicht erf\u00fcllt"),
    /**
     * Same ID 10738 and same text as MAINTENANCE_REFRESH_IN_PROGRESS, so both sections show one
     * shared "please wait" message.
     */
    PRECONDITION_REFRESH_IN_PROGRESS(10738, "Die Daten werden ermittelt, bitte warten ..."),
    /**
     * The text carries a {0} placeholder for a count. A caller fills it, for example with 2 to
     * give "Mindestens 2 Voraussetzungen sind nicht erfüllt."
     */
    PRECONDITION_COUNT_NOK(108193, "Mindestens {0} Voraussetzungen sind nicht erf\u00fcllt."),
    MAINTENANCE_POSTBOX(89287, "Aktuelle Wartungsmeldungen"),
    MAINTENANCE_NO_USER_LOGGED_IN_ONLINE(130159, "Zur Abfrage von Meldungen, bitte Benutzer (online) anmelden."),
    MAINTENANCE_REFRESH_IN_PROGRESS(10738, "Die Daten werden ermittelt, bitte warten ..."),
    MAINTENANCE_NON_UNREAD(108266, "Es liegen aktuell keine ungelesenen Wartungsmeldungen vor."),
    MAINTENANCE_MANY_UNREAD(108264, "Es liegen ungelesene Wartungsmeldungen vor."),
    PROCESS_SETTINGS(162528, "Einstellungen zum Vorgang"),
    PROCESS_SETTINGS_AUTOPRINT_DOCU(168205, "Dokumentation zum Reparaturauftrag zus\u00e4tzlich auf Papier drucken."),
    PROCESS_SETTINGS_NOT_ACTIVE(162530, "Es sind keine spezifischen Einstellungen aktiv."),
    PROCESS_SETTINGS_ACTIVE(162529, "Die spezifischen Einstellungen sind aktiv."),
    SPECIAL_CONFIG(11794, "Sondereinstellungen"),
    PRECONDITION_USER_LOGGED_IN_ONLINE(129523, "Der Benutzer ist online angemeldet."),
    PRECONDITION_REPAIR_ORDER_NUMBER(166986, "Die Reparaturauftragsnummer zum Vorgang wurde eingegeben."),
    PRECONDITION_XENTRY_FLASH_ACCESS_AUTHORITY(59943, "Der Benutzer hat eine XENTRY Flash-Zugangsberechtigung."),
    PRECONDITION_STOP_MESSAGES_COMMUNICATION(111196, "Die Kommunikation mit den Zentralsystemen ist st\u00f6rungsfrei."),
    /**
     * {0} is a placeholder for a menu item name that the caller must insert. Without it the braces
     * appear literally in the text.
     */
    PRECONDITION_STOP_MESSAGES_LINK(77092, "Weitere Informationen sind ebenfalls unter dem Men\u00fcpunkt {0} zu finden."),
    PRECONDITION_DEVICE_IS_CONFIGURED_FOR_ONLINE_CONNECTION(59869, "Das Ger\u00e4t ist f\u00fcr die Online-Verbindung konfiguriert."),
    CONNECTION_STATE_CENTRAL_SYSTEM(59868, "Status der Verbindung zu den Zentralsystemen"),
    CONNECTION_QUICK_INFO(7495, "Kurzinfo anzeigen"),
    /**
     * The next three have no ID in the text database (ID 0: the text block mapper shows the default
     * text as it is). '{0}' stands for the server name that the view inserts.
     */
    CONNECTION_STATE_SERVER_AVAILABILITY(0, "Der Server '{0}' ist erreichbar."),
    CONNECTION_STATE_SERVER_USER_INFO(0, "Benutzerinformationen"),
    CONNECTION_STATE_ONLINE_AVAILBLE(0, "Die Online-Verbindung ist verf\u00fcgbar."),
    //
    // Choice (Online/Offline)
    //
    CHOICE_ON_OFF_HEADER(107325, "Ausgew\u00e4hlter Modus:"),
    /**
     * Uses ID 17188 like ONLINE in the General group, with the same default text "Online".
     */
    CHOICE_ONLINE(17188, "Online"),
    CHOICE_ONLINE_DESCRIPTION_SHORT(108195, "Alle Aktionen online ausf\u00fchren"),
    CHOICE_ONLINE_DESCRIPTION(108194, "Alle Schritte werden mit Online-Verbindung ausgef\u00fchrt."),
    CHOICE_OFFLINE(7801, "Support"),
    CHOICE_OFFLINE_DESCRIPTION(59944, "Unterst\u00fctzung durch User Help Desk"),
    //
    // Help
    //
    REFRESH(7944, "Aktualisieren"),
    //
    // Settings
    //
    CHOOSE_ALL(59872, "Alle Anfragen"),
    /**
     * ID 0 with a default text only, like the connection-state entries above. It is the single
     * ID-0 entry in the Settings group.
     */
    SELECT_VEDOC_EDU(0, "Verwende Vedoc-EDU Umgebung"),
    HINT_CAR_PACKAGE(169513, "Im n\u00e4chsten Schritt wird ermittelt, ob ein neues Car Package Release zur Verf\u00fcgung steht."),
    HINT_BR_SUPPORTS_VEHICLE_UPDATE(169514, "Diese Baureihe unterst\u00fctzt das Update aller erforderlichen Steuerger\u00e4te in einem Vorgang als Gesamtfahrzeug-Update."),
    //
    // Businesscase Hints
    //
    BUSINESSCASE_HINTS(108192, "Hinweise zum Vorgang"),
    BUSINESSCASE_HINTS_READ(107350, "Die Hinweise zum Vorgang wurden zur Kenntnis genommen."),
    BUSINESSCASE_HINTS_NOT_READ(116643, "Die Hinweise zum Vorgang wurden noch nicht zur Kenntnis genommen."),
    //
    // ECU Startup Hints
    //
    HINT(4244, "Hinweis:"),
    WARN(7673, "Warnung"),
    /**
     * EXCHANGE_HINT_1 to 5 have the same IDs and default texts, one for one, as
     * MANUAL_STARTUP_HINT_1 to 5 below. For example, both EXCHANGE_HINT_3 and
     * MANUAL_STARTUP_HINT_3 are 32707.
     */
    EXCHANGE_HINT_1(28740, "W\u00e4hrend der Inbetriebnahme wird nach einer zum Fahrzeug passenden Steuerger\u00e4te-Software gesucht."),
    EXCHANGE_HINT_2(28743, "Das Steuerger\u00e4t wird wenn n\u00f6tig auf den im DVD-Release verf\u00fcgbaren Softwarestand programmiert."),
    EXCHANGE_HINT_3(32707, "Die daraus ermittelte Software kann \u00e4lter sein als die im Steuerger\u00e4t vorhandene Software."),
    EXCHANGE_HINT_4(32708, "Daher ist die Inbetriebnahme des Steuerger\u00e4tes nur bei neu eingebauten Steuerger\u00e4ten durchzuf\u00fchren."),
    /**
     * As with the stop-message link, {0} takes a menu item name supplied by the caller.
     */
    EXCHANGE_HINT_5(32706, "Zur Aktualisierung der Steuerger\u00e4te-Software bitte den Einstieg \u00fcber den Men\u00fcpunkt '{0}' ausw\u00e4hlen."),
    //
    // Manual ECU Startup Hints
    //
    MANUAL_STARTUP_HINT_1(28740, "W\u00e4hrend der Inbetriebnahme wird nach einer zum Fahrzeug passenden Steuerger\u00e4te-Software gesucht."),
    MANUAL_STARTUP_HINT_2(28743, "Das Steuerger\u00e4t wird wenn n\u00f6tig auf den im DVD-Release verf\u00fcgbaren Softwarestand programmiert."),
    MANUAL_STARTUP_HINT_3(32707, "Die daraus ermittelte Software kann \u00e4lter sein als die im Steuerger\u00e4t vorhandene Software."),
    MANUAL_STARTUP_HINT_4(32708, "Daher ist die Inbetriebnahme des Steuerger\u00e4tes nur bei neu eingebauten Steuerger\u00e4ten durchzuf\u00fchren."),
    MANUAL_STARTUP_HINT_5(32706, "Zur Aktualisierung der Steuerger\u00e4te-Software bitte den Einstieg \u00fcber den Men\u00fcpunkt '{0}' ausw\u00e4hlen."),
    //
    // ECU Programming Hints
    //
    ECU_PROGRAMMING(TBIDs.PROG),
    PROGRAMMING_HINT_1(28742, "F\u00fcr die im Steuerger\u00e4t bereits vorhandene Steuerger\u00e4te-Software wird nach einer neueren Version gesucht."),
    PROGRAMMING_HINT_2(32705, "Im folgenden Ablauf wird eine Software-Aktualisierung des Steuerger\u00e4tes durchgef\u00fchrt."),
    /**
     * ID 32709 and its text are reused by SCN_HINT_2, so the programming and coding hints end with
     * the same sentence.
     */
    PROGRAMMING_HINT_3(32709, "Bei neu eingebauten Steuerger\u00e4ten ist die Inbetriebnahme durchzuf\u00fchren."),
    //
    // ECU Coding Hints
    //
    SCN_HINT_1(33357, "F\u00fcr die im Steuerger\u00e4t vorhandene Steuerger\u00e4te-Software wird die ben\u00f6tigte SCN-Codierung ermittelt."),
    SCN_HINT_2(32709, "Bei neu eingebauten Steuerger\u00e4ten ist die Inbetriebnahme durchzuf\u00fchren."),
    //
    // User Info
    //
    USER_INFO_BUTTON_INITIAL_LOGIN(108201, "Anmelden"),
    USER_INFO_BUTTON_LOGIN_USER(136691, "Benutzer anmelden."),
    USER_INFO_BUTTON_CHANGE_USER(136645, "Benutzer wechseln."),
    USER_INFO_LOGGED_IN(7989, "Angemeldet:"),
    /**
     * Shares ID 19380 and the text "Offline" with OFFLINE in the General group.
     */
    USER_INFO_OFFLINE_AUTH(19380, "Offline"),
    USER_INFO_NAME_NOT_AVAILABLE(7628, "Es sind keine Zusatzinformationen verf\u00fcgbar."),
    USER_COMMON_INFORMATION(18735, "Allgemeine Informationen"),
    USER_ID(7978, "Benutzer-ID"),
    USER_NO_INFORMATION_AVAILABLE(31669, "Es sind keine Informationen verf\u00fcgbar."),
    /**
     * No ID in the text database (ID 0: the default text is shown as it is).
     */
    USER_NAME_OF_INSPECTOR(0, "Name des Pr\u00fcfers"),
    USER_NOT_SIGNED_IN(71774, "Es ist kein Benutzer angemeldet."),
    USER_LOGIN_OK(130188, "Die Anmeldung ist erfolgreich."),
    USER_LOGIN_NOK(130189, "Die Informationen zur Anmeldung sind unzureichend."),
    //
    // Authoring System Enforcement
    //
    AUTH_SYS_ATTENTION_DE(0, "Achtung!"),
    AUTH_SYS_ATTENTION_EN(0, "Attention!"),
    AUTH_SYS_DETECTED_DE(0, "Ihr System ist als Erstellersystem erkannt worden."),
    AUTH_SYS_DETECTED_EN(0, "Your system is detected as authoring system."),
    AUTH_SYS_VEDOC_IS_DISABLED_DE(0, "Auf Erstellersystemen ist die R\u00fcckdokumentation nach FDOK/VeDoc standardm\u00e4ssig deaktiviert."),
    AUTH_SYS_VEDOC_IS_DISABLED_EN(0, "On authoring systems the redocumentation to FDOK/VeDoc is disabled by default."),
    AUTH_SYS_VEDOC_TO_ENABLE_DE(0, "Zum Erzwingen der R\u00fcckdokumentation bitte Haken setzen:"),
    AUTH_SYS_VEDOC_TO_ENABLE_EN(0, "Check here to force redocumentation:"),
    AUTH_SYS_VEDOC_ENABLE_DE(0, "R\u00fcckdokumentation nach FDOK/VeDoc aktivieren?"),
    AUTH_SYS_VEDOC_ENABLE_EN(0, "Enable redocumentation to FDOK/VeDoc?"),
    AUTH_SYS_VEDOC_EDU_PERMISSION_DE(0, "Ihre Benutzer-ID hat das Recht, mit der VeDoc-EDU-Datenbank zu arbeiten."),
    AUTH_SYS_VEDOC_EDU_PERMISSION_EN(0, "Your user-id has permission to work with VeDoc-EDU database."),
    AUTH_SYS_VEDOC_EDU_EXPLANATION_1_DE(0, "Dort k\u00f6nnen Fahrzeuge zu Testzwecken angelegt werden."),
    AUTH_SYS_VEDOC_EDU_EXPLANATION_1_EN(0, "It's possible to persist vehicles for testing purposes there."),
    AUTH_SYS_VEDOC_EDU_EXPLANATION_2_DE(0, "Im folgenden Ablauf wird auf die dort angelegten Fahrzeugdaten zugegriffen und ebenfalls die R\u00fcckdokumentation durchgef\u00fchrt."),
    AUTH_SYS_VEDOC_EDU_EXPLANATION_2_EN(0, "The following process will access persisted vehicles and will also do redocumentation to the VeDoc-EDU database."),
    AUTH_SYS_USE_PRODUCTIVE_VEDOC_DE(0, "Anstattdessen die produktive VeDoc-Datenbank verwenden (reales Fahrzeug)"),
    AUTH_SYS_USE_PRODUCTIVE_VEDOC_EN(0, "Use productive VeDoc database instead (real vehicle)"),
    AUTH_SYS_NO_VEDOC_EDU_ROLE_MB_1_DE(0, "In der Vedoc-EDU-Datenbank k\u00f6nnen Fahrzeuge zu Testzwecken angelegt werden."),
    AUTH_SYS_NO_VEDOC_EDU_ROLE_MB_1_EN(0, "The VeDoc-EDU database facilitates persistence of vehicles for testing purposes."),
    AUTH_SYS_NO_VEDOC_EDU_ROLE_MB_2_DE(0, "Der Inbetriebnahme-Ablauf kann auf die dort angelegten Fahrzeugdaten zugreifen und ebenfalls die R\u00fcckdokumentation dorthin durchf\u00fchren."),
    AUTH_SYS_NO_VEDOC_EDU_ROLE_MB_2_EN(0, "The initial startup process may access persisted vehicles and may also do redocumentation to the VeDoc-EDU database."),
    AUTH_SYS_NO_VEDOC_EDU_ROLE_MB_3_DE(0, "Zur Verwendung der Funktion lassen Sie Ihre Benutzer-ID daf\u00fcr freischalten."),
    AUTH_SYS_NO_VEDOC_EDU_ROLE_MB_3_EN(0, "To access this funtionality you have to unlock your user-id first."),
    AUTH_SYS_NO_VEDOC_EDU_ROLE_MB_4_DE(0, "(Bei Fragen wenden Sie sich an die IB-Verantwortlichen)"),
    AUTH_SYS_NO_VEDOC_EDU_ROLE_MB_4_EN(0, "(If you have any questions please contact the initial startup team)"),
    /**
     * Together with the USE_PRODUCTIVE_VEDOC_WARN pair below, these texts ask the user to confirm
     * a setting a second time. The ENABLE pairs beside them hold the matching yes/no question.
     */
    AUTH_SYS_VEDOC_ENABLE_WARN_DE(0, "Trotz erkanntem Erstellsystem soll die R\u00fcckdokumentation aktiviert werden. Bitte best\u00e4tigen Sie diese Einstellung nochmals."),
    AUTH_SYS_VEDOC_ENABLE_WARN_EN(0, "Enable redocumentation despite detected authoring system. Please confirm this setting again."),
    AUTH_SYS_USE_PRODUCTIVE_VEDOC_WARN_DE(0, "Trotz erkanntem Erstellsystem soll die R\u00fcckdokumentation \u00fcber VeDoc-Produktiv-Datenbank erfolgen. Bitte best\u00e4tigen Sie diese Einstellung nochmals."),
    AUTH_SYS_USE_PRODUCTIVE_VEDOC_WARN_EN(0, "Redocumentation will proceed via productive VeDoc database despite detected authoring system. Please confirm this setting again."),
    AUTH_SYS_USE_PRODUCTIVE_VEDOC_ENABLE_DE(0, "R\u00fcckdokumentation \u00fcber VeDoc-Produktiv-Datenbank aktivieren?"),
    AUTH_SYS_USE_PRODUCTIVE_VEDOC_ENABLE_EN(0, "Enable redocumentation via productive VeDoc database?"),
    //
    // Network Connection
    //
    INFO_CHECK_NETWORK_CONNECTION_AND_RETRY(7387, "Bitte die Netzwerkverbindung pr\u00fcfen und den Vorgang wiederholen."),
    INFO_COMMON_HINT(39687, "Allgemeine Hinweise"),
    INFO_NETWORK_CONNECTION_FOR_PRODUCTS(71587, "Die korrekte Einstellung der Netzwerkverbindung kann nur bei folgenden Produkten ermittelt werden:"),
    /**
     * Product names in this group carry ID 0, so their default texts are the only source of the
     * displayed names.
     */
    INFO_XENTRYCONTROL(0, "XENTRY Control"),
    INFO_XENTRYKIT(0, "XENTRY Kit"),
    INFO_NETWORK_CONNECTION_SETTINGS(65965, "Die Netzwerkverbindung muss anhand einer der folgenden Einstellungen hergestellt werden:"),
    INFO_SDNETCONTROL(0, "SDnetControl"),
    INFO_STARDIAGNOSIS(0, "Star Diagnosis"),
    INFO_CABLE_NETWORK_WORKSHOP(65990, "Kabelnetz Werkstatt"),
    INFO_RADIO_NET_WORKSHOP(65963, "Funknetz Werkstatt"),
    INFO_WORKSHOP(17186, "Werkstatt"),
    //
    // Requests
    //
    REQUEST_VEHICLE_AUTHORITY_DATA(59870, "Anfrage der Fahrberechtigungsdaten"),
    REQUEST_ECU_SOFTWARE(59865, "Anfrage der Steuerger\u00e4te-Software"),
    REQUEST_IMMOBILIZER(59866, "Anfrage der Daten der Wegfahrsperre"),
    REQUEST_SCN_CODING(59871, "Anfrage der SCN-Codierung"),
    REQUEST_ZKB(59867, "Anfrage des Entriegelungscodes"),
    //
    // General
    //
    ONLINE(17188, "Online"),
    OFFLINE(19380, "Offline"),
    //
    // General Answers
    //
    YES(7879, "Ja"),
    /**
     * Its own ID in the text database, as in TBIDs.
     */
    NO(7856, "Nein"),
    OK(7896, "OK"),
    /**
     * Shares ID 4666 with PRECONDITION_NOK. The default texts differ only by the trailing period.
     */
    CONDITIONS_NOT_FULFILLED(4666, "Die Voraussetzungen sind nicht erf\u00fcllt."),
    CONDITIONS_DATA_TRANSFER_NOT_FULFILLED(59945, "Die Voraussetzungen f\u00fcr die Online-Daten\u00fcbertragung zu den Zentralsystemen sind nicht erf\u00fcllt."),
    CONTINUE_ANYWAY(10659, "Wollen Sie trotzdem fortfahren?"),
    //
    // SDnetControl
    //
    SDNET_WARN(7673, "Warnung"),
    SDNET_WARN_ONLINE_HINT1(13840, "Sie haben die Einstellung 'online' gew\u00e4hlt, die aktuelle Einstellung des SDnetControl entspricht aber 'offline'."),
    SDNET_WARN_ONLINE_HINT2(13841, "Um online zu arbeiten, m\u00fcssen Sie mit SDnetControl in den Online-Modus wechseln."),
    /**
     * The semicolon ends the constant list. It is needed because fields and constructors follow.
     */
    ;

    /**
     * ID of this text in the text database. Per the comments above, 0 means there is no entry, and
     * the value may repeat across constants.
     */
    private final int textBlockId;
    /**
     * German text shown when the ID is 0, per the comments above. It may contain {0} placeholders
     * left for callers to fill.
     */
    private final String defaultText;

    /**
     * Plain constructor used by every constant except ECU_PROGRAMMING. It stores both values as
     * given and checks neither.
     */
    private OnlineOfflineTBID(int textBlockId, String defaultText) {
        this.textBlockId = textBlockId;
        this.defaultText = defaultText;
    }

    /**
     * Delegates to the two-argument constructor with values read from another text block during
     * class initialization. If the reference were null, the getID call would throw, and
     * initializing this enum would fail.
     */
    private OnlineOfflineTBID(ITextBlock tbReference) {
        this(tbReference.getID(), tbReference.getDefaultText());
    }

    @Override
    public int getID() {
        // Returns the stored ID unchanged. Because IDs repeat and 0 is common, the ID is not a
        // unique key for a constant; the enum constant itself is.
        return textBlockId;
    }

    @Override
    public String getDefaultText() {
        // Returns the stored default text unchanged, placeholders included. Substituting {0} is
        // left to the caller.
        return defaultText;
    }
}
