package com.ixtatia.ib.asam.cebas.models;

/**
 * Wrapper class to hold the status elements of SSA Version Numbers<br> 
 */
public class SSAVersionInformationResult {
			
	/**
	 * Immutable value set once in the constructor. No range check is made, so negative parts are
	 * stored as given.
	 */
	private final long ssaMajorVersion;
	
	private final long ssaMinorVersion;
	
	private final long ssaPatchLevel;
	
		
	/**
	 * Constructs the SSA version details in for the following info<br>
	 * @param ssaMajorVersion major version 
	 * @param ssaMinorVersion minor version
	 * @param ssaPatchLevel patch level	
	 */
	public SSAVersionInformationResult(long ssaMajorVersion, long ssaMinorVersion, long ssaPatchLevel) {
		super();
		this.ssaMajorVersion = ssaMajorVersion;
		this.ssaMinorVersion = ssaMinorVersion;
		this.ssaPatchLevel = ssaPatchLevel;
	}


	/**
	 * gives the SSA major version.
	 * @return the ssaMajorVersion
	 */
	public long getSsaMajorVersion() {
		return ssaMajorVersion;
	}


	/**
	 * gives the SSA minor version .
	 * @return the ssaMinorVersion
	 */
	public long getSsaMinorVersion() {
		return ssaMinorVersion;
	}


	/**
	 * gives the SSA patch level.
	 * @return the ssaPatchLevel
	 */
	public long getSsaPatchLevel() {
		return ssaPatchLevel;
	}


	@Override
	public String toString() {
		// Example: major 1, minor 2 and patch 3 print as "SSAVersionInformationResult
		// [ssaMajorVersion=1, ssaMinorVersion=2, ssaPatchLevel=3]".
		return "SSAVersionInformationResult [ssaMajorVersion=" + ssaMajorVersion + ", ssaMinorVersion="
				+ ssaMinorVersion + ", ssaPatchLevel=" + ssaPatchLevel + "]";
	}


}
