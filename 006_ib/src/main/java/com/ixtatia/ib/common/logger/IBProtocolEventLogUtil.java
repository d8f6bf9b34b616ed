/*
 * Renders protocol log entries as HTML table rows and writes the page around them: a head with
 * menu bar, script and styles, the main table's header row, and the closing tags. Callers need a
 * fixed order: writeDocumentHeaderTo, writeMainSectionHeader, one buildHtmlStringForEntry result
 * per entry (other sections can be wrapped by the begin/end helpers), then
 * writeMainSectionFooterTo and writeDocumentFooterTo. Each piece only opens or closes tags that
 * the others balance. Exception traces sit in per-entry divs that start hidden and are toggled by
 * the chvis script from the header. Location details share one hidden CSS class toggled by key
 * presses.
 */
package com.ixtatia.ib.common.logger;

import com.ixtatia.ib.common.io.ResourceLoader;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.string.StringUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Optional;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * Only static helpers; the private constructor below blocks instantiation, and the only shared
 * state is the logger and the immutable formatter.
 */
final class IBProtocolEventLogUtil {

    private static final Logger logger = LogManager.getLogger(IBProtocolEventLogUtil.class);

    private IBProtocolEventLogUtil() {
        // nothing to do
    }

    /**
     * Class names are used both in the style block written by writeDocumentHeaderTo and in the
     * generated cells. The literal "nwc" in appendTimestamp and "li" in writeMainSectionHeader
     * repeat two of these values by hand and must be changed with them.
     */
    private static final String CSS_CLASSNAME_LOCATION_INFO = "li";
    private static final String CSS_CLASSNAME_SHOW_HIDE_LINK = "shl";
    private static final String CSS_CLASSNAME_NO_WRAP_CELL = "nwc";
    private static final String CSS_CLASSNAME_TOP_ALIGNED_TEXT_FIELD = "tf";
    private static final String CSS_CLASSNAME_MESSAGE_FIELD_DIV = "mfd";

    private static final String HTML_FONT_RED = "<span style=\"color: #FF0000;\">";
    private static final String HTML_FONT_ORANGE = "<span style=\"color: #E59900;\">";
    private static final String HTML_FONT_END_TAG = "</span>";

    /**
     * Upper bound on spacer cells for an indented entry; any larger offset still yields exactly
     * one spacer.
     */
    private static final int MAX_SUPPORTED_TABLE_OFFSET = 1;

    private static final int TABLE_COLUMN_COUNT = 6;

    /**
     * Key codes compared against the keyup event in the header script; they are pasted into the
     * JavaScript as number literals.
     */
    private static final String JAVASCRIPT_KEYCODE_S = "83";
    private static final String JAVASCRIPT_KEYCODE_H = "72";


    /**
     * DateTimeFormatter is immutable, so concurrent renderings can share this instance.
     */
    private static final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss,SSS");


