package com.jalrinor.eurocast.backend.legacyAPI.model;

/**
 * Representation of a Station.
 */
@SuppressWarnings("javadoc")
public final class StationLegacyBean extends com.google.api.client.json.GenericJson {

  /**
   * Defined by the database and can be null
   */
  @com.google.api.client.util.Key
  private java.lang.String countryCode;

  /**
   * Database Internal Reference
   * The value may be {@code null}.
   */
  @com.google.api.client.json.JsonString
  @com.google.api.client.util.Key
  private java.lang.Long dbRefID;

  /**
   * Defines the origin of the database entry
   */
  @com.google.api.client.util.Key
  private java.lang.String dbType;

  /**
   * Description which the user can modify
   */
  @com.google.api.client.util.Key
  private java.lang.String description;

  /**
   * Optional Facebook Link
   */
  @com.google.api.client.util.Key
  private java.lang.String facebook;

  /**
   * Defined locally by user.
   */
  @com.google.api.client.util.Key
  private java.lang.Boolean favourite;

  /**
   * Database entry / API
   */
  @com.google.api.client.util.Key
  private java.lang.String genre;

  /**
   * Defined by google/google user, the unique user identifier
   * The value may be {@code null}.
   */
  @com.google.api.client.json.JsonString
  @com.google.api.client.util.Key
  private java.lang.Long gid;

  /**
   * Global number of plays
   * The value may be {@code null}.
   */
  @com.google.api.client.json.JsonString
  @com.google.api.client.util.Key
  private java.lang.Long globalPlayCount;

  /**
   * Optional Google Plus url
   */
  @com.google.api.client.util.Key
  private java.lang.String googleplus;

  /**
   * Defined by google/google user, the unique user identifier
   * The value may be {@code null}.
   */
  @com.google.api.client.json.JsonString
  @com.google.api.client.util.Key
  private java.lang.Long groupID;

  @com.google.api.client.util.Key
  private java.lang.String high;

  /**
   * Homepage
   */
  @com.google.api.client.util.Key
  private java.lang.String homepage;

  /**
   * Stream icon
   */
  @com.google.api.client.util.Key
  private java.lang.String iconurl;

  /**
   * Optional Linkedin Link
   */
  @com.google.api.client.util.Key
  private java.lang.String linkedin;

  /**
   * Defined locally by user
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Float localRating;

  /**
   * Location which the user can modify
   */
  @com.google.api.client.util.Key
  private java.lang.String location;

  /**
   * Mapped by name only, like "high".
   */
  @com.google.api.client.util.Key
  private java.lang.String low;

  /**
   * Optional User Mail
   */
  @com.google.api.client.util.Key
  private java.lang.String mail;

  /**
   * Mapped by name only, like "high".
   */
  @com.google.api.client.util.Key
  private java.lang.String medium;

  /**
   * Station Name
   */
  @com.google.api.client.util.Key
  private java.lang.String name;

  /**
   * Local number of plays
   * The value may be {@code null}.
   */
  @com.google.api.client.json.JsonString
  @com.google.api.client.util.Key
  private java.lang.Long playCount;

  /**
   * Global rating
   */
  @com.google.api.client.util.Key
  private java.lang.Float rating;

  /**
   * Stream rssfeed
   */
  @com.google.api.client.util.Key
  private java.lang.String rssfeed;

  /**
   * Optional Skype link
   */
  @com.google.api.client.util.Key
  private java.lang.String skype;

  /**
   * Database entry / API
   */
  @com.google.api.client.util.Key
  private java.lang.String state;

  /**
   * Stream state info
   */
  @com.google.api.client.util.Key
  private java.lang.String status;

  /**
   * Optional Twitter Link
   */
  @com.google.api.client.util.Key
  private java.lang.String twitter;

  /**
   * Defined by the database and can be null
   * @return value or {@code null} for none
   */
  public java.lang.String getCountryCode() {
    return countryCode;
  }

  /**
   * Defined by the database and can be null
   * @param countryCode countryCode or {@code null} for none
   */
  public StationLegacyBean setCountryCode(java.lang.String countryCode) {
    this.countryCode = countryCode;
    return this;
  }

  /**
   * Database Internal Reference
   * @return value or {@code null} for none
   */
  public java.lang.Long getDbRefID() {
    // dbRefID, gid, globalPlayCount, groupID and playCount carry @JsonString. They travel as
    // quoted strings, so "12345" in JSON becomes 12345L, and writing emits "12345". This keeps
    // 64-bit values exact where a reader handling JSON numbers as doubles would round them past
    // 2^53.
    return dbRefID;
  }

  /**
   * Database Internal Reference
   * @param dbRefID dbRefID or {@code null} for none
   */
  public StationLegacyBean setDbRefID(java.lang.Long dbRefID) {
    this.dbRefID = dbRefID;
    return this;
  }

