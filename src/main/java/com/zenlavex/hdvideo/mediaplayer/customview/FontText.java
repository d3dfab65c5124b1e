/*
 * Text view whose typeface comes from an asset path given by the first attribute of
 * AttrIds.PLAYER_ATTRS. If the name is missing or the asset fails to load, the exception is
 * swallowed and the default typeface stays.
 */
package com.zenlavex.hdvideo.mediaplayer.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.AttrIds;

public class FontText extends AppCompatTextView {
    public FontText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, AttrIds.PLAYER_ATTRS);
        String fontName = array.getString(0);
        try {
            Typeface font = Typeface.createFromAsset(context.getAssets(), fontName);
            setTypeface(font);
        } catch (Exception ignored) {
        }
        // Reached on both the success and the failure path, so the TypedArray is always recycled.
        array.recycle();
    }
}
