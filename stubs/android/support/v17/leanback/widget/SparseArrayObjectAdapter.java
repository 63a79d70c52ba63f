// Stand-in for leanback-v17, which no registry here serves (see app.BrowseFragment): items by key, in the keys' order.
package android.support.v17.leanback.widget;

import java.util.ArrayList;
import java.util.TreeMap;

public class SparseArrayObjectAdapter extends ObjectAdapter {

    private final TreeMap<Integer, Object> items = new TreeMap<>();

    public SparseArrayObjectAdapter() {
        super((PresenterSelector) null);
    }

    public void set(int key, Object item) {
        items.put(key, item);
        notifyChanged();
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Object get(int position) {
        return new ArrayList<>(items.values()).get(position);
    }
}
