// Stand-in for SmartRefreshLayout 1.x's footer.ClassicsFooter: the line under the list that says there is no more data.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {

    /**
     * Text shown once the list has no more data. Static, so it applies to every footer.
     */
    public static String REFRESH_FOOTER_NOTHING = "";

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * Shows or hides the no-more-data line, with the text current at that moment.
     */
    public void setNoMoreData(boolean noMoreData) {
        setText(REFRESH_FOOTER_NOTHING);
        setVisibility(noMoreData ? VISIBLE : GONE);
    }
}