  /**
   * Defines the origin of the database entry
   * @return value or {@code null} for none
   */
  public java.lang.String getDbType() {
    return dbType;
  }

  /**
   * Defines the origin of the database entry
   * @param dbType dbType or {@code null} for none
   */
  public StationLegacyBean setDbType(java.lang.String dbType) {
    this.dbType = dbType;
    return this;
  }

  /**
   * Description which the user can modify
   * @return value or {@code null} for none
   */
  public java.lang.String getDescription() {
    return description;
  }

  /**
   * Description which the user can modify
   * @param description description or {@code null} for none
   */
  public StationLegacyBean setDescription(java.lang.String description) {
    this.description = description;
    return this;
  }

  /**
   * Optional Facebook Link
   * @return value or {@code null} for none
   */
  public java.lang.String getFacebook() {
    return facebook;
  }

  /**
   * Optional Facebook Link
   * @param facebook facebook or {@code null} for none
   */
  public StationLegacyBean setFacebook(java.lang.String facebook) {
    this.facebook = facebook;
    return this;
  }

  /**
   * Defined locally by user.
   * @return value or {@code null} for none
   */
  public java.lang.Boolean getFavourite() {
    // null means the key was absent, which is distinct from false. Unboxing it to boolean throws
    // NullPointerException.
    return favourite;
  }

  /**
   * Defined locally by user.
   * @param favourite favourite or {@code null} for none
   */
  public StationLegacyBean setFavourite(java.lang.Boolean favourite) {
    // Although set locally, the field carries @Key, so it is serialized with the rest whenever the
    // bean is written.
    this.favourite = favourite;
    return this;
  }

  /**
   * Database entry / API
   * @return value or {@code null} for none
   */
  public java.lang.String getGenre() {
    return genre;
  }

  /**
   * Database entry / API
   * @param genre genre or {@code null} for none
   */
  public StationLegacyBean setGenre(java.lang.String genre) {
    this.genre = genre;
    return this;
  }

  /**
   * Defined by google/google user, the unique user identifier
   * @return value or {@code null} for none
   */
  public java.lang.Long getGid() {
    return gid;
  }

  /**
   * Defined by google/google user, the unique user identifier
   * @param gid gid or {@code null} for none
   */
  public StationLegacyBean setGid(java.lang.Long gid) {
    this.gid = gid;
    return this;
  }

  /**
   * Global number of plays
   * @return value or {@code null} for none
   */
  public java.lang.Long getGlobalPlayCount() {
    return globalPlayCount;
  }

  /**
   * Global number of plays
   * @param globalPlayCount globalPlayCount or {@code null} for none
   */
  public StationLegacyBean setGlobalPlayCount(java.lang.Long globalPlayCount) {
    this.globalPlayCount = globalPlayCount;
    return this;
  }

  /**
   * Optional Google Plus url
   * @return value or {@code null} for none
   */
  public java.lang.String getGoogleplus() {
    return googleplus;
  }

  /**
   * Optional Google Plus url
   * @param googleplus googleplus or {@code null} for none
   */
  public StationLegacyBean setGoogleplus(java.lang.String googleplus) {
    this.googleplus = googleplus;
    return this;
  }

  /**
   * Defined by google/google user, the unique user identifier
   * @return value or {@code null} for none
   */
  public java.lang.Long getGroupID() {
    return groupID;
  }

