package com.jalrinor.eurocast.backend.radioAPI.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for TrackBeanCollection.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the radioAPI.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class TrackBeanCollection extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<TrackBean> items;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<TrackBean> getItems() {
    // Null rather than an empty list when the JSON has no "items" key.
    return items;
  }

  /**
   * @param items value or {@code null} for none
   */
  public TrackBeanCollection setItems(java.util.List<TrackBean> items) {
    // The list is stored as passed, so later changes to it show up in this bean.
    this.items = items;
    return this;
  }

  @Override
  public TrackBeanCollection set(String fieldName, Object value) {
    // Narrows the return type for chaining; unmatched names go to the unknown keys.
    return (TrackBeanCollection) super.set(fieldName, value);
  }

  @Override
  public TrackBeanCollection clone() {
    // GenericJson.clone keeps the runtime class, so the cast holds.
    return (TrackBeanCollection) super.clone();
  }

}
