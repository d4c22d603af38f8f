// Stand-in for Matisse: Filter, base of selection filters. The system picker used by the stand-in
// applies no filters, so a Filter only has to exist; K is the byte unit callers size limits with.
package com.zhihu.matisse.filter;

public abstract class Filter {
    public static final int K = 1024;
}
