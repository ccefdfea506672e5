// Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh.layout.api), a library
// no registry here serves: the settings the default header and footer creators make.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void setEnableOverScrollBounce(boolean enabled);

    /**
     * Whether the content moves down with the header (true) or the header lies over it (false).
     */
    void setEnableHeaderTranslationContent(boolean enabled);

    void setEnableAutoLoadMore(boolean enabled);
}
