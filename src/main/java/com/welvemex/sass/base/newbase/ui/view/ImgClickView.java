/*
 * An image inside a root frame; both the image and the frame background are read from styled
 * attributes and can be replaced by resource ID. AmountView uses setImgSrc to switch its plus and
 * minus icons between their active and inactive images.
 */
package com.welvemex.sass.base.newbase.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welvemex.sass.R;

public class ImgClickView extends FrameLayout {

    private ImageView mIvShow;
    private Drawable mDrawable;
    private Drawable mBackground;
    private FrameLayout mFlRoot;

    public ImgClickView(@NonNull Context context) {
        this(context, null);
    }

    public ImgClickView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ImgClickView, 0, 0);

        try {
            // Index 1 is the image and index 0 is the background. Each is applied only when
            // present, so an absent attribute keeps whatever the layout sets.
            mDrawable = a.getDrawable(1);
            mBackground = a.getDrawable(0);
        } finally {
            a.recycle();
        }

        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.view_img_click, this, true);
        mIvShow = (ImageView) root.findViewById(R.id.iv_show);
        mFlRoot = (FrameLayout) root.findViewById(R.id.fl_root);

        if (mDrawable != null) {
            mIvShow.setImageDrawable(mDrawable);
        }
        if (mBackground != null) {
            mFlRoot.setBackgroundDrawable(mBackground);
        }
    }

    public void setImgSrc(@NonNull int resource) {
        // Takes a drawable resource ID and replaces the image that was set from the attributes.
        mIvShow.setImageResource(resource);
    }

    public void setBackGround(@NonNull int resource) {
        // Loads the resource through ContextCompat and puts it on the root frame, not on this
        // outer view.
        mFlRoot.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), resource));
    }

}
