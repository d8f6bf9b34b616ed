package com.ixtatia.ib.india.asc.OnlineRequestTactic.folders;

import com.teradyne.ds.gradex.atom.AtomException;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/***
 * Folder holding the request content.
 */
public class OnlineRequestFolder extends OnlineRequestAbstractFolder {

    private static final Logger logger = LogManager.getLogger(OnlineRequestFolder.class);

    private static final String XML_TAG = "COMMUNICATIONSERVICE-NEW-FOLDER";

    // Constructors
    public OnlineRequestFolder() {
        super();
    }

    @Override
    public String getIdentifier() {
        // The identifier is the name of the Atom and is shown in the Gradex
        // Plan
        return "Request";
    }

    @Override
    public String getXmlTag() {
        return "COMMUNICATIONSERVICE-NEW-FOLDER-REQUEST";
    }

    /***
     * The "String" value of an Atom with the given identifier. *
     *
     * @param identifier
     *            The identifier of the Atom
     * @return The String "value" of the Atom
     */
    public String getStringValueForIdentifier(final String identifier) {
        // This is returned whenever no non-blank value can be read, so callers never receive null
        // or an empty string from this method.
        String returnValue = "--- UNDEFINED -> could not be read ---";

        try {
            final StringVariableAtom stringVariableAtom = (StringVariableAtom) getEnabledContentItem(identifier,
                    StringVariableAtom.class, true);
            // The value is trimmed, so whitespace-only content counts as empty. For example, "  ab
            // " yields "ab".
            final String atomStringValue = stringVariableAtom.getStringValue() == null ? null
                    : stringVariableAtom.getStringValue().trim();

            if ((atomStringValue != null) && !atomStringValue.isEmpty()) {
                returnValue = atomStringValue;
                logger.debug(identifier + ": " + returnValue);
            } else {
                logger.error(identifier + " could not be read (String value of Atom was null or empty).");
            }

        } catch (final AtomException e) {
            // A read failure is logged only at debug level, while an empty value is logged at
            // error level.
            logger.debug(identifier + " could not be read.", e);
        }

        return returnValue;
    }

}
