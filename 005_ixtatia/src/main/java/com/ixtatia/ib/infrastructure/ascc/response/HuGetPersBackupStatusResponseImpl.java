/*
 * Immutable holder for the backup status values state, id, text, fin and number of profiles, all
 * set once in the constructor and returned unchanged by the getters.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public class HuGetPersBackupStatusResponseImpl extends Response
        implements BackendResponseData.HuGetPersBackupStatusResponse {

    private final String state;

    private final String id;

    private final String text;

    private final String fin;

    private final Integer numberOfProfiles;

    /**
     * No argument is checked, so nulls are stored as given; numberOfProfiles is an Integer, so it
     * can be absent.
     */
    public HuGetPersBackupStatusResponseImpl(final String state, final String id,
                                             final String text, final String fin, final Integer numberOfProfiles) {
        this.state = state;
        this.id = id;
        this.text = text;
        this.fin = fin;
        this.numberOfProfiles = numberOfProfiles;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getFin() {
        return fin;
    }

    @Override
    public Integer getNumberOfProfiles() {
        return numberOfProfiles;
    }

    @Override
    public String toString() {
        // String fields are printed inside single quotes, so a null one shows as 'null', while a
        // null numberOfProfiles shows as null without quotes.
        return "HuGetPersBackupStatusResponse{" +
                "state='" + state + '\'' +
                ", id='" + id + '\'' +
                ", text='" + text + '\'' +
                ", fin='" + fin + '\'' +
                ", numberOfProfiles=" + numberOfProfiles +
                '}';
    }
}
