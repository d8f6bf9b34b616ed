/*
 * Holds the backup status reported for a head unit: state, id, text, FIN and profile count. The
 * constructor sets every field, and no value is checked or defaulted, so nulls pass straight
 * through to the getters. isValid checks the whole object through ComplexTypeValidator.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ComplexTypeValidator;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public class HuGetPersBackupStatusResponse extends Response implements BackendResponseData.IHuGetPersBackupStatusResponse
{
    private final String state;
    private final String id;
    private final String text;
    private final String fin;
    /**
     * Boxed Integer, so an absent count stays null instead of turning into zero.
     */
    private final Integer numberOfProfiles;

    public HuGetPersBackupStatusResponse(String state, String id, String text, String fin, Integer numberOfProfiles)
    {
        this.state = state;
        this.id = id;
        this.text = text;
        this.fin = fin;
        this.numberOfProfiles = numberOfProfiles;
    }

    @Override
    public String getState()
    {
        return state;
    }

    @Override
    public String getId()
    {
        return id;
    }

    @Override
    public String getText()
    {
        return text;
    }

    @Override
    public String getFin()
    {
        return fin;
    }

    @Override
    public Integer getNumberOfProfiles()
    {
        return numberOfProfiles;
    }

    @Override
    public String toString()
    {
        final StringBuilder builder = new StringBuilder("HuGetPersBackupStatusResponse{");
        // Each string is wrapped in single quotes, so a null value prints as 'null' and an empty
        // one as ''.
        builder.append("state=\'").append(state).append('\'');
        builder.append(", id=\'").append(id).append('\'');
        builder.append(", text=\'").append(text).append('\'');
        builder.append(", fin=\'").append(fin).append('\'');
        // The count is printed without quotes, so null shows as null.
        builder.append(", numberOfProfiles=").append(numberOfProfiles);
        builder.append('}');
        return builder.toString();
    }

    @Override
    public boolean isValid()
    {
        return Validated
                .of(this, new ComplexTypeValidator())
                .isValid();
    }
}
