package com.jalrinor.eurocast.backend.radioAPI.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

/**
 * Model definition for SuggestionBean.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP when working with the radioAPI. For a detailed explanation see: <a
 * href="http://code.google.com/p/google-http-java-client/wiki/JSON">http://code.google
 * .com/p/google-http-java-client/wiki/JSON</a>
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class SuggestionBean extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer category;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String imageURL;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String label;

  /**
   * The value may be {@code null}.
   */
  @Key
  private StationBean stationBean;

  /**
   * The value may be {@code null}.
   */
  @Key
  private TagBean tagBean;

  /**
   * The value may be {@code null}.
   */
  @Key
  private DateTime time;

  /**
   * The value may be {@code null}.
   */
  @Key
  private TrackBean trackBean;

  /**
   * The value may be {@code null}.
   */
  @Key
  private UserBean userBean;

  /**
   * @return value or {@code null} for none
   */
  public Integer getCategory() {
    // category is an Integer, not int, so a missing key stays null instead of reading as 0.
    return category;
  }

  /**
   * @param category category or {@code null} for none
   */
  public SuggestionBean setCategory(Integer category) {
    this.category = category;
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
  public SuggestionBean setImageURL(String imageURL) {
    this.imageURL = imageURL;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getLabel() {
    return label;
  }

  /**
   * @param label label or {@code null} for none
   */
  public SuggestionBean setLabel(String label) {
    this.label = label;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public StationBean getStationBean() {
    // stationBean, tagBean, trackBean and userBean are independent keys. This class does not
    // require any one of them to be set, so check each for null before use.
    return stationBean;
  }

  /**
   * @param stationBean stationBean or {@code null} for none
   */
  public SuggestionBean setStationBean(StationBean stationBean) {
    this.stationBean = stationBean;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public TagBean getTagBean() {
    return tagBean;
  }

  /**
   * @param tagBean tagBean or {@code null} for none
   */
  public SuggestionBean setTagBean(TagBean tagBean) {
    this.tagBean = tagBean;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public DateTime getTime() {
    // time uses the library DateTime, which is carried in JSON as RFC 3339 text rather than as a
    // number.
    return time;
  }

  /**
   * @param time time or {@code null} for none
   */
  public SuggestionBean setTime(DateTime time) {
    // Stores the given DateTime reference. Null leaves time out of the serialized JSON.
    this.time = time;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public TrackBean getTrackBean() {
    return trackBean;
  }

  /**
   * @param trackBean trackBean or {@code null} for none
   */
  public SuggestionBean setTrackBean(TrackBean trackBean) {
    this.trackBean = trackBean;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public UserBean getUserBean() {
    return userBean;
  }

  /**
   * @param userBean userBean or {@code null} for none
   */
  public SuggestionBean setUserBean(UserBean userBean) {
    this.userBean = userBean;
    return this;
  }

  @Override
  public SuggestionBean set(String fieldName, Object value) {
    return (SuggestionBean) super.set(fieldName, value);
  }

  /**
   * The cast holds because clone keeps the runtime class SuggestionBean.
   */
  @Override
  public SuggestionBean clone() {
    return (SuggestionBean) super.clone();
  }

}
