/*
 * Plain bean for one row of the station table, with a getter and a setter per column;
 * StationSQLTable reads and writes it through the SQLTable base. The fields fall into two groups.
 * Some come with each backend sync: name, description, icons, the low, medium and high values, the
 * links, genre, country, status and globalRating. Others are kept from the stored row when
 * syncData updates it: gid, favourite, localRating, globalPlayCount and playCount.
 */
package com.jalrinor.media.radio.sql;

import com.jalrinor.basic.network.entity.AbstractEntity;

/**
 * A radio station as the station table keeps it. dbRefID is the station's id in the station
 * backend, status 'A' marks an active station.
 */
public class StationEntity extends AbstractEntity {

	/**
	 * The local row id. syncData copies it from the stored row, so an update writes that row.
	 */
	private Long gid;
	/**
	 * The key syncData matches on; removeDbRefId deletes every row that has it.
	 */
	private Long dbRefID;
	private String dbType;
	/**
	 * Only rows whose status is "A" appear in the active list and in both charts.
	 */
	private String status;
	private String name;
	private String description;
	private String iconurl;
	private String thumbUrl;
	private String low;
	private String medium;
	private String high;
	private String location;
	private String homepage;
	private String facebook;
	private String twitter;
	private String skype;
	private String mail;
	private String googleplus;
	private String linkedin;
	private String rssfeed;
	private String genre;
	private String countryCode;
	/**
	 * The user's own rating, kept across syncs. globalRating is replaced by whatever each sync
	 * brings.
	 */
	private Float localRating;
	private Float globalRating;
	/**
	 * globalPlayCount orders getCharts and playCount orders getOwnCharts, both descending, with
	 * gid breaking ties.
	 */
	private Long globalPlayCount;
	/**
	 * A new entity starts with zero plays and is not a favourite. A backend station added for the
	 * first time therefore sorts as unplayed in the own charts.
	 */
	private Long playCount = 0L;
	private Boolean favourite = false;

	public Long getGid() {
		return gid;
	}

	public void setGid(Long gid) {
		this.gid = gid;
	}

	public Long getDbRefID() {
		return dbRefID;
	}

	public void setDbRefID(Long dbRefID) {
		this.dbRefID = dbRefID;
	}

	public String getDbType() {
		return dbType;
	}

	public void setDbType(String dbType) {
		this.dbType = dbType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIconurl() {
		return iconurl;
	}

	public void setIconurl(String iconurl) {
		this.iconurl = iconurl;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public String getLow() {
		return low;
	}

	public void setLow(String low) {
		this.low = low;
	}

	public String getMedium() {
		return medium;
	}

	public void setMedium(String medium) {
		this.medium = medium;
	}

	public String getHigh() {
		return high;
	}

	public void setHigh(String high) {
		this.high = high;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getHomepage() {
		return homepage;
	}

	public void setHomepage(String homepage) {
		this.homepage = homepage;
	}

	public String getFacebook() {
		return facebook;
	}

	public void setFacebook(String facebook) {
		this.facebook = facebook;
	}

	public String getTwitter() {
		return twitter;
	}

	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}

	public String getSkype() {
		return skype;
	}

	public void setSkype(String skype) {
		this.skype = skype;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getGoogleplus() {
		return googleplus;
	}

	public void setGoogleplus(String googleplus) {
		this.googleplus = googleplus;
	}

	public String getLinkedin() {
		return linkedin;
	}

	public void setLinkedin(String linkedin) {
		this.linkedin = linkedin;
	}

	public String getRssfeed() {
		return rssfeed;
	}

	public void setRssfeed(String rssfeed) {
		this.rssfeed = rssfeed;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public Float getLocalRating() {
		return localRating;
	}

	public void setLocalRating(Float localRating) {
		this.localRating = localRating;
	}

	public Float getGlobalRating() {
		return globalRating;
	}

	public void setGlobalRating(Float globalRating) {
		this.globalRating = globalRating;
	}

	public Long getGlobalPlayCount() {
		return globalPlayCount;
	}

	public void setGlobalPlayCount(Long globalPlayCount) {
		this.globalPlayCount = globalPlayCount;
	}

	public Long getPlayCount() {
		return playCount;
	}

	public void setPlayCount(Long playCount) {
		this.playCount = playCount;
	}

	/**
	 * Unboxes the stored Boolean. The setter takes a primitive, so calls through it never store
	 * null.
	 */
	public boolean isFavourite() {
		return favourite;
	}

	public void setFavourite(boolean favourite) {
		this.favourite = favourite;
	}
}
