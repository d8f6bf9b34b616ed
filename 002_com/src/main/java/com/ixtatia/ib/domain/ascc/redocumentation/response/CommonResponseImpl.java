package com.ixtatia.ib.domain.ascc.redocumentation.response;

import com.ixtatia.ib.infrastructure.backend.ResponseClientData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseDataBuilder;

import javax.xml.bind.annotation.XmlElement;

/**
 * Common response implementation given by backend to the builder class and the triggering usecase.
 */
public class CommonResponseImpl implements CommonResponse {

    /**
     * Created once per response and never replaced. Callers fill this same instance in place.
     */
    private final ResponseClientData asccInformation = BackendResponseDataBuilder.createBackendInformation();

    private String jobIDfromServiceJobManager;

    /**
     * @return the asccInformation
     */
    @Override
    @XmlElement(name = "asccInformation")
    public ResponseClientData getAsccInformation() {
        return this.asccInformation;
    }

    /**
     * Returns the flag indicating that the procedure was finished without any error message
     *
     * @return the successful
     */
    @Override
    @XmlElement(name = "successful")
    public boolean isSuccessful() {
        // response state 0 means successful
        if (getAsccInformation() != null && getAsccInformation().getResponseState() != null
                && getAsccInformation().getResponseState().getState() == 0) {
            // True only when the information and its response state are both present and the state
            // is 0. A missing state counts as failure.
            return true;
        }

        return false;
    }

    /*
     * @see com.ixtatia.ib.domain.ascc.redocumentation.response.CommonResponse#setJobIDfromServiceJobManager(java.lang.String)
     */
    @Override
    public void setJobIDfromServiceJobManager(String jobIDfromServiceJobManager) {
        this.jobIDfromServiceJobManager = jobIDfromServiceJobManager;
    }

    /*
     * @see com.ixtatia.ib.domain.ascc.redocumentation.response.CommonResponse#getJobIDfromServiceJobManager()
     */
    @Override
    public String getJobIDfromServiceJobManager() {
       // Null until setJobIDfromServiceJobManager is called.
       return jobIDfromServiceJobManager;
    }

    @Override
    public String toString() {
        // Reports the raw fields only; the derived successful flag is not printed.
        StringBuilder builder = new StringBuilder();
        builder.append("CommonResponse [");
        builder.append("asccInformation=");
        builder.append(asccInformation);
        builder.append(", jobIDfromServiceJobManager=");
        builder.append(jobIDfromServiceJobManager);
        builder.append("]");
        return builder.toString();
    }
}
