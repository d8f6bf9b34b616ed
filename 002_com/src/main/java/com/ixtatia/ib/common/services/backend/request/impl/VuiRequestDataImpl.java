/*
 * Request data for a Vui call, combining VIN, schema version, mbos version, release id, download
 * domain and an ECU list with fixed options. The constructor hands the Vui use case to
 * BaseRequestData and converts the given Date to epoch milliseconds, so the stored time cannot
 * change afterwards. getRequestCreationTime builds a fresh Date from those milliseconds on every
 * call.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IVuiRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IVuiRequestEcu;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IVuiRequestOptions;

import java.util.Date;
import java.util.List;

public class VuiRequestDataImpl
    extends BaseRequestData
    implements IVuiRequestData
{
	/**
	 * Held as milliseconds rather than as a Date so the value is fixed at construction time.
	 */
	private final long requestCreationTime;
	private final String vin;
	private final String vuiSchemaVersion;
	private final String mbosVersion;
	private final String releaseId;
	private final String downloadDomain;	
	private final IVuiRequestOptions options;
	private final List<IVuiRequestEcu> ecus;

	/**
	 * Every answer is a constant, so all requests share the same type, parallel update mode and
	 * content update agent flag.
	 */
	public static final class VuiRequestOptionsImpl
	    implements IVuiRequestOptions
  {
    public String getType() {
      return "SoftwareUpdateV2";
    }
    public String getParallelUpdate() {
      return "puc";
    }

    public boolean isHasContentUpdateAgent() {
      return true;
    }

  }

	public VuiRequestDataImpl(String vin,
	                          String vuiSchema,
	                          Date now,
	                          String mbosVersion,
	                          String releaseId,
	                          String downloadDomain,	                          
	                          List<IVuiRequestEcu> ecus)
	{
	  super(IVuiRequestData.usecase);
		this.vin = vin;
		this.vuiSchemaVersion = vuiSchema;
		this.mbosVersion = mbosVersion;
		this.releaseId = releaseId;
		this.downloadDomain = downloadDomain;
		// Each request gets a new options object; it has no state, so every instance answers
		// alike.
		this.options = new VuiRequestOptionsImpl();
		this.ecus = ecus;
		// Throws NullPointerException when now is null; for example, a Date at 1000 ms stores
		// 1000.
		this.requestCreationTime = now.getTime();
	}
  
	public Date getRequestCreationTime() {
		// A new Date on each call, so callers may change the result without affecting this
		// request.
		return new Date(requestCreationTime);
	}

	public String getVin() {
		return this.vin;
	}

	public String getVuiSchemaVersion()
	{
		return this.vuiSchemaVersion;
	}

	public IVuiRequestOptions getOptions() {
		return this.options;
	}

	public List<IVuiRequestEcu> getEcus() {
		return this.ecus;
	}

	public String getMbosVersion() {
		return mbosVersion;
	}

	public String getReleaseId() {
    return releaseId;
  }

  public String getDownloadDomain() {
    return downloadDomain;
  }


  @Override
  public String toString() {
    // Prints requestCreationTime as the raw millisecond number, not as a formatted date.
    return "VuiRequestDataImpl [requestCreationTime=" + requestCreationTime + ", vin=" + vin + ", vuiSchemaVersion="
        + vuiSchemaVersion + ", options=" + options + ", ecus=" + ecus + ", mbosVersion=" + mbosVersion + ", releaseId="
        + releaseId + ", downloadDomain=" + downloadDomain + "]";
  }
}
