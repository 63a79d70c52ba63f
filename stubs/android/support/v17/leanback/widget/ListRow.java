// Stand-in for leanback-v17, which no registry here serves (see app.BrowseFragment): a row of items under a title.
package android.support.v17.leanback.widget;

public class ListRow extends Row {

    private final ObjectAdapter adapter;

    public ListRow(HeaderItem header, ObjectAdapter adapter) {
        super(header);
        this.adapter = adapter;
    }

    public ObjectAdapter getAdapter() {
        return adapter;
    }
}
