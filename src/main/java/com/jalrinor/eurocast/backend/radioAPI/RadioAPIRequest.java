package com.jalrinor.eurocast.backend.radioAPI;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.util.Key;

/**
 * Common class for all radioAPI.*Request.* subclasses.
 */
public abstract class RadioAPIRequest<T> extends AbstractGoogleJsonClientRequest<T> {

  /**
   * @param client the {@link RadioAPI} client to use for this request
   * @param method the HTTP Method to use for this request
   * @param uriTemplate the URI template for this request
   * @param content the content object to be used for this request
   * @param responseClass the response class for this request
   */
  public RadioAPIRequest(RadioAPI client, String method, String uriTemplate, Object content,
      Class<T> responseClass) {
    // Only a RadioAPI client can be passed here, which is why getAbstractGoogleClient can cast
    // without a check.
    super(client, method, uriTemplate, content, responseClass);
  }

  /** Data format for the response. */
  @Key
  private String alt;

  public String getAlt() {
    return alt;
  }

  public RadioAPIRequest<T> setAlt(String alt) {
    this.alt = alt;
    return this;
  }

  /** Selector specifying which fields to include in a partial response. */
  @Key
  private String fields;

  public String getFields() {
    return fields;
  }

  public RadioAPIRequest<T> setFields(String fields) {
    this.fields = fields;
    return this;
  }

  /** API key. */
  @Key
  private String key;

  public String getKey() {
    return key;
  }

  public RadioAPIRequest<T> setKey(String key) {
    this.key = key;
    return this;
  }

  /** OAuth 2.0 token for the current user. */
  @Key("oauth_token")
  private String oauthToken;

  public String getOauthToken() {
    return oauthToken;
  }

  public RadioAPIRequest<T> setOauthToken(String oauthToken) {
    this.oauthToken = oauthToken;
    return this;
  }

  /** Returns response with indentations and line breaks. */
  @Key
  private Boolean prettyPrint;

  public Boolean getPrettyPrint() {
    return prettyPrint;
  }

  /**
   * Boolean rather than boolean, so null can mean "not sent". For example, setPrettyPrint(false)
   * adds prettyPrint=false.
   */
  public RadioAPIRequest<T> setPrettyPrint(Boolean prettyPrint) {
    this.prettyPrint = prettyPrint;
    return this;
  }

  /** Arbitrary string assigned to a user, used for quota purposes. */
  @Key
  private String quotaUser;

  public String getQuotaUser() {
    return quotaUser;
  }

  public RadioAPIRequest<T> setQuotaUser(String quotaUser) {
    this.quotaUser = quotaUser;
    return this;
  }

  /** IP address of the site where the request originates. */
  @Key
  private String userIp;

  public String getUserIp() {
    return userIp;
  }

  public RadioAPIRequest<T> setUserIp(String userIp) {
    this.userIp = userIp;
    return this;
  }

  /**
   * The cast always holds because the constructor accepts only a RadioAPI client.
   */
  @Override
  public final RadioAPI getAbstractGoogleClient() {
    return (RadioAPI) super.getAbstractGoogleClient();
  }

  /**
   * Narrows the return type so chained calls stay RadioAPIRequest<T>. The superclass returns this,
   * so the cast holds.
   */
  @Override
  public RadioAPIRequest<T> setDisableGZipContent(boolean disableGZipContent) {
    return (RadioAPIRequest<T>) super.setDisableGZipContent(disableGZipContent);
  }

  @Override
  public RadioAPIRequest<T> setRequestHeaders(HttpHeaders headers) {
    return (RadioAPIRequest<T>) super.setRequestHeaders(headers);
  }

  @Override
  public RadioAPIRequest<T> set(String parameterName, Object value) {
    return (RadioAPIRequest<T>) super.set(parameterName, value);
  }
}
