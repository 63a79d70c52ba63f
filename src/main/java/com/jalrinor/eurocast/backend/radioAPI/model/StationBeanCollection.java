package com.jalrinor.eurocast.backend.radioAPI.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

/**
 * Model definition for StationBeanCollection.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP when working with the radioAPI. For a detailed explanation see: <a
 * href="http://code.google.com/p/google-http-java-client/wiki/JSON">http://code.google
 * .com/p/google-http-java-client/wiki/JSON</a>
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class StationBeanCollection extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<StationBean> items;
  static {
    // creates the cached null instance of StationBean
    Data.nullOf(StationBean.class);
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<StationBean> getItems() {
    // The static block caches the null StationBean when the class is initialized. Data.isNull
    // tells that instance apart from a real station.
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public StationBeanCollection setItems(java.util.List<StationBean> items) {
    // Keeps the caller's list itself. Null leaves items out of the JSON.
    this.items = items;
    return this;
  }

  /**
   * The cast holds because set returns this.
   */
  @Override
  public StationBeanCollection set(String fieldName, Object value) {
    return (StationBeanCollection) super.set(fieldName, value);
  }

  @Override
  public StationBeanCollection clone() {
    return (StationBeanCollection) super.clone();
  }

}
