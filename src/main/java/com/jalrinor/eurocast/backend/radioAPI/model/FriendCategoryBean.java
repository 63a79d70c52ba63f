package com.jalrinor.eurocast.backend.radioAPI.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for FriendCategoryBean.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP when working with the radioAPI. For a detailed explanation see: <a
 * href="http://code.google.com/p/google-http-java-client/wiki/JSON">http://code.google
 * .com/p/google-http-java-client/wiki/JSON</a>
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class FriendCategoryBean extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String imageURL;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String name;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String userID;

  /**
   * @return value or {@code null} for none
   */
  public String getImageURL() {
    // Stores and returns the reference as given. Null leaves imageURL out of the serialized JSON.
    return imageURL;
  }

  /**
   * @param imageURL imageURL or {@code null} for none
   */
  public FriendCategoryBean setImageURL(String imageURL) {
    this.imageURL = imageURL;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getName() {
    return name;
  }

  /**
   * @param name name or {@code null} for none
   */
  public FriendCategoryBean setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getUserID() {
    // userID is a String here, unlike the Integer ids in TagBean and StationBean. Compare it with
    // equals, not numerically.
    return userID;
  }

  /**
   * @param userID userID or {@code null} for none
   */
  public FriendCategoryBean setUserID(String userID) {
    this.userID = userID;
    return this;
  }

  @Override
  public FriendCategoryBean set(String fieldName, Object value) {
    return (FriendCategoryBean) super.set(fieldName, value);
  }

  /**
   * The cast holds because clone keeps the runtime class.
   */
  @Override
  public FriendCategoryBean clone() {
    return (FriendCategoryBean) super.clone();
  }

}
