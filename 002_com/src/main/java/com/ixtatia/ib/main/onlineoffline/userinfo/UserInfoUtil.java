/*
 * Builds a one-line user description from the non-empty parts of UserData, in the order name,
 * first name, id, then an offline-authentication note. Each part adds a format fragment, with its
 * separator only when something comes before it.
 */
package com.ixtatia.ib.main.onlineoffline.userinfo;

import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.List;

final class UserInfoUtil {

	private UserInfoUtil() {
	}

	private static final String PERCENT_S_PATTERN = "%s";

	static String getFormattedUserInfo(UserData userData,
			boolean isOfflineAuthenticated, ITextBlockMapper tbMapper) {

		// The two lists stay index-aligned: every present part adds exactly one pattern and one
		// value.
		List<String> patterns = Lists.newArrayList();
		List<String> values = Lists.newArrayList();

		if (!Strings.isNullOrEmpty(userData.getUserName())) {
			patterns.add(PERCENT_S_PATTERN);
			values.add(userData.getUserName());
		}
		if (!Strings.isNullOrEmpty(userData.getUserFirstName())) {
			// With every part present and offline authentication, the pattern becomes "%s, %s (%s)
			// - %s". Name "A", first name "B" and id "c1" then give "A, B (c1) - " followed by the
			// offline text; id alone gives just "c1".
			patterns.add(patterns.isEmpty() ? PERCENT_S_PATTERN : ", %s");
			values.add(userData.getUserFirstName());
		}
		if (!Strings.isNullOrEmpty(userData.getUserId())) {
			patterns.add(patterns.isEmpty() ? PERCENT_S_PATTERN : " (%s)");
			values.add(userData.getUserId());
		}
		if (isOfflineAuthenticated) {
			patterns.add(patterns.isEmpty() ? PERCENT_S_PATTERN : " - %s");
			values.add(tbMapper.getText(OnlineOfflineTBID.USER_INFO_OFFLINE_AUTH));
		}

		String pattern = Joiner.on("").join(patterns);
		// Values go in as format arguments, so a percent sign inside a name is not read as a
		// format code. With no parts present, the pattern is empty and the result is "".
		return String.format(pattern, values.toArray()).trim();
	}
}
