package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Response for usecase 'UserRight'.
 * 
 */
public final class Fbs4Usecase11Response extends Response implements BackendResponseData.IFbs4Usecase11Response {

	private static class UserRight implements BackendResponseData.IFbs4Usecase11Response.IUserRight {

		private final Map.Entry<String, Boolean> fbs4Recht;

		/**
		 * Creates a new instance with the given {@code fbs4Recht}.
		 * 
		 * @param fbs4Recht fbs4 rights
		 */
		public UserRight(Map.Entry<String, Boolean> fbs4Recht) {
			this.fbs4Recht = fbs4Recht;
		}

		/**
		 * Gets if user has the use-case permit.
		 * 
		 * @return the value.
		 */
		@Override
		public String getValue() {
			// A null Boolean in the map throws NullPointerException here; otherwise the result is
			// "true" or "false".
			return fbs4Recht.getValue().toString();
		}

		/**
		 * Gets the use-case mark.
		 * 
		 * @return the use-case mark.
		 */
		@Override
		public String getUC() {
			return fbs4Recht.getKey();
		}

		@Override
		public String toString() {
			return new StringBuilder("UserRight [getValue()=").append(getValue())
				.append(", getUC()=")
				.append(getUC())
				.append("]")
				.toString();
		}

	}

	private final Map<String, Boolean> userRights;

	/**
	 * Creates a new instance with the given {@code userRights}.
	 * 
	 * @param userRights list of FBS4 rights.
	 */
	public Fbs4Usecase11Response(Map<String, Boolean> userRights) {
		this.userRights = userRights;
	}

	/**
	 * List of FBS4 rights.
	 * 
	 * @return the list of FBS4 rights.
	 */
	@Override
	public List<IUserRight> getUserRights() {
		// A null map gives an empty result instead of failing on entrySet.
		if (Collections.isNullOrEmpty(userRights)) {
			return Collections.emptyList();
		}
		// A new list of wrappers is built on each call. Its order follows the map's entry
		// iteration, which depends on the Map implementation passed in.
		return userRights.entrySet().stream().map(UserRight::new).collect(Collectors.toList());
	}

	@Override
	public String toString() {
		return new StringBuilder("Fbs4Usecase11Response [getUserRights()=").append(getUserRights()).append("]")
			.toString();
	}

}
