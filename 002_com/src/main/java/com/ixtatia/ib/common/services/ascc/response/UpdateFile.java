/*
 * Mutable bean describing one update file: its name, size, hash512 value, flashware type and
 * download URLs. Fields stay null or zero until they are set, and the setter stores the given URL
 * list itself rather than a copy.
 */
package com.ixtatia.ib.common.services.ascc.response;

import java.util.List;

public class UpdateFile {
	private String name;
	/**
	 * As an int, the size cannot exceed 2,147,483,647.
	 */
	private int size;
	private String hash512;
	private String flashwareType;
	private List<UpdateDownloadUrl> downloadURLs;

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public int getSize() {
		return size;
	}

	public void setSize(final int size) {
		this.size = size;
	}

	public String getHash512() {
		return hash512;
	}

	public void setHash512(final String hash512) {
		this.hash512 = hash512;
	}

	public String getFlashwareType() {
		return flashwareType;
	}

	public void setFlashwareType(final String flashwareType) {
		this.flashwareType = flashwareType;
	}

	public List<UpdateDownloadUrl> getDownloadURLs() {
		return downloadURLs;
	}

	public void setDownloadURLs(final List<UpdateDownloadUrl> downloadURLs) {
		this.downloadURLs = downloadURLs;
	}

	@Override
	public String toString() {
		// Built through the getters, so an unset field prints as null and an unset size prints as
		// 0.
		return "XuiFile [name=" + getName() + ", size=" + getSize() + ", hash512=" + getHash512() + ", flashwareType="
				+ getFlashwareType() + ", responseDownloadURLs=" + getDownloadURLs() + "]";
	}

}
