/*
 * Ordered list of SA code strings, built from a list or parsed from one string, and joined back
 * with a chosen separator. The list is private and only copies leave the class, so its contents
 * are fixed after construction.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;

import java.util.ArrayList;
import java.util.List;

public class SACodeleiste {

    private static final IBProtocol logger = IBProtocol.getLogger(SACodeleiste.class);

    private final List<String> codeleiste = new ArrayList<>();

    /**
     * Expects a non-null string. A pipe wins over a blank: "A|B C" splits on pipes only, giving A
     * and "B C". A single token is kept as one entry, and a blank string leaves the list empty.
     */
    public SACodeleiste(String codeleiste) {

        if (codeleiste.trim().contains("|")) {
            this.codeleiste.addAll(convertPipeSeparatedStringToCodeleisteList(codeleiste));
        } else if (codeleiste.trim().contains(" ")) {
            this.codeleiste.addAll(convertBlankSeparatedStringToCodeleiste(codeleiste));
        } else if (!codeleiste.isBlank()) {
            logger.warn("Codeleiste was not separated with either a blank or a pipe character "
                    + "-> Taking Codeleiste as a single entry.");
            this.codeleiste.addAll(convertBlankSeparatedStringToCodeleiste(codeleiste));
        } else {
            logger.warn("Codeleiste was empty -> Codeleiste could not be parsed.");
        }
    }

    public SACodeleiste(List<String> codeleiste) {
        this.codeleiste.addAll(codeleiste);
    }

    /**
     * Empty pieces are dropped and each piece is trimmed, so "|A||B " yields A and B.
     */
    private List<String> convertPipeSeparatedStringToCodeleisteList(String codeleiste) {
        return Splitter.on('|').omitEmptyStrings().trimResults().splitToList(codeleiste);
    }

    private List<String> convertBlankSeparatedStringToCodeleiste(String codeleiste) {
        return Splitter.on(' ').omitEmptyStrings().trimResults().splitToList(codeleiste);
    }

    /**
     * Joins in list order; an empty list gives an empty string.
     */
    public String getCodeleisteAsString(char separator) {
        return Joiner.on(separator).join(codeleiste);
    }

    public String getCodeleisteAsStringWithPipes() {
        return getCodeleisteAsString('|');
    }

    public String getCodeleisteAsStringWithSpaces() {
        return getCodeleisteAsString(' ');
    }

    public List<String> getCodeleiste() {
        return new ArrayList<>(codeleiste);
    }

    @Override
    public String toString() {
        return "SACodeleiste [codeleiste=" + this.codeleiste + "]";
    }
}
