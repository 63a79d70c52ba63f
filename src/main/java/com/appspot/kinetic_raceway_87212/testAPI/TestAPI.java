package com.appspot.kinetic_raceway_87212.testAPI;

public class TestAPI extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient {

  static {
    // Class loading fails with IllegalStateException unless the google-api-client on the classpath
    // is major version 1 and minor version 15 or higher. A 2.x library is rejected as well.
    com.google.api.client.util.Preconditions.checkState(
        com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION == 1 &&
        com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.22.0 of the testAPI library.", com.google.api.client.googleapis.GoogleUtils.VERSION);
  }

  /**
   * The default encoded root URL of the service. This is determined when the library is generated
   * and normally should not be changed.
   *
   */
  public static final String DEFAULT_ROOT_URL = "https://testapi-backend.example/_ah/api/";

  /**
   * The default encoded service path of the service. This is determined when the library is
   * generated and normally should not be changed.
   *
   */
  public static final String DEFAULT_SERVICE_PATH = "testAPI/v1/sayHi/";

  /**
   * The default encoded base URL of the service. This is determined when the library is generated
   * and normally should not be changed.
   */
  public static final String DEFAULT_BASE_URL = DEFAULT_ROOT_URL + DEFAULT_SERVICE_PATH;

  /**
   * Constructor.
   *
   * <p>
   * Use {@link Builder} if you need to specify any of the optional parameters.
   * </p>
   *
   * @param transport HTTP transport, which should normally be:
   *        <ul>
   *        <li>Google App Engine:
   *        {@code com.google.api.client.extensions.appengine.http.UrlFetchTransport}</li>
   *        <li>Android: {@code newCompatibleTransport} from
   *        {@code com.google.api.client.extensions.android2.AndroidHttp}</li>
   *        <li>Java: {@link com.google.api.client.googleapis.javanet.GoogleNetHttpTransport#newTrustedTransport()}
   *        </li>
   *        </ul>
   * @param jsonFactory JSON factory, which may be:
   *        <ul>
   *        <li>Jackson: {@code com.google.api.client.json.jackson2.JacksonFactory}</li>
   *        <li>Google GSON: {@code com.google.api.client.json.gson.GsonFactory}</li>
   *        <li>Android Honeycomb or higher:
   *        {@code com.google.api.client.extensions.android.json.AndroidJsonFactory}</li>
   *        </ul>
   * @param httpRequestInitializer HTTP request initializer or {@code null} for none
   */
  public TestAPI(com.google.api.client.http.HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
      com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
    // This delegates to Builder, so this constructor gets the same defaults (root URL and service
    // path) as Builder.build().
    this(new Builder(transport, jsonFactory, httpRequestInitializer));
  }

  /**
   * @param builder builder
   */
  TestAPI(Builder builder) {
    super(builder);
  }

  /**
   * This only delegates for now. It runs for every request created by this client and is the place
   * for per-request setup.
   */
  @Override
  protected void initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest<?> httpClientRequest) throws java.io.IOException {
    super.initialize(httpClientRequest);
  }

  /**
   * Create a request for the method "sayHi".
   *
   * This request holds the parameters needed by the testapi server.  After setting any optional
   * parameters, call the {@link SayHi#execute()} method to invoke the remote operation.
   *
   * @return the request
   */
  public SayHi sayHi(String firstname, String lastname) throws java.io.IOException {
    // SayHi is an inner class, so the request is bound to this client through TestAPI.this.
    SayHi result = new SayHi(firstname, lastname);
    // This must run before the request is returned, so that any configured request initializer is
    // applied. A SayHi built any other way skips that step.
    initialize(result);
    return result;
  }

  /**
   * This is a non-static inner class, so it can only be created through a TestAPI instance.
   */
  public class SayHi extends TestAPIRequest<com.appspot.kinetic_raceway_87212.testAPI.model.MyBean> {

    private static final String REST_PATH = "{firstname}/{lastname}";

    /**
     * Create a request for the method "sayHi".
     *
     * This request holds the parameters needed by the the testapi server.  After setting any optional
     * parameters, call the {@link SayHi#execute()} method to invoke the remote operation. <p> {@link
     * TestAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)} must be
     * called to initialize this instance immediately after invoking the constructor. </p>
     */
    protected SayHi(String firstname, String lastname) {
      // This is a POST with null content, so there is no body. All data travels in the path, and
      // the JSON response is parsed into MyBean.
      super(TestAPI.this, "POST", REST_PATH, null, com.appspot.kinetic_raceway_87212.testAPI.model.MyBean.class);
      // A null name throws NullPointerException here. Only the constructor checks; setFirstname
      // and setLastname accept null.
      this.firstname = com.google.api.client.util.Preconditions.checkNotNull(firstname, "Required parameter firstname must be specified.");
      this.lastname = com.google.api.client.util.Preconditions.checkNotNull(lastname, "Required parameter lastname must be specified.");
    }

