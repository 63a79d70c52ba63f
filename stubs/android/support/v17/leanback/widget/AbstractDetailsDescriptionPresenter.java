// Stand-in for leanback-v17, which no registry here serves (see app.BrowseFragment): the title, subtitle and body of an item's details.
package android.support.v17.leanback.widget;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AbstractDetailsDescriptionPresenter extends Presenter {

    public static class ViewHolder extends Presenter.ViewHolder {

        private final TextView title;
        private final TextView subtitle;
        private final TextView body;

        /**
         * Unlike leanback, which inflates its description layout, this stub builds the title,
         * subtitle and body as plain TextViews stacked in the given LinearLayout.
         */
        public ViewHolder(LinearLayout view) {
            super(view);
            title = new TextView(view.getContext());
            title.setTextSize(24);
            subtitle = new TextView(view.getContext());
            body = new TextView(view.getContext());
            view.addView(title);
            view.addView(subtitle);
            view.addView(body);
        }

        public TextView getTitle() {
            return title;
        }

        public TextView getSubtitle() {
            return subtitle;
        }

        public TextView getBody() {
            return body;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        LinearLayout view = new LinearLayout(parent.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        onBindDescription((ViewHolder) viewHolder, item);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    protected abstract void onBindDescription(ViewHolder viewHolder, Object item);
}
