// Stand-in for leanback-v17, which no registry here serves (see app.BrowseFragment): an action of a details row, shown as a button.
package android.support.v17.leanback.widget;

public class Action {

    private final long id;
    private final CharSequence label1;

    /**
     * label2 is dropped here, while leanback keeps it for getLabel2.
     */
    public Action(long id, CharSequence label1, CharSequence label2) {
        this.id = id;
        this.label1 = label1;
    }

    public long getId() {
        return id;
    }

    public CharSequence getLabel1() {
        return label1;
    }
}
