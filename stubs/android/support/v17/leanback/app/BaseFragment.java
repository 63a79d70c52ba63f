// Stand-in for leanback-v17, which no registry here serves: a screen of rows, laid out as ordinary views, one
// under the other, each made by its presenter; it is laid out again after its adapter changes.
package android.support.v17.leanback.app;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class BaseFragment extends Fragment {

    private ObjectAdapter adapter;
    private OnItemViewClickedListener listener;
    protected LinearLayout rows;
    private boolean renderPending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getActivity());
        rows = new LinearLayout(getActivity());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        render();
        return scroll;
    }

    public void setAdapter(ObjectAdapter adapter) {
        this.adapter = adapter;
        adapter.registerObserver(new Runnable() {
            @Override
            public void run() {
                render();
            }
        });
        render();
    }

    public ObjectAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemViewClickedListener(OnItemViewClickedListener listener) {
        this.listener = listener;
    }

    public OnItemViewClickedListener getOnItemViewClickedListener() {
        return listener;
    }

    /** Lays the rows out once the changes under way are made, as leanback's next layout pass does. */
    private void render() {
        if (!renderPending) {
            renderPending = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    renderPending = false;
                    layoutRows();
                }
            });
        }
    }

    private void layoutRows() {
        if (rows != null && adapter != null) {
            // Every change removes and rebuilds all row views, whereas leanback keeps its rows in
            // a RecyclerView-based grid that recycles views.
            rows.removeAllViews();
            for (int i = 0; i < adapter.size(); i++) {
                rows.addView(rowView(adapter.get(i)));
            }
        }
    }

    /** The view of a row: the one its presenter makes. */
    protected View rowView(Object row) {
        Presenter presenter = adapter.getPresenterSelector().getPresenter(row);
        Presenter.ViewHolder holder = presenter.onCreateViewHolder(rows);
        presenter.onBindViewHolder(holder, row);
        return holder.view;
    }
}
