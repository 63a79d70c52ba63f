package com.jalrinor.eurocast.backend.radioAPI.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for CountryCategoryBean.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP when working with the radioAPI. For a detailed explanation see: <a
 * href="http://code.google.com/p/google-http-java-client/wiki/JSON">http://code.google
 * .com/p/google-http-java-client/wiki/JSON</a>
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class CountryCategoryBean extends GenericJson {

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
    // CountryCategoryBean has the same three keys as CategoryBean, but it is a separate type and
    // one cannot stand in for the other.
    return imageURL;
  }

  /**
   * @param imageURL imageURL or {@code null} for none
   */
  public CountryCategoryBean setImageURL(String imageURL) {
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
  public CountryCategoryBean setIntValue(Integer intValue) {
    // Integer rather than int, so a missing intValue stays null. Unboxing it to int then throws
    // NullPointerException.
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
  public CountryCategoryBean setStringValue(String stringValue) {
    this.stringValue = stringValue;
    return this;
  }

  @Override
  public CountryCategoryBean set(String fieldName, Object value) {
    return (CountryCategoryBean) super.set(fieldName, value);
  }

  /**
   * The cast holds because clone keeps the runtime class.
   */
  @Override
  public CountryCategoryBean clone() {
    return (CountryCategoryBean) super.clone();
  }

}
