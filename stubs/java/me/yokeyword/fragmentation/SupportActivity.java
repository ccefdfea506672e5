// Stand-in for Fragmentation's SupportActivity (me.yokeyword.fragmentation), a library no registry
// here serves: several root fragments in one container, one shown, switched by show/hide.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SupportActivity extends AppCompatActivity {

    /**
     * Adds every fragment to the container, tagged with its class name, and hides all but the one
     * at showPosition, in one transaction.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = (Fragment) toFragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows one fragment and hides the other; with the same fragment twice it is only shown.
     */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .show((Fragment) showFragment);
        if (hideFragment != null && hideFragment != showFragment) {
            transaction.hide((Fragment) hideFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * The fragment of that class that loadMultipleRootFragment added, or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        FragmentManager manager = getSupportFragmentManager();
        return (T) manager.findFragmentByTag(fragmentClass.getName());
    }
}
