// Stand-in for leanback-v17, which no registry here serves (see app.BrowseFragment): the presenter
// of list rows; the browse screen lays them out itself.
package android.support.v17.leanback.widget;

import android.view.ViewGroup;

public class ListRowPresenter extends RowPresenter {

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(new android.widget.LinearLayout(parent.getContext()));
    }

    /**
     * Binds nothing here, where leanback fills the row with a horizontal list of its items.
     */
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
    }
}
