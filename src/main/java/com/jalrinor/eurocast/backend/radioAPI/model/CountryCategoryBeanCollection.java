package com.jalrinor.eurocast.backend.radioAPI.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

/**
 * Model definition for CountryCategoryBeanCollection.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP when working with the radioAPI. For a detailed explanation see: <a
 * href="http://code.google.com/p/google-http-java-client/wiki/JSON">http://code.google
 * .com/p/google-http-java-client/wiki/JSON</a>
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class CountryCategoryBeanCollection extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<CountryCategoryBean> items;
  static {
    // creates the cached null instance of CountryCategoryBean
    Data.nullOf(CountryCategoryBean.class);
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<CountryCategoryBean> getItems() {
    // The static block caches the null CountryCategoryBean once, when the class is initialized.
    // Data.isNull tells that instance apart from a real element.
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public CountryCategoryBeanCollection setItems(java.util.List<CountryCategoryBean> items) {
    // Keeps the caller's list itself, not a copy. Null leaves items out of the JSON.
    this.items = items;
    return this;
  }

  /**
   * The cast holds because set returns this.
   */
  @Override
  public CountryCategoryBeanCollection set(String fieldName, Object value) {
    return (CountryCategoryBeanCollection) super.set(fieldName, value);
  }

  @Override
  public CountryCategoryBeanCollection clone() {
    return (CountryCategoryBeanCollection) super.clone();
  }

}
