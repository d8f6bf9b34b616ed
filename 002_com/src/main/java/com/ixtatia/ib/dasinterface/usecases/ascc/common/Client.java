/*
 * Groups the sender's platform and date-time text with a nested Application and Task. The nested
 * objects start as null, so a caller must set them before reading through them, as in
 * getTask().getStep().
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.common;

/**
 * The client that sent a DAS request.
 */
public class Client {

	private String platform;
	private String dateTime;
	private Application application;
	private Task task;

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public Application getApplication() {
		return application;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	public Task getTask() {
		return task;
	}

	public void setTask(Task task) {
		this.task = task;
	}
}