    /**
     * These overrides only narrow the return type, so chained calls keep SayHi. The cast holds
     * because the parent setters return this.
     */
    @Override
    public SayHi setAlt(String alt) {
      return (SayHi) super.setAlt(alt);
    }

    @Override
    public SayHi setFields(String fields) {
      return (SayHi) super.setFields(fields);
    }

    @Override
    public SayHi setKey(String key) {
      return (SayHi) super.setKey(key);
    }

    @Override
    public SayHi setOauthToken(String oauthToken) {
      return (SayHi) super.setOauthToken(oauthToken);
    }

    @Override
    public SayHi setPrettyPrint(Boolean prettyPrint) {
      return (SayHi) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public SayHi setQuotaUser(String quotaUser) {
      return (SayHi) super.setQuotaUser(quotaUser);
    }

    @Override
    public SayHi setUserIp(String userIp) {
      return (SayHi) super.setUserIp(userIp);
    }

    /**
     * The field name must match the {firstname} placeholder in REST_PATH, or expansion leaves it
     * empty.
     */
    @com.google.api.client.util.Key
    private String firstname;

    public String getFirstname() {
      return firstname;
    }

    public SayHi setFirstname(String firstname) {
      this.firstname = firstname;
      return this;
    }

    @com.google.api.client.util.Key
    private String lastname;

    public String getLastname() {
      return lastname;
    }

    public SayHi setLastname(String lastname) {
      this.lastname = lastname;
      return this;
    }

    /**
     * Untyped parameters set here also go through the parent class, and the return type is
     * narrowed for chaining.
     */
    @Override
    public SayHi set(String parameterName, Object value) {
      return (SayHi) super.set(parameterName, value);
    }
  }

  /**
   * Builder for {@link TestAPI}.
   */
  public static final class Builder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

    /**
     * Returns an instance of a new builder.
     *
     * @param transport HTTP transport, which should normally be:
     *        <ul>
     *        <li>Google App Engine:
     *        {@code com.google.api.client.extensions.appengine.http.UrlFetchTransport}</li>
     *        <li>Android: {@code newCompatibleTransport} from
     *        {@code com.google.api.client.extensions.android2.AndroidHttp}</li>
     *        <li>Java: {@link com.google.api.client.googleapis.javanet.GoogleNetHttpTransport#newTrustedTransport()}
     *        </li>
     *        </ul>
     * @param jsonFactory JSON factory, which may be:
     *        <ul>
     *        <li>Jackson: {@code com.google.api.client.json.jackson2.JacksonFactory}</li>
     *        <li>Google GSON: {@code com.google.api.client.json.gson.GsonFactory}</li>
     *        <li>Android Honeycomb or higher:
     *        {@code com.google.api.client.extensions.android.json.AndroidJsonFactory}</li>
     *        </ul>
     * @param httpRequestInitializer HTTP request initializer or {@code null} for none
     */
    public Builder(com.google.api.client.http.HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
        com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
      // The final false turns off the library's legacy "data" JSON wrapper for this service.
      super(
          transport,
          jsonFactory,
          DEFAULT_ROOT_URL,
          DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
    }

    /** Builds a new instance of {@link TestAPI}. */
    @Override
    public TestAPI build() {
      // The client reads this builder's current settings, so setters called after build() do not
      // affect that client.
      return new TestAPI(this);
    }

    /**
     * The builder setters below just narrow the return type to Builder so chains stay typed.
     */
    @Override
    public Builder setRootUrl(String rootUrl) {
      return (Builder) super.setRootUrl(rootUrl);
    }

    @Override
    public Builder setServicePath(String servicePath) {
      return (Builder) super.setServicePath(servicePath);
    }

    @Override
    public Builder setHttpRequestInitializer(com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
      return (Builder) super.setHttpRequestInitializer(httpRequestInitializer);
    }

    @Override
    public Builder setApplicationName(String applicationName) {
      return (Builder) super.setApplicationName(applicationName);
    }

    @Override
    public Builder setSuppressPatternChecks(boolean suppressPatternChecks) {
      return (Builder) super.setSuppressPatternChecks(suppressPatternChecks);
    }

    @Override
    public Builder setSuppressRequiredParameterChecks(boolean suppressRequiredParameterChecks) {
      return (Builder) super.setSuppressRequiredParameterChecks(suppressRequiredParameterChecks);
    }

    @Override
    public Builder setSuppressAllChecks(boolean suppressAllChecks) {
      return (Builder) super.setSuppressAllChecks(suppressAllChecks);
    }

    /**
     * Set the {@link TestAPIRequestInitializer}.
     */
    public Builder setTestAPIRequestInitializer(
        TestAPIRequestInitializer testapiRequestInitializer) {
      // This and setGoogleClientRequestInitializer fill the same single slot, so whichever is
      // called last wins.
      return (Builder) super.setGoogleClientRequestInitializer(testapiRequestInitializer);
    }

    @Override
    public Builder setGoogleClientRequestInitializer(
        com.google.api.client.googleapis.services.GoogleClientRequestInitializer googleClientRequestInitializer) {
      return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
    }
  }
}
