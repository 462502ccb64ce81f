// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): not served by any registry.
package com.scwang.smartrefresh.layout.api;

/** The layout as a header sees it in onInitialized. */
public interface RefreshKernel {
}
