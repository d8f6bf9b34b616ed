/* Replacement for the maker's diagnosis platform library (served by no registry): the release of the installed diagnosis software. */
package com.ixtatia.diagnosisplatform;

public class DiagnosisReleaseInfo {

	private final int releaseYear;
	private final int releaseMonth;
	private final int releaseBuild;

	public DiagnosisReleaseInfo(int releaseYear, int releaseMonth, int releaseBuild) {
		this.releaseYear = releaseYear;
		this.releaseMonth = releaseMonth;
		this.releaseBuild = releaseBuild;
	}

	public int getReleaseYear() {
		return releaseYear;
	}

	public int getReleaseMonth() {
		return releaseMonth;
	}

	public int getReleaseBuild() {
		return releaseBuild;
	}

	/** e.g. 2024/03 */
	public String getReleaseString() {
		return String.format("%04d/%02d", releaseYear, releaseMonth);
	}

	/** e.g. 2024/03 build 12 */
	public String getReleaseStringFull() {
		return getReleaseString() + " build " + releaseBuild;
	}
}
