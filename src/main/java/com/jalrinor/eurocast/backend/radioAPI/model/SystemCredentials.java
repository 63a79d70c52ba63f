package com.jalrinor.eurocast.backend.radioAPI.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for SystemCredentials.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP when working with the radioAPI. For a detailed explanation see: <a
 * href="http://code.google.com/p/google-http-java-client/wiki/JSON">http://code.google
 * .com/p/google-http-java-client/wiki/JSON</a>
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class SystemCredentials extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String mail;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String name;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String password;

  /**
   * @return value or {@code null} for none
   */
  public String getMail() {
    // mail and name are separate keys. Setting one does not fill the other.
    return mail;
  }

  /**
   * @param mail mail or {@code null} for none
   */
  public SystemCredentials setMail(String mail) {
    this.mail = mail;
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
  public SystemCredentials setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getPassword() {
    // Returns the stored string as it is. password is serialized under its own key next to mail
    // and name.
    return password;
  }

  /**
   * @param password password or {@code null} for none
   */
  public SystemCredentials setPassword(String password) {
    // Null leaves password out of the serialized JSON.
    this.password = password;
    return this;
  }

  @Override
  public SystemCredentials set(String fieldName, Object value) {
    return (SystemCredentials) super.set(fieldName, value);
  }

  /**
   * The cast holds because clone keeps the runtime class.
   */
  @Override
  public SystemCredentials clone() {
    return (SystemCredentials) super.clone();
  }

}
