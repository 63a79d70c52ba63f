package com.jalrinor.eurocast.backend.radioAPI.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for TagBean.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP when working with the radioAPI. For a detailed explanation see: <a
 * href="http://code.google.com/p/google-http-java-client/wiki/JSON">http://code.google
 * .com/p/google-http-java-client/wiki/JSON</a>
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class TagBean extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer gid;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String name;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String url;

  /**
   * @return value or {@code null} for none
   */
  public Integer getGid() {
    // gid is an Integer that stays null when the key is missing. Unboxing it to int then throws
    // NullPointerException.
    return gid;
  }

  /**
   * @param gid gid or {@code null} for none
   */
  public TagBean setGid(Integer gid) {
    this.gid = gid;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getName() {
    return name;
  }

  /**
   * @param name name or {@code null} for none
   */
  public TagBean setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getUrl() {
    // url is stored as plain text. The setter does not check its form.
    return url;
  }

  /**
   * @param url url or {@code null} for none
   */
  public TagBean setUrl(String url) {
    this.url = url;
    return this;
  }

  @Override
  public TagBean set(String fieldName, Object value) {
    return (TagBean) super.set(fieldName, value);
  }

  /**
   * The cast holds because clone keeps the runtime class.
   */
  @Override
  public TagBean clone() {
    return (TagBean) super.clone();
  }

}
