package com.jalrinor.eurocast.backend.radioAPI.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for CategoryBean.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP when working with the radioAPI. For a detailed explanation see: <a
 * href="http://code.google.com/p/google-http-java-client/wiki/JSON">http://code.google
 * .com/p/google-http-java-client/wiki/JSON</a>
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class CategoryBean extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String imageURL;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer intValue;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String stringValue;

  /**
   * @return value or {@code null} for none
   */
  public String getImageURL() {
    return imageURL;
  }

  /**
   * @param imageURL imageURL or {@code null} for none
   */
  public CategoryBean setImageURL(String imageURL) {
    // Stores the given reference. A null value leaves imageURL out of the serialized JSON.
    this.imageURL = imageURL;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getIntValue() {
    return intValue;
  }

  /**
   * @param intValue intValue or {@code null} for none
   */
  public CategoryBean setIntValue(Integer intValue) {
    // Integer rather than int, so a missing intValue key stays null instead of reading as 0.
    this.intValue = intValue;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getStringValue() {
    return stringValue;
  }

  /**
   * @param stringValue stringValue or {@code null} for none
   */
  public CategoryBean setStringValue(String stringValue) {
    this.stringValue = stringValue;
    return this;
  }

  @Override
  public CategoryBean set(String fieldName, Object value) {
    return (CategoryBean) super.set(fieldName, value);
  }

  /**
   * The cast holds because clone keeps the runtime class CategoryBean.
   */
  @Override
  public CategoryBean clone() {
    return (CategoryBean) super.clone();
  }

}
