package com.ixtatia.ib.main.onlineoffline;

import java.util.EventObject;

public class OnlineOfflineEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final OnlineOfflineEventResult result;
    /**
     * Not serialized: after deserialization this field is null and getModel returns null.
     */
    private final transient OnlineOfflineDataModel model;

    /**
     * Creates a prototypical OnlineOfflineEvent.
     *
     * @param source the object on which the Event initially occurred.
     * @param result the result, UNDEFINED if null
     * @param model the data model for online/offline module
     * @throws IllegalArgumentException if source is null.
     */
    public OnlineOfflineEvent(final Object source,
                              final OnlineOfflineEventResult result,
                              final OnlineOfflineDataModel model) {
        super(source);
        // Guarantees getResult never returns null.
        this.result = (result != null) ? result : OnlineOfflineEventResult.UNDEFINED;
        this.model = model;
    }

    /**
     * @return the data model associated with the event
     */
    public OnlineOfflineDataModel getModel() {
        return model;
    }

    /**
     * @return the result
     */
    public OnlineOfflineEventResult getResult() {
        return result;
    }
}
