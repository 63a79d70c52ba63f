package com.jalrinor.eurocast.backend.radioAPI.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for CategoryBeanCollection.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP when working with the radioAPI. For a detailed explanation see: <a
 * href="http://code.google.com/p/google-http-java-client/wiki/JSON">http://code.google
 * .com/p/google-http-java-client/wiki/JSON</a>
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class CategoryBeanCollection extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<CategoryBean> items;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<CategoryBean> getItems() {
    // Null when the JSON has no items key. Check for null before iterating.
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public CategoryBeanCollection setItems(java.util.List<CategoryBean> items) {
    // Keeps the caller's list itself, so later changes to that list show up in this object.
    this.items = items;
    return this;
  }

  /**
   * The cast holds because set returns this.
   */
  @Override
  public CategoryBeanCollection set(String fieldName, Object value) {
    return (CategoryBeanCollection) super.set(fieldName, value);
  }

  @Override
  public CategoryBeanCollection clone() {
    return (CategoryBeanCollection) super.clone();
  }

}
