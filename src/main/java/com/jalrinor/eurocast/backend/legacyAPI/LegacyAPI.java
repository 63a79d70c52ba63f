package com.jalrinor.eurocast.backend.legacyAPI;

/**
 * Service definition for LegacyAPI (v1).
 *
 * <p>
 * This service uses {@link LegacyAPIRequestInitializer} to initialize global parameters via its
 * {@link Builder}.
 * </p>
 */
@SuppressWarnings("javadoc")
public class LegacyAPI extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient {

  // Fails early when the google-api-client library on the classpath is too old.
  static {
    // The test also rejects any major version other than 1. It runs once, when the class loads. A
    // failure here reaches the first caller as an ExceptionInInitializerError, and later uses of
    // the class fail with NoClassDefFoundError.
    com.google.api.client.util.Preconditions.checkState(
        com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION == 1 &&
            com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.22.0 of the legacyAPI library.", com.google.api.client.googleapis.GoogleUtils.VERSION);
  }

  /**
   * The default encoded root URL of the service. This is determined when the library is generated
   * and normally should not be changed.
   */
  public static final String DEFAULT_ROOT_URL = "https://legacy-api.example/_ah/api/";

  /**
   * The default encoded service path of the service. This is determined when the library is
   * generated and normally should not be changed.
   */
  public static final String DEFAULT_SERVICE_PATH = "legacyAPI/v1/stationlegacybeancollection/";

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
   *        {@code com.google.api.client.extensions.android.http.AndroidHttp}</li>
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
  public LegacyAPI(com.google.api.client.http.HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
      com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
    // Routes through the Builder so both constructors take the same default root URL and service
    // path.
    this(new Builder(transport, jsonFactory, httpRequestInitializer));
  }

  /**
   * @param builder builder
   */
  LegacyAPI(Builder builder) {
    // Package-private, so outside code builds clients through Builder.build() or the public
    // constructor.
    super(builder);
  }

  /**
   * Adds nothing to the base step, which applies the request initializer set on the Builder, if
   * there is one. Keep the super call or that initializer never runs.
   */
  @Override
  protected void initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest<?> httpClientRequest) throws java.io.IOException {
    super.initialize(httpClientRequest);
  }

  /**
   * An accessor for creating requests from the LegacyAPIOperations collection.
   *
   * <p>The typical use is:</p>
   * <pre>
   *   {@code LegacyAPI legacyapi = new LegacyAPI(...);}
   *   {@code LegacyAPI.LegacyAPIOperations.GetStations request = legacyapi.legacyAPI().getStations(countryCode)}
   * </pre>
   *
   * @return the resource collection
   */
  public LegacyAPIOperations legacyAPI() {
    // A new accessor is made on each call. As an inner class it binds every request it creates to
    // this client.
    return new LegacyAPIOperations();
  }

  /**
   * The "legacyAPI" collection of methods.
   */
  public class LegacyAPIOperations {

    /**
     * Gets stations in countryCode
     *
     * Create a request for the method "legacyAPIOperations.getStations".
     *
     * This request holds the parameters needed by the legacyapi server.  After setting any optional
     * parameters, call the {@link GetStations#execute()} method to invoke the remote operation.
     *
     * @param countryCode
     * @return the request
     */
    public GetStations getStations(java.lang.String countryCode) throws java.io.IOException {
      // Construct, then initialize, then return. The caller's own setters therefore run after the
      // request initializer and can override anything it set.
      GetStations result = new GetStations(countryCode);
      // Skipping this leaves the request without the Builder's request initializer applied.
      initialize(result);
      return result;
    }

    /**
     * The response body is parsed into a StationLegacyBeanCollection.
     */
    public class GetStations extends LegacyAPIRequest<com.jalrinor.eurocast.backend.legacyAPI.model.StationLegacyBeanCollection> {

      private static final String REST_PATH = "{countryCode}";

