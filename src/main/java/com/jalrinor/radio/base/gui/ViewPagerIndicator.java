/*
 * Three-label title strip for a ViewPager that shows the previous, current and next page titles
 * and animates them while the pager scrolls. init must be called first to set the page count and a
 * PageInfoProvider, since setText asks the provider for titles. On each onPageScrolled the raw
 * pixel offset is folded into a signed distance from the nearest page, which picks the page shown
 * as current and then drives the labels, the fading color of the current label, arrow visibility
 * and a padding shift; onPageSelected clears that shift. Clicks on the labels are forwarded
 * through the nested OnClickListener interface.
 */
package com.jalrinor.radio.base.gui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import basic.radio.base.R;

public class ViewPagerIndicator extends RelativeLayout implements ViewPager.OnPageChangeListener {

	public interface OnClickListener {
		public void onPreviousClicked( View v);

		public void onCurrentClicked( View v);

		public void onNextClicked( final View v);
	}

	public interface PageInfoProvider {
		String getTitle( int pos);
	}

	/**
	 * RGB components, without alpha, that are the two ends of the color blend in updateColor.
	 */
	int[] mFocusedTextColor;
	int[] mUnfocusedTextColor;
	int mArrowPadding;
	OnClickListener mOnClickHandler;
	PageInfoProvider mPageInfoProvider;
	int mSize;
	int mRestoreCurItem = -1;

	private TextView mPrevious;
	private TextView mCurrent;
	/**
	 * Page shown as current; set by init, by state restore and by each scroll callback.
	 */
	int mCurItem;
	private TextView mNext;

	public ViewPagerIndicator( final Context context) {
		super( context);
		addContent();
	}

	public ViewPagerIndicator( final Context context, final AttributeSet attrs) {
		super( context, attrs);
		addContent();
	}

	public ViewPagerIndicator( final Context context, final AttributeSet attrs, final int defStyle) {
		super( context, attrs, defStyle);
		addContent();
	}

	/**
	 * Overloads View.setOnClickListener with this class's interface; setting listeners on the
	 * labels also makes the previous and next labels clickable, and each callback receives this
	 * indicator rather than the tapped label.
	 */
	public void setOnClickListener( final OnClickListener handler) {
		mOnClickHandler = handler;
		mPrevious.setOnClickListener( new OnPreviousClickedListener());
		mNext.setOnClickListener( new OnNextClickedListener());
		mCurrent.setOnClickListener( new OnCurrentClickedListener());
	}

	public int getCurrentPosition() {
		return mCurItem;
	}

	public void setPageInfoProvider( final PageInfoProvider pageInfoProvider) {
		mPageInfoProvider = pageInfoProvider;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		// The superclass state is wrapped in a Bundle under "viewstate" next to "current", and
		// onRestoreInstanceState casts back to Bundle, so the two methods must change together.
		Parcelable p = super.onSaveInstanceState();
		Bundle b = new Bundle();
		b.putInt( "current", mCurItem);
		b.putParcelable( "viewstate", p);
		return b;
	}

	@Override
	protected void onRestoreInstanceState( final Parcelable state) {
		super.onRestoreInstanceState( ((Bundle) state).getParcelable( "viewstate"));
		mCurItem = ((Bundle) state).getInt( "current", mCurItem);
		// Refreshes the labels for the restored page, which needs the provider to be set by then.
		setText( mCurItem - 1);
		updateArrows( mCurItem);
		invalidate();
	}

	public void init( final int startPos, final int size, final PageInfoProvider pageInfoProvider) {
		setPageInfoProvider( pageInfoProvider);
		mSize = size;
		// setText takes the index before the current page, hence startPos - 1; a startPos of 0
		// gives -1 and blanks the previous label.
		setText( startPos - 1);
		mCurItem = startPos;
		updateArrows( mCurItem);
	}

	public void setArrows( final Drawable prev, final Drawable next) {
		updateArrows( mCurItem);
	}

	private int[] getColorArray( final int color) {
		int r = (color >> 16) & 0xFF;
		int g = (color >> 8) & 0xFF;
		int b = (color >> 0) & 0xFF;
		int a = (color >> 24) & 0xFF;
		return new int[] { r, g, b };
	}

	private void addContent() {
		LayoutInflater inflater = LayoutInflater.from( getContext());
		View view = inflater.inflate( R.layout.viewpager_indicator, this, true);
		mPrevious = (TextView) view.findViewById( R.id.textview_indicator_previous);
		mCurrent = (TextView) view.findViewById( R.id.textview_indicator_current);
		mNext = (TextView) view.findViewById( R.id.textview_indicator_next);
		if (mNext != null) {
			// The focused color is white, and the unfocused color comes from the next label's text
			// color in the layout; both arrays must exist before updateColor(0) below.
			mFocusedTextColor = getColorArray( Color.WHITE);
			mUnfocusedTextColor = getColorArray( mNext.getCurrentTextColor());
			mPrevious.setSingleLine();
			mCurrent.setSingleLine();
			mNext.setSingleLine();
			mPrevious.setText( "previous");
			mCurrent.setText( "current");
			mNext.setText( "next");
			mPrevious.setClickable( false);
			mNext.setClickable( false);
			mCurrent.setClickable( true);
			updateColor( 0);
			updateArrows( mCurItem);
		}
	}

