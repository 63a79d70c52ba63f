// Stand-in for leanback-v17, which no registry here serves (see app.BrowseFragment): picks the presenter by the item's class.
package android.support.v17.leanback.widget;

import java.util.LinkedHashMap;
import java.util.Map;

public class ClassPresenterSelector extends PresenterSelector {

    private final Map<Class<?>, Presenter> presenters = new LinkedHashMap<>();

    public void addClassPresenter(Class<?> cls, Presenter presenter) {
        presenters.put(cls, presenter);
    }

    @Override
    public Presenter getPresenter(Object item) {
        // Matches the exact class only, so a subclass gets null, where leanback also tries
        // superclasses.
        return presenters.get(item.getClass());
    }
}
