package com.jalrinor.eurocast.backend.radioAPI.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * Track object. Is used to identify the track of a station
 *
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the radioAPI.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class TrackBean extends GenericJson {

  /**
   * Name of artist, classical would be composer.
   * The value may be {@code null}.
   */
  @Key
  private String artist;

  /**
   * GroupID of word for tags.
   * The value may be {@code null}.
   */
  @Key
  private Integer gid;

  /**
   * URL of image.
   * The value may be {@code null}.
   */
  @Key
  private String imageURL;

  /**
   * Rating of user if track has already processed by user.
   * The value may be {@code null}.
   */
  @Key
  private Float ownRating;

  /**
   * Avarage rating of track.
   * The value may be {@code null}.
   */
  @Key
  private Float rating;

  /**
   * Station to which the track belongs to.
   * The value may be {@code null}.
   */
  @Key
  private Integer stationID;

  /**
   * Timestamp in seconds of hashing to which track is played.
   * The value may be {@code null}.
   */
  @Key
  @JsonString
  private Long timestamp;

  /**
   * Title of track, classical would be title of piece.
   * The value may be {@code null}.
   */
  @Key
  private String title;

  /**
   * Name of artist, classical would be composer.
   * @return value or {@code null} for none
   */
  public String getArtist() {
    return artist;
  }

  /**
   * Name of artist, classical would be composer.
   * @param artist artist or {@code null} for none
   */
  public TrackBean setArtist(String artist) {
    // Setters return this so a bean can be built in one chained expression.
    this.artist = artist;
    return this;
  }

  /**
   * GroupID of word for tags.
   * @return value or {@code null} for none
   */
  public Integer getGid() {
    return gid;
  }

  /**
   * GroupID of word for tags.
   * @param gid gid or {@code null} for none
   */
  public TrackBean setGid(Integer gid) {
    this.gid = gid;
    return this;
  }

  /**
   * URL of image.
   * @return value or {@code null} for none
   */
  public String getImageURL() {
    return imageURL;
  }

  /**
   * URL of image.
   * @param imageURL imageURL or {@code null} for none
   */
  public TrackBean setImageURL(String imageURL) {
    this.imageURL = imageURL;
    return this;
  }

  /**
   * Rating of user if track has already processed by user.
   * @return value or {@code null} for none
   */
  public Float getOwnRating() {
    // Null when the JSON has no own rating, so check before unboxing to float.
    return ownRating;
  }

  /**
   * Rating of user if track has already processed by user.
   * @param ownRating ownRating or {@code null} for none
   */
  public TrackBean setOwnRating(Float ownRating) {
    this.ownRating = ownRating;
    return this;
  }

  /**
   * Avarage rating of track.
   * @return value or {@code null} for none
   */
  public Float getRating() {
    // Average rating; null when absent, so unboxing without a check throws.
    return rating;
  }

  /**
   * Avarage rating of track.
   * @param rating rating or {@code null} for none
   */
  public TrackBean setRating(Float rating) {
    this.rating = rating;
    return this;
  }

  /**
   * Station to which the track belongs to.
   * @return value or {@code null} for none
   */
  public Integer getStationID() {
    // Null when the JSON has no station, so check before unboxing to int.
    return stationID;
  }

  /**
   * Station to which the track belongs to.
   * @param stationID stationID or {@code null} for none
   */
  public TrackBean setStationID(Integer stationID) {
    this.stationID = stationID;
    return this;
  }

  /**
   * Timestamp in seconds of hashing to which track is played.
   * @return value or {@code null} for none
   */
  public Long getTimestamp() {
    // @JsonString means the JSON carries this as a quoted string, e.g. "1400000000", but here it
    // reads as a Long.
    return timestamp;
  }

  /**
   * Timestamp in seconds of hashing to which track is played.
   * @param timestamp timestamp or {@code null} for none
   */
  public TrackBean setTimestamp(Long timestamp) {
    // Written back as a quoted string on serialization, per the @JsonString field.
    this.timestamp = timestamp;
    return this;
  }

  /**
   * Title of track, classical would be title of piece.
   * @return value or {@code null} for none
   */
  public String getTitle() {
    return title;
  }

  /**
   * Title of track, classical would be title of piece.
   * @param title title or {@code null} for none
   */
  public TrackBean setTitle(String title) {
    this.title = title;
    return this;
  }

  @Override
  public TrackBean set(String fieldName, Object value) {
    // Narrows the return type for chaining; unmatched names go to the unknown keys rather than a
    // field.
    return (TrackBean) super.set(fieldName, value);
  }

  @Override
  public TrackBean clone() {
    // GenericJson.clone keeps the runtime class, so the cast holds.
    return (TrackBean) super.clone();
  }

}
