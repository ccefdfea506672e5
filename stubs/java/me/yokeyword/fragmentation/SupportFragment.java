// Stand-in for Fragmentation's SupportFragment (me.yokeyword.fragmentation): an androidx Fragment
// that SupportActivity can load, show and hide; the base library builds its lazy loading on
// isHidden()/onHiddenChanged.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {
}
