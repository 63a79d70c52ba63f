package com.jalrinor.eurocast.backend.radioAPI.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for TagCategoryBeanCollection.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the radioAPI.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class TagCategoryBeanCollection extends GenericJson {

  @Key
  private List<TagCategoryBean> items;
  static {
    // registers the null placeholder for TagCategoryBean before parsing
    Data.nullOf(TagCategoryBean.class);
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<TagCategoryBean> getItems() {
    return items;
  }

  /**
   * @param items value or {@code null} for none
   */
  public TagCategoryBeanCollection setItems(java.util.List<TagCategoryBean> items) {
    this.items = items;
    return this;
  }

  @Override
  public TagCategoryBeanCollection set(String fieldName, Object value) {
    // Narrows the return type so calls can chain; names that match no @Key field end up among the
    // unknown keys.
    return (TagCategoryBeanCollection) super.set(fieldName, value);
  }

  @Override
  public TagCategoryBeanCollection clone() {
    // GenericJson.clone keeps the runtime class, so the cast holds.
    return (TagCategoryBeanCollection) super.clone();
  }

}
