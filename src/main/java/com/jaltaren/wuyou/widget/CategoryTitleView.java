package com.jaltaren.wuyou.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Title of the Category tab's two pages: type 0 the dynamic (video) page, 1 the static (image)
 * page. Its text colour shows whether it is selected.
 */
public class CategoryTitleView extends AppCompatTextView {
    public CategoryTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        setText(type == 0 ? "动态" : "静态");
    }
}
