// Stand-in for leanback-v17, which no registry here serves (see app.BrowseFragment): lays a details row out as its image, the description its presenter makes, and a button per
// action.
package android.support.v17.leanback.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class DetailsOverviewRowPresenter extends RowPresenter {

    private final Presenter detailsPresenter;
    private int backgroundColor;
    private OnActionClickedListener listener;

    public DetailsOverviewRowPresenter(Presenter detailsPresenter) {
        this.detailsPresenter = detailsPresenter;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    /**
     * Ignored here: the image is always 300 by 300 pixels, where leanback sizes it by this style.
     */
    public void setStyleLarge(boolean large) {
    }

    public void setOnActionClickedListener(OnActionClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LinearLayout view = new LinearLayout(parent.getContext());
        view.setBackgroundColor(backgroundColor);
        view.setPadding(32, 32, 32, 32);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        final DetailsOverviewRow row = (DetailsOverviewRow) item;
        LinearLayout view = (LinearLayout) viewHolder.view;
        view.removeAllViews();
        ImageView image = new ImageView(view.getContext());
        image.setImageDrawable(row.getImageDrawable());
        view.addView(image, new LinearLayout.LayoutParams(300, 300));
        LinearLayout details = new LinearLayout(view.getContext());
        details.setOrientation(LinearLayout.VERTICAL);
        Presenter.ViewHolder description = detailsPresenter.onCreateViewHolder(details);
        detailsPresenter.onBindViewHolder(description, row.getItem());
        details.addView(description.view);
        LinearLayout actions = new LinearLayout(view.getContext());
        // The actions are read once per bind and no observer is registered, so an action added
        // later shows only on the next bind, where leanback updates the buttons at once.
        for (int i = 0; row.getActionsAdapter() != null && i < row.getActionsAdapter().size(); i++) {
            final Action action = (Action) row.getActionsAdapter().get(i);
            Button button = new Button(view.getContext());
            button.setText(action.getLabel1());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onActionClicked(action);
                    }
                }
            });
            actions.addView(button);
        }
        details.addView(actions);
        view.addView(details);
    }
}
