package com.jalrinor.eurocast.backend.radioAPI.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for IntegerBean.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP when working with the radioAPI. For a detailed explanation see: <a
 * href="http://code.google.com/p/google-http-java-client/wiki/JSON">http://code.google
 * .com/p/google-http-java-client/wiki/JSON</a>
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class IntegerBean extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer value;

  /**
   * @return value or {@code null} for none
   */
  public Integer getValue() {
    // Wraps one number as a JSON object, for example {"value": 5}. A missing key gives null, and
    // unboxing that to int throws.
    return value;
  }

  /**
   * @param value value or {@code null} for none
   */
  public IntegerBean setValue(Integer value) {
    // A null value leaves the value key out of the serialized JSON.
    this.value = value;
    return this;
  }

  /**
   * The cast holds because set returns this.
   */
  @Override
  public IntegerBean set(String fieldName, Object value) {
    return (IntegerBean) super.set(fieldName, value);
  }

  @Override
  public IntegerBean clone() {
    return (IntegerBean) super.clone();
  }

}
