/*
 * Carries a radioAPI user's profile as seven optional string fields, each bound to its JSON key by
 * @Key. The parser fills the fields when a response is read, and serialization writes them back;
 * fields that were never set stay null. Every setter returns this, so a profile can be built in
 * one chained expression, and set and clone are narrowed to UserInfo so no cast is needed.
 */
package com.jalrinor.eurocast.backend.radioAPI.model;

/**
 * Model definition for UserInfo.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP when working with the radioAPI. For a detailed explanation see: <a
 * href="http://code.google.com/p/google-http-java-client/wiki/JSON">http://code.google
 * .com/p/google-http-java-client/wiki/JSON</a>
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class UserInfo extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String userID;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String mail;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String firstName;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String lastName;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String displayName;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String coverImage;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String imageURL;

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getUserID() {
    // This is null when the key was missing from the parsed JSON.
    return userID;
  }

  /**
   * @param userID userID or {@code null} for none
   */
  public UserInfo setUserID(java.lang.String userID) {
    this.userID = userID;
    // Returning this allows chaining, e.g. new UserInfo().setUserID(id).setMail(mail).
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getMail() {
    return mail;
  }

  /**
   * @param mail mail or {@code null} for none
   */
  public UserInfo setMail(java.lang.String mail) {
    this.mail = mail;
    // The mail is stored as given, with no format check.
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getFirstName() {
    return firstName;
  }

  /**
   * @param firstName firstName or {@code null} for none
   */
  public UserInfo setFirstName(java.lang.String firstName) {
    this.firstName = firstName;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getLastName() {
    return lastName;
  }

  /**
   * @param lastName lastName or {@code null} for none
   */
  public UserInfo setLastName(java.lang.String lastName) {
    this.lastName = lastName;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getDisplayName() {
    return displayName;
  }

  /**
   * @param displayName displayName or {@code null} for none
   */
  public UserInfo setDisplayName(java.lang.String displayName) {
    this.displayName = displayName;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getCoverImage() {
    return coverImage;
  }

  /**
   * @param coverImage coverImage or {@code null} for none
   */
  public UserInfo setCoverImage(java.lang.String coverImage) {
    this.coverImage = coverImage;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getImageURL() {
    // This is the raw string from the JSON; nothing here parses it.
    return imageURL;
  }

  /**
   * @param imageURL imageURL or {@code null} for none
   */
  public UserInfo setImageURL(java.lang.String imageURL) {
    this.imageURL = imageURL;
    return this;
  }

  @Override
  public UserInfo set(String fieldName, Object value) {
    // A name that matches one of the @Key fields sets that field; GenericJson keeps any other name
    // as an extra key.
    return (UserInfo) super.set(fieldName, value);
  }

  @Override
  public UserInfo clone() {
    // The cast holds because clone keeps the runtime class UserInfo.
    return (UserInfo) super.clone();
  }

}
