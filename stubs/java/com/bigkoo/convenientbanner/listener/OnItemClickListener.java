// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner.listener.OnItemClickListener).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    /** A page was tapped; position indexes the data given to setPages. */
    void onItemClick(int position);
}
