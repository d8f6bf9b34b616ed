/*
 * Maps a business case to its ordered list of hint texts, each fetched as HTML from the text block
 * mapper. A static check reports which cases have hints at all. getHints and hasHints switch over
 * the same four cases: SCN, EXCHANGE, PROGRAMMING and MANUAL_STARTUP. A case added to one switch
 * must also be added to the other, or the two disagree.
 */
package com.ixtatia.ib.main.onlineoffline.businesscasehint;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Resolve hints based on selected business case.
 * 
 */
public class BusinesscaseHintsResolver {

    private static final IBProtocol logger = IBProtocol.getLogger(BusinesscaseHintsResolver.class);
    private static final String thisClassName = BusinesscaseHintsResolver.class.getSimpleName();

    /**
     * May be null. getHints then returns an empty list instead of failing.
     */
    private final ITextBlockMapper tbMapper;

    /**
     * Construct the Resolver with a text block mapper.
     * 
     * @param tbMapper textblock-mapper
     */
    public BusinesscaseHintsResolver(final ITextBlockMapper tbMapper) {
        this.tbMapper = tbMapper;
    }

    /**
     * Get resolved hints as List of Strings (HTML) based on the selected IbBusinessCase.
     * 
     * @param businessCase Selected businessCase
     * @return list based on selected businessCase
     */
    public List<String> getHints(final IbBusinessCase businessCase) {

        // A new mutable list is built on each call, so a caller may change it without affecting
        // later results.
        final List<String> hints = Lists.newArrayList();

        // In case of null do nothing
        if (businessCase == null || tbMapper == null) {
            logger.debug(thisClassName + ": Business case or text block mapper is null, not hint's will be shown.");
            return hints;
        }

        // Hint counts per case are SCN 2, EXCHANGE 5, PROGRAMMING 3 and MANUAL_STARTUP 5. For
        // example, EXCHANGE yields EXCHANGE_HINT_1 through EXCHANGE_HINT_5 in that order. Any
        // other case reaches default and yields an empty list.
        switch (businessCase) {

            case SCN:
                hints.add(tbMapper.getTextAsHtml(OnlineOfflineTBID.SCN_HINT_1));
                hints.add(tbMapper.getTextAsHtml(OnlineOfflineTBID.SCN_HINT_2));
                break;
            case EXCHANGE:
                hints.add(tbMapper.getTextAsHtml(OnlineOfflineTBID.EXCHANGE_HINT_1));
                hints.add(tbMapper.getTextAsHtml(OnlineOfflineTBID.EXCHANGE_HINT_2));
                hints.add(tbMapper.getTextAsHtml(OnlineOfflineTBID.EXCHANGE_HINT_3));
                hints.add(tbMapper.getTextAsHtml(OnlineOfflineTBID.EXCHANGE_HINT_4));
                // Unlike the first four, the fifth hint is fetched with ECU_PROGRAMMING as an
                // extra argument to getTextAsHtml.
                final String exchangehint5Text = tbMapper.getTextAsHtml(OnlineOfflineTBID.EXCHANGE_HINT_5,
                        OnlineOfflineTBID.ECU_PROGRAMMING);
                hints.add(exchangehint5Text);
                break;
            case PROGRAMMING:
                hints.add(tbMapper.getTextAsHtml(OnlineOfflineTBID.PROGRAMMING_HINT_1));
                hints.add(tbMapper.getTextAsHtml(OnlineOfflineTBID.PROGRAMMING_HINT_2));
                hints.add(tbMapper.getTextAsHtml(OnlineOfflineTBID.PROGRAMMING_HINT_3));
                break;
            case MANUAL_STARTUP:
                hints.add(tbMapper.getTextAsHtml(OnlineOfflineTBID.MANUAL_STARTUP_HINT_1));
                hints.add(tbMapper.getTextAsHtml(OnlineOfflineTBID.MANUAL_STARTUP_HINT_2));
                hints.add(tbMapper.getTextAsHtml(OnlineOfflineTBID.MANUAL_STARTUP_HINT_3));
                hints.add(tbMapper.getTextAsHtml(OnlineOfflineTBID.MANUAL_STARTUP_HINT_4));
                // Uses the same two-argument form as the fifth exchange hint.
                final String manuelhint5Text = tbMapper.getTextAsHtml(OnlineOfflineTBID.MANUAL_STARTUP_HINT_5,
                        OnlineOfflineTBID.ECU_PROGRAMMING);
                hints.add(manuelhint5Text);
                break;
            default:
                break;
        }

        return hints;

    }

    /**
     * Check if the business case has hints.
     * 
     * @param businessCase The business case
     * @return true, if hints are present
     */
    public static boolean hasHints(final IbBusinessCase businessCase) {
        // Null counts as a case without hints, which matches getHints returning an empty list for
        // null.
        if (businessCase == null) {
            return false;
        }

        // Needs no text block mapper. It returns true for exactly the cases getHints fills.
        switch (businessCase) {
            case EXCHANGE:
            case MANUAL_STARTUP:
            case PROGRAMMING:
            case SCN:
                return true;
            default:
                return false;
        }
    }

}
