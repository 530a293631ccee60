/*
 * Holds invitation details from a notification's metadata, bound by Jackson, with unknown keys
 * ignored. As a Serializable class, it serializes its SENDER_USER together with the two strings.
 */
package com.velverio.wolfpack.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationMetadata implements Serializable {

	private String INVITATION_TYPE;
	private String INVITATION_STATUS;
	private User SENDER_USER;

	/**
	 * Pins the JSON key to exactly INVITATION_TYPE instead of a name derived from the setter.
	 */
	@JsonProperty("INVITATION_TYPE")
	public void setINVITATION_TYPE(String INVITATION_TYPE) {

		this.INVITATION_TYPE = INVITATION_TYPE;
	}

	public String getINVITATION_TYPE() {

		return INVITATION_TYPE;
	}

	@JsonProperty("INVITATION_STATUS")
	public void setINVITATION_STATUS(String INVITATION_STATUS) {

		this.INVITATION_STATUS = INVITATION_STATUS;
	}

	public String getINVITATION_STATUS() {

		return INVITATION_STATUS;
	}

	@JsonProperty("SENDER_USER")
	public void setSENDER_USER(User SENDER_USER) {

		this.SENDER_USER = SENDER_USER;
	}

	public User getSENDER_USER() {

		return SENDER_USER;
	}
}
