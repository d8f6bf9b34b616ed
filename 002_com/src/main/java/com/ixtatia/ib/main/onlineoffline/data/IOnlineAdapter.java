package com.ixtatia.ib.main.onlineoffline.data;

/**
 * Adapter interface to retrieve information from online/offline dialog.
 */
interface IOnlineAdapter {

}
