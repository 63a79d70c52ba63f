// Stand-in for leanback-v17, which no registry here serves (see app.BrowseFragment): the items of a row or screen; the views showing them are told of each change.
package android.support.v17.leanback.widget;

import java.util.ArrayList;
import java.util.List;

public abstract class ObjectAdapter {

    private final PresenterSelector presenterSelector;
    private final List<Runnable> observers = new ArrayList<>();

    protected ObjectAdapter(PresenterSelector presenterSelector) {
        this.presenterSelector = presenterSelector;
    }

    protected ObjectAdapter(final Presenter presenter) {
        this(new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object item) {
                return presenter;
            }
        });
    }

    public PresenterSelector getPresenterSelector() {
        return presenterSelector;
    }

    public abstract int size();

    public abstract Object get(int position);

    /**
     * Takes a Runnable run on every change, where leanback takes a DataObserver with range
     * callbacks.
     */
    public void registerObserver(Runnable observer) {
        observers.add(observer);
    }

    protected void notifyChanged() {
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
    }
}