	public void onPageScrollStateChanged( final int state) {
	}

	public void onPageScrolled( final int position, final float positionOffset,
			final int positionOffsetPixels) {

		// Example with width 1000: offset 300 stays 300 and the position is kept, while offset 700
		// becomes (700 + 500) % 1000 - 500 = -300, so updatePosition moves to position + 1 once
		// the swipe passes halfway.
		int adjustedOffsetPixels = adjustOffset( positionOffsetPixels);
		int adjustedPosition = updatePosition( position, adjustedOffsetPixels);

		setText( adjustedPosition - 1);
		updateColor( adjustedOffsetPixels);
		updateArrows( adjustedPosition);
		updatePositions( adjustedOffsetPixels);
		mCurItem = adjustedPosition;

	}

	void updatePositions( final int offsetPixels) {
		int currentWidth = mCurrent.getWidth() - mCurrent.getPaddingLeft() - mCurrent
				.getPaddingRight();
		// Room between the arrow side and the current label's text on each half of the strip; it
		// limits how far the label may shift.
		int whiteSpace = getWidth() / 2 - currentWidth / 2 - mArrowPadding;

		if (offsetPixels > 0) {
			// A positive offset sets right padding of twice the offset, clamped to whiteSpace
			// minus the left padding minus 1; a negative offset sets the matching left padding
			// instead.
			int val = Math.min( offsetPixels, whiteSpace - getPaddingLeft() - 1);
			mCurrent.setPadding( 0, 0, 2 * val, 0);
		} else {
			int val = Math.max( offsetPixels, -(whiteSpace - getPaddingRight()));
			mCurrent.setPadding( -2 * val, 0, 0, 0);
		}
	}

	void updateArrows( final int position) {
		// INVISIBLE rather than GONE keeps the label's space, so the layout does not move at the
		// first or last page.
		mPrevious.setVisibility( position == 0 ? INVISIBLE : View.VISIBLE);
		mNext.setVisibility( position == mSize - 1 ? INVISIBLE : View.VISIBLE);
	}

	int updatePosition( final int position, final int offsetPixels) {
		if (offsetPixels < 0) {
			return position + 1;
		}
		return position;
	}

	void updateColor( final int offsetPixels) {
		int dist = Math.abs( offsetPixels);
		int width = getWidth();
		// The blend factor grows with distance from the page and is full at a quarter of the
		// width: with width 1000 and offset 125 it is 0.5, giving the midpoint color at alpha 127,
		// and at 250 pixels or more the label has the unfocused color at alpha 0. A zero width
		// gives opaque white.
		float percent = Math.min( 1f, width == 0 ? 0 : ((float) dist) / (width / 4f));
		int red = (int) (mUnfocusedTextColor[0] * percent + mFocusedTextColor[0] * (1 - percent));
		int green = (int) (mUnfocusedTextColor[1] * percent + mFocusedTextColor[1] * (1 - percent));
		int blue = (int) (mUnfocusedTextColor[2] * percent + mFocusedTextColor[2] * (1 - percent));
		int col = (int) ((1 - percent) * 255);
		mCurrent.setTextColor( Color.argb( col, red, green, blue));
	}

	/**
	 * position is the index before the current page. With mSize 3 and current page 2, position is
	 * 1: previous shows title 1, current shows title 2, and next is blank because 1 + 2 equals the
	 * size.
	 */
	void setText( final int position) {
		if (position < 0) {
			mPrevious.setText( "");
		} else {
			mPrevious.setText( mPageInfoProvider.getTitle( position));
		}
		mCurrent.setText( mPageInfoProvider.getTitle( position + 1));
		if (position + 2 == mSize) {
			mNext.setText( "");
		} else {
			mNext.setText( mPageInfoProvider.getTitle( position + 2));
		}
	}

	int adjustOffset( final int positionOffsetPixels) {
		int adjustedOffsetPixels = (positionOffsetPixels + getWidth() / 2) % getWidth()
				- getWidth() / 2;
		return adjustedOffsetPixels;
	}

	public void onPageSelected( final int position) {
		// Clears the padding shift that updatePositions left once a page settles.
		mCurrent.setPadding( 0, 0, 0, 0);
	}

	class OnCurrentClickedListener implements android.view.View.OnClickListener {
		public void onClick( final View v) {
			// Clicks are dropped until a handler has been set.
			if (mOnClickHandler != null) {
				mOnClickHandler.onCurrentClicked( ViewPagerIndicator.this);
			}
		}
	}

	class OnNextClickedListener implements android.view.View.OnClickListener {
		public void onClick( final View v) {
			if (mOnClickHandler != null) {
				mOnClickHandler.onNextClicked( ViewPagerIndicator.this);
			}
		}
	}

	class OnPreviousClickedListener implements android.view.View.OnClickListener {

		public void onClick( final View v) {
			if (mOnClickHandler != null) {
				mOnClickHandler.onPreviousClicked( ViewPagerIndicator.this);
			}
		}
	}
}