    /**
     * Builds one <tr>: timestamp, location (only if present), level, spacer and name cells for
     * positive offsets, the message cell, and the thread cell. The message cell's colspan takes up
     * whatever width the optional cells leave.
     */
    static String buildHtmlStringForEntry(IBProtocolLoggingEntry entry) {

        StringBuffer entryHtml = new StringBuffer();

        // The timestamp is taken when the row is rendered, in the default zone, not from the
        // entry.
        LocalDateTime now = LocalDateTime.now();
        String timestamp = now.format(formatter);

        appendBeginLogEntry(entryHtml);
        appendTimestamp(entryHtml, timestamp);
        appendLocation(entry.getLocation(), entryHtml);

        appendLevel(entry.getLevel(), entryHtml);

        // Offset 0 gives colspan 2, raised to 3 below; offset 1 gives 1 plus a spacer and a name
        // cell. Either way a row with location has seven cells' width.
        int colspan = getCellSpan(entry);


        int tableOffset = entry.getTableOffset();

        // Only positive offsets add cells; zero or negative offsets take the else branch and widen
        // the message cell instead.
        if (tableOffset > 0) {

            appendTableOffsetSpacers(tableOffset, entryHtml);

            appendDiogenesName(entry.getDiogenesName(), entryHtml);

        } else {
            // if no offset necessary -> nothing inserted in between -> +1 for missing table cell
            colspan++;
        }

        // The colspan is written unquoted as a plain integer.
        entryHtml.append(concat("<td class=", htmlQuote(CSS_CLASSNAME_TOP_ALIGNED_TEXT_FIELD), " colspan=", colspan, ">"));

        // Two title layouts: with ContentUnderTitle the message follows a line break in the same
        // cell; otherwise a one-row nested table puts title and message side by side.
        if (entry.getTitle() != null) {
            if (entry.getFlags().contains(IBProtocolFlags.ContentUnderTitle)) {
                appendTitle(entry.getLevel(), entry.getTitle(), entryHtml);
                entryHtml.append("<br/>");
            } else {
                entryHtml.append("<table border=0 cellpadding=0 cellspacing=0>");
                entryHtml.append("<tr>");
                entryHtml.append(concat("<td class=", htmlQuote(CSS_CLASSNAME_TOP_ALIGNED_TEXT_FIELD), ">"));
                appendTitle(entry.getLevel(), entry.getTitle(), entryHtml);
                entryHtml.append("</td>");
                entryHtml.append("<td>");
            }
        }


        String htmlMessage = prepareHtmlMessage(entry);

        appendMessage(htmlMessage, entry.getThrowable(), entryHtml);

        // This test must mirror the one above, so the nested table opened there is closed after
        // the message.
        if (entry.getTitle() != null) {
            if (!entry.getFlags().contains(IBProtocolFlags.ContentUnderTitle)) {
                entryHtml.append("</td></tr></table>");
            }
        }

        entryHtml.append("</td>");

        // Uses the name of the thread doing the rendering, which is the caller's thread.
        appendThread(entryHtml, Thread.currentThread().getName());

        appendEndLogEntry(entryHtml);


        return entryHtml.toString();
    }

    /**
     * Writes min(offset, MAX_SUPPORTED_TABLE_OFFSET) empty cells; e.g. offset 4 writes one cell,
     * offset 0 or below writes none.
     */
    private static void appendTableOffsetSpacers(int tableOffset, StringBuffer entryHtml) {

        int tableOffsetLimited;
        if (tableOffset > MAX_SUPPORTED_TABLE_OFFSET) {
            tableOffsetLimited = MAX_SUPPORTED_TABLE_OFFSET;
        } else {
            tableOffsetLimited = tableOffset;
        }
        for (int i = 0; i < tableOffsetLimited; i++) {
            entryHtml.append("<td>&nbsp;</td>");
        }
    }

    /**
     * Offsets above the limit get 1 + 1 = 2; otherwise 1 - offset + 1, so offset 1 gives 1, offset
     * 0 gives 2 and offset -1 gives 3.
     */
    private static int getCellSpan(IBProtocolLoggingEntry entry) {
        int colspan;
        int tableOffset = entry.getTableOffset();

        if (tableOffset > MAX_SUPPORTED_TABLE_OFFSET) {
            colspan = 1;
        } else {
            colspan = 1 - tableOffset;
        }
        return colspan + 1;
    }

    private static void appendBeginLogEntry(StringBuffer entryHtml) {
        entryHtml.append("<tr>");
    }

    private static void appendEndLogEntry(StringBuffer entryHtml) {
        entryHtml.append("</tr>\n");
    }


    /**
     * Without HasSeparateHtmlMessage the text has its newlines turned into <br/>; with it, the
     * message is used unchanged. Neither path escapes HTML.
     */
    private static String prepareHtmlMessage(IBProtocolLoggingEntry entry) {
        if (entry.getFlags().contains(IBProtocolFlags.HasSeparateHtmlMessage)) {

            return entry.getHtmlMessage();

        } else {
            return StringUtils.replaceNewlinesWithBr(entry.getHtmlMessage());
        }
    }


