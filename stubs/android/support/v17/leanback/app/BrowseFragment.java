// Stand-in for leanback-v17, which no registry here serves: a screen of rows of cards: each ListRow as its title
// over a horizontal strip of the cards its presenter makes; a click on a card goes to the
// listener (see BaseFragment).
package android.support.v17.leanback.app;

import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.Presenter;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BrowseFragment extends BaseFragment {

    public void setTitle(CharSequence title) {
        // Sets the activity's title; leanback's BrowseFragment shows the title in its own title
        // view instead.
        getActivity().setTitle(title);
    }

    @Override
    protected View rowView(Object item) {
        final ListRow row = (ListRow) item;
        LinearLayout view = new LinearLayout(rows.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(rows.getContext());
        header.setText(row.getHeaderItem().getName());
        header.setTextSize(20);
        view.addView(header);
        LinearLayout cards = new LinearLayout(rows.getContext());
        for (int i = 0; i < row.getAdapter().size(); i++) {
            final Object card = row.getAdapter().get(i);
            Presenter presenter = row.getAdapter().getPresenterSelector().getPresenter(card);
            final Presenter.ViewHolder holder = presenter.onCreateViewHolder(cards);
            presenter.onBindViewHolder(holder, card);
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getOnItemViewClickedListener() != null) {
                        // The row view holder argument is always null here, whereas leanback
                        // passes the row's view holder.
                        getOnItemViewClickedListener().onItemClicked(holder, card, null, row);
                    }
                }
            });
            cards.addView(holder.view);
        }
        HorizontalScrollView strip = new HorizontalScrollView(rows.getContext());
        strip.addView(cards);
        view.addView(strip);
        return view;
    }
}
