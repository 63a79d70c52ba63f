/*
 * Binds a list of categories into cards inflated from one grid layout. Each bind sets the category
 * name as the title and paints a randomly picked material color behind the photo. The adapter
 * keeps the caller's list as given, and getItemCount and onBindViewHolder both read that list
 * directly, so any change to it needs the usual RecyclerView notify calls. Subclasses reuse
 * result, context and the holder fields.
 */
package com.jalrinor.radiocoaster.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.basic.utils.TextUtils;
import com.jalrinor.gui.material.util.UIUtils;
import com.jalrinor.gui.utils.ColorUtils;
import com.jalrinor.radiocoaster.R;
import com.jalrinor.radiocoaster.service.Category;

import java.util.List;

/**
 * Adapter for categories.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private static final String TAG = LogHelper.makeLogTag(CategoryAdapter.class);
    protected List<Category> result;
    protected Context context;

    public CategoryAdapter(Context context, List<Category> stations) {
        result = stations;
        this.context = context;
    }

    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.grid_item_material, viewGroup, false);
        return new CategoryAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.ViewHolder holder, int position) {
        Log.d(TAG,"Element " + position + " set.");
        TextView titleView = holder.titleView;
        ImageView photoView = holder.photoView;

        Category aktCategory = result.get(position);
        final String categoryName = aktCategory.getName();

        // Set data
        titleView.setText(TextUtils.toEmptyNullable(categoryName));

        Resources res = context.getResources();


        int[] materialColors = res.getIntArray(R.array.materialColors);
        double random = Math.random();
        // Math.random() is in [0,1), so the index always falls in 0..length-1; with 10 colors and
        // a random value of 0.37 the index is 3. A new color is chosen on every bind, so a
        // recycled or rebound card can change color.
        int randomArr = (int) (((double)materialColors.length)*random);
        int materialColor = materialColors[randomArr];
        int backgroundColor = UIUtils.scaleColorToDefaultBG(materialColor);
        backgroundColor = ColorUtils.adjustAlpha(backgroundColor, 0.5f);
        ViewParent parent = photoView.getParent();
        // When the photo has a parent View the color fills that container behind the image;
        // otherwise it goes on the image view itself.
        if (parent != null && parent instanceof View)
        {
            ((View) parent).setBackgroundColor(backgroundColor);
        }
        else {
            photoView.setBackgroundColor(backgroundColor);
        }
        if (photoView!=null)
        {
            photoView.setColorFilter(UIUtils.setColorAlpha(backgroundColor, 0.75f));
        }
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    /**
     * Caches the three child views, looked up once per inflated card so binding avoids repeated
     * findViewById; subtitleView is found but not set by this adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView titleView;
        protected TextView subtitleView;
        protected ImageView photoView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.category_title);
            subtitleView = (TextView) itemView.findViewById(R.id.category_subtitle);
            photoView = (ImageView) itemView.findViewById(R.id.category_photo_colored);
        }
    }
}
