package com.jalrinor.eurocast.backend.radioAPI.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for FriendCategoryBeanCollection.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP when working with the radioAPI. For a detailed explanation see: <a
 * href="http://code.google.com/p/google-http-java-client/wiki/JSON">http://code.google
 * .com/p/google-http-java-client/wiki/JSON</a>
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class FriendCategoryBeanCollection extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<FriendCategoryBean> items;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<FriendCategoryBean> getItems() {
    // Null when the JSON has no items key. Check for null before iterating.
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public FriendCategoryBeanCollection setItems(java.util.List<FriendCategoryBean> items) {
    // Keeps the caller's list itself, so later edits to that list show up here.
    this.items = items;
    return this;
  }

  /**
   * The cast holds because set returns this.
   */
  @Override
  public FriendCategoryBeanCollection set(String fieldName, Object value) {
    return (FriendCategoryBeanCollection) super.set(fieldName, value);
  }

  @Override
  public FriendCategoryBeanCollection clone() {
    return (FriendCategoryBeanCollection) super.clone();
  }

}
