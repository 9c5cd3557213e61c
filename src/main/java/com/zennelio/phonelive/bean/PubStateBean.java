/*
 * Declares only private fields for a user id, text, token, base64 payload and coordinates, with no
 * accessors or constructor.
 */
package com.zennelio.phonelive.bean;

public class PubStateBean {
	private int uid;
	private String description;
	private String token;
	private String base64;
	private double longitude;
	private double latitude;
}
