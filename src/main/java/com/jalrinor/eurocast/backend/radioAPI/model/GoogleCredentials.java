package com.jalrinor.eurocast.backend.radioAPI.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for GoogleCredentials.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP when working with the radioAPI. For a detailed explanation see: <a
 * href="http://code.google.com/p/google-http-java-client/wiki/JSON">http://code.google
 * .com/p/google-http-java-client/wiki/JSON</a>
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class GoogleCredentials extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String googleMail;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String googleUserID;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String guserid;

  /**
   * @return value or {@code null} for none
   */
  public String getGoogleMail() {
    return googleMail;
  }

  /**
   * @param googleMail googleMail or {@code null} for none
   */
  public GoogleCredentials setGoogleMail(String googleMail) {
    this.googleMail = googleMail;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getGoogleUserID() {
    // googleUserID and guserid are distinct, case-sensitive JSON keys. Setting one leaves the
    // other unchanged.
    return googleUserID;
  }

  /**
   * @param googleUserID googleUserID or {@code null} for none
   */
  public GoogleCredentials setGoogleUserID(String googleUserID) {
    this.googleUserID = googleUserID;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getGuserid() {
    // guserid is read only from the key spelled exactly guserid. A payload may carry either id
    // key, both or neither.
    return guserid;
  }

  /**
   * @param guserid guserid or {@code null} for none
   */
  public GoogleCredentials setGuserid(String guserid) {
    this.guserid = guserid;
    return this;
  }

  @Override
  public GoogleCredentials set(String fieldName, Object value) {
    return (GoogleCredentials) super.set(fieldName, value);
  }

  /**
   * The cast holds because clone keeps the runtime class.
   */
  @Override
  public GoogleCredentials clone() {
    return (GoogleCredentials) super.clone();
  }

}
