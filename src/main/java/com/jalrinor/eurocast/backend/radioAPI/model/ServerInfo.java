/*
 * Carries the radioAPI server's version string as JSON. The @Key field is filled by the JSON
 * parser and written back on serialization, and set and clone are narrowed to ServerInfo so calls
 * chain without casts.
 */
package com.jalrinor.eurocast.backend.radioAPI.model;

/**
 * Model definition for ServerInfo.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP when working with the radioAPI. For a detailed explanation see: <a
 * href="http://code.google.com/p/google-http-java-client/wiki/JSON">http://code.google
 * .com/p/google-http-java-client/wiki/JSON</a>
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class ServerInfo extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String version;

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getVersion() {
    return version;
  }

  /**
   * @param version version or {@code null} for none
   */
  public ServerInfo setVersion(java.lang.String version) {
    this.version = version;
    // Returning this lets the setter chain with other calls.
    return this;
  }

  @Override
  public ServerInfo set(String fieldName, Object value) {
    // A name that matches the version key sets the field; GenericJson keeps any other name as an
    // extra key.
    return (ServerInfo) super.set(fieldName, value);
  }

  @Override
  public ServerInfo clone() {
    // The cast holds because clone keeps the runtime class.
    return (ServerInfo) super.clone();
  }

}