      /**
       * Gets stations in countryCode
       *
       * Create a request for the method "legacyAPIOperations.getStations".
       *
       * This request holds the parameters needed by the legacyapi server.  After setting any
       * optional parameters, call the {@link GetStations#execute()} method to invoke the remote
       * operation. <p> {@link LegacyAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
       * must be called to initialize this instance immediately after invoking the constructor. </p>
       *
       * @param countryCode
       */
      protected GetStations(java.lang.String countryCode) {
        // A GET with no request body, so content is null.
        super(LegacyAPI.this, "GET", REST_PATH, null, com.jalrinor.eurocast.backend.legacyAPI.model.StationLegacyBeanCollection.class);
        // A null countryCode throws NullPointerException here with this message. setCountryCode
        // does not repeat the check. The Builder's suppress flags do not turn this check off.
        this.countryCode = com.google.api.client.util.Preconditions.checkNotNull(countryCode, "Required parameter countryCode must be specified.");
      }

      @Override
      public com.google.api.client.http.HttpResponse executeUsingHead() throws java.io.IOException {
        // A HEAD request returns no body, so nothing is parsed into the response class.
        return super.executeUsingHead();
      }

      @Override
      public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws java.io.IOException {
        return super.buildHttpRequestUsingHead();
      }

      /**
       * This and the setter overrides below only narrow the return type to GetStations so calls
       * can be chained. The values are held in LegacyAPIRequest.
       */
      @Override
      public GetStations setAlt(java.lang.String alt) {
        return (GetStations) super.setAlt(alt);
      }

      @Override
      public GetStations setFields(java.lang.String fields) {
        return (GetStations) super.setFields(fields);
      }

      @Override
      public GetStations setKey(java.lang.String key) {
        return (GetStations) super.setKey(key);
      }

      @Override
      public GetStations setOauthToken(java.lang.String oauthToken) {
        return (GetStations) super.setOauthToken(oauthToken);
      }

      @Override
      public GetStations setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (GetStations) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public GetStations setQuotaUser(java.lang.String quotaUser) {
        return (GetStations) super.setQuotaUser(quotaUser);
      }

      @Override
      public GetStations setUserIp(java.lang.String userIp) {
        return (GetStations) super.setUserIp(userIp);
      }

      @com.google.api.client.util.Key
      private java.lang.String countryCode;

      public java.lang.String getCountryCode() {
        return countryCode;
      }

      public GetStations setCountryCode(java.lang.String countryCode) {
        this.countryCode = countryCode;
        return this;
      }

      @Override
      public GetStations set(String parameterName, Object value) {
        return (GetStations) super.set(parameterName, value);
      }
    }

  }

  /**
   * Builder for {@link LegacyAPI}.
   *
   * <p>
   * Implementation is not thread-safe.
   * </p>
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
     *        {@code com.google.api.client.extensions.android.http.AndroidHttp}</li>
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
      // Starts from DEFAULT_ROOT_URL and DEFAULT_SERVICE_PATH, which setRootUrl and setServicePath
      // can replace before build(). The final false leaves the legacy data wrapper off, so JSON is
      // read and written without a "data" envelope.
      super(
          transport,
          jsonFactory,
          DEFAULT_ROOT_URL,
          DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
    }

    /** Builds a new instance of {@link LegacyAPI}. */
    @Override
    public LegacyAPI build() {
      // Each call creates a new client from this builder.
      return new LegacyAPI(this);
    }

    /**
     * This and the other setter overrides only narrow the return type to Builder for chaining.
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
      // true turns off both pattern checks and required-parameter checks.
      return (Builder) super.setSuppressAllChecks(suppressAllChecks);
    }

    /**
     * Set the {@link LegacyAPIRequestInitializer}.
     */
    public Builder setLegacyAPIRequestInitializer(
        LegacyAPIRequestInitializer legacyapiRequestInitializer) {
      // Stores into the same slot as setGoogleClientRequestInitializer, so whichever of the two is
      // called last wins.
      return (Builder) super.setGoogleClientRequestInitializer(legacyapiRequestInitializer);
    }

    @Override
    public Builder setGoogleClientRequestInitializer(
        com.google.api.client.googleapis.services.GoogleClientRequestInitializer googleClientRequestInitializer) {
      return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
    }
  }
}
