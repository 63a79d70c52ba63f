// Stand-in for leanback-v17, which no registry here serves (see app.BrowseFragment): a row of a screen.
package android.support.v17.leanback.widget;

public class Row {

    private final HeaderItem headerItem;

    public Row(HeaderItem headerItem) {
        this.headerItem = headerItem;
    }

    public HeaderItem getHeaderItem() {
        return headerItem;
    }
}
