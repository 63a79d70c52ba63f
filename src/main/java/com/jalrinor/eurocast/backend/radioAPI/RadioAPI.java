package com.jalrinor.eurocast.backend.radioAPI;

import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.GoogleClientRequestInitializer;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;

import java.io.IOException;

/**
 * Service definition for RadioAPI (v1).
 *
 * <p>
 * This service uses {@link RadioAPIRequestInitializer} to initialize global parameters via its
 * {@link Builder}.
 * </p>
 */
public class RadioAPI extends AbstractGoogleJsonClient {

  static {
    // Fails class initialization unless the google-api-client on the classpath is 1.x with a minor
    // version of 15 or more. For example, 1.15 and 1.22 pass, 1.14 fails, and 2.0 fails because
    // the major version must be exactly 1. The IllegalStateException thrown here reaches the
    // caller as ExceptionInInitializerError on first use of RadioAPI. Every later use of the class
    // in the same class loader then fails with NoClassDefFoundError.
    com.google.api.client.util.Preconditions.checkState(
        com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION == 1 &&
        com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.22.0 of the radioAPI library.", com.google.api.client.googleapis.GoogleUtils.VERSION);
  }

  /**
   * The default encoded root URL of the service.
   */
  public static final String DEFAULT_ROOT_URL = "https://radio-api.example/_ah/api/";

  /**
   * The default encoded service path of the service.
   */
  public static final String DEFAULT_SERVICE_PATH = "radioAPI/v1/";

  /**
   * The default encoded base URL of the service.
   */
  public static final String DEFAULT_BASE_URL = DEFAULT_ROOT_URL + DEFAULT_SERVICE_PATH;

  /**
   * Constructor.
   *
   * <p>
   * Use {@link Builder} if you need to specify any of the optional parameters.
   * </p>
   *
   * @param transport HTTP transport
   * @param jsonFactory JSON factory
   * @param httpRequestInitializer HTTP request initializer or {@code null} for none
   */
  public RadioAPI(HttpTransport transport, JsonFactory jsonFactory,
      HttpRequestInitializer httpRequestInitializer) {
    // Equivalent to new Builder(transport, jsonFactory, httpRequestInitializer).build(), so the
    // client gets DEFAULT_ROOT_URL and DEFAULT_SERVICE_PATH and no client request initializer. A
    // null httpRequestInitializer means HTTP requests are sent without extra per-request setup.
    this(new Builder(transport, jsonFactory, httpRequestInitializer));
  }

  /**
   * @param builder builder
   */
  RadioAPI(Builder builder) {
    // Package-private, so code outside this package gets instances only through the public
    // constructor or Builder.build().
    super(builder);
  }

  /**
   * Every factory method below calls this right after constructing its request and before
   * returning it. The override only delegates. The library applies the client request initializer
   * set on the Builder, and does nothing more when none was set.
   */
  @Override
  protected void initialize(AbstractGoogleClientRequest<?> httpClientRequest) throws IOException {
    super.initialize(httpClientRequest);
  }

  /**
   * Create a request for the method "getAvailableCategories".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link GetAvailableCategories#execute()} method to invoke the remote
   * operation.
   *
   * @return the request
   */
  public GetAvailableCategories getAvailableCategories() throws IOException {
    // Initialization happens before the request reaches the caller, so any option the caller sets
    // afterwards overrides what the request initializer put on it. A request built through the
    // protected constructor without this call never sees the initializer.
    GetAvailableCategories result = new GetAvailableCategories();
    initialize(result);
    return result;
  }

  /**
   * GET to the client's base URL followed by category/account. It has no path variables and no
   * method-specific parameters, so only standard parameters such as fields or key ever reach the
   * query string. This is an inner class: each instance is bound to the RadioAPI that created it
   * and uses that client's transport, JSON factory and URLs.
   */
  public class GetAvailableCategories extends RadioAPIRequest<com.jalrinor.eurocast.backend.radioAPI.model.CategoryBeanCollection> {

    /**
     * Resolved against the client's base URL, so with the defaults the request goes to
     * DEFAULT_BASE_URL followed by this path. Changing the root URL or service path on the Builder
     * moves every path in this class together. The static field is legal in an inner class only
     * because it is a compile-time constant.
     */
    private static final String REST_PATH = "category/account";

    /**
     * Create a request for the method "getAvailableCategories".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link GetAvailableCategories#execute()} method to invoke the
     * remote operation. <p> {@link RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     */
    protected GetAvailableCategories() {
      // The null content argument means the request has no body, and everything the server
      // receives travels in the URL. The response body is parsed into CategoryBeanCollection.
      super(RadioAPI.this, "GET", REST_PATH, null, com.jalrinor.eurocast.backend.radioAPI.model.CategoryBeanCollection.class);
    }

    /**
     * Made public here so the same URL can be requested with HEAD instead of GET. Only the GET
     * request classes expose this; the POST and PUT classes below leave it protected. A HEAD
     * response has no body, so nothing is parsed into the response type.
     */
    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
      return super.executeUsingHead();
    }

    /**
     * Builds the HEAD request without sending it, for callers that want to adjust headers or
     * timeouts before executing.
     */
    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    /**
     * Each standard-parameter setter narrows the return type so calls can be chained without
     * losing the request class. The cast holds because the superclass setter returns this same
     * object. The same pattern repeats in every request class below.
     */
    @Override
    public GetAvailableCategories setAlt(String alt) {
      return (GetAvailableCategories) super.setAlt(alt);
    }

    @Override
    public GetAvailableCategories setFields(String fields) {
      return (GetAvailableCategories) super.setFields(fields);
    }

    @Override
    public GetAvailableCategories setKey(String key) {
      return (GetAvailableCategories) super.setKey(key);
    }

    @Override
    public GetAvailableCategories setOauthToken(String oauthToken) {
      return (GetAvailableCategories) super.setOauthToken(oauthToken);
    }

    @Override
    public GetAvailableCategories setPrettyPrint(Boolean prettyPrint) {
      return (GetAvailableCategories) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public GetAvailableCategories setQuotaUser(String quotaUser) {
      return (GetAvailableCategories) super.setQuotaUser(quotaUser);
    }

    @Override
    public GetAvailableCategories setUserIp(String userIp) {
      return (GetAvailableCategories) super.setUserIp(userIp);
    }

    @Override
    public GetAvailableCategories set(String parameterName, Object value) {
      return (GetAvailableCategories) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getAvailableCategories2".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link GetAvailableCategories2#execute()} method to invoke the remote
   * operation.
   *
   * @param category
   * @return the request
   */
  public GetAvailableCategories2 getAvailableCategories2(Integer category) throws IOException {
    // The constructor's null check runs before initialize, so a null category throws
    // NullPointerException and the request initializer is never invoked.
    GetAvailableCategories2 result = new GetAvailableCategories2(category);
    initialize(result);
    return result;
  }

  /**
   * GET to search/category. The path has no {category} variable, so category travels in the query
   * string: category 3 gives search/category?category=3. It returns the same type as
   * GetAvailableCategories but reaches a different endpoint.
   */
  public class GetAvailableCategories2 extends RadioAPIRequest<com.jalrinor.eurocast.backend.radioAPI.model.CategoryBeanCollection> {

    private static final String REST_PATH = "search/category";

    /**
     * Create a request for the method "getAvailableCategories2".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link GetAvailableCategories2#execute()} method to invoke the
     * remote operation. <p> {@link
     * RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param category
     */
    protected GetAvailableCategories2(Integer category) {
      super(RadioAPI.this, "GET", REST_PATH, null, com.jalrinor.eurocast.backend.radioAPI.model.CategoryBeanCollection.class);
      // Required at construction: null throws NullPointerException with this message. The check is
      // unconditional, so the Builder's suppress-check flags do not turn it off.
      this.category = com.google.api.client.util.Preconditions.checkNotNull(category, "Required parameter category must be specified.");
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public GetAvailableCategories2 setAlt(String alt) {
      return (GetAvailableCategories2) super.setAlt(alt);
    }

    @Override
    public GetAvailableCategories2 setFields(String fields) {
      return (GetAvailableCategories2) super.setFields(fields);
    }

    @Override
    public GetAvailableCategories2 setKey(String key) {
      return (GetAvailableCategories2) super.setKey(key);
    }

    @Override
    public GetAvailableCategories2 setOauthToken(String oauthToken) {
      return (GetAvailableCategories2) super.setOauthToken(oauthToken);
    }

    @Override
    public GetAvailableCategories2 setPrettyPrint(Boolean prettyPrint) {
      return (GetAvailableCategories2) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public GetAvailableCategories2 setQuotaUser(String quotaUser) {
      return (GetAvailableCategories2) super.setQuotaUser(quotaUser);
    }

    @Override
    public GetAvailableCategories2 setUserIp(String userIp) {
      return (GetAvailableCategories2) super.setUserIp(userIp);
    }

    @com.google.api.client.util.Key
    private Integer category;

    public Integer getCategory() {
      return category;
    }

    /**
     * The setter does not repeat the constructor's null check. A category cleared here to null is
     * simply left out of the query string.
     */
    public GetAvailableCategories2 setCategory(Integer category) {
      this.category = category;
      return this;
    }

    @Override
    public GetAvailableCategories2 set(String parameterName, Object value) {
      return (GetAvailableCategories2) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getAvailableCountries".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link GetAvailableCountries#execute()} method to invoke the remote
   * operation.
   *
   * @return the request
   */
  public GetAvailableCountries getAvailableCountries() throws IOException {
    // A request with no arguments, so construction cannot fail here. Only initialize can throw.
    GetAvailableCountries result = new GetAvailableCountries();
    initialize(result);
    return result;
  }

  /**
   * GET to category/country, with no method-specific parameters; the body is parsed into
   * CountryCategoryBeanCollection. The path differs by only a few letters from category/countries,
   * which GetCountryStations uses for a different result type.
   */
  public class GetAvailableCountries extends RadioAPIRequest<com.jalrinor.eurocast.backend.radioAPI.model.CountryCategoryBeanCollection> {

    private static final String REST_PATH = "category/country";

    /**
     * Create a request for the method "getAvailableCountries".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link GetAvailableCountries#execute()} method to invoke the
     * remote operation. <p> {@link RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     */
    protected GetAvailableCountries() {
      // No body; the response is parsed into CountryCategoryBeanCollection.
      super(RadioAPI.this, "GET", REST_PATH, null, com.jalrinor.eurocast.backend.radioAPI.model.CountryCategoryBeanCollection.class);
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public GetAvailableCountries setAlt(String alt) {
      return (GetAvailableCountries) super.setAlt(alt);
    }

    @Override
    public GetAvailableCountries setFields(String fields) {
      return (GetAvailableCountries) super.setFields(fields);
    }

    @Override
    public GetAvailableCountries setKey(String key) {
      return (GetAvailableCountries) super.setKey(key);
    }

    @Override
    public GetAvailableCountries setOauthToken(String oauthToken) {
      return (GetAvailableCountries) super.setOauthToken(oauthToken);
    }

    @Override
    public GetAvailableCountries setPrettyPrint(Boolean prettyPrint) {
      return (GetAvailableCountries) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public GetAvailableCountries setQuotaUser(String quotaUser) {
      return (GetAvailableCountries) super.setQuotaUser(quotaUser);
    }

    @Override
    public GetAvailableCountries setUserIp(String userIp) {
      return (GetAvailableCountries) super.setUserIp(userIp);
    }

    @Override
    public GetAvailableCountries set(String parameterName, Object value) {
      return (GetAvailableCountries) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getAvailableFriends".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link GetAvailableFriends#execute()} method to invoke the remote
   * operation.
   *
   * @return the request
   */
  public GetAvailableFriends getAvailableFriends() throws IOException {
    // Creates and initializes the request; nothing is sent until execute() is called on the
    // result.
    GetAvailableFriends result = new GetAvailableFriends();
    initialize(result);
    return result;
  }

  /**
   * GET to category/friend, parsed into FriendCategoryBeanCollection. Not to be confused with
   * category/friends, which GetFriendStations uses: the two paths differ by one letter and return
   * different types.
   */
  public class GetAvailableFriends extends RadioAPIRequest<com.jalrinor.eurocast.backend.radioAPI.model.FriendCategoryBeanCollection> {

    private static final String REST_PATH = "category/friend";

    /**
     * Create a request for the method "getAvailableFriends".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link GetAvailableFriends#execute()} method to invoke the
     * remote operation. <p> {@link RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     */
    protected GetAvailableFriends() {
      // No body; the response is parsed into FriendCategoryBeanCollection.
      super(RadioAPI.this, "GET", REST_PATH, null, com.jalrinor.eurocast.backend.radioAPI.model.FriendCategoryBeanCollection.class);
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public GetAvailableFriends setAlt(String alt) {
      return (GetAvailableFriends) super.setAlt(alt);
    }

    @Override
    public GetAvailableFriends setFields(String fields) {
      return (GetAvailableFriends) super.setFields(fields);
    }

    @Override
    public GetAvailableFriends setKey(String key) {
      return (GetAvailableFriends) super.setKey(key);
    }

    @Override
    public GetAvailableFriends setOauthToken(String oauthToken) {
      return (GetAvailableFriends) super.setOauthToken(oauthToken);
    }

    @Override
    public GetAvailableFriends setPrettyPrint(Boolean prettyPrint) {
      return (GetAvailableFriends) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public GetAvailableFriends setQuotaUser(String quotaUser) {
      return (GetAvailableFriends) super.setQuotaUser(quotaUser);
    }

    @Override
    public GetAvailableFriends setUserIp(String userIp) {
      return (GetAvailableFriends) super.setUserIp(userIp);
    }

    @Override
    public GetAvailableFriends set(String parameterName, Object value) {
      return (GetAvailableFriends) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getAvailableTags".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link GetAvailableTags#execute()} method to invoke the remote operation.
   *
   * @return the request
   */
  public GetAvailableTags getAvailableTags() throws IOException {
    // Creates and initializes the request; nothing is sent until execute() is called on the
    // result.
    GetAvailableTags result = new GetAvailableTags();
    initialize(result);
    return result;
  }

  /**
   * GET to category/tag, parsed into TagCategoryBeanCollection. The plural path category/tags
   * belongs to GetTagStations, which takes a tag and returns stations.
   */
  public class GetAvailableTags extends RadioAPIRequest<com.jalrinor.eurocast.backend.radioAPI.model.TagCategoryBeanCollection> {

    private static final String REST_PATH = "category/tag";

    /**
     * Create a request for the method "getAvailableTags".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link GetAvailableTags#execute()} method to invoke the remote
     * operation. <p> {@link RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     */
    protected GetAvailableTags() {
      // No body; the response is parsed into TagCategoryBeanCollection.
      super(RadioAPI.this, "GET", REST_PATH, null, com.jalrinor.eurocast.backend.radioAPI.model.TagCategoryBeanCollection.class);
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public GetAvailableTags setAlt(String alt) {
      return (GetAvailableTags) super.setAlt(alt);
    }

    @Override
    public GetAvailableTags setFields(String fields) {
      return (GetAvailableTags) super.setFields(fields);
    }

    @Override
    public GetAvailableTags setKey(String key) {
      return (GetAvailableTags) super.setKey(key);
    }

    @Override
    public GetAvailableTags setOauthToken(String oauthToken) {
      return (GetAvailableTags) super.setOauthToken(oauthToken);
    }

    @Override
    public GetAvailableTags setPrettyPrint(Boolean prettyPrint) {
      return (GetAvailableTags) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public GetAvailableTags setQuotaUser(String quotaUser) {
      return (GetAvailableTags) super.setQuotaUser(quotaUser);
    }

    @Override
    public GetAvailableTags setUserIp(String userIp) {
      return (GetAvailableTags) super.setUserIp(userIp);
    }

    @Override
    public GetAvailableTags set(String parameterName, Object value) {
      return (GetAvailableTags) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getCountryStations".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link GetCountryStations#execute()} method to invoke the remote
   * operation.
   *
   * @param countryCode
   * @return the request
   */
  public GetCountryStations getCountryStations(String countryCode) throws IOException {
    // A null countryCode fails in the constructor with NullPointerException, before the request
    // initializer runs.
    GetCountryStations result = new GetCountryStations(countryCode);
    initialize(result);
    return result;
  }

  /**
   * GET to category/countries with countryCode as a query parameter: countryCode "AT" gives
   * category/countries?countryCode=AT. The value is escaped for the query string, so a space or
   * '&' in it cannot add parameters.
   */
  public class GetCountryStations extends RadioAPIRequest<com.jalrinor.eurocast.backend.radioAPI.model.StationBeanCollection> {

    private static final String REST_PATH = "category/countries";

    /**
     * Create a request for the method "getCountryStations".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link GetCountryStations#execute()} method to invoke the remote
     * operation. <p> {@link RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param countryCode
     */
    protected GetCountryStations(String countryCode) {
      super(RadioAPI.this, "GET", REST_PATH, null, com.jalrinor.eurocast.backend.radioAPI.model.StationBeanCollection.class);
      // Required at construction; the null check is unconditional, so the Builder's suppress-check
      // flags do not affect it.
      this.countryCode = com.google.api.client.util.Preconditions.checkNotNull(countryCode, "Required parameter countryCode must be specified.");
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public GetCountryStations setAlt(String alt) {
      return (GetCountryStations) super.setAlt(alt);
    }

    @Override
    public GetCountryStations setFields(String fields) {
      return (GetCountryStations) super.setFields(fields);
    }

    @Override
    public GetCountryStations setKey(String key) {
      return (GetCountryStations) super.setKey(key);
    }

    @Override
    public GetCountryStations setOauthToken(String oauthToken) {
      return (GetCountryStations) super.setOauthToken(oauthToken);
    }

    @Override
    public GetCountryStations setPrettyPrint(Boolean prettyPrint) {
      return (GetCountryStations) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public GetCountryStations setQuotaUser(String quotaUser) {
      return (GetCountryStations) super.setQuotaUser(quotaUser);
    }

    @Override
    public GetCountryStations setUserIp(String userIp) {
      return (GetCountryStations) super.setUserIp(userIp);
    }

    /**
     * Sent as countryCode, the field's own name.
     */
    @com.google.api.client.util.Key
    private String countryCode;

    public String getCountryCode() {
      return countryCode;
    }

    /**
     * No null check here: a later null leaves countryCode out of the URL.
     */
    public GetCountryStations setCountryCode(String countryCode) {
      this.countryCode = countryCode;
      return this;
    }

    @Override
    public GetCountryStations set(String parameterName, Object value) {
      return (GetCountryStations) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getFriendStations".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link GetFriendStations#execute()} method to invoke the remote operation.
   *
   * @return the request
   */
  public GetFriendStations getFriendStations() throws IOException {
    // A request with no arguments; only initialize can throw.
    GetFriendStations result = new GetFriendStations();
    initialize(result);
    return result;
  }

  /**
   * GET to category/friends with no method-specific parameters, parsed into StationBeanCollection.
   */
  public class GetFriendStations extends RadioAPIRequest<com.jalrinor.eurocast.backend.radioAPI.model.StationBeanCollection> {

    private static final String REST_PATH = "category/friends";

    /**
     * Create a request for the method "getFriendStations".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link GetFriendStations#execute()} method to invoke the remote
     * operation. <p> {@link RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     */
    protected GetFriendStations() {
      super(RadioAPI.this, "GET", REST_PATH, null, com.jalrinor.eurocast.backend.radioAPI.model.StationBeanCollection.class);
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public GetFriendStations setAlt(String alt) {
      return (GetFriendStations) super.setAlt(alt);
    }

    @Override
    public GetFriendStations setFields(String fields) {
      return (GetFriendStations) super.setFields(fields);
    }

    @Override
    public GetFriendStations setKey(String key) {
      return (GetFriendStations) super.setKey(key);
    }

    @Override
    public GetFriendStations setOauthToken(String oauthToken) {
      return (GetFriendStations) super.setOauthToken(oauthToken);
    }

    @Override
    public GetFriendStations setPrettyPrint(Boolean prettyPrint) {
      return (GetFriendStations) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public GetFriendStations setQuotaUser(String quotaUser) {
      return (GetFriendStations) super.setQuotaUser(quotaUser);
    }

    @Override
    public GetFriendStations setUserIp(String userIp) {
      return (GetFriendStations) super.setUserIp(userIp);
    }

    @Override
    public GetFriendStations set(String parameterName, Object value) {
      return (GetFriendStations) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getHistory".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link GetHistory#execute()} method to invoke the remote operation.
   *
   * @param cat
   * @return the request
   */
  public GetHistory getHistory(Integer cat) throws IOException {
    // A null cat fails in the constructor before the request initializer runs.
    GetHistory result = new GetHistory(cat);
    initialize(result);
    return result;
  }

  /**
   * GET to base/{cat}. cat fills the path and id, when set, goes in the query string. For example,
   * cat 2 and id 40 give base/2?id=40; with id left null the URL is just base/2.
   */
  public class GetHistory extends RadioAPIRequest<com.jalrinor.eurocast.backend.radioAPI.model.TrackBeanCollection> {

    private static final String REST_PATH = "base/{cat}";

    /**
     * Create a request for the method "getHistory".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link GetHistory#execute()} method to invoke the remote
     * operation. <p> {@link RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param cat
     */
    protected GetHistory(Integer cat) {
      super(RadioAPI.this, "GET", REST_PATH, null, com.jalrinor.eurocast.backend.radioAPI.model.TrackBeanCollection.class);
      // cat is required because it is part of the path. The check runs once, here; setCat does not
      // repeat it.
      this.cat = com.google.api.client.util.Preconditions.checkNotNull(cat, "Required parameter cat must be specified.");
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public GetHistory setAlt(String alt) {
      return (GetHistory) super.setAlt(alt);
    }

    @Override
    public GetHistory setFields(String fields) {
      return (GetHistory) super.setFields(fields);
    }

    @Override
    public GetHistory setKey(String key) {
      return (GetHistory) super.setKey(key);
    }

    @Override
    public GetHistory setOauthToken(String oauthToken) {
      return (GetHistory) super.setOauthToken(oauthToken);
    }

    @Override
    public GetHistory setPrettyPrint(Boolean prettyPrint) {
      return (GetHistory) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public GetHistory setQuotaUser(String quotaUser) {
      return (GetHistory) super.setQuotaUser(quotaUser);
    }

    @Override
    public GetHistory setUserIp(String userIp) {
      return (GetHistory) super.setUserIp(userIp);
    }

    /**
     * Its name matches the {cat} variable in REST_PATH, so it expands into the path rather than
     * the query string.
     */
    @com.google.api.client.util.Key
    private Integer cat;

    public Integer getCat() {
      return cat;
    }

    public GetHistory setCat(Integer cat) {
      this.cat = cat;
      return this;
    }

    /**
     * Optional and sent as a query parameter only when non-null. Renaming the field would rename
     * the parameter the server receives.
     */
    @com.google.api.client.util.Key
    private Integer id;

    public Integer getId() {
      return id;
    }

    public GetHistory setId(Integer id) {
      this.id = id;
      return this;
    }

    @Override
    public GetHistory set(String parameterName, Object value) {
      return (GetHistory) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getHomeSuggestions".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link GetHomeSuggestions#execute()} method to invoke the remote operation.
   *
   * @return the request
   */
  public GetHomeSuggestions getHomeSuggestions() throws IOException {
    // A request with no arguments; only initialize can throw.
    GetHomeSuggestions result = new GetHomeSuggestions();
    initialize(result);
    return result;
  }

  /**
   * GET to homesuggestionresponse with no method-specific parameters, parsed into
   * HomeSuggestionResponse.
   */
  public class GetHomeSuggestions extends RadioAPIRequest<com.jalrinor.eurocast.backend.radioAPI.model.HomeSuggestionResponse> {

    private static final String REST_PATH = "homesuggestionresponse";

    /**
     * Create a request for the method "getHomeSuggestions".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link GetHomeSuggestions#execute()} method to invoke the remote
     * operation. <p> {@link RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     */
    protected GetHomeSuggestions() {
      super(RadioAPI.this, "GET", REST_PATH, null, com.jalrinor.eurocast.backend.radioAPI.model.HomeSuggestionResponse.class);
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public GetHomeSuggestions setAlt(String alt) {
      return (GetHomeSuggestions) super.setAlt(alt);
    }

    @Override
    public GetHomeSuggestions setFields(String fields) {
      return (GetHomeSuggestions) super.setFields(fields);
    }

    @Override
    public GetHomeSuggestions setKey(String key) {
      return (GetHomeSuggestions) super.setKey(key);
    }

    @Override
    public GetHomeSuggestions setOauthToken(String oauthToken) {
      return (GetHomeSuggestions) super.setOauthToken(oauthToken);
    }

    @Override
    public GetHomeSuggestions setPrettyPrint(Boolean prettyPrint) {
      return (GetHomeSuggestions) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public GetHomeSuggestions setQuotaUser(String quotaUser) {
      return (GetHomeSuggestions) super.setQuotaUser(quotaUser);
    }

    @Override
    public GetHomeSuggestions setUserIp(String userIp) {
      return (GetHomeSuggestions) super.setUserIp(userIp);
    }

    @Override
    public GetHomeSuggestions set(String parameterName, Object value) {
      return (GetHomeSuggestions) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getServerInfo".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link GetServerInfo#execute()} method to invoke the remote operation.
   *
   * @return the request
   */
  public GetServerInfo getServerInfo() throws IOException {
    // A request with no arguments; only initialize can throw.
    GetServerInfo result = new GetServerInfo();
    initialize(result);
    return result;
  }

  /**
   * GET to serverinfo with no method-specific parameters, parsed into ServerInfo.
   */
  public class GetServerInfo extends RadioAPIRequest<com.jalrinor.eurocast.backend.radioAPI.model.ServerInfo> {

    private static final String REST_PATH = "serverinfo";

    /**
     * Create a request for the method "getServerInfo".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link GetServerInfo#execute()} method to invoke the remote
     * operation. <p> {@link RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     */
    protected GetServerInfo() {
      super(RadioAPI.this, "GET", REST_PATH, null, com.jalrinor.eurocast.backend.radioAPI.model.ServerInfo.class);
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public GetServerInfo setAlt(String alt) {
      return (GetServerInfo) super.setAlt(alt);
    }

    @Override
    public GetServerInfo setFields(String fields) {
      return (GetServerInfo) super.setFields(fields);
    }

    @Override
    public GetServerInfo setKey(String key) {
      return (GetServerInfo) super.setKey(key);
    }

    @Override
    public GetServerInfo setOauthToken(String oauthToken) {
      return (GetServerInfo) super.setOauthToken(oauthToken);
    }

    @Override
    public GetServerInfo setPrettyPrint(Boolean prettyPrint) {
      return (GetServerInfo) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public GetServerInfo setQuotaUser(String quotaUser) {
      return (GetServerInfo) super.setQuotaUser(quotaUser);
    }

    @Override
    public GetServerInfo setUserIp(String userIp) {
      return (GetServerInfo) super.setUserIp(userIp);
    }

    @Override
    public GetServerInfo set(String parameterName, Object value) {
      return (GetServerInfo) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getSimilarStation".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link GetSimilarStation#execute()} method to invoke the remote operation.
   *
   * @param stationId
   * @return the request
   */
  public GetSimilarStation getSimilarStation(Integer stationId) throws IOException {
    // A null stationId fails in the constructor before the request initializer runs.
    GetSimilarStation result = new GetSimilarStation(stationId);
    initialize(result);
    return result;
  }

  /**
   * GET to station/similar with stationId as a query parameter: stationId 12 gives
   * station/similar?stationId=12.
   */
  public class GetSimilarStation extends RadioAPIRequest<com.jalrinor.eurocast.backend.radioAPI.model.StationBeanCollection> {

    private static final String REST_PATH = "station/similar";

    /**
     * Create a request for the method "getSimilarStation".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link GetSimilarStation#execute()} method to invoke the remote
     * operation. <p> {@link RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param stationId
     */
    protected GetSimilarStation(Integer stationId) {
      super(RadioAPI.this, "GET", REST_PATH, null, com.jalrinor.eurocast.backend.radioAPI.model.StationBeanCollection.class);
      // Required at construction; the null check is unconditional and not affected by the
      // Builder's suppress flags.
      this.stationId = com.google.api.client.util.Preconditions.checkNotNull(stationId, "Required parameter stationId must be specified.");
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public GetSimilarStation setAlt(String alt) {
      return (GetSimilarStation) super.setAlt(alt);
    }

    @Override
    public GetSimilarStation setFields(String fields) {
      return (GetSimilarStation) super.setFields(fields);
    }

    @Override
    public GetSimilarStation setKey(String key) {
      return (GetSimilarStation) super.setKey(key);
    }

    @Override
    public GetSimilarStation setOauthToken(String oauthToken) {
      return (GetSimilarStation) super.setOauthToken(oauthToken);
    }

    @Override
    public GetSimilarStation setPrettyPrint(Boolean prettyPrint) {
      return (GetSimilarStation) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public GetSimilarStation setQuotaUser(String quotaUser) {
      return (GetSimilarStation) super.setQuotaUser(quotaUser);
    }

    @Override
    public GetSimilarStation setUserIp(String userIp) {
      return (GetSimilarStation) super.setUserIp(userIp);
    }

    /**
     * Sent as stationId, the field's own name.
     */
    @com.google.api.client.util.Key
    private Integer stationId;

    public Integer getStationId() {
      return stationId;
    }

    public GetSimilarStation setStationId(Integer stationId) {
      this.stationId = stationId;
      return this;
    }

    @Override
    public GetSimilarStation set(String parameterName, Object value) {
      return (GetSimilarStation) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getStation".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link GetStation#execute()} method to invoke the remote operation.
   *
   * @param stationId
   * @return the request
   */
  public GetStation getStation(Integer stationId) throws IOException {
    GetStation result = new GetStation(stationId);
    initialize(result);
    return result;
  }

  /**
   * GET to station/get with stationId as a query parameter. It returns a single StationBean rather
   * than a collection: stationId 12 gives station/get?stationId=12.
   */
  public class GetStation extends RadioAPIRequest<com.jalrinor.eurocast.backend.radioAPI.model.StationBean> {

    private static final String REST_PATH = "station/get";

    /**
     * Create a request for the method "getStation".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link GetStation#execute()} method to invoke the remote
     * operation. <p> {@link RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param stationId
     */
    protected GetStation(Integer stationId) {
      super(RadioAPI.this, "GET", REST_PATH, null, com.jalrinor.eurocast.backend.radioAPI.model.StationBean.class);
      // Required at construction: null throws NullPointerException with this message.
      this.stationId = com.google.api.client.util.Preconditions.checkNotNull(stationId, "Required parameter stationId must be specified.");
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public GetStation setAlt(String alt) {
      return (GetStation) super.setAlt(alt);
    }

    @Override
    public GetStation setFields(String fields) {
      return (GetStation) super.setFields(fields);
    }

    @Override
    public GetStation setKey(String key) {
      return (GetStation) super.setKey(key);
    }

    @Override
    public GetStation setOauthToken(String oauthToken) {
      return (GetStation) super.setOauthToken(oauthToken);
    }

    @Override
    public GetStation setPrettyPrint(Boolean prettyPrint) {
      return (GetStation) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public GetStation setQuotaUser(String quotaUser) {
      return (GetStation) super.setQuotaUser(quotaUser);
    }

    @Override
    public GetStation setUserIp(String userIp) {
      return (GetStation) super.setUserIp(userIp);
    }

    @com.google.api.client.util.Key
    private Integer stationId;

    public Integer getStationId() {
      return stationId;
    }

    public GetStation setStationId(Integer stationId) {
      this.stationId = stationId;
      return this;
    }

    @Override
    public GetStation set(String parameterName, Object value) {
      return (GetStation) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getStationHistory".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link GetStationHistory#execute()} method to invoke the remote operation.
   *
   * @param id
   * @return the request
   */
  public GetStationHistory getStationHistory(Integer id) throws IOException {
    // A null id fails in the constructor before the request initializer runs.
    GetStationHistory result = new GetStationHistory(id);
    initialize(result);
    return result;
  }

  /**
   * GET to station/history with id as a required query parameter: id 9 gives station/history?id=9.
   * Its result type matches GetHistory, but there cat sits in the path and id is optional.
   */
  public class GetStationHistory extends RadioAPIRequest<com.jalrinor.eurocast.backend.radioAPI.model.TrackBeanCollection> {

    private static final String REST_PATH = "station/history";

    /**
     * Create a request for the method "getStationHistory".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link GetStationHistory#execute()} method to invoke the remote
     * operation. <p> {@link
     * RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param id
     */
    protected GetStationHistory(Integer id) {
      super(RadioAPI.this, "GET", REST_PATH, null, com.jalrinor.eurocast.backend.radioAPI.model.TrackBeanCollection.class);
      // Required here, unlike the optional id of GetHistory.
      this.id = com.google.api.client.util.Preconditions.checkNotNull(id, "Required parameter id must be specified.");
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public GetStationHistory setAlt(String alt) {
      return (GetStationHistory) super.setAlt(alt);
    }

    @Override
    public GetStationHistory setFields(String fields) {
      return (GetStationHistory) super.setFields(fields);
    }

    @Override
    public GetStationHistory setKey(String key) {
      return (GetStationHistory) super.setKey(key);
    }

    @Override
    public GetStationHistory setOauthToken(String oauthToken) {
      return (GetStationHistory) super.setOauthToken(oauthToken);
    }

    @Override
    public GetStationHistory setPrettyPrint(Boolean prettyPrint) {
      return (GetStationHistory) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public GetStationHistory setQuotaUser(String quotaUser) {
      return (GetStationHistory) super.setQuotaUser(quotaUser);
    }

    @Override
    public GetStationHistory setUserIp(String userIp) {
      return (GetStationHistory) super.setUserIp(userIp);
    }

    @com.google.api.client.util.Key
    private Integer id;

    public Integer getId() {
      return id;
    }

    public GetStationHistory setId(Integer id) {
      this.id = id;
      return this;
    }

    @Override
    public GetStationHistory set(String parameterName, Object value) {
      return (GetStationHistory) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getStations".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link GetStations#execute()} method to invoke the remote operation.
   *
   * @param stationIds
   * @return the request
   */
  public GetStations getStations(java.util.List<Integer> stationIds) throws IOException {
    // A null list fails in the constructor; an empty list is accepted.
    GetStations result = new GetStations(stationIds);
    initialize(result);
    return result;
  }

  /**
   * GET to radio/stations. Each list element becomes its own repeated query parameter, in list
   * order: [1, 2, 3] gives radio/stations?stationIds=1&stationIds=2&stationIds=3. An empty list
   * passes the null check and sends no stationIds parameter at all.
   */
  public class GetStations extends RadioAPIRequest<com.jalrinor.eurocast.backend.radioAPI.model.StationBeanCollection> {

    private static final String REST_PATH = "radio/stations";

    /**
     * Create a request for the method "getStations".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link GetStations#execute()} method to invoke the remote
     * operation. <p> {@link RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param stationIds
     */
    protected GetStations(java.util.List<Integer> stationIds) {
      super(RadioAPI.this, "GET", REST_PATH, null, com.jalrinor.eurocast.backend.radioAPI.model.StationBeanCollection.class);
      // Rejects only a null list. Neither emptiness nor duplicate ids are checked, so [4, 4] sends
      // stationIds twice.
      this.stationIds = com.google.api.client.util.Preconditions.checkNotNull(stationIds, "Required parameter stationIds must be specified.");
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public GetStations setAlt(String alt) {
      return (GetStations) super.setAlt(alt);
    }

    @Override
    public GetStations setFields(String fields) {
      return (GetStations) super.setFields(fields);
    }

    @Override
    public GetStations setKey(String key) {
      return (GetStations) super.setKey(key);
    }

    @Override
    public GetStations setOauthToken(String oauthToken) {
      return (GetStations) super.setOauthToken(oauthToken);
    }

    @Override
    public GetStations setPrettyPrint(Boolean prettyPrint) {
      return (GetStations) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public GetStations setQuotaUser(String quotaUser) {
      return (GetStations) super.setQuotaUser(quotaUser);
    }

    @Override
    public GetStations setUserIp(String userIp) {
      return (GetStations) super.setUserIp(userIp);
    }

    @com.google.api.client.util.Key
    private java.util.List<Integer> stationIds;

    public java.util.List<Integer> getStationIds() {
      return stationIds;
    }

    /**
     * Stores the caller's list itself, so changes made to that list before execute() show up in
     * the request URL.
     */
    public GetStations setStationIds(java.util.List<Integer> stationIds) {
      this.stationIds = stationIds;
      return this;
    }

    @Override
    public GetStations set(String parameterName, Object value) {
      return (GetStations) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getSuggestions".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link GetSuggestions#execute()} method to invoke the remote operation.
   *
   * @param cat
   * @return the request
   */
  public GetSuggestions getSuggestions(Integer cat) throws IOException {
    // A null cat fails in the constructor before the request initializer runs.
    GetSuggestions result = new GetSuggestions(cat);
    initialize(result);
    return result;
  }

  /**
   * GET to search/suggestion with cat required and extra optional, both sent as query parameters.
   * For example, cat 1 and extra "x" give search/suggestion?cat=1&extra=x; with extra null it is
   * search/suggestion?cat=1.
   */
  public class GetSuggestions extends RadioAPIRequest<com.jalrinor.eurocast.backend.radioAPI.model.SuggestionBeanCollection> {

    private static final String REST_PATH = "search/suggestion";

    /**
     * Create a request for the method "getSuggestions".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link GetSuggestions#execute()} method to invoke the remote
     * operation. <p> {@link RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param cat
     */
    protected GetSuggestions(Integer cat) {
      super(RadioAPI.this, "GET", REST_PATH, null, com.jalrinor.eurocast.backend.radioAPI.model.SuggestionBeanCollection.class);
      // Only cat is checked; extra has no constructor argument and starts out null.
      this.cat = com.google.api.client.util.Preconditions.checkNotNull(cat, "Required parameter cat must be specified.");
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public GetSuggestions setAlt(String alt) {
      return (GetSuggestions) super.setAlt(alt);
    }

    @Override
    public GetSuggestions setFields(String fields) {
      return (GetSuggestions) super.setFields(fields);
    }

    @Override
    public GetSuggestions setKey(String key) {
      return (GetSuggestions) super.setKey(key);
    }

    @Override
    public GetSuggestions setOauthToken(String oauthToken) {
      return (GetSuggestions) super.setOauthToken(oauthToken);
    }

    @Override
    public GetSuggestions setPrettyPrint(Boolean prettyPrint) {
      return (GetSuggestions) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public GetSuggestions setQuotaUser(String quotaUser) {
      return (GetSuggestions) super.setQuotaUser(quotaUser);
    }

    @Override
    public GetSuggestions setUserIp(String userIp) {
      return (GetSuggestions) super.setUserIp(userIp);
    }

    @com.google.api.client.util.Key
    private Integer cat;

    public Integer getCat() {
      return cat;
    }

    public GetSuggestions setCat(Integer cat) {
      this.cat = cat;
      return this;
    }

    /**
     * Optional; left out of the URL while null.
     */
    @com.google.api.client.util.Key
    private String extra;

    public String getExtra() {
      return extra;
    }

    public GetSuggestions setExtra(String extra) {
      this.extra = extra;
      return this;
    }

    @Override
    public GetSuggestions set(String parameterName, Object value) {
      return (GetSuggestions) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getTagStations".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link GetTagStations#execute()} method to invoke the remote operation.
   *
   * @param tag
   * @return the request
   */
  public GetTagStations getTagStations(String tag) throws IOException {
    // A null tag fails in the constructor before the request initializer runs.
    GetTagStations result = new GetTagStations(tag);
    initialize(result);
    return result;
  }

  /**
   * GET to category/tags with tag as a query parameter: tag "rock" gives category/tags?tag=rock.
   * The value is escaped for the query string.
   */
  public class GetTagStations extends RadioAPIRequest<com.jalrinor.eurocast.backend.radioAPI.model.StationBeanCollection> {

    private static final String REST_PATH = "category/tags";

    /**
     * Create a request for the method "getTagStations".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link GetTagStations#execute()} method to invoke the remote
     * operation. <p> {@link RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param tag
     */
    protected GetTagStations(String tag) {
      super(RadioAPI.this, "GET", REST_PATH, null, com.jalrinor.eurocast.backend.radioAPI.model.StationBeanCollection.class);
      // Required at construction; the null check is unconditional.
      this.tag = com.google.api.client.util.Preconditions.checkNotNull(tag, "Required parameter tag must be specified.");
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public GetTagStations setAlt(String alt) {
      return (GetTagStations) super.setAlt(alt);
    }

    @Override
    public GetTagStations setFields(String fields) {
      return (GetTagStations) super.setFields(fields);
    }

    @Override
    public GetTagStations setKey(String key) {
      return (GetTagStations) super.setKey(key);
    }

    @Override
    public GetTagStations setOauthToken(String oauthToken) {
      return (GetTagStations) super.setOauthToken(oauthToken);
    }

    @Override
    public GetTagStations setPrettyPrint(Boolean prettyPrint) {
      return (GetTagStations) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public GetTagStations setQuotaUser(String quotaUser) {
      return (GetTagStations) super.setQuotaUser(quotaUser);
    }

    @Override
    public GetTagStations setUserIp(String userIp) {
      return (GetTagStations) super.setUserIp(userIp);
    }

    @com.google.api.client.util.Key
    private String tag;

    public String getTag() {
      return tag;
    }

    public GetTagStations setTag(String tag) {
      this.tag = tag;
      return this;
    }

    @Override
    public GetTagStations set(String parameterName, Object value) {
      return (GetTagStations) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getTrack".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link GetTrack#execute()} method to invoke the remote operation.
   *
   * @param trackId
   * @return the request
   */
  public GetTrack getTrack(Integer trackId) throws IOException {
    // A null trackId fails in the constructor before the request initializer runs.
    GetTrack result = new GetTrack(trackId);
    initialize(result);
    return result;
  }

  /**
   * GET to track/get with trackId as a query parameter, parsed into a single TrackBean: trackId 77
   * gives track/get?trackId=77.
   */
  public class GetTrack extends RadioAPIRequest<com.jalrinor.eurocast.backend.radioAPI.model.TrackBean> {

    private static final String REST_PATH = "track/get";

    /**
     * Create a request for the method "getTrack".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link GetTrack#execute()} method to invoke the remote operation.
     * <p> {@link
     * RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param trackId
     */
    protected GetTrack(Integer trackId) {
      super(RadioAPI.this, "GET", REST_PATH, null, com.jalrinor.eurocast.backend.radioAPI.model.TrackBean.class);
      // Required at construction: null throws NullPointerException with this message.
      this.trackId = com.google.api.client.util.Preconditions.checkNotNull(trackId, "Required parameter trackId must be specified.");
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public GetTrack setAlt(String alt) {
      return (GetTrack) super.setAlt(alt);
    }

    @Override
    public GetTrack setFields(String fields) {
      return (GetTrack) super.setFields(fields);
    }

    @Override
    public GetTrack setKey(String key) {
      return (GetTrack) super.setKey(key);
    }

    @Override
    public GetTrack setOauthToken(String oauthToken) {
      return (GetTrack) super.setOauthToken(oauthToken);
    }

    @Override
    public GetTrack setPrettyPrint(Boolean prettyPrint) {
      return (GetTrack) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public GetTrack setQuotaUser(String quotaUser) {
      return (GetTrack) super.setQuotaUser(quotaUser);
    }

    @Override
    public GetTrack setUserIp(String userIp) {
      return (GetTrack) super.setUserIp(userIp);
    }

    @com.google.api.client.util.Key
    private Integer trackId;

    public Integer getTrackId() {
      return trackId;
    }

    public GetTrack setTrackId(Integer trackId) {
      this.trackId = trackId;
      return this;
    }

    @Override
    public GetTrack set(String parameterName, Object value) {
      return (GetTrack) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getTrackHistory".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link GetTrackHistory#execute()} method to invoke the remote operation.
   *
   * @return the request
   */
  public GetTrackHistory getTrackHistory() throws IOException {
    // A request with no arguments; only initialize can throw.
    GetTrackHistory result = new GetTrackHistory();
    initialize(result);
    return result;
  }

  /**
   * GET to track/history with no method-specific parameters, parsed into TrackBeanCollection.
   */
  public class GetTrackHistory extends RadioAPIRequest<com.jalrinor.eurocast.backend.radioAPI.model.TrackBeanCollection> {

    private static final String REST_PATH = "track/history";

    /**
     * Create a request for the method "getTrackHistory".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link GetTrackHistory#execute()} method to invoke the remote
     * operation. <p> {@link
     * RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     */
    protected GetTrackHistory() {
      super(RadioAPI.this, "GET", REST_PATH, null, com.jalrinor.eurocast.backend.radioAPI.model.TrackBeanCollection.class);
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public GetTrackHistory setAlt(String alt) {
      return (GetTrackHistory) super.setAlt(alt);
    }

    @Override
    public GetTrackHistory setFields(String fields) {
      return (GetTrackHistory) super.setFields(fields);
    }

    @Override
    public GetTrackHistory setKey(String key) {
      return (GetTrackHistory) super.setKey(key);
    }

    @Override
    public GetTrackHistory setOauthToken(String oauthToken) {
      return (GetTrackHistory) super.setOauthToken(oauthToken);
    }

    @Override
    public GetTrackHistory setPrettyPrint(Boolean prettyPrint) {
      return (GetTrackHistory) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public GetTrackHistory setQuotaUser(String quotaUser) {
      return (GetTrackHistory) super.setQuotaUser(quotaUser);
    }

    @Override
    public GetTrackHistory setUserIp(String userIp) {
      return (GetTrackHistory) super.setUserIp(userIp);
    }

    @Override
    public GetTrackHistory set(String parameterName, Object value) {
      return (GetTrackHistory) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getUserInfo".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link GetUserInfo#execute()} method to invoke the remote operation.
   *
   * @return the request
   */
  public GetUserInfo getUserInfo() throws IOException {
    // A request with no arguments; only initialize can throw.
    GetUserInfo result = new GetUserInfo();
    initialize(result);
    return result;
  }

  /**
   * GET to userinfo with no method-specific parameters, parsed into UserInfo.
   */
  public class GetUserInfo extends RadioAPIRequest<com.jalrinor.eurocast.backend.radioAPI.model.UserInfo> {

    private static final String REST_PATH = "userinfo";

    /**
     * Create a request for the method "getUserInfo".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link GetUserInfo#execute()} method to invoke the remote
     * operation. <p> {@link RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     */
    protected GetUserInfo() {
      super(RadioAPI.this, "GET", REST_PATH, null, com.jalrinor.eurocast.backend.radioAPI.model.UserInfo.class);
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public GetUserInfo setAlt(String alt) {
      return (GetUserInfo) super.setAlt(alt);
    }

    @Override
    public GetUserInfo setFields(String fields) {
      return (GetUserInfo) super.setFields(fields);
    }

    @Override
    public GetUserInfo setKey(String key) {
      return (GetUserInfo) super.setKey(key);
    }

    @Override
    public GetUserInfo setOauthToken(String oauthToken) {
      return (GetUserInfo) super.setOauthToken(oauthToken);
    }

    @Override
    public GetUserInfo setPrettyPrint(Boolean prettyPrint) {
      return (GetUserInfo) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public GetUserInfo setQuotaUser(String quotaUser) {
      return (GetUserInfo) super.setQuotaUser(quotaUser);
    }

    @Override
    public GetUserInfo setUserIp(String userIp) {
      return (GetUserInfo) super.setUserIp(userIp);
    }

    @Override
    public GetUserInfo set(String parameterName, Object value) {
      return (GetUserInfo) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getUserStatistics".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link GetUserStatistics#execute()} method to invoke the remote operation.
   *
   * @return the request
   */
  public GetUserStatistics getUserStatistics() throws IOException {
    // A request with no arguments; only initialize can throw.
    GetUserStatistics result = new GetUserStatistics();
    initialize(result);
    return result;
  }

  /**
   * GET to the path void. The result type is Void, and the only value of Void in Java is null, so
   * execute() gives callers nothing to read. Success or failure shows only through whether
   * execute() throws.
   */
  public class GetUserStatistics extends RadioAPIRequest<Void> {

    private static final String REST_PATH = "void";

    /**
     * Create a request for the method "getUserStatistics".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link GetUserStatistics#execute()} method to invoke the remote
     * operation. <p> {@link RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     */
    protected GetUserStatistics() {
      // Void.class as the response type means no response model is produced.
      super(RadioAPI.this, "GET", REST_PATH, null, Void.class);
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public GetUserStatistics setAlt(String alt) {
      return (GetUserStatistics) super.setAlt(alt);
    }

    @Override
    public GetUserStatistics setFields(String fields) {
      return (GetUserStatistics) super.setFields(fields);
    }

    @Override
    public GetUserStatistics setKey(String key) {
      return (GetUserStatistics) super.setKey(key);
    }

    @Override
    public GetUserStatistics setOauthToken(String oauthToken) {
      return (GetUserStatistics) super.setOauthToken(oauthToken);
    }

    @Override
    public GetUserStatistics setPrettyPrint(Boolean prettyPrint) {
      return (GetUserStatistics) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public GetUserStatistics setQuotaUser(String quotaUser) {
      return (GetUserStatistics) super.setQuotaUser(quotaUser);
    }

    @Override
    public GetUserStatistics setUserIp(String userIp) {
      return (GetUserStatistics) super.setUserIp(userIp);
    }

    @Override
    public GetUserStatistics set(String parameterName, Object value) {
      return (GetUserStatistics) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "listenStation".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link ListenStation#execute()} method to invoke the remote operation.
   *
   * @param id
   * @return the request
   */
  public ListenStation listenStation(Integer id) throws IOException {
    // A null id fails in the constructor before the request initializer runs.
    ListenStation result = new ListenStation(id);
    initialize(result);
    return result;
  }

  /**
   * GET to listenStation/{id}. id fills the path and suggestionCat, when set, goes in the query
   * string. For example, id 5 and suggestionCat 2 give listenStation/5?suggestionCat=2. The
   * response is parsed into IntegerBean.
   */
  public class ListenStation extends RadioAPIRequest<com.jalrinor.eurocast.backend.radioAPI.model.IntegerBean> {

    private static final String REST_PATH = "listenStation/{id}";

    /**
     * Create a request for the method "listenStation".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link ListenStation#execute()} method to invoke the remote
     * operation. <p> {@link RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param id
     */
    protected ListenStation(Integer id) {
      super(RadioAPI.this, "GET", REST_PATH, null, com.jalrinor.eurocast.backend.radioAPI.model.IntegerBean.class);
      // id is required because it is part of the path.
      this.id = com.google.api.client.util.Preconditions.checkNotNull(id, "Required parameter id must be specified.");
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public ListenStation setAlt(String alt) {
      return (ListenStation) super.setAlt(alt);
    }

    @Override
    public ListenStation setFields(String fields) {
      return (ListenStation) super.setFields(fields);
    }

    @Override
    public ListenStation setKey(String key) {
      return (ListenStation) super.setKey(key);
    }

    @Override
    public ListenStation setOauthToken(String oauthToken) {
      return (ListenStation) super.setOauthToken(oauthToken);
    }

    @Override
    public ListenStation setPrettyPrint(Boolean prettyPrint) {
      return (ListenStation) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public ListenStation setQuotaUser(String quotaUser) {
      return (ListenStation) super.setQuotaUser(quotaUser);
    }

    @Override
    public ListenStation setUserIp(String userIp) {
      return (ListenStation) super.setUserIp(userIp);
    }

    /**
     * Its name matches {id} in REST_PATH, so it expands into the path.
     */
    @com.google.api.client.util.Key
    private Integer id;

    public Integer getId() {
      return id;
    }

    public ListenStation setId(Integer id) {
      this.id = id;
      return this;
    }

    /**
     * Optional query parameter, left out while null.
     */
    @com.google.api.client.util.Key
    private Integer suggestionCat;

    public Integer getSuggestionCat() {
      return suggestionCat;
    }

    public ListenStation setSuggestionCat(Integer suggestionCat) {
      this.suggestionCat = suggestionCat;
      return this;
    }

    @Override
    public ListenStation set(String parameterName, Object value) {
      return (ListenStation) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "listenTrack".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link ListenTrack#execute()} method to invoke the remote operation.
   *
   * @param title
   * @param artist
   * @return the request
   */
  public ListenTrack listenTrack(String title, String artist) throws IOException {
    // Argument order is title, then artist, matching the order of the path segments.
    ListenTrack result = new ListenTrack(title, artist);
    initialize(result);
    return result;
  }

  /**
   * GET to listenTrack/{title}/{artist}. Both strings become path segments, escaped under URI
   * template rules, so reserved characters such as '/' inside a title do not add segments.
   * stationID, when set, is sent as a query parameter.
   */
  public class ListenTrack extends RadioAPIRequest<Void> {

    private static final String REST_PATH = "listenTrack/{title}/{artist}";

    /**
     * Create a request for the method "listenTrack".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link ListenTrack#execute()} method to invoke the remote
     * operation. <p> {@link RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param title
     * @param artist
     */
    protected ListenTrack(String title, String artist) {
      super(RadioAPI.this, "GET", REST_PATH, null, Void.class);
      // title is checked before artist, so when both are null the NullPointerException message
      // names title.
      this.title = com.google.api.client.util.Preconditions.checkNotNull(title, "Required parameter title must be specified.");
      this.artist = com.google.api.client.util.Preconditions.checkNotNull(artist, "Required parameter artist must be specified.");
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public ListenTrack setAlt(String alt) {
      return (ListenTrack) super.setAlt(alt);
    }

    @Override
    public ListenTrack setFields(String fields) {
      return (ListenTrack) super.setFields(fields);
    }

    @Override
    public ListenTrack setKey(String key) {
      return (ListenTrack) super.setKey(key);
    }

    @Override
    public ListenTrack setOauthToken(String oauthToken) {
      return (ListenTrack) super.setOauthToken(oauthToken);
    }

    @Override
    public ListenTrack setPrettyPrint(Boolean prettyPrint) {
      return (ListenTrack) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public ListenTrack setQuotaUser(String quotaUser) {
      return (ListenTrack) super.setQuotaUser(quotaUser);
    }

    @Override
    public ListenTrack setUserIp(String userIp) {
      return (ListenTrack) super.setUserIp(userIp);
    }

    /**
     * Matches {title} in REST_PATH and expands into the path.
     */
    @com.google.api.client.util.Key
    private String title;

    public String getTitle() {
      return title;
    }

    public ListenTrack setTitle(String title) {
      this.title = title;
      return this;
    }

    /**
     * Matches {artist} in REST_PATH and expands into the path.
     */
    @com.google.api.client.util.Key
    private String artist;

    public String getArtist() {
      return artist;
    }

    public ListenTrack setArtist(String artist) {
      this.artist = artist;
      return this;
    }

    /**
     * The query parameter name is exactly stationID, with a capital ID, because the field name is
     * used as written. Other classes here use stationId.
     */
    @com.google.api.client.util.Key
    private Integer stationID;

    public Integer getStationID() {
      return stationID;
    }

    public ListenTrack setStationID(Integer stationID) {
      this.stationID = stationID;
      return this;
    }

    @Override
    public ListenTrack set(String parameterName, Object value) {
      return (ListenTrack) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "rateStation".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link RateStation#execute()} method to invoke the remote operation.
   *
   * @param id
   * @param value
   * @return the request
   */
  public RateStation rateStation(Integer id, Float value) throws IOException {
    // Argument order is id, then value, matching the order of the path segments.
    RateStation result = new RateStation(id, value);
    initialize(result);
    return result;
  }

  /**
   * POST to rateStation/{id}/{value} with no body; both values ride in the path. The Float is
   * written with Float.toString: id 7 and value 4.5f give rateStation/7/4.5, and value 3f gives
   * rateStation/7/3.0. POST classes do not expose the HEAD overrides.
   */
  public class RateStation extends RadioAPIRequest<Void> {

    private static final String REST_PATH = "rateStation/{id}/{value}";

    /**
     * Create a request for the method "rateStation".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link RateStation#execute()} method to invoke the remote
     * operation. <p> {@link RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param id
     * @param value
     */
    protected RateStation(Integer id, Float value) {
      // The null content argument means the POST carries no body at all.
      super(RadioAPI.this, "POST", REST_PATH, null, Void.class);
      // id is checked before value, so when both are null the message names id.
      this.id = com.google.api.client.util.Preconditions.checkNotNull(id, "Required parameter id must be specified.");
      this.value = com.google.api.client.util.Preconditions.checkNotNull(value, "Required parameter value must be specified.");
    }

    @Override
    public RateStation setAlt(String alt) {
      return (RateStation) super.setAlt(alt);
    }

    @Override
    public RateStation setFields(String fields) {
      return (RateStation) super.setFields(fields);
    }

    @Override
    public RateStation setKey(String key) {
      return (RateStation) super.setKey(key);
    }

    @Override
    public RateStation setOauthToken(String oauthToken) {
      return (RateStation) super.setOauthToken(oauthToken);
    }

    @Override
    public RateStation setPrettyPrint(Boolean prettyPrint) {
      return (RateStation) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public RateStation setQuotaUser(String quotaUser) {
      return (RateStation) super.setQuotaUser(quotaUser);
    }

    @Override
    public RateStation setUserIp(String userIp) {
      return (RateStation) super.setUserIp(userIp);
    }

    @com.google.api.client.util.Key
    private Integer id;

    public Integer getId() {
      return id;
    }

    public RateStation setId(Integer id) {
      this.id = id;
      return this;
    }

    /**
     * Matches {value} in REST_PATH. Any float passes the null check, including NaN, which would be
     * written into the path as NaN.
     */
    @com.google.api.client.util.Key
    private Float value;

    public Float getValue() {
      return value;
    }

    public RateStation setValue(Float value) {
      this.value = value;
      return this;
    }

    @Override
    public RateStation set(String parameterName, Object value) {
      return (RateStation) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "rateTrack".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link RateTrack#execute()} method to invoke the remote operation.
   *
   * @param id
   * @param value
   * @return the request
   */
  public RateTrack rateTrack(Integer id, Float value) throws IOException {
    // Argument order is id, then value, matching the order of the path segments.
    RateTrack result = new RateTrack(id, value);
    initialize(result);
    return result;
  }

  /**
   * POST to rateTrack/{id}/{value} with no body, in the same form as RateStation: id 3 and value
   * 2f give rateTrack/3/2.0.
   */
  public class RateTrack extends RadioAPIRequest<Void> {

    private static final String REST_PATH = "rateTrack/{id}/{value}";

    /**
     * Create a request for the method "rateTrack".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link RateTrack#execute()} method to invoke the remote
     * operation. <p> {@link RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param id
     * @param value
     */
    protected RateTrack(Integer id, Float value) {
      super(RadioAPI.this, "POST", REST_PATH, null, Void.class);
      // id is checked before value, so when both are null the message names id.
      this.id = com.google.api.client.util.Preconditions.checkNotNull(id, "Required parameter id must be specified.");
      this.value = com.google.api.client.util.Preconditions.checkNotNull(value, "Required parameter value must be specified.");
    }

    @Override
    public RateTrack setAlt(String alt) {
      return (RateTrack) super.setAlt(alt);
    }

    @Override
    public RateTrack setFields(String fields) {
      return (RateTrack) super.setFields(fields);
    }

    @Override
    public RateTrack setKey(String key) {
      return (RateTrack) super.setKey(key);
    }

    @Override
    public RateTrack setOauthToken(String oauthToken) {
      return (RateTrack) super.setOauthToken(oauthToken);
    }

    @Override
    public RateTrack setPrettyPrint(Boolean prettyPrint) {
      return (RateTrack) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public RateTrack setQuotaUser(String quotaUser) {
      return (RateTrack) super.setQuotaUser(quotaUser);
    }

    @Override
    public RateTrack setUserIp(String userIp) {
      return (RateTrack) super.setUserIp(userIp);
    }

    @com.google.api.client.util.Key
    private Integer id;

    public Integer getId() {
      return id;
    }

    public RateTrack setId(Integer id) {
      this.id = id;
      return this;
    }

    @com.google.api.client.util.Key
    private Float value;

    public Float getValue() {
      return value;
    }

    public RateTrack setValue(Float value) {
      this.value = value;
      return this;
    }

    @Override
    public RateTrack set(String parameterName, Object value) {
      return (RateTrack) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "saveGCMToken".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link SaveGCMToken#execute()} method to invoke the remote operation.
   *
   * @param token
   * @return the request
   */
  public SaveGCMToken saveGCMToken(String token) throws IOException {
    // A null token fails in the constructor before the request initializer runs.
    SaveGCMToken result = new SaveGCMToken(token);
    initialize(result);
    return result;
  }

  /**
   * POST to saveGCMToken/{token} with no body. The token is escaped and placed in the URL path, so
   * it appears wherever request URLs are recorded. The result is Void.
   */
  public class SaveGCMToken extends RadioAPIRequest<Void> {

    private static final String REST_PATH = "saveGCMToken/{token}";

    /**
     * Create a request for the method "saveGCMToken".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link SaveGCMToken#execute()} method to invoke the remote
     * operation. <p> {@link RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param token
     */
    protected SaveGCMToken(String token) {
      super(RadioAPI.this, "POST", REST_PATH, null, Void.class);
      // Required at construction: null throws NullPointerException with this message.
      this.token = com.google.api.client.util.Preconditions.checkNotNull(token, "Required parameter token must be specified.");
    }

    @Override
    public SaveGCMToken setAlt(String alt) {
      return (SaveGCMToken) super.setAlt(alt);
    }

    @Override
    public SaveGCMToken setFields(String fields) {
      return (SaveGCMToken) super.setFields(fields);
    }

    @Override
    public SaveGCMToken setKey(String key) {
      return (SaveGCMToken) super.setKey(key);
    }

    @Override
    public SaveGCMToken setOauthToken(String oauthToken) {
      return (SaveGCMToken) super.setOauthToken(oauthToken);
    }

    @Override
    public SaveGCMToken setPrettyPrint(Boolean prettyPrint) {
      return (SaveGCMToken) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public SaveGCMToken setQuotaUser(String quotaUser) {
      return (SaveGCMToken) super.setQuotaUser(quotaUser);
    }

    @Override
    public SaveGCMToken setUserIp(String userIp) {
      return (SaveGCMToken) super.setUserIp(userIp);
    }

    @com.google.api.client.util.Key
    private String token;

    public String getToken() {
      return token;
    }

    public SaveGCMToken setToken(String token) {
      this.token = token;
      return this;
    }

    @Override
    public SaveGCMToken set(String parameterName, Object value) {
      return (SaveGCMToken) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "searchStation".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link SearchStation#execute()} method to invoke the remote operation.
   *
   * @param searchString
   * @return the request
   */
  public SearchStation searchStation(String searchString) throws IOException {
    // A null searchString fails in the constructor before the request initializer runs.
    SearchStation result = new SearchStation(searchString);
    initialize(result);
    return result;
  }

  /**
   * POST to search/name with no body. searchString is not a path variable, so it is sent as a
   * query parameter: "jazz" gives search/name?searchString=jazz. The response is parsed into
   * StationBeanCollection.
   */
  public class SearchStation extends RadioAPIRequest<com.jalrinor.eurocast.backend.radioAPI.model.StationBeanCollection> {

    private static final String REST_PATH = "search/name";

    /**
     * Create a request for the method "searchStation".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link SearchStation#execute()} method to invoke the remote
     * operation. <p> {@link RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param searchString
     */
    protected SearchStation(String searchString) {
      super(RadioAPI.this, "POST", REST_PATH, null, com.jalrinor.eurocast.backend.radioAPI.model.StationBeanCollection.class);
      // Rejects only null; any string, of any length, is sent as given after query escaping.
      this.searchString = com.google.api.client.util.Preconditions.checkNotNull(searchString, "Required parameter searchString must be specified.");
    }

    @Override
    public SearchStation setAlt(String alt) {
      return (SearchStation) super.setAlt(alt);
    }

    @Override
    public SearchStation setFields(String fields) {
      return (SearchStation) super.setFields(fields);
    }

    @Override
    public SearchStation setKey(String key) {
      return (SearchStation) super.setKey(key);
    }

    @Override
    public SearchStation setOauthToken(String oauthToken) {
      return (SearchStation) super.setOauthToken(oauthToken);
    }

    @Override
    public SearchStation setPrettyPrint(Boolean prettyPrint) {
      return (SearchStation) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public SearchStation setQuotaUser(String quotaUser) {
      return (SearchStation) super.setQuotaUser(quotaUser);
    }

    @Override
    public SearchStation setUserIp(String userIp) {
      return (SearchStation) super.setUserIp(userIp);
    }

    @com.google.api.client.util.Key
    private String searchString;

    public String getSearchString() {
      return searchString;
    }

    public SearchStation setSearchString(String searchString) {
      this.searchString = searchString;
      return this;
    }

    @Override
    public SearchStation set(String parameterName, Object value) {
      return (SearchStation) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "stopListenStation".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link StopListenStation#execute()} method to invoke the remote operation.
   *
   * @param id
   * @return the request
   */
  public StopListenStation stopListenStation(Integer id) throws IOException {
    // A null id fails in the constructor before the request initializer runs.
    StopListenStation result = new StopListenStation(id);
    initialize(result);
    return result;
  }

  /**
   * POST to stopListenStation/{id} with no body. duration and sessionId are optional query
   * parameters: id 5, duration 120 and sessionId 9 give
   * stopListenStation/5?duration=120&sessionId=9. Unset ones are left out.
   */
  public class StopListenStation extends RadioAPIRequest<Void> {

    private static final String REST_PATH = "stopListenStation/{id}";

    /**
     * Create a request for the method "stopListenStation".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link StopListenStation#execute()} method to invoke the remote
     * operation. <p> {@link RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param id
     */
    protected StopListenStation(Integer id) {
      super(RadioAPI.this, "POST", REST_PATH, null, Void.class);
      // Only id is required; duration and sessionId start out null.
      this.id = com.google.api.client.util.Preconditions.checkNotNull(id, "Required parameter id must be specified.");
    }

    @Override
    public StopListenStation setAlt(String alt) {
      return (StopListenStation) super.setAlt(alt);
    }

    @Override
    public StopListenStation setFields(String fields) {
      return (StopListenStation) super.setFields(fields);
    }

    @Override
    public StopListenStation setKey(String key) {
      return (StopListenStation) super.setKey(key);
    }

    @Override
    public StopListenStation setOauthToken(String oauthToken) {
      return (StopListenStation) super.setOauthToken(oauthToken);
    }

    @Override
    public StopListenStation setPrettyPrint(Boolean prettyPrint) {
      return (StopListenStation) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public StopListenStation setQuotaUser(String quotaUser) {
      return (StopListenStation) super.setQuotaUser(quotaUser);
    }

    @Override
    public StopListenStation setUserIp(String userIp) {
      return (StopListenStation) super.setUserIp(userIp);
    }

    @com.google.api.client.util.Key
    private Integer id;

    public Integer getId() {
      return id;
    }

    public StopListenStation setId(Integer id) {
      this.id = id;
      return this;
    }

    /**
     * Optional; sent only when non-null.
     */
    @com.google.api.client.util.Key
    private Integer duration;

    public Integer getDuration() {
      return duration;
    }

    public StopListenStation setDuration(Integer duration) {
      this.duration = duration;
      return this;
    }

    /**
     * Optional; sent only when non-null.
     */
    @com.google.api.client.util.Key
    private Integer sessionId;

    public Integer getSessionId() {
      return sessionId;
    }

    public StopListenStation setSessionId(Integer sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    @Override
    public StopListenStation set(String parameterName, Object value) {
      return (StopListenStation) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "updateLocation".
   *
   * This request holds the parameters needed by the radioAPI server.  After setting any optional
   * parameters, call the {@link UpdateLocation#execute()} method to invoke the remote operation.
   *
   * @param lat
   * @param lng
   * @return the request
   */
  public UpdateLocation updateLocation(Double lat, Double lng) throws IOException {
    // Argument order is lat, then lng. Swapping them still passes the checks, since both are plain
    // Doubles.
    UpdateLocation result = new UpdateLocation(lat, lng);
    initialize(result);
    return result;
  }

  /**
   * PUT to user/location with no body; lat and lng go in the query string, written with
   * Double.toString. For example, 48.2 and 16.37 give user/location?lat=48.2&lng=16.37, while
   * 0.00001 is written as 1.0E-5. No range is checked here.
   */
  public class UpdateLocation extends RadioAPIRequest<Void> {

    private static final String REST_PATH = "user/location";

    /**
     * Create a request for the method "updateLocation".
     *
     * This request holds the parameters needed by the radioAPI server.  After setting any
     * optional parameters, call the {@link UpdateLocation#execute()} method to invoke the remote
     * operation. <p> {@link RadioAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param lat
     * @param lng
     */
    protected UpdateLocation(Double lat, Double lng) {
      // A PUT with null content: the server gets the coordinates from the URL only.
      super(RadioAPI.this, "PUT", REST_PATH, null, Void.class);
      // lat is checked before lng, so when both are null the message names lat.
      this.lat = com.google.api.client.util.Preconditions.checkNotNull(lat, "Required parameter lat must be specified.");
      this.lng = com.google.api.client.util.Preconditions.checkNotNull(lng, "Required parameter lng must be specified.");
    }

    @Override
    public UpdateLocation setAlt(String alt) {
      return (UpdateLocation) super.setAlt(alt);
    }

    @Override
    public UpdateLocation setFields(String fields) {
      return (UpdateLocation) super.setFields(fields);
    }

    @Override
    public UpdateLocation setKey(String key) {
      return (UpdateLocation) super.setKey(key);
    }

    @Override
    public UpdateLocation setOauthToken(String oauthToken) {
      return (UpdateLocation) super.setOauthToken(oauthToken);
    }

    @Override
    public UpdateLocation setPrettyPrint(Boolean prettyPrint) {
      return (UpdateLocation) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public UpdateLocation setQuotaUser(String quotaUser) {
      return (UpdateLocation) super.setQuotaUser(quotaUser);
    }

    @Override
    public UpdateLocation setUserIp(String userIp) {
      return (UpdateLocation) super.setUserIp(userIp);
    }

    @com.google.api.client.util.Key
    private Double lat;

    public Double getLat() {
      return lat;
    }

    public UpdateLocation setLat(Double lat) {
      this.lat = lat;
      return this;
    }

    @com.google.api.client.util.Key
    private Double lng;

    public Double getLng() {
      return lng;
    }

    public UpdateLocation setLng(Double lng) {
      this.lng = lng;
      return this;
    }

    @Override
    public UpdateLocation set(String parameterName, Object value) {
      return (UpdateLocation) super.set(parameterName, value);
    }
  }

  /**
   * Builder for {@link RadioAPI}.
   */
  public static final class Builder extends AbstractGoogleJsonClient.Builder {

    /**
     * Returns an instance of a new builder.
     *
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer or {@code null} for none
     */
    public Builder(HttpTransport transport, JsonFactory jsonFactory,
        HttpRequestInitializer httpRequestInitializer) {
      // The final false turns off legacy data wrapping, so JSON responses are parsed straight into
      // the model classes without an enclosing data object. Root URL and service path are passed
      // separately, and the base URL the request paths resolve against is the root followed by the
      // service path.
      super(
          transport,
          jsonFactory,
          DEFAULT_ROOT_URL,
          DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
    }

    /** Builds a new instance of {@link RadioAPI}. */
    @Override
    public RadioAPI build() {
      // Each call creates a new client from the builder's current settings, so one builder can
      // produce several clients.
      return new RadioAPI(this);
    }

    @Override
    public Builder setRootUrl(String rootUrl) {
      // The library appends a trailing slash when it is missing, so request paths still resolve
      // under the root. A null root URL is rejected.
      return (Builder) super.setRootUrl(rootUrl);
    }

    @Override
    public Builder setServicePath(String servicePath) {
      // The library adds a trailing slash and drops a leading one, so "/radioAPI/v1" and
      // "radioAPI/v1/" resolve the same way. A null service path is rejected.
      return (Builder) super.setServicePath(servicePath);
    }

    @Override
    public Builder setHttpRequestInitializer(HttpRequestInitializer httpRequestInitializer) {
      // Runs on every HttpRequest this client builds, for example to set credentials or timeouts.
      // It is separate from the client request initializer set below.
      return (Builder) super.setHttpRequestInitializer(httpRequestInitializer);
    }

    @Override
    public Builder setApplicationName(String applicationName) {
      // The application name goes into the User-Agent header of each request.
      return (Builder) super.setApplicationName(applicationName);
    }

    @Override
    public Builder setSuppressPatternChecks(boolean suppressPatternChecks) {
      // Controls only the library's pattern checks. The null checks in the request constructors
      // above are unconditional and unaffected.
      return (Builder) super.setSuppressPatternChecks(suppressPatternChecks);
    }

    @Override
    public Builder setSuppressRequiredParameterChecks(boolean suppressRequiredParameterChecks) {
      // Controls only the library's own required-parameter checks. The checkNotNull calls in the
      // request constructors above still throw on null.
      return (Builder) super.setSuppressRequiredParameterChecks(suppressRequiredParameterChecks);
    }

    @Override
    public Builder setSuppressAllChecks(boolean suppressAllChecks) {
      // Sets both the pattern and the required-parameter suppression flags at once.
      return (Builder) super.setSuppressAllChecks(suppressAllChecks);
    }

    /**
     * Set the {@link com.jalrinor.eurocast.backend.radioAPI.RadioAPIRequestInitializer}.
     */
    public Builder setRadioAPIRequestInitializer(
        RadioAPIRequestInitializer radioapiRequestInitializer) {
      // Fills the same slot as setGoogleClientRequestInitializer, so whichever of the two is
      // called last wins. The narrower parameter type only restricts what this overload accepts.
      return (Builder) super.setGoogleClientRequestInitializer(radioapiRequestInitializer);
    }

    @Override
    public Builder setGoogleClientRequestInitializer(
        GoogleClientRequestInitializer googleClientRequestInitializer) {
      // Accepts any client request initializer and replaces one set through
      // setRadioAPIRequestInitializer. It runs once per request, from initialize, before the
      // caller's own setters.
      return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
    }
  }
}
