// Stand-in for leanback-v17, which no registry here serves (see app.BrowseFragment): the row of an item's details: its image and actions.
package android.support.v17.leanback.widget;

import android.graphics.drawable.Drawable;

public class DetailsOverviewRow extends Row {

    private final Object item;
    private Drawable imageDrawable;
    /**
     * Starts null here, where leanback starts with an empty adapter of actions.
     */
    private ObjectAdapter actionsAdapter;

    public DetailsOverviewRow(Object item) {
        super(null);
        this.item = item;
    }

    public Object getItem() {
        return item;
    }

    public void setImageDrawable(Drawable drawable) {
        imageDrawable = drawable;
    }

    public Drawable getImageDrawable() {
        return imageDrawable;
    }

    public void setActionsAdapter(ObjectAdapter adapter) {
        actionsAdapter = adapter;
    }

    public ObjectAdapter getActionsAdapter() {
        return actionsAdapter;
    }
}