    /**
     * A null location writes no cell at all, so that row has one cell fewer than rows with a
     * location.
     */
    private static void appendLocation(ExtendedLocationInfo logLocation, StringBuffer entryHtml) {

        if (logLocation != null) {

            entryHtml.append(concat("<td class=", htmlQuote(CSS_CLASSNAME_NO_WRAP_CELL), ">"));

            entryHtml.append("<span");
            entryHtml.append(concat(" class=", htmlQuote(CSS_CLASSNAME_LOCATION_INFO)));
            // The full location text goes into the hover title; the visible span shows only file,
            // line and method, and is hidden by default via the "li" rule.
            entryHtml.append(concat(" title=", htmlQuote(logLocation.getFullInfo())));
            entryHtml.append(">");
            entryHtml.append("(").append(logLocation.getFileName()).append(":").append(logLocation.getLineNumber()).append(")");
            entryHtml.append("<br/>");
            entryHtml.append(logLocation.getMethodName());
            entryHtml.append("</span>");

            entryHtml.append("</td>");
        }
    }


    private static void appendThread(StringBuffer entryHtml, String threadName) {
        entryHtml.append("<td");
        entryHtml.append(" align=\"left\" valign=\"top\"");
        entryHtml.append(">");
        entryHtml.append("[").append(threadName).append("]");
        entryHtml.append("&nbsp;");
        entryHtml.append("</td>");
    }

    /**
     * Wraps the message, or a fixed fallback when it is null, in the message div and then appends
     * the exception block when a throwable is given.
     */
    private static void appendMessage(String message, Throwable throwable, StringBuffer entryHtml) {

        entryHtml.append(concat("<div class=", htmlQuote(CSS_CLASSNAME_MESSAGE_FIELD_DIV), ">"));

        if (message != null) {
            String fixedMessage;

            // replace the opening tag of the first table with a borderless one
            if (message.contains("<table")) {

                // Only the first "<table" is rewritten: the span from it to the next ">" is passed
                // to replaceSubstring. If no ">" follows, endingPoint is -1.
                int startingPoint = message.indexOf("<table");
                int endingPoint = message.indexOf(">", startingPoint);
                fixedMessage = StringUtils.replaceSubstring(message, startingPoint, endingPoint, "<table border=0 cellspacing=0");

            } else {
                // no table in log entry

                fixedMessage = message;
            }

            // Both branches go through getPrintableStringArray, so the comma spacing applies to
            // the fallback text too.
            entryHtml.append(getPrintableStringArray(fixedMessage));
        } else {
            entryHtml.append(getPrintableStringArray("No message available"));
        }

        // The exception block follows on a new line inside the same div.
        if (throwable != null) {
            entryHtml.append("<br/>");
            entryHtml.append(mapException(throwable));
        }

        entryHtml.append("</div>");
    }

    private static void appendTimestamp(StringBuffer entryHtml, String timestamp) {
        entryHtml.append("<td");
        // Same class name as CSS_CLASSNAME_NO_WRAP_CELL, written as a literal.
        entryHtml.append(" class=\"nwc\"");
        entryHtml.append(">");
        entryHtml.append(timestamp);
        entryHtml.append("&nbsp;");
        entryHtml.append("</td>");
    }

    /**
     * A null level prints "ERROR" and gets the same color span as Error and Fatal; other levels
     * print their toString.
     */
    private static void appendLevel(IBProtocolLevel level, StringBuffer entryHtml) {

        entryHtml.append("<td");
        entryHtml.append(" align=\"left\" valign=\"top\"");
        entryHtml.append(">");

        appendOpeningColorTag(level, entryHtml);

        if(level != null) {
            entryHtml.append(level);
        } else {
            entryHtml.append("ERROR");
        }

        appendClosingColorTag(level, entryHtml);

        entryHtml.append("&nbsp;");
        entryHtml.append("</td>");
    }

