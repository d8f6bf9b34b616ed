/*
 * Turns a list of text tokens into display text. A text token may hold a text block reference,
 * written as @ followed by digits, which is swapped for that block's text. It may also hold
 * numbered placeholders such as {0}, which are filled from the tokens that follow it.
 * resolveTokens works through the list recursively, one text token plus its placeholder values at
 * a time, and resolveTokensToString joins the results without separators.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ThesTextResolver {
    private static final IBProtocol logger = IBProtocol.getLogger(ThesTextResolver.class);

    private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("\\{[0-9]+\\}");
    /**
     * Because the first group is greedy, the reference found is the last @ reference in the token.
     * The whole token must match, and the dot does not cross line breaks.
     */
    private static final Pattern TOKEN_WITH_TEXT_PATTERN = Pattern.compile("(.*)(@[0-9]+)(.*)");

    private final ITextBlockMapper textBlockMapper;

    public ThesTextResolver(ITextBlockMapper textBlockMapper) {
        this.textBlockMapper = textBlockMapper;
    }

    List<String> resolveTokens(final List<String> tokens) {
        String resolvedToken = resolveTokenToText(tokens.get(0));

        int numberOfPlaceholders = countPlaceholders(resolvedToken);

        // If too few tokens remain to fill every placeholder, the first token is returned raw,
        // without its @ reference resolved, and the remaining tokens are not used.
        if (tokens.size() < numberOfPlaceholders + 1) {
            logger.warn(String.format("There were no replacements found for the placeholders in the text: '%s'. The "
                    + "text is now used without replacing the placeholders.", tokens.get(0)));
            return Lists.newArrayList(tokens.get(0));
        } else if (numberOfPlaceholders > 0) {
            for (int i = 0; i < numberOfPlaceholders; i++) {
                // Replace placeholder in token with current text
                final String placeholderText = resolveTokenToText(tokens.get(i + 1));
                // replaceAll swaps every {i} in the text, and quoteReplacement keeps a dollar sign
                // or backslash in the inserted text literal.
                resolvedToken = replacePlaceholder(resolvedToken, i, placeholderText);
            }
        }

        final List<String> resolvedTokens = new ArrayList<>();
        resolvedTokens.add(resolvedToken);

        if (hasMoreTokens(tokens, numberOfPlaceholders)) {
            resolvedTokens.addAll(resolveTokens(tokens.subList(numberOfPlaceholders + 1, tokens.size())));
        }

        return resolvedTokens;
    }

    public String resolveTokensToString(final List<String> tokens) {
        return toString(resolveTokens(tokens));
    }

    /**
     * True when tokens remain after the current text token and its placeholder values; for
     * example, 2 placeholders in a list of 4 leave one token.
     */
    private boolean hasMoreTokens(final List<String> tokens, final int numberOfAlreadyProcessedPlaceholders) {
        if (numberOfAlreadyProcessedPlaceholders + 1 < tokens.size()) {
            return true;
        } else {
            return false;
        }
    }

    private String resolveTokenToText(final String tokenWithText) {
        String resolvedText = tokenWithText;

        final Matcher m = TOKEN_WITH_TEXT_PATTERN.matcher(tokenWithText);
        // If the token contains a text block reference (@id), resolve the text block.
        if (m.matches()) {
            final String token = m.group(2);
            final String tokenId = token.substring(1, token.length());
            // If the digits don't fit in an int, textId stays -1 and is still passed to the
            // mapper.
            int textId = -1;
            try {
                textId = Integer.parseInt(tokenId);
            } catch (NumberFormatException e) {
                logger.debug("parse Token to Integer textblock", e);
            }
            final String textForToken = textBlockMapper.getText(textId);

            // replaceFirst treats the token as a regex, which works here because it holds only @
            // and digits; the first occurrence of that reference is replaced.
            resolvedText = tokenWithText.replaceFirst(token, Matcher.quoteReplacement(textForToken));
        }

        return resolvedText;
    }

    private String replacePlaceholder(final String stringWithPlaceholders, final int placeholderNumber,
            final String replacement) {

        return stringWithPlaceholders.replaceAll("\\{" + placeholderNumber + "\\}",
                Matcher.quoteReplacement(replacement));
    }

    /**
     * Counts every {n} occurrence, so a repeated {0} counts twice.
     */
    private int countPlaceholders(final String stringWithPlaceholders) {
        final Matcher m = PLACEHOLDER_PATTERN.matcher(stringWithPlaceholders);
        int count = 0;
        while (m.find()) {
            count++;
        }
        return count;
    }

    private String toString(final List<String> listOfStrings) {
        final StringBuilder sb = new StringBuilder(256);

        for (final String string : listOfStrings) {
            sb.append(string);
        }

        return sb.toString();
    }
}
