// Stand-in for leanback-v17, which no registry here serves (see app.BrowseFragment): told of a click on an action.
package android.support.v17.leanback.widget;

public interface OnActionClickedListener {

    void onActionClicked(Action action);
}
