package com.jalrinor.eurocast.backend.radioAPI.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for HomeSuggestionResponse.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP when working with the radioAPI. For a detailed explanation see: <a
 * href="http://code.google.com/p/google-http-java-client/wiki/JSON">http://code.google
 * .com/p/google-http-java-client/wiki/JSON</a>
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class HomeSuggestionResponse extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<CategoryBean> categories;
  static {
    // creates the cached null instance of CategoryBean
    Data.nullOf(CategoryBean.class);
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<CategoryBean> getCategories() {
    // The JSON key here is categories, not items as in the collection classes. The static block
    // caches the null CategoryBean, which Data.isNull recognises.
    return categories;
  }

  /**
   * @param categories categories or {@code null} for none
   */
  public HomeSuggestionResponse setCategories(java.util.List<CategoryBean> categories) {
    // Keeps the caller's list itself, not a copy. Null leaves categories out of the JSON.
    this.categories = categories;
    return this;
  }

  /**
   * The cast holds because set returns this.
   */
  @Override
  public HomeSuggestionResponse set(String fieldName, Object value) {
    return (HomeSuggestionResponse) super.set(fieldName, value);
  }

  @Override
  public HomeSuggestionResponse clone() {
    return (HomeSuggestionResponse) super.clone();
  }

}
