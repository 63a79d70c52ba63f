package com.jalrinor.eurocast.backend.legacyAPI;

/**
 * LegacyAPI request.
 *
 * @param <T> type of response data
 */
public abstract class LegacyAPIRequest<T> extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<T> {

  /**
   * @param abstractGoogleClient Google client
   * @param requestMethod HTTP Request method
   * @param uriTemplate URI template for the path relative to the base URL. If it starts with a "/"
   *        the base path from the base URL will be stripped out. The URI template can also be a
   *        full URL. URI template expansion is done using
   *        {@link com.google.api.client.http.UriTemplate#expand(String, String, Object, boolean)}
   * @param content A POJO that can be serialized into JSON or {@code null} for none
   * @param responseClass response class to parse into
   */
  public LegacyAPIRequest(LegacyAPI abstractGoogleClient, String requestMethod, String uriTemplate,
      Object content, Class<T> responseClass) {
    // Only a LegacyAPI is accepted, which lets getAbstractGoogleClient cast without checking.
    super(abstractGoogleClient, requestMethod, uriTemplate, content, responseClass);
  }

  /** Data format for the response. */
  @com.google.api.client.util.Key
  private java.lang.String alt;

  /**
   * Data format for the response.
   */
  public java.lang.String getAlt() {
    return alt;
  }

  /** Data format for the response. */
  public LegacyAPIRequest<T> setAlt(java.lang.String alt) {
    // Each @Key field in this class is sent as a query parameter named after its key when it is
    // non-null. null leaves the parameter out.
    this.alt = alt;
    return this;
  }

  /** Selector specifying which fields to include in a partial response. */
  @com.google.api.client.util.Key
  private java.lang.String fields;

  /**
   * Selector specifying which fields to include in a partial response.
   */
  public java.lang.String getFields() {
    return fields;
  }

  /** Selector specifying which fields to include in a partial response. */
  public LegacyAPIRequest<T> setFields(java.lang.String fields) {
    this.fields = fields;
    return this;
  }

  /**
   * API key. Your API key identifies your project and provides you with API access, quota, and
   * reports. Required unless you provide an OAuth 2.0 token.
   */
  @com.google.api.client.util.Key
  private java.lang.String key;

  /**
   * API key. Your API key identifies your project and provides you with API access, quota, and
   * reports. Required unless you provide an OAuth 2.0 token.
   */
  public java.lang.String getKey() {
    return key;
  }

  /**
   * API key. Your API key identifies your project and provides you with API access, quota, and
   * reports. Required unless you provide an OAuth 2.0 token.
   */
  public LegacyAPIRequest<T> setKey(java.lang.String key) {
    this.key = key;
    return this;
  }

  /** OAuth 2.0 token for the current user. */
  @com.google.api.client.util.Key("oauth_token")
  private java.lang.String oauthToken;

  /**
   * OAuth 2.0 token for the current user.
   */
  public java.lang.String getOauthToken() {
    return oauthToken;
  }

  /** OAuth 2.0 token for the current user. */
  public LegacyAPIRequest<T> setOauthToken(java.lang.String oauthToken) {
    // Sent as "oauth_token", the explicit @Key name, not as "oauthToken". The other fields here
    // use their field names on the wire.
    this.oauthToken = oauthToken;
    return this;
  }

  /** Returns response with indentations and line breaks. */
  @com.google.api.client.util.Key
  private java.lang.Boolean prettyPrint;

  /**
   * Returns response with indentations and line breaks.
   */
  public java.lang.Boolean getPrettyPrint() {
    return prettyPrint;
  }

  /** Returns response with indentations and line breaks. */
  public LegacyAPIRequest<T> setPrettyPrint(java.lang.Boolean prettyPrint) {
    // A Boolean, so null (parameter left out) stays distinct from false.
    this.prettyPrint = prettyPrint;
    return this;
  }

  /**
   * Available to use for quota purposes for server-side applications. Can be any arbitrary string
   * assigned to a user, but should not exceed 40 characters.
   */
  @com.google.api.client.util.Key
  private java.lang.String quotaUser;

  /**
   * Available to use for quota purposes for server-side applications. Can be any arbitrary string
   * assigned to a user, but should not exceed 40 characters.
   */
  public java.lang.String getQuotaUser() {
    return quotaUser;
  }

  /**
   * Available to use for quota purposes for server-side applications. Can be any arbitrary string
   * assigned to a user, but should not exceed 40 characters.
   */
  public LegacyAPIRequest<T> setQuotaUser(java.lang.String quotaUser) {
    // The length is passed through unchecked. Keeping it within 40 characters is up to the caller.
    this.quotaUser = quotaUser;
    return this;
  }

  /** IP address of the site where the request originates. Use this if you want to enforce per-user limits. */
  @com.google.api.client.util.Key
  private java.lang.String userIp;

  /**
   * IP address of the site where the request originates. Use this if you want to enforce per-user
   * limits.
   */
  public java.lang.String getUserIp() {
    return userIp;
  }

  /** IP address of the site where the request originates. Use this if you want to enforce per-user limits. */
  public LegacyAPIRequest<T> setUserIp(java.lang.String userIp) {
    this.userIp = userIp;
    return this;
  }

  /**
   * Final, so every request in this API reports the same LegacyAPI client type.
   */
  @Override
  public final LegacyAPI getAbstractGoogleClient() {
    // The cast cannot fail, because the constructor only accepts a LegacyAPI.
    return (LegacyAPI) super.getAbstractGoogleClient();
  }

  @Override
  public LegacyAPIRequest<T> setDisableGZipContent(boolean disableGZipContent) {
    // Narrows the return type for chaining. The stored setting lives in the base class.
    return (LegacyAPIRequest<T>) super.setDisableGZipContent(disableGZipContent);
  }

  @Override
  public LegacyAPIRequest<T> setRequestHeaders(com.google.api.client.http.HttpHeaders headers) {
    return (LegacyAPIRequest<T>) super.setRequestHeaders(headers);
  }

  @Override
  public LegacyAPIRequest<T> set(String parameterName, Object value) {
    // A name matching a @Key field writes that field. Any other name is kept as an extra parameter
    // entry.
    return (LegacyAPIRequest<T>) super.set(parameterName, value);
  }
}
