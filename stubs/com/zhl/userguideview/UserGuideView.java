// Stand-in for UserGuideView (com.zhl.userguideview.UserGuideView), written from this project's callers.
package com.zhl.userguideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** 项目里只作一个未用字段的类型。 */
public class UserGuideView extends View {
    public UserGuideView(Context context) {
        super(context);
    }

    public UserGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
