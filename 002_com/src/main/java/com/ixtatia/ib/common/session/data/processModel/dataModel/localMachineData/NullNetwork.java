/*
 * Subclass of Network whose methods shown here each throw an unchecked
 * NetworkNotAvailableException carrying one fixed message, instead of reaching any network or
 * configuration store. Only the no-argument constructor can yield an instance; the two-flag
 * constructor runs the implicit superclass constructor and then throws, so it never returns an
 * object. Setters and the add and delete operations fail in the same way as the getters, so no
 * call here changes state.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

import com.ixtatia.diagnosisplatform.Network;
import com.ixtatia.diagnosisplatform.Proxy;
import com.ixtatia.diagnosisplatform.ProxyConfiguration;
import com.ixtatia.diagnosisplatform.applicationserver.Configuration;
import com.ixtatia.diagnosisplatform.exceptions.JavaWrapperException;
import com.ixtatia.diagnosisplatform.exceptions.NetworkCoreException;

/**
 * Stand-in for a {@link Network} instance when none could be obtained from DPAPI. Every query throws a
 * runtime exception.
 *
 */
public class NullNetwork extends Network {

	/**
	 * Shared by every throwing method and constructor, so all failures from this class carry the
	 * same text.
	 */
	private final static String EXCEPTION_MESSAGE = "Could not obtain an implementation of Network from DPAPI.";

	/**
	 * Relies on the no-argument Network constructor and passes on its declared checked exceptions;
	 * the body adds no setup of its own.
	 */
	public NullNetwork() throws NetworkCoreException, JavaWrapperException {
		super();
	}

	/**
	 * Java inserts an implicit super() call before the throw, so the superclass constructor still
	 * runs and may raise its checked exceptions first.
	 */
	public NullNetwork(final boolean setDebug, final boolean setVerbose) throws NetworkCoreException,
			JavaWrapperException {
		throw new NetworkNotAvailableException(EXCEPTION_MESSAGE);
	}

	public boolean getIsCurrentDesktopUserProxyEnabled() {
		throw new NetworkNotAvailableException(EXCEPTION_MESSAGE);
	}

	public void setIsCurrentDesktopUserProxyEnabled(final boolean IsCurrentDesktopUserProxyEnabled) {
		throw new NetworkNotAvailableException(EXCEPTION_MESSAGE);
	}

	public boolean checkAppServerList(final int[] appServerIdArray, final String fileinfo) {
		throw new NetworkNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public int checkAppServerlistAvailability() {
		throw new NetworkNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public Proxy getProxy(final String targetUrl) {
		throw new NetworkNotAvailableException(EXCEPTION_MESSAGE);
	}

	public Configuration getConfigurationByName(final String name) {
		throw new NetworkNotAvailableException(EXCEPTION_MESSAGE);
	}

	public void addConfiguration(final Configuration configuration) {
		throw new NetworkNotAvailableException(EXCEPTION_MESSAGE);
	}

	public void deleteConfigurationByName(final String name) {
		throw new NetworkNotAvailableException(EXCEPTION_MESSAGE);
	}

	public void deleteConfigurationById(final int id) {
		throw new NetworkNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public Configuration getConfigurationById(final int id) {
		throw new NetworkNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public int getDetailedOnlineCapableMode() {
		throw new NetworkNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public boolean getNetworkConnectivityStatusIndicator() {
		throw new NetworkNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public boolean isAppServerAvailable(final int appServerId) {
		throw new NetworkNotAvailableException(EXCEPTION_MESSAGE);
	}

	@Override
	public boolean isOnlineCapableMode() {
		throw new NetworkNotAvailableException(EXCEPTION_MESSAGE);
	}

	public boolean isTimeServerAvailable() {
		throw new NetworkNotAvailableException(EXCEPTION_MESSAGE);
	}

	public ProxyConfiguration getApplicationProxyConfiguration() {
		throw new NetworkNotAvailableException(EXCEPTION_MESSAGE);
	}

	public void setApplicationProxyConfiguration(final ProxyConfiguration javaProxyConfig) {
		throw new NetworkNotAvailableException(EXCEPTION_MESSAGE);
	}

	public ProxyConfiguration getCurrentDesktopUserProxyConfiguration() {
		throw new NetworkNotAvailableException(EXCEPTION_MESSAGE);
	}

	public void setCurrentDesktopUserProxyConfiguration(final ProxyConfiguration javaProxyConfig) {
		throw new NetworkNotAvailableException(EXCEPTION_MESSAGE);
	}

	/**
	 * Private and unchecked: outside code can catch it only as RuntimeException, and the methods
	 * above need no throws clause for it.
	 */
	private static class NetworkNotAvailableException extends RuntimeException {

		private static final long serialVersionUID = -8850723120111741157L;

		public NetworkNotAvailableException(final String message) {
			super(message);
		}

	}

}
