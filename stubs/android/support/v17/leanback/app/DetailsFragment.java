// Stand-in for leanback-v17, which no registry here serves: the screen of an item's details (see BaseFragment).
package android.support.v17.leanback.app;

public class DetailsFragment extends BaseFragment {
}
