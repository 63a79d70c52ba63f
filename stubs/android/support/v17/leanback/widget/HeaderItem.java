// Stand-in for leanback-v17, which no registry here serves (see app.BrowseFragment): the title of a row.
package android.support.v17.leanback.widget;

public class HeaderItem {

    private final String name;

    /**
     * The id is dropped here, while leanback keeps it for getId.
     */
    public HeaderItem(long id, String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
