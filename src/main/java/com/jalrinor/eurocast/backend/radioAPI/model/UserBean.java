package com.jalrinor.eurocast.backend.radioAPI.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * User model
 *
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the radioAPI.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class UserBean extends GenericJson {

  /**
   * URL to cover image
   * The value may be {@code null}.
   */
  @Key
  private String coverImage;

  /**
   * Email of User
   * The value may be {@code null}.
   */
  @Key
  private String email;

  /**
   * flag if user is connected with facebook
   * The value may be {@code null}.
   */
  @Key
  private Boolean facebook;

  /**
   * Facebook credentials
   * The value may be {@code null}.
   */
  @Key
  private FacebookCredentials facebookCredentials;

  /**
   * First Name of User
   * The value may be {@code null}.
   */
  @Key
  private String firstName;

  /**
   * Google credentials
   * The value may be {@code null}.
   */
  @Key
  private GoogleCredentials googleCredentials;

  /**
   * flag if user is connected with google+
   * The value may be {@code null}.
   */
  @Key
  private Boolean googlePlus;

  /**
   * URl to profile image
   * The value may be {@code null}.
   */
  @Key
  private String image;

  /**
   * Last Name of User
   * The value may be {@code null}.
   */
  @Key
  private String lastName;

  /**
   * latitude
   * The value may be {@code null}.
   */
  @Key
  private Double latitude;

  /**
   * longitude
   * The value may be {@code null}.
   */
  @Key
  private Double longitude;

  /**
   * Email of User
   * The value may be {@code null}.
   */
  @Key
  private String mail;

  /**
   * Name of User
   * The value may be {@code null}.
   */
  @Key
  private String name;

  /**
   * System credentials
   * The value may be {@code null}.
   */
  @Key
  private SystemCredentials systemCredentials;

  /**
   * UniqueID of user
   * The value may be {@code null}.
   */
  @Key
  private Integer userID;

  /**
   * Flag if the token value is still valid
   * The value may be {@code null}.
   */
  @Key
  private Boolean valid;

  /**
   * URL to cover image
   * @return value or {@code null} for none
   */
  public String getCoverImage() {
    return coverImage;
  }

  /**
   * URL to cover image
   * @param coverImage coverImage or {@code null} for none
   */
  public UserBean setCoverImage(String coverImage) {
    this.coverImage = coverImage;
    return this;
  }

  /**
   * Email of User
   * @return value or {@code null} for none
   */
  public String getEmail() {
    // Maps to the JSON key "email"; "mail" below is a separate key, and setting one never fills
    // the other.
    return email;
  }

  /**
   * Email of User
   * @param email email or {@code null} for none
   */
  public UserBean setEmail(String email) {
    this.email = email;
    return this;
  }

  /**
   * flag if user is connected with facebook
   * @return value or {@code null} for none
   */
  public Boolean getFacebook() {
    // Null means the key was absent, which is not the same as false; a Boolean check must handle
    // all three states.
    return facebook;
  }

  /**
   * flag if user is connected with facebook
   * @param facebook facebook or {@code null} for none
   */
  public UserBean setFacebook(Boolean facebook) {
    this.facebook = facebook;
    return this;
  }

  /**
   * Facebook credentials
   * @return value or {@code null} for none
   */
  public FacebookCredentials getFacebookCredentials() {
    // Nested object parsed from its own JSON object; null when the key is absent.
    return facebookCredentials;
  }

  /**
   * Facebook credentials
   * @param facebookCredentials facebookCredentials or {@code null} for none
   */
  public UserBean setFacebookCredentials(FacebookCredentials facebookCredentials) {
    this.facebookCredentials = facebookCredentials;
    return this;
  }

  /**
   * First Name of User
   * @return value or {@code null} for none
   */
  public String getFirstName() {
    return firstName;
  }

  /**
   * First Name of User
   * @param firstName firstName or {@code null} for none
   */
  public UserBean setFirstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

  /**
   * Google credentials
   * @return value or {@code null} for none
   */
  public GoogleCredentials getGoogleCredentials() {
    // Nested object parsed from its own JSON object; null when the key is absent.
    return googleCredentials;
  }

  /**
   * Google credentials
   * @param googleCredentials googleCredentials or {@code null} for none
   */
  public UserBean setGoogleCredentials(GoogleCredentials googleCredentials) {
    this.googleCredentials = googleCredentials;
    return this;
  }

  /**
   * flag if user is connected with google+
   * @return value or {@code null} for none
   */
  public Boolean getGooglePlus() {
    // Null means absent, not false, so unboxing without a check throws.
    return googlePlus;
  }

  /**
   * flag if user is connected with google+
   * @param googlePlus googlePlus or {@code null} for none
   */
  public UserBean setGooglePlus(Boolean googlePlus) {
    this.googlePlus = googlePlus;
    return this;
  }

  /**
   * URl to profile image
   * @return value or {@code null} for none
   */
  public String getImage() {
    return image;
  }

  /**
   * URl to profile image
   * @param image image or {@code null} for none
   */
  public UserBean setImage(String image) {
    this.image = image;
    return this;
  }

  /**
   * Last Name of User
   * @return value or {@code null} for none
   */
  public String getLastName() {
    return lastName;
  }

  /**
   * Last Name of User
   * @param lastName lastName or {@code null} for none
   */
  public UserBean setLastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  /**
   * latitude
   * @return value or {@code null} for none
   */
  public Double getLatitude() {
    // Null when no position is known; latitude and longitude are separate keys and may be present
    // one without the other.
    return latitude;
  }

  /**
   * latitude
   * @param latitude latitude or {@code null} for none
   */
  public UserBean setLatitude(Double latitude) {
    this.latitude = latitude;
    return this;
  }

  /**
   * longitude
   * @return value or {@code null} for none
   */
  public Double getLongitude() {
    // Null when no position is known; check before unboxing to double.
    return longitude;
  }

  /**
   * longitude
   * @param longitude longitude or {@code null} for none
   */
  public UserBean setLongitude(Double longitude) {
    this.longitude = longitude;
    return this;
  }

  /**
   * Email of User
   * @return value or {@code null} for none
   */
  public String getMail() {
    // Maps to the JSON key "mail", apart from "email" above; read whichever key the server fills.
    return mail;
  }

  /**
   * Email of User
   * @param mail mail or {@code null} for none
   */
  public UserBean setMail(String mail) {
    this.mail = mail;
    return this;
  }

  /**
   * Name of User
   * @return value or {@code null} for none
   */
  public String getName() {
    return name;
  }

  /**
   * Name of User
   * @param name name or {@code null} for none
   */
  public UserBean setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * System credentials
   * @return value or {@code null} for none
   */
  public SystemCredentials getSystemCredentials() {
    // Nested object parsed from its own JSON object; null when the key is absent.
    return systemCredentials;
  }

  /**
   * System credentials
   * @param systemCredentials systemCredentials or {@code null} for none
   */
  public UserBean setSystemCredentials(SystemCredentials systemCredentials) {
    this.systemCredentials = systemCredentials;
    return this;
  }

  /**
   * UniqueID of user
   * @return value or {@code null} for none
   */
  public Integer getUserID() {
    // Null when the JSON has no ID, so check before unboxing to int.
    return userID;
  }

  /**
   * UniqueID of user
   * @param userID userID or {@code null} for none
   */
  public UserBean setUserID(Integer userID) {
    this.userID = userID;
    return this;
  }

  /**
   * Flag if the token value is still valid
   * @return value or {@code null} for none
   */
  public Boolean getValid() {
    // Null means the key was absent and says nothing about the token either way.
    return valid;
  }

  /**
   * Flag if the token value is still valid
   * @param valid valid or {@code null} for none
   */
  public UserBean setValid(Boolean valid) {
    this.valid = valid;
    return this;
  }

  @Override
  public UserBean set(String fieldName, Object value) {
    // Narrows the return type for chaining; unmatched names go to the unknown keys rather than a
    // field.
    return (UserBean) super.set(fieldName, value);
  }

  @Override
  public UserBean clone() {
    // GenericJson.clone keeps the runtime class, so the cast holds.
    return (UserBean) super.clone();
  }

}