  /**
   * Defined by google/google user, the unique user identifier
   * @param groupID groupID or {@code null} for none
   */
  public StationLegacyBean setGroupID(java.lang.Long groupID) {
    this.groupID = groupID;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getHigh() {
    return high;
  }

  /**
   * @param high high or {@code null} for none
   */
  public StationLegacyBean setHigh(java.lang.String high) {
    this.high = high;
    return this;
  }

  /**
   * Homepage
   * @return value or {@code null} for none
   */
  public java.lang.String getHomepage() {
    return homepage;
  }

  /**
   * Homepage
   * @param homepage homepage or {@code null} for none
   */
  public StationLegacyBean setHomepage(java.lang.String homepage) {
    this.homepage = homepage;
    return this;
  }

  /**
   * Stream icon
   * @return value or {@code null} for none
   */
  public java.lang.String getIconurl() {
    return iconurl;
  }

  /**
   * Stream icon
   * @param iconurl iconurl or {@code null} for none
   */
  public StationLegacyBean setIconurl(java.lang.String iconurl) {
    this.iconurl = iconurl;
    return this;
  }

  /**
   * Optional Linkedin Link
   * @return value or {@code null} for none
   */
  public java.lang.String getLinkedin() {
    return linkedin;
  }

  /**
   * Optional Linkedin Link
   * @param linkedin linkedin or {@code null} for none
   */
  public StationLegacyBean setLinkedin(java.lang.String linkedin) {
    this.linkedin = linkedin;
    return this;
  }

  /**
   * Defined locally by user
   * @return value or {@code null} for none
   */
  public java.lang.Float getLocalRating() {
    // localRating and rating are plain JSON numbers, not @JsonString. Either may be null, and
    // unboxing to float then throws NullPointerException.
    return localRating;
  }

  /**
   * Defined locally by user
   * @param localRating localRating or {@code null} for none
   */
  public StationLegacyBean setLocalRating(java.lang.Float localRating) {
    // Like favourite, this locally defined value is serialized whenever the bean is written.
    this.localRating = localRating;
    return this;
  }

  /**
   * Location which the user can modify
   * @return value or {@code null} for none
   */
  public java.lang.String getLocation() {
    return location;
  }

  /**
   * Location which the user can modify
   * @param location location or {@code null} for none
   */
  public StationLegacyBean setLocation(java.lang.String location) {
    this.location = location;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getLow() {
    return low;
  }

  /**
   * @param low low or {@code null} for none
   */
  public StationLegacyBean setLow(java.lang.String low) {
    this.low = low;
    return this;
  }

  /**
   * Optional User Mail
   * @return value or {@code null} for none
   */
  public java.lang.String getMail() {
    return mail;
  }

  /**
   * Optional User Mail
   * @param mail mail or {@code null} for none
   */
  public StationLegacyBean setMail(java.lang.String mail) {
    this.mail = mail;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getMedium() {
    return medium;
  }

  /**
   * @param medium medium or {@code null} for none
   */
  public StationLegacyBean setMedium(java.lang.String medium) {
    this.medium = medium;
    return this;
  }

  /**
   * Station Name
   * @return value or {@code null} for none
   */
  public java.lang.String getName() {
    return name;
  }

  /**
   * Station Name
   * @param name name or {@code null} for none
   */
  public StationLegacyBean setName(java.lang.String name) {
    this.name = name;
    return this;
  }

  /**
   * Local number of plays
   * @return value or {@code null} for none
   */
  public java.lang.Long getPlayCount() {
    // Kept separate from globalPlayCount. Each may be null independently.
    return playCount;
  }

  /**
   * Local number of plays
   * @param playCount playCount or {@code null} for none
   */
  public StationLegacyBean setPlayCount(java.lang.Long playCount) {
    // Setters return this so calls can be chained. Setting null drops the key when the bean is
    // serialized.
    this.playCount = playCount;
    return this;
  }

  /**
   * Global rating
   * @return value or {@code null} for none
   */
  public java.lang.Float getRating() {
    return rating;
  }

  /**
   * Global rating
   * @param rating rating or {@code null} for none
   */
  public StationLegacyBean setRating(java.lang.Float rating) {
    this.rating = rating;
    return this;
  }

  /**
   * Stream rssfeed
   * @return value or {@code null} for none
   */
  public java.lang.String getRssfeed() {
    return rssfeed;
  }

  /**
   * Stream rssfeed
   * @param rssfeed rssfeed or {@code null} for none
   */
  public StationLegacyBean setRssfeed(java.lang.String rssfeed) {
    this.rssfeed = rssfeed;
    return this;
  }

  /**
   * Optional Skype link
   * @return value or {@code null} for none
   */
  public java.lang.String getSkype() {
    return skype;
  }

  /**
   * Optional Skype link
   * @param skype skype or {@code null} for none
   */
  public StationLegacyBean setSkype(java.lang.String skype) {
    this.skype = skype;
    return this;
  }

  /**
   * Database entry / API
   * @return value or {@code null} for none
   */
  public java.lang.String getState() {
    return state;
  }

  /**
   * Database entry / API
   * @param state state or {@code null} for none
   */
  public StationLegacyBean setState(java.lang.String state) {
    this.state = state;
    return this;
  }

  /**
   * Stream state info
   * @return value or {@code null} for none
   */
  public java.lang.String getStatus() {
    return status;
  }

  /**
   * Stream state info
   * @param status status or {@code null} for none
   */
  public StationLegacyBean setStatus(java.lang.String status) {
    this.status = status;
    return this;
  }

  /**
   * Optional Twitter Link
   * @return value or {@code null} for none
   */
  public java.lang.String getTwitter() {
    return twitter;
  }

  /**
   * Optional Twitter Link
   * @param twitter twitter or {@code null} for none
   */
  public StationLegacyBean setTwitter(java.lang.String twitter) {
    this.twitter = twitter;
    return this;
  }

  @Override
  public StationLegacyBean set(String fieldName, Object value) {
    // A name matching a @Key field writes that field. Other names are kept as unknown keys and are
    // written back on serialization.
    return (StationLegacyBean) super.set(fieldName, value);
  }

  @Override
  public StationLegacyBean clone() {
    // Narrows the return type so callers need no cast.
    return (StationLegacyBean) super.clone();
  }

}
