// Stand-in for Fragmentation's ISupportFragment (me.yokeyword.fragmentation), a library no registry
// here serves: the type SupportActivity loads, shows and hides.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}
