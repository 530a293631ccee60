/*
 * Holds one notification bound by Jackson: an id, a type string, a Long date value and a nested
 * Metadata object, with unknown keys ignored at both levels. Because the class is Serializable,
 * Java serialization of an item also serializes its Metadata and the User inside it.
 */
package com.velverio.wolfpack.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationItem implements Serializable {

	private Integer id;
	private String notificationType;
	private Long notificationDate;
	private Metadata metadata;

	public void setId(Integer id) {

		this.id = id;
	}

	public void setNotificationDate(Long notificationDate) {

		this.notificationDate = notificationDate;
	}

	public void setNotificationType(String notificationType) {

		this.notificationType = notificationType;
	}

	public Long getNotificationDate () {

		return notificationDate;
	}

	public Integer getId() {

		return id;
	}

	public String getNotificationType() {

		return notificationType;
	}

	public void setMetadata(Metadata metadata) {

		this.metadata = metadata;
	}

	public Metadata getMetadata() {

		return metadata;
	}

	/**
	 * Jackson binds the public fields under their exact uppercase names; POST_ID is a primitive,
	 * so it stays 0 when the key is absent.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Metadata implements Serializable {
		public String INVITATION_TYPE;
		public String INVITATION_STATUS;
		public User SENDER_USER;
		public long POST_ID;
	}
}
