package com.ixtatia.ib.domain.ascc.redocumentation.response;

import com.ixtatia.ib.infrastructure.backend.ResponseClientData;

public interface CommonResponse {


    /**
     * @return the asccInformation
     */
    ResponseClientData getAsccInformation();

    /**
     * Returns the flag indicating that the procedure was finished without any error message
     *
     * @return the successful
     */
    boolean isSuccessful();

    /**
     * The job ID is set after the response is built and is separate from the backend information.
     */
    void setJobIDfromServiceJobManager(String string);

    String getJobIDfromServiceJobManager();

}
