// Stand-in for leanback-v17, which no registry here serves (see app.BrowseFragment): picks the presenter of an item.
package android.support.v17.leanback.widget;

public abstract class PresenterSelector {

    public abstract Presenter getPresenter(Object item);
}
