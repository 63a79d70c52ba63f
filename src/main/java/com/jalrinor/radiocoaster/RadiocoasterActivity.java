/*
 * Main activity of the app. It adds four entries to the navigation drawer, opens on a home screen
 * of suggestion categories, and picks the account adapter from the stored Facebook mail. Drawer
 * taps it does not recognise go to the base activity. HomeFragment loads its categories from the
 * radio service in the background and shows them, with an ad after the first one outside the pro
 * package.
 */
package com.jalrinor.radiocoaster;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.gui.material.MaterialFragment;
import com.jalrinor.gui.material.account.IAccountAdapter;
import com.jalrinor.gui.utils.VersionUtils;
import com.jalrinor.radio.base.BaseRadioActivity;
import com.jalrinor.radiocoaster.adapter.AccountItem;
import com.jalrinor.radiocoaster.adapter.FacebookAccountAdapter;
import com.jalrinor.radiocoaster.adapter.HomeCategoryAdapter;
import com.jalrinor.radiocoaster.adapter.RadiocoasterAccountAdapter;
import com.jalrinor.radiocoaster.adapter.account.AdItem;
import com.jalrinor.radiocoaster.adapter.account.CategoryItem;
import com.jalrinor.radiocoaster.fragment.CategoryFragment;
import com.jalrinor.radiocoaster.fragment.CategoryListFragment;
import com.jalrinor.radiocoaster.fragment.HistoryFragment;
import com.jalrinor.radiocoaster.service.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * The Eurocast main window: the base radio window whose home lists the suggestion categories, with
 * the Eurocast screens in its drawer.
 */
public class RadiocoasterActivity extends BaseRadioActivity {

    private static final String TAG = LogHelper.makeLogTag(RadiocoasterActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entries go into the navigation_group_eurocast group. Their order values, 1 to 4, set
        // where they appear in that group.
        Menu menu = ((android.support.design.widget.NavigationView) findViewById(R.id.nav_view)).getMenu();
        menu.add(R.id.navigation_group_eurocast, R.id.navigation_item_countries, 1, R.string.navdrawer_item_countries);
        menu.add(R.id.navigation_group_eurocast, R.id.navigation_item_tags, 2, R.string.navdrawer_item_tags);
        menu.add(R.id.navigation_group_eurocast, R.id.navigation_item_friends, 3, R.string.navdrawer_item_friends);
        menu.add(R.id.navigation_group_eurocast, R.id.navigation_item_listened, 4, R.string.navdrawer_item_listened);
        // The home screen is set up at the end of every onCreate.
        switchFragment(new HomeFragment(), false);
    }

    @Override
    protected IAccountAdapter getAccountAdapter() {
        // TextUtils.isEmpty treats a null mail as empty. Any stored Facebook mail, such as one
        // LoginFragment saved, selects the Facebook account adapter.
        boolean facebook = !TextUtils.isEmpty(RadiocoasterRuntimeProperty.FACEBOOK_MAIL.get().getString());
        return facebook ? new FacebookAccountAdapter() : new RadiocoasterAccountAdapter();
    }

    @Override
    protected void onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        Fragment fragment = null;
        // The number passed to categories is stored as the fragment's category argument: countries
        // 1, tags 2, friends 3. Friends use CategoryListFragment instead of CategoryFragment.
        if (itemId == R.id.navigation_item_player) {
            fragment = new HomeFragment();
        } else if (itemId == R.id.navigation_item_countries) {
            fragment = categories(new CategoryFragment(), 1);
        } else if (itemId == R.id.navigation_item_tags) {
            fragment = categories(new CategoryFragment(), 2);
        } else if (itemId == R.id.navigation_item_friends) {
            fragment = categories(new CategoryListFragment(), 3);
        } else if (itemId == R.id.navigation_item_listened) {
            fragment = new HistoryFragment();
        }
        // Items not handled here fall back to the base activity. Handled items replace the screen
        // and close the drawer.
        if (fragment == null) {
            super.onNavigationItemSelected(item);
        } else {
            switchFragment(fragment, false);
            mDrawerLayout.closeDrawers();
        }
    }

    /**
     * Stores the category under CategoryFragment.EXTRA_CATEGORY for both fragment types and
     * returns the same fragment to allow chaining.
     */
    private static Fragment categories(Fragment fragment, int category) {
        Bundle args = new Bundle();
        args.putInt(CategoryFragment.EXTRA_CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The home: a strip of suggested stations per suggestion category, and an ad after the first
     * but in the pro package.
     */
    public static class HomeFragment extends MaterialFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_home, container, false);
            list.setLayoutManager(new LinearLayoutManager(getActivity()));
            final RadiocoasterApplication application = (RadiocoasterApplication) getActivity().getApplicationContext();
            new AsyncTask<Void, Void, List<AccountItem>>() {
                @Override
                protected List<AccountItem> doInBackground(Void... params) {
                    List<AccountItem> items = new ArrayList<>();
                    try {
                        for (Category category : application.getRadioService().getAvailableCategories()) {
                            // Every category name must parse as an int. A name that does not parse
                            // ends the loop, and the items built so far are kept.
                            items.add(new CategoryItem(list.getContext(), Integer.parseInt(category.getName())));
                            // The list holds one item only right after the first category is
                            // added, so the ad goes second. For categories 5 and 7 the result is
                            // [5, ad, 7], or [5, 7] in the pro package.
                            if (items.size() == 1 && !VersionUtils.isProPackage(list.getContext())) {
                                items.add(new AdItem(list.getContext()));
                            }
                        }
                    } catch (Throwable t) {
                        Log.e(TAG, t.getMessage(), t);
                    }
                    return items;
                }

                @Override
                protected void onPostExecute(List<AccountItem> items) {
                    // The adapter is set on the main thread once loading finishes; until then the
                    // list is empty.
                    list.setAdapter(new HomeCategoryAdapter(list.getContext(), items));
                }
            }.execute();
            return list;
        }

        @Override
        protected String getTitle() {
            return getString(R.string.app_name);
        }
    }
}
