/*
 * Only sets the data's online flag to true; no panel or listener is involved.
 */
package com.ixtatia.ib.main.onlineoffline.onoffchoice;

import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;

/**
 * OnOff parameter (data).
 */
public class OnOffParameterMbosController {
    public OnOffParameterMbosController(OnlineOfflineData onlineOfflineData) {
        onlineOfflineData.setOnline(true);
    }
}
