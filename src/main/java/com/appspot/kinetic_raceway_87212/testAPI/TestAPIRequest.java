package com.appspot.kinetic_raceway_87212.testAPI;

/**
 * TestAPI request.
 *
 * @param <T> type of response data
 */
public abstract class TestAPIRequest<T> extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<T> {

  /**
   * @param client google client
   * @param method HTTP Method
   * @param uriTemplate URI template for the path relative to the base URL. If it starts with a "/"
   *        the base path from the base URL will be stripped out. The URI template can also be a
   *        full URL. URI template expansion is done using
   *        {@link com.google.api.client.http.UriTemplate#expand(String, String, Object, boolean)}
   * @param content A POJO that can be serialized into JSON or null for none
   * @param responseClass response class to parse into
   */
  public TestAPIRequest(TestAPI client, String method, String uriTemplate, Object content,
      Class<T> responseClass) {
    super(client, method, uriTemplate, content, responseClass);
  }

  /** V1 error format. */
  @com.google.api.client.util.Key
  private String alt;

  /**
   * V1 error format.
   */
  public String getAlt() {
    return alt;
  }

  /** V1 error format. */
  public TestAPIRequest<T> setAlt(String alt) {
    this.alt = alt;
    // Returning this allows chaining. SayHi's overrides depend on it when they cast the result
    // back to SayHi.
    return this;
  }

  /** Selector specifying which fields to include in a partial response. */
  @com.google.api.client.util.Key
  private String fields;

  /**
   * Selector specifying which fields to include in a partial response.
   */
  public String getFields() {
    return fields;
  }

  /** Selector specifying which fields to include in a partial response. */
  public TestAPIRequest<T> setFields(String fields) {
    this.fields = fields;
    return this;
  }

  /** API key. Your API key identifies your project and provides you with API access, quota, and reports. Required unless you provide an OAuth 2.0 token. */
  @com.google.api.client.util.Key
  private String key;

  /**
   * API key. Your API key identifies your project and provides you with API access, quota, and
   * reports. Required unless you provide an OAuth 2.0 token.
   */
  public String getKey() {
    return key;
  }

  /** API key. Your API key identifies your project and provides you with API access, quota, and reports. Required unless you provide an OAuth 2.0 token. */
  public TestAPIRequest<T> setKey(String key) {
    this.key = key;
    return this;
  }

  /** OAuth 2.0 token for the current user. */
  @com.google.api.client.util.Key("oauth_token")
  private String oauthToken;

  /**
   * OAuth 2.0 token for the current user.
   */
  public String getOauthToken() {
    return oauthToken;
  }

  /** OAuth 2.0 token for the current user. */
  public TestAPIRequest<T> setOauthToken(String oauthToken) {
    // Because of @Key("oauth_token"), this is sent under the name oauth_token, not oauthToken.
    this.oauthToken = oauthToken;
    return this;
  }

  /** Returns response with indentations and line breaks. */
  @com.google.api.client.util.Key
  private Boolean prettyPrint;

  /**
   * Returns response with indentations and line breaks.
   */
  public Boolean getPrettyPrint() {
    return prettyPrint;
  }

  /** Returns response with indentations and line breaks. */
  public TestAPIRequest<T> setPrettyPrint(Boolean prettyPrint) {
    // A Boolean rather than a boolean, so null leaves the parameter out of the request entirely.
    this.prettyPrint = prettyPrint;
    return this;
  }

  /** Available to use for quota purposes for server-side applications. Can be any arbitrary string assigned to a user, but should not exceed 40 characters. */
  @com.google.api.client.util.Key
  private String quotaUser;

  /**
   * Available to use for quota purposes for server-side applications. Can be any arbitrary string
   * assigned to a user, but should not exceed 40 characters.
   */
  public String getQuotaUser() {
    return quotaUser;
  }

  /** Available to use for quota purposes for server-side applications. Can be any arbitrary string assigned to a user, but should not exceed 40 characters. */
  public TestAPIRequest<T> setQuotaUser(String quotaUser) {
    // The 40-character limit is not enforced here, and longer values are passed through unchanged.
    this.quotaUser = quotaUser;
    return this;
  }

  /** IP address of the site where the request originates. Use this if you want to enforce per-user limits. */
  @com.google.api.client.util.Key
  private String userIp;

  /**
   * IP address of the site where the request originates. Use this if you want to enforce per-user
   * limits.
   */
  public String getUserIp() {
    return userIp;
  }

  /** IP address of the site where the request originates. Use this if you want to enforce per-user limits. */
  public TestAPIRequest<T> setUserIp(String userIp) {
    this.userIp = userIp;
    return this;
  }

  @Override
  public final TestAPI getAbstractGoogleClient() {
    // The cast cannot fail, because the constructor only accepts a TestAPI client. It is final so
    // that subclasses keep this typed accessor.
    return (TestAPI) super.getAbstractGoogleClient();
  }

  @Override
  public TestAPIRequest<T> setDisableGZipContent(boolean disableGZipContent) {
    // These overrides only narrow the return type. Each call still returns the same request
    // object.
    return (TestAPIRequest<T>) super.setDisableGZipContent(disableGZipContent);
  }

  @Override
  public TestAPIRequest<T> setRequestHeaders(com.google.api.client.http.HttpHeaders headers) {
    return (TestAPIRequest<T>) super.setRequestHeaders(headers);
  }

  @Override
  public TestAPIRequest<T> set(String parameterName, Object value) {
    // This sets any named parameter, including ones with no typed field here.
    return (TestAPIRequest<T>) super.set(parameterName, value);
  }
}
