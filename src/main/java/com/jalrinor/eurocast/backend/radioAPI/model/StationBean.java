package com.jalrinor.eurocast.backend.radioAPI.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for StationBean.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP when working with the radioAPI. For a detailed explanation see: <a
 * href="http://code.google.com/p/google-http-java-client/wiki/JSON">http://code.google
 * .com/p/google-http-java-client/wiki/JSON</a>
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class StationBean extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String countrycode;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String description;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String facebook;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String googleplus;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String homepage;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String imageURL;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String linkedin;

  /**
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<UserInfo> listeners;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String location;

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
  private Float ownRating;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Float rating;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String rssfeed;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer stationID;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String streamURL;

  /**
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<TagBean> tags;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String thumbUrl;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String twitter;

  /**
   * @return value or {@code null} for none
   */
  public String getCountrycode() {
    // The key is countrycode in lower case. JSON names are case-sensitive, so countryCode would
    // not bind to this field.
    return countrycode;
  }

  /**
   * @param countrycode countrycode or {@code null} for none
   */
  public StationBean setCountrycode(String countrycode) {
    this.countrycode = countrycode;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getDescription() {
    return description;
  }

  /**
   * @param description description or {@code null} for none
   */
  public StationBean setDescription(String description) {
    this.description = description;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getFacebook() {
    return facebook;
  }

  /**
   * @param facebook facebook or {@code null} for none
   */
  public StationBean setFacebook(String facebook) {
    this.facebook = facebook;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getGoogleplus() {
    // The social link fields are plain strings. The setters store whatever text they are given
    // without checking it.
    return googleplus;
  }

  /**
   * @param googleplus googleplus or {@code null} for none
   */
  public StationBean setGoogleplus(String googleplus) {
    this.googleplus = googleplus;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getHomepage() {
    return homepage;
  }

  /**
   * @param homepage homepage or {@code null} for none
   */
  public StationBean setHomepage(String homepage) {
    this.homepage = homepage;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getImageURL() {
    return imageURL;
  }

  /**
   * @param imageURL imageURL or {@code null} for none
   */
  public StationBean setImageURL(String imageURL) {
    this.imageURL = imageURL;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getLinkedin() {
    return linkedin;
  }

  /**
   * @param linkedin linkedin or {@code null} for none
   */
  public StationBean setLinkedin(String linkedin) {
    this.linkedin = linkedin;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<UserInfo> getListeners() {
    // Keeps the caller's list of UserInfo itself, not a copy. Null means the listeners key was
    // missing, not that the list is empty.
    return listeners;
  }

  /**
   * @param listeners listeners or {@code null} for none
   */
  public StationBean setListeners(java.util.List<UserInfo> listeners) {
    this.listeners = listeners;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getLocation() {
    return location;
  }

  /**
   * @param location location or {@code null} for none
   */
  public StationBean setLocation(String location) {
    this.location = location;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getMail() {
    return mail;
  }

  /**
   * @param mail mail or {@code null} for none
   */
  public StationBean setMail(String mail) {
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
  public StationBean setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Float getOwnRating() {
    // ownRating and rating are separate Float keys. A missing one is null, not 0, and unboxing it
    // to float throws NullPointerException.
    return ownRating;
  }

  /**
   * @param ownRating ownRating or {@code null} for none
   */
  public StationBean setOwnRating(Float ownRating) {
    this.ownRating = ownRating;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Float getRating() {
    return rating;
  }

  /**
   * @param rating rating or {@code null} for none
   */
  public StationBean setRating(Float rating) {
    this.rating = rating;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getRssfeed() {
    return rssfeed;
  }

  /**
   * @param rssfeed rssfeed or {@code null} for none
   */
  public StationBean setRssfeed(String rssfeed) {
    this.rssfeed = rssfeed;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getStationID() {
    // stationID is an Integer that stays null when the key is missing. Check for null before
    // unboxing or using it as a map key by value.
    return stationID;
  }

  /**
   * @param stationID stationID or {@code null} for none
   */
  public StationBean setStationID(Integer stationID) {
    this.stationID = stationID;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getStreamURL() {
    // streamURL, imageURL and thumbUrl differ in the case of their last letters. Each must match
    // its JSON key exactly or the value is dropped into the unknown keys.
    return streamURL;
  }

  /**
   * @param streamURL streamURL or {@code null} for none
   */
  public StationBean setStreamURL(String streamURL) {
    this.streamURL = streamURL;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<TagBean> getTags() {
    // Keeps the caller's list of TagBean itself. Null leaves tags out of the JSON.
    return tags;
  }

  /**
   * @param tags tags or {@code null} for none
   */
  public StationBean setTags(java.util.List<TagBean> tags) {
    this.tags = tags;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getThumbUrl() {
    return thumbUrl;
  }

  /**
   * @param thumbUrl thumbUrl or {@code null} for none
   */
  public StationBean setThumbUrl(String thumbUrl) {
    this.thumbUrl = thumbUrl;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getTwitter() {
    return twitter;
  }

  /**
   * @param twitter twitter or {@code null} for none
   */
  public StationBean setTwitter(String twitter) {
    this.twitter = twitter;
    return this;
  }

  @Override
  public StationBean set(String fieldName, Object value) {
    return (StationBean) super.set(fieldName, value);
  }

  /**
   * The cast holds because clone keeps the runtime class StationBean.
   */
  @Override
  public StationBean clone() {
    return (StationBean) super.clone();
  }

}
