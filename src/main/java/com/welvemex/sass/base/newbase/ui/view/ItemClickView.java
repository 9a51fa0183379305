/*
 * A labelled row view that reads an item name from its XML attributes, inflates its own layout
 * into itself and shows that name in one TextView. Callers fill a second TextView through
 * setContent. The name is read before the layout is inflated, so the label is set once at
 * construction.
 */
package com.welvemex.sass.base.newbase.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvemex.sass.R;

public class ItemClickView extends FrameLayout {
    private String mItemName;

    private TextView mTvItemName;
    private TextView mTvContent;

    public ItemClickView(@NonNull Context context) {
        this(context, null);
    }

    public ItemClickView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Default style attribute and default style resource are both 0, so only the XML
        // attributes and the theme supply the value.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.ItemClickView, 0, 0);
        try {
            // first attribute of the ItemClickView styleable: the item name
            mItemName = typedArray.getString(0);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            typedArray.recycle();
        }

        // Must run after mItemName is read, because init copies it into the label.
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the returned root is this FrameLayout and the inflated views
        // become its children.
        View root = inflater.inflate(R.layout.view_item_click, this, true);

        mTvItemName = (TextView) root.findViewById(R.id.tv_item_name);
        // If the attribute was absent, mItemName is null and TextView shows empty text.
        mTvItemName.setText(mItemName);

        mTvContent = (TextView) root.findViewById(R.id.tv_content);
    }

    /**
     * Relies on init having found tv_content; the constructors guarantee this.
     */
    public void setContent(@NonNull String content) {
        mTvContent.setText(content);
    }
}