    /**
     * The cell is written even for an empty name, keeping the column count tied to the offset
     * alone.
     */
    private static void appendDiogenesName(String diogenesName, StringBuffer entryHtml) {

        entryHtml.append("<td");
        entryHtml.append(" align=\"left\" valign=\"top\"");
        entryHtml.append(">");

        if (Check.isNotEmpty(diogenesName)) {
            entryHtml.append("[").append(diogenesName).append("]");
        }

        entryHtml.append("&nbsp;");
        entryHtml.append("</td>");
    }

    /**
     * A null title writes nothing, not even color tags, so the opening and closing spans stay
     * paired.
     */
    private static void appendTitle(IBProtocolLevel level, String title, StringBuffer entryHtml) {

        if (title != null) {

            appendOpeningColorTag(level, entryHtml);

            entryHtml.append("<b>");
            entryHtml.append(title);
            entryHtml.append("</b>");
            entryHtml.append("&nbsp;&nbsp;");

            appendClosingColorTag(level, entryHtml);
        }
    }

    /**
     * Must use the same conditions as appendOpeningColorTag; a closing span is written exactly
     * when an opening one was. Levels other than null, Error, Fatal and Warn get neither.
     */
    private static void appendClosingColorTag(IBProtocolLevel level, StringBuffer entryHtml) {
        if (level == null || level == IBProtocolLevel.Error || level == IBProtocolLevel.Fatal) {
            entryHtml.append(HTML_FONT_END_TAG);
        } else if (level == IBProtocolLevel.Warn) {
            entryHtml.append(HTML_FONT_END_TAG);
        }
    }

    private static void appendOpeningColorTag(IBProtocolLevel level, StringBuffer entryHtml) {
        if (level == null || level == IBProtocolLevel.Error || level == IBProtocolLevel.Fatal) {
            entryHtml.append(HTML_FONT_RED);
        } else if (level == IBProtocolLevel.Warn) {
            entryHtml.append(HTML_FONT_ORANGE);
        }
    }

    /**
     * Only when the input contains this exact table opening is every comma followed by a space;
     * replaceAll treats "," as a plain character. Other input and null pass through unchanged.
     */
    private static String getPrintableStringArray(String input) {
        String ret = input;
        if (ret != null && ret.contains("<table border=0 cellpadding=2><tr><td valign=\"top\">")) {
            ret = ret.replaceAll(",", ", ");
        }

        return ret;
    }

