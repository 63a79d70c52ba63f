/*
 * Shows a station's contact rows (Facebook, Twitter, mail, homepage, Skype, Google+) and opens the
 * matching page, app or mail chooser when one is tapped. init must run first. It stores the
 * station and inflates the rows into this layout. It registers this view as the click listener on
 * each row container, then hides rows whose value is null, or the whole layout if no value is set.
 * onClick tells the rows apart by comparing the tapped view with the stored containers, and reads
 * the value from that same station.
 */
package com.jalrinor.radio.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import basic.radio.base.R;

import com.jalrinor.basic.utils.URLUtils;
import com.jalrinor.media.radio.sql.StationEntity;

public class ConnectionLayout extends LinearLayout implements View.OnClickListener {

	private View skype;
	private View twitter;
	private TextView homepage;
	private TextView mail;
	private View googleplus;
	private View facebook;

	private View skypeContainer;
	private View twitterContainer;
	private View homepageContainer;
	private View mailContainer;
	private View googleplusContainer;
	private View facebookContainer;
	private StationEntity station;

	/**
	 * Outside the layout editor nothing is inflated until init is called. In edit mode a sample
	 * station with Facebook, mail and Google+ set is shown, so those three rows appear in the
	 * preview.
	 */
	public ConnectionLayout(Context context) {
		super(context);
		if (isInEditMode()) {
			StationEntity station = new StationEntity();
			station.setFacebook("1");
			station.setMail("1");
			station.setGoogleplus("1");
			init(station);
		}
	}

	/**
	 * Same preview setup as the one-argument constructor, used when the view is inflated from XML.
	 */
	public ConnectionLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode()) {
			StationEntity station = new StationEntity();
			station.setFacebook("1");
			station.setMail("1");
			station.setGoogleplus("1");
			init(station);
		}
	}

	/**
	 * Inflates into this layout, so the returned view is this layout and hiding it hides
	 * everything. Each call replaces the rows of the one before.
	 */
	public void init(StationEntity station) {
		this.station = station;
		removeAllViews();
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View view = li.inflate(R.layout.connection_layout, this);
		skype = view.findViewById(R.id.connection_skype);
		twitter = view.findViewById(R.id.connection_twitter);
		homepage = (TextView) view.findViewById(R.id.connection_homepage);
		mail = (TextView) view.findViewById(R.id.connection_email);
		googleplus = view.findViewById(R.id.connection_googleplus);
		facebook = view.findViewById(R.id.connection_facebook);

		skypeContainer = view.findViewById(R.id.connection_skype_container);
		twitterContainer = view.findViewById(R.id.connection_twitter_container);
		homepageContainer = view.findViewById(R.id.connection_homepage_container);
		mailContainer = view.findViewById(R.id.connection_email_container);
		googleplusContainer = view
				.findViewById(R.id.connection_googleplus_container);
		facebookContainer = view.findViewById(R.id.connection_facebook_container);

		// A null station hides the layout and registers no listeners, so onClick can only fire
		// after init was given a real station.
		if (station != null) {
			mail.setText(station.getMail());
			facebookContainer.setOnClickListener(this);
			twitterContainer.setOnClickListener(this);
			mailContainer.setOnClickListener(this);
			homepageContainer.setOnClickListener(this);
			skypeContainer.setOnClickListener(this);
			googleplusContainer.setOnClickListener(this);

			if (station.getFacebook() == null) {
				facebookContainer.setVisibility(View.GONE);
			}

			if (station.getTwitter() == null) {
				twitterContainer.setVisibility(View.GONE);
			}

			if (station.getMail() == null) {
				mailContainer.setVisibility(View.GONE);
			}

			if (station.getHomepage() == null) {
				homepageContainer.setVisibility(View.GONE);
			}

			if (station.getSkype() == null) {
				skypeContainer.setVisibility(View.GONE);
			}

			if (station.getGoogleplus() == null) {
				googleplusContainer.setVisibility(View.GONE);
			}

			if (!needToShow(station)) {
				view.setVisibility(View.GONE);
			}
		} else {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * True when at least one of seven values is non-null; getLinkedin is checked too, though init
	 * has no row for it.
	 */
	protected boolean needToShow(StationEntity station) {
		boolean show = (station.getFacebook() != null
				|| station.getSkype() != null
				|| station.getHomepage() != null
				|| station.getGoogleplus() != null
				|| station.getLinkedin() != null
				|| station.getTwitter() != null
				|| station.getMail() != null);
		return show;
	}

	@Override
	public void onClick(View v) {
		// Each branch compares the tapped view with a stored container by identity, so branch
		// order does not matter, and a view matching no container is ignored.
		if (v.equals(facebookContainer)) {
			URLUtils.showURL(getContext(), station.getFacebook());
		} else if (v.equals(homepageContainer)) {
			URLUtils.showURL(getContext(), station.getHomepage());
		} else if (v.equals(twitterContainer)) {
			URLUtils.showURL(getContext(), station.getTwitter());
		} else if (v.equals(googleplusContainer)) {
			URLUtils.showURL(getContext(), station.getGoogleplus());
		} else if (v.equals(skypeContainer)) {
			// Takes the launch intent of the package named here and gives it a URI of the form
			// skype:<value>?call, built from the station's Skype value.
			Intent intent = getContext().getPackageManager()
					.getLaunchIntentForPackage("com.skype.raider");
			intent.setData(Uri.parse("skype:" + station.getSkype() + "?call"));
			getContext().startActivity(intent);
		} else if (v.equals(mailContainer)) {
			// ACTION_SEND with the station address as the single recipient, wrapped in a chooser
			// so the user picks the mail app.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("plain/text");
			intent.putExtra(Intent.EXTRA_EMAIL,
					new String[] { station.getMail() });
			getContext().startActivity(
					Intent.createChooser(intent, "Send mail..."));
		}
	}

}
