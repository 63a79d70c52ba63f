package com.jalrinor.eurocast.backend.legacyAPI.model;

/**
 * Collection of Stations.
 */
@SuppressWarnings("javadoc")
public final class StationLegacyBeanCollection extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<StationLegacyBean> items;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<StationLegacyBean> getItems() {
    // null, not an empty list, when the JSON has no "items" key. Check before iterating.
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public StationLegacyBeanCollection setItems(java.util.List<StationLegacyBean> items) {
    this.items = items;
    return this;
  }

  @Override
  public StationLegacyBeanCollection set(String fieldName, Object value) {
    // Narrows the return type. Names other than "items" are kept as unknown keys.
    return (StationLegacyBeanCollection) super.set(fieldName, value);
  }

  @Override
  public StationLegacyBeanCollection clone() {
    return (StationLegacyBeanCollection) super.clone();
  }

}