    /**
     * The returned HTML has the class name and message, extra provider text, one level of cause,
     * show/hide links, a style rule that hides the trace, and the trace div.
     */
    private static String mapException(Throwable e) {
        StringBuffer sb = new StringBuffer();

        sb.append("<b>");
        sb.append(e.getClass().getName());
        sb.append("</b>");
        sb.append(": ");
        String message = e.getMessage();
        if (message != null) {
            // Exception messages are HTML-escaped; a null message leaves just ": ".
            sb.append(StringEscapeUtils.escapeHtml(e.getMessage()));
        }
        sb.append("<br/>");

        // Provider output is appended as given, unescaped, in the order the manager returns the
        // providers; empty Optionals add nothing.
        List<IErrorMessageProvider> errorMessageProviderList = IBProtocolManager.getManagerInstance().getAdditionalErrorMessageProviders();

        for (IErrorMessageProvider errorMessageProvider : errorMessageProviderList) {
            Optional<String> errorMessage = errorMessageProvider.getHtmlErrorMessage(e);
            errorMessage.ifPresent(errMessage -> sb.append(errMessage));
        }


        // Only the direct cause is summarised here; deeper causes appear only in the full trace
        // below.
        Throwable cause = e.getCause();
        if (cause != null) {
            sb.append("Caused by: ");
            sb.append("<b>");
            sb.append(cause.getClass().getName());
            sb.append("</b>");
            sb.append(": ");
            if (cause.getMessage() != null) {
                sb.append(StringEscapeUtils.escapeHtml(cause.getMessage()));
            } else {
                sb.append("(exception.getMessage() was null)");
            }
            sb.append("<br/>");
        }


        // The token gives each exception its own class and anchor ids ("as"/"ah" + token), so
        // toggling one trace does not affect others in the page.
        String cssClassName = IBProtocolUniqueToken.getInstance().getUniqueToken();

        String anchorIdShow = "as" + cssClassName;
        String anchorIdHide = "ah" + cssClassName;


        String chvisCommandShow1 = StringUtils.concat(
                "chvis(", singleQuote(cssClassName), ", 1, ", singleQuote(anchorIdShow), ", ", singleQuote(anchorIdHide), ");"
        );

        String chvisCommandHide1 = StringUtils.concat(
                "chvis(", singleQuote(cssClassName), ", 0, ", singleQuote(anchorIdShow), ", ", singleQuote(anchorIdHide), ");"
        );


        // The show link starts as 'enabled' and the hide link as 'disabled'; chvis swaps these
        // classes with the display state.
        sb.append("Trace <a href='javascript:void(0)' class='enabled' id=").append(htmlQuote(anchorIdShow)).append(" onclick=").append(htmlQuote(chvisCommandShow1)).append(">anzeigen</a> / ");
        sb.append("<a href='javascript:void(0)' class='disabled' id=").append(htmlQuote(anchorIdHide)).append(" onclick=").append(htmlQuote(chvisCommandHide1)).append(">verstecken</a>");

        // Emits a rule with display: none for the token class; chvis_int can only toggle a rule
        // that already sets display.
        sb.append(buildEmbeddedStyle(false, cssClassName));


        sb.append(concat("<div class=", htmlQuote(cssClassName), ">"));
        // The trace is escaped before newlines become <br/>, so the inserted breaks are not
        // escaped.
        sb.append(StringUtils.replaceNewlinesWithBr(StringEscapeUtils.escapeHtml(StringUtils.exceptionInfoAsString(e))));
        sb.append("</div>");

        return sb.toString();
    }


