/* Replacement for the maker's certificate-tool adapter (served by no registry): the frame service that tells the state of the local certificate tool and the user's rights in it. */
package com.ixtatia.india.zenzefiadapter;

public interface ZenZefiDummyService {

	boolean isNiceAndShinyOverallState();

	boolean isZenZefiUpdating();

	boolean isCebasPKIRunning();

	boolean isZenZefiRunning();

	String activeUserInZenZefi();

	String lastKnownErrorMessage();

	int lastKnownErrorState();

	boolean userOwnsCebasEnhancedRight();

	boolean userOwnsCebasStandardRight();

	boolean userOwnsFlashRight();
}
