/*
 * A subclass sets its layout and then calls initializeToolbar, which finds the toolbar, drawer and
 * navigation view by id and routes drawer clicks to onNavigationItemSelected. switchFragment swaps
 * the screens. Each permission request gets a new request code, and its callback waits in a map
 * under that code until onRequestPermissionsResult removes and answers it. getAccountAdapter and
 * the drawer hooks do nothing here and are there to be overridden.
 */
package com.jalrinor.gui.material;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.jalrinor.gui.R;
import com.jalrinor.gui.material.account.IAccountAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * A material-design activity: a toolbar, a navigation drawer of screens with the signed-in account
 * in its header, the screen in R.id.content_frame, runtime permissions and the Cast button.
 */
public class MaterialActivity extends AppCompatActivity {

	/**
	 * Null when the layout has no R.id.drawer_layout, which onBackPressed checks for.
	 */
	protected DrawerLayout mDrawerLayout;
	protected VideoCastManager mCastManager;
	protected MenuItem mMediaRouteMenuItem;
	/**
	 * Holds only the requests still waiting for an answer; each entry is removed when it is
	 * answered, so each callback fires once.
	 */
	private final Map<Integer, PermissionCallback> permissionCallbacks = new HashMap<>();
	/**
	 * Pre-incremented, so the first request uses code 1 and no two requests from this activity
	 * share a code.
	 */
	private int lastRequestCode;

	/**
	 * Sets up the layout's toolbar (R.id.toolbar) and, where the layout has one, its drawer
	 * (R.id.drawer_layout with the NavigationView R.id.nav_view).
	 */
	protected void initializeToolbar() {
		mCastManager = VideoCastManager.getInstance();
		// Views are looked up in the current layout, so this must run after setContentView.
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The drawer toggle needs both views; without a toolbar the drawer is left unwired. When
		// the block does run, R.id.nav_view must be in the layout.
		if (mDrawerLayout != null && toolbar != null) {
			ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,
					R.string.navdrawer_open, R.string.navdrawer_close);
			mDrawerLayout.addDrawerListener(toggle);
			// Makes the toolbar's drawer icon match whether the drawer is open right now.
			toggle.syncState();
			NavigationView navigation = (NavigationView) findViewById(R.id.nav_view);
			navigation.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
				@Override
				public boolean onNavigationItemSelected(@NonNull MenuItem item) {
					MaterialActivity.this.onNavigationItemSelected(item);
					// Returning true marks the item as the selected one in the drawer.
					return true;
				}
			});
			updateAccountHeader(navigation.getHeaderView(0));
		}
	}

	/**
	 * Draws the account of getAccountAdapter into the drawer's header, or the app's name when no
	 * one is signed in.
	 */
	protected void updateAccountHeader(View header) {
		IAccountAdapter account = getAccountAdapter();
		TextView name = (TextView) header.findViewById(R.id.navdrawer_account_name);
		TextView mail = (TextView) header.findViewById(R.id.navdrawer_account_mail);
		ImageView image = (ImageView) header.findViewById(R.id.navdrawer_account_image);
		ImageView cover = (ImageView) header.findViewById(R.id.navdrawer_account_cover);
		// With no account or no display name, the images keep whatever they showed before.
		if (account == null || account.getDisplayName() == null || account.getDisplayName().isEmpty()) {
			name.setText(getApplicationInfo().loadLabel(getPackageManager()));
			mail.setText(null);
			return;
		}
		name.setText(account.getDisplayName());
		mail.setText(account.getEmail());
		// Each image is loaded only for a non-empty URL; otherwise the previous picture stays.
		if (account.getProfileImageUrl() != null && !account.getProfileImageUrl().isEmpty()) {
			Glide.with(this).load(account.getProfileImageUrl()).into(image);
		}
		if (account.getCoverUrl() != null && !account.getCoverUrl().isEmpty()) {
			Glide.with(this).load(account.getCoverUrl()).centerCrop().into(cover);
		}
	}

	/**
	 * @return the signed-in account, or null for none
	 */
	protected IAccountAdapter getAccountAdapter() {
		return null;
	}

	/**
	 * @return the drawer item of this activity's own screen
	 */
	protected int getSelfNavDrawerItem() {
		return -1;
	}

	protected void onNavigationItemSelected(MenuItem item) {
	}

	protected void goToNavDrawerItem(int item) {
	}

	/**
	 * Shows the fragment in R.id.content_frame; null shows nothing new.
	 */
	public void switchFragment(Fragment fragment, boolean addToBackStack) {
		if (fragment == null) {
			return;
		}
		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, fragment);
		// Without a back stack entry, Back does not return to the replaced fragment.
		if (addToBackStack) {
			transaction.addToBackStack(null);
		}
		// Does not throw after onSaveInstanceState, but a change made then can be lost if the
		// activity is restored.
		transaction.commitAllowingStateLoss();
	}

	public void showFragment(Fragment fragment, boolean addToBackStack) {
		switchFragment(fragment, addToBackStack);
	}

	@Override
	public void onBackPressed() {
		// An open drawer is closed first, and that press of Back does nothing more.
		if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
			mDrawerLayout.closeDrawers();
		} else {
			super.onBackPressed();
		}
	}

	public void requestPermission(String permission, PermissionCallback callback) {
		requestPermission(callback, permission);
	}

	/**
	 * Tells the callback at once when the permission is granted, else after the user answered.
	 */
	public void requestPermission(PermissionCallback callback, String permission) {
		if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
			callback.permissionGranted();
		} else {
			// The callback is stored under a fresh code, so several requests may be pending at
			// once.
			int requestCode = ++lastRequestCode;
			permissionCallbacks.put(requestCode, callback);
			ActivityCompat.requestPermissions(this, new String[] {permission}, requestCode);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results for codes this activity never issued find no callback and are left to super.
		PermissionCallback callback = permissionCallbacks.remove(requestCode);
		if (callback != null) {
			// Only the first result is read because each request asks for one permission; an empty
			// array, as when the request is cancelled, counts as denied.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				callback.permissionGranted();
			} else {
				callback.permissionDenied();
			}
		}
	}

	/**
	 * Opens the system's screen to add an account.
	 */
	protected void signInOrCreateAnAccount() {
		startActivity(new Intent(Settings.ACTION_ADD_ACCOUNT));
	}

	/**
	 * @return a text to share that recommends the app
	 */
	protected Intent createShareIntent() {
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
		// The share_text resource gets two arguments: the app's label and its Play Store link
		// built from the package name.
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, getApplicationInfo().loadLabel(getPackageManager()),
				"https://play.google.com/store/apps/details?id=" + getPackageName()));
		return intent;
	}
}
