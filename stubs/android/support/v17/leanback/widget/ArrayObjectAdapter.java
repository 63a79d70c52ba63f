// Stand-in for leanback-v17, which no registry here serves (see app.BrowseFragment): items in a list.
package android.support.v17.leanback.widget;

import java.util.ArrayList;
import java.util.List;

public class ArrayObjectAdapter extends ObjectAdapter {

    private final List<Object> items = new ArrayList<>();

    public ArrayObjectAdapter(PresenterSelector presenterSelector) {
        super(presenterSelector);
    }

    public ArrayObjectAdapter(Presenter presenter) {
        super(presenter);
    }

    public void add(Object item) {
        items.add(item);
        notifyChanged();
    }

    /**
     * Ignores the range: observers hear of a whole change, not leanback's range notice.
     */
    public void notifyArrayItemRangeChanged(int positionStart, int itemCount) {
        notifyChanged();
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Object get(int position) {
        return items.get(position);
    }
}
