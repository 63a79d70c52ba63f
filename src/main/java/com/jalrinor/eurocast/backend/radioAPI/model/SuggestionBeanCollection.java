package com.jalrinor.eurocast.backend.radioAPI.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for SuggestionBeanCollection.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP when working with the radioAPI. For a detailed explanation see: <a
 * href="http://code.google.com/p/google-http-java-client/wiki/JSON">http://code.google
 * .com/p/google-http-java-client/wiki/JSON</a>
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class SuggestionBeanCollection extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<SuggestionBean> items;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<SuggestionBean> getItems() {
    // Null when the JSON has no items key. Check for null before iterating.
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public SuggestionBeanCollection setItems(java.util.List<SuggestionBean> items) {
    // Keeps the caller's list itself, so later edits to that list show up here.
    this.items = items;
    return this;
  }

  /**
   * The cast holds because set returns this.
   */
  @Override
  public SuggestionBeanCollection set(String fieldName, Object value) {
    return (SuggestionBeanCollection) super.set(fieldName, value);
  }

  @Override
  public SuggestionBeanCollection clone() {
    return (SuggestionBeanCollection) super.clone();
  }

}