    /**
     * Writes everything up to and including the menu bar inside <body>; the scripts defined here
     * must precede any row whose links call chvis.
     */
    static void writeDocumentHeaderTo(PrintWriter writer, String title) {

        writer.println("<!DOCTYPE html>");
        writer.println("<html xmlns=\"http://www.w3.org/1999/xhtml\" lang=\"en\">");

        writer.println("<head>");
        writer.println("<meta http-equiv=\"X-UA-Compatible\" content=\"IE=EmulateIE8\" />");
        writer.println("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />");
        writer.println(StringUtils.concat("<title>", title, "</title>"));

        writer.println(getMenuBarStyle());
        writer.println(getMenuBarScript());

        writer.println("<script>");

        // Called with 1 or 0 from the trace links: it sets the token class's display to block or
        // none and swaps the enabled/disabled classes of both links.
        writer.print("function chvis(theClass, visible_int, a_id_show, a_id_hide) {");
        writer.print("  if (visible_int) {");
        writer.print("    chvis_int('." + "'" + " + theClass, 'block');");
        writer.print("    document.getElementById(a_id_show).className = 'disabled';");
        writer.print("    document.getElementById(a_id_hide).className = 'enabled';");
        writer.print("  }");
        writer.print("  else {");
        writer.print("    chvis_int('." + "'" + " + theClass, 'none');");
        writer.print("    document.getElementById(a_id_show).className = 'enabled';");
        writer.print("    document.getElementById(a_id_hide).className = 'disabled';");
        writer.print("  }");
        writer.print("}");

        // Scans every rule in every style sheet, using 'rules' or 'cssRules' as available, and
        // compares selectors case-insensitively. The break only leaves the inner loop.
        writer.print("function chvis_int(theClass, visible) {");
        writer.print("  var cssRules;");
        writer.print("  ");
        writer.print("  for (var S = 0; S < document.styleSheets.length; S++){");
        writer.print("      if (document.styleSheets[S]['rules']) {");
        writer.print("      cssRules = 'rules';");
        writer.print("    } else if (document.styleSheets[S]['cssRules']) {");
        writer.print("      cssRules = 'cssRules';");
        writer.print("    }");
        writer.print("    ");
        writer.print("    for (var R = 0; R < document.styleSheets[S][cssRules].length; R++) {");
        writer.print("      if (document.styleSheets[S][cssRules][R].selectorText.toUpperCase() == theClass.toUpperCase()) {");
        // A rule is changed only if it already has a display value, which the "li" rule and
        // buildEmbeddedStyle both set.
        writer.print("        if(document.styleSheets[S][cssRules][R].style['display']){");
        writer.print("          document.styleSheets[S][cssRules][R].style['display'] = visible;");
        writer.print("          break;");
        writer.print("        }");
        writer.print("      }");
        writer.print("    }");
        writer.print("  }");
        writer.print("}");

        // Global press counters; each matching keyup increments one. Only even counts act: the
        // first press does nothing, the second shows (or hides) all location spans.
        writer.print("sc = 0; sh = 0;");
        writer.print("document.onkeyup=function(e) {");
        writer.print("  if (!e) e = window.event;");
        writer.print("  if (e.which) tc = e.which;");
        writer.print("  else if (e.keyCode) tc = e.keyCode;");
        writer.print("  if (tc == " + JAVASCRIPT_KEYCODE_S + ") { ");
        writer.print("    if (++sc % 2 == 0)");
        writer.print("      chvis_int('." + CSS_CLASSNAME_LOCATION_INFO + "', 'block');");
        writer.print("  }");
        writer.print("  if (tc == " + JAVASCRIPT_KEYCODE_H + ") { ");
        writer.print("    if (++sh % 2 == 0)");
        writer.print("      chvis_int('." + CSS_CLASSNAME_LOCATION_INFO + "', 'none');");
        writer.print("  }");
        writer.print("  ");
        writer.print("}");


        writer.print("</script>");

        writer.print("<style type=\"text/css\">");

        // Location info is hidden until the keyup handler sets this rule to block.
        writer.print("." + CSS_CLASSNAME_LOCATION_INFO + "{");
        writer.print("  display: none;");
        writer.print("  font-size: 0.48em;");
        writer.print("  color: #404040;");
        writer.print("  vertical-align: text-top;");
        writer.print("}");

        writer.print("." + CSS_CLASSNAME_SHOW_HIDE_LINK + " {");
        writer.print("  color: black;");
        writer.print("  text-decoration: none;");
        writer.print("}");

        writer.print("." + CSS_CLASSNAME_NO_WRAP_CELL + " {");
        writer.print("  white-space:nowrap;");
        writer.print("  vertical-align: text-top;");
        writer.print("}");

        writer.print("." + CSS_CLASSNAME_TOP_ALIGNED_TEXT_FIELD + " {");
        writer.print("  vertical-align: text-top;");
        writer.print("}");

        writer.print("." + CSS_CLASSNAME_MESSAGE_FIELD_DIV + " {");
        writer.print("  margin:0em 0em 0.16em 0em;");
        writer.print("}");

        writer.print("a.enabled {");
        writer.print("  ");                                             // standard link behaviour - no change of color
        writer.print("}");

        writer.print("a.disabled{");
        writer.print("  color: black;");
        writer.print("  text-decoration: none;");
        writer.print("}");

        writer.print("</style>");

        writer.print("</head>");

        writer.print("<body>");

        writer.println(getMenuBarHTML());
    }

