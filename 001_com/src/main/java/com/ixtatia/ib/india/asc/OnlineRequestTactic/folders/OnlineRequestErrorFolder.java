package com.ixtatia.ib.india.asc.OnlineRequestTactic.folders;

public class OnlineRequestErrorFolder extends OnlineRequestAbstractFolder {

    private static final String XML_TAG = "COMMUNICATIONSERVICE-NEW-FOLDER";

    // Constructors
    public OnlineRequestErrorFolder() {
        super();
    }

    /**
     * This returns a constant, so every error folder is identified as "Errors" in the plan.
     */
    @Override
    public String getIdentifier() {
        // The identifier is the name of the Atom and is shown in the Gradex
        // Plan
        return "Errors";
    }

    @Override
    public String getXmlTag() {
        return "COMMUNICATIONSERVICE-NEW-FOLDER-ERROR";
    }
}
