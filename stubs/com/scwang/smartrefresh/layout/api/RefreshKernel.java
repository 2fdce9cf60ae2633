// Stands in for SmartRefreshLayout 1.x: com.scwang.smartrefresh.layout.api.RefreshKernel (handed to headers and footers).
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