    /**
     * Each of these three getters makes a new loader and reads menubar.xml again, taking a
     * different tag's text.
     */
    private static String getMenuBarHTML() {
        return getTextContentOfXmlResource(
                "com/ixtatia/ib/common/logger/menubar.xml",
                "html"
         );
    }

    private static String getMenuBarStyle() {
       return getTextContentOfXmlResource(
                "com/ixtatia/ib/common/logger/menubar.xml",
                "styles"
        );
    }

    private static String getMenuBarScript() {
        return getTextContentOfXmlResource(
                "com/ixtatia/ib/common/logger/menubar.xml",
                "scripts"
        );
    }

    /**
     * Any load or parse failure is logged, and "" is returned, so the page is still written
     * without that part.
     */
    private static String getTextContentOfXmlResource(String resourcePath, String tagName) {
        ResourceLoader rl = new ResourceLoader();

        String retStr = "";
        try {
            retStr = rl.getTextContentOfXml(resourcePath, tagName);
        } catch (IOException | SAXException | ParserConfigurationException e) {
            logger.error(e.getMessage(), e);
        }

        return retStr;
    }


    /**
     * Opens the main table and writes its six header cells; the Location header uses the "li"
     * class, so it shows and hides with the location cells.
     */
    static void writeMainSectionHeader(PrintWriter writer) {

        writer.println("<table border='0' cellpadding='0' cellspacing='0'>");

        writer.println("<tr>");

        writer.println(htmlCell(htmlWhite("Timestamp")));
        writer.println(htmlCell(("<span class=\"li\" style=\"color: #ffffff;\">Location</span>")));
        writer.println(htmlCell(htmlWhite("LogLvl")));
        writer.println(htmlCell(htmlWhite(htmlBold("State"))));
        writer.println(htmlCell(htmlWhite("ECU")));
        writer.println(htmlCell(htmlWhite("Message")));

        writer.println("</tr>");

    }

    static void writeDocumentFooterTo(PrintWriter writer) {
        writer.println("</body>");
        writer.println("</html>");
    }

    /**
     * Closes the table opened by writeMainSectionHeader; rows written after this call fall outside
     * it.
     */
    static void writeMainSectionFooterTo(PrintWriter writer) {
        writer.println("</table>");     // Table 1 Ends
    }

    private static String htmlCell(String content) {
        return "<td>" + content + "</td>";
    }

    private static String htmlWhite(String content) {
        return "<span style=\"color: #ffffff;\">" + content + "</span>";
    }

    private static String htmlBold(String content) {
        return "<b>" + content + "</b>";
    }

    /**
     * Wraps the value in double quotes as given; the value itself is not escaped here.
     */
    private static String htmlQuote(Object what) {
        return concat("\"", what, "\"");
    }

    private static String singleQuote(Object what) {
        return concat("'", what, "'");
    }

    private static String concat(Object... parts) {
        return StringUtils.concat(parts);
    }

    static void beginOtherSectionsAsPartOfMainSection(PrintWriter writer) {

        // A single cell spanning the six header columns, left open for other content until
        // endOtherSectionsAsPartOfMainSection closes it.
        writer.println("<tr><td colspan='6'>");

    }

    static void endOtherSectionsAsPartOfMainSection(PrintWriter writer) {
        writer.println("</td></tr>");
    }

    /**
     * Returns a style block for one class, showing or hiding it; the display property is always
     * set, which chvis_int needs before it can toggle the rule.
     */
    static String buildEmbeddedStyle(boolean shownByDefault, String cssClassName) {

        StringBuilder sb = new StringBuilder();


        sb.append("<style type=\"text/css\">");

        sb.append(".").append(cssClassName).append("{");

        if (shownByDefault) {
            sb.append("  display: block;");
        } else {
            sb.append("  display: none;");
        }

        sb.append("}");

        sb.append("</style>");

        return sb.toString();
    }
}
