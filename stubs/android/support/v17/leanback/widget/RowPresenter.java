// Stand-in for leanback-v17, which no registry here serves (see app.BrowseFragment): makes and binds the view of a row.
package android.support.v17.leanback.widget;

import android.view.View;

public abstract class RowPresenter extends Presenter {

    public static class ViewHolder extends Presenter.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
