package com.jalrinor.eurocast.backend.radioAPI.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for FacebookCredentials.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP when working with the radioAPI. For a detailed explanation see: <a
 * href="http://code.google.com/p/google-http-java-client/wiki/JSON">http://code.google
 * .com/p/google-http-java-client/wiki/JSON</a>
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class FacebookCredentials extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String accessToken;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String facebookAccessToken;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String facebookId;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String facebookToken;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String facebookid;

  /**
   * @return value or {@code null} for none
   */
  public String getAccessToken() {
    // accessToken and facebookAccessToken are separate JSON keys. Setting one never fills the
    // other.
    return accessToken;
  }

  /**
   * @param accessToken accessToken or {@code null} for none
   */
  public FacebookCredentials setAccessToken(String accessToken) {
    this.accessToken = accessToken;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getFacebookAccessToken() {
    return facebookAccessToken;
  }

  /**
   * @param facebookAccessToken facebookAccessToken or {@code null} for none
   */
  public FacebookCredentials setFacebookAccessToken(String facebookAccessToken) {
    this.facebookAccessToken = facebookAccessToken;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getFacebookId() {
    // facebookId and facebookid are different keys because JSON names are case-sensitive. Each has
    // its own getter and setter, and a payload may carry either, both or neither.
    return facebookId;
  }

  /**
   * @param facebookId facebookId or {@code null} for none
   */
  public FacebookCredentials setFacebookId(String facebookId) {
    this.facebookId = facebookId;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getFacebookToken() {
    // facebookToken is a further independent key. Nothing in this class copies a value between
    // these fields.
    return facebookToken;
  }

  /**
   * @param facebookToken facebookToken or {@code null} for none
   */
  public FacebookCredentials setFacebookToken(String facebookToken) {
    this.facebookToken = facebookToken;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getFacebookid() {
    return facebookid;
  }

  /**
   * @param facebookid facebookid or {@code null} for none
   */
  public FacebookCredentials setFacebookid(String facebookid) {
    this.facebookid = facebookid;
    return this;
  }

  @Override
  public FacebookCredentials set(String fieldName, Object value) {
    return (FacebookCredentials) super.set(fieldName, value);
  }

  /**
   * The cast holds because clone keeps the runtime class.
   */
  @Override
  public FacebookCredentials clone() {
    return (FacebookCredentials) super.clone();
  }

}
