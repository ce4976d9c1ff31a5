/*
 * Sets a TextView's background to a GradientDrawable with a fill color, a stroke, and either one
 * radius for all corners or a radius for each corner. The constructor reads the XML attributes
 * into fields and then builds the drawable. setSolidColor later changes only the fill of that same
 * drawable, so the radii and stroke keep their parsed values.
 */
package com.pelveria.sdosdpsdkkkkk.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelveria.sdosdpsdkkkkk.R;

public class BorderTextView extends AppCompatTextView {
    private final Paint borderPaint = new Paint();
    private final RectF borderRect = new RectF();

    private int solidColor, cornerRadius, topLeftRadius, topRightRadius,
            bottomLeftRadius, bottomRightRadius, borderWidth, borderColor,
            strokeColor;
    private GradientDrawable backgroundDrawable;
    private boolean useDefaultStyle;

    public BorderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 解析XML属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView);

        solidColor = ta.getColor(8, Color.TRANSPARENT);
        // An unset color falls back to the fill color, so a view with no stroke color gets a
        // stroke that matches its fill.
        borderColor = ta.getColor(0, solidColor);
        borderWidth = ta.getDimensionPixelSize(10, 0);
        strokeColor = ta.getColor(9, solidColor);
        cornerRadius = ta.getDimensionPixelSize(1, 0);

        // 解析独立圆角属性
        topLeftRadius = ta.getDimensionPixelSize(5, 0);
        topRightRadius = ta.getDimensionPixelSize(7, 0);
        bottomLeftRadius = ta.getDimensionPixelSize(4, 0);
        bottomRightRadius = ta.getDimensionPixelSize(6, 0);

        useDefaultStyle = ta.getBoolean(3, false);

        // The TypedArray is recycled before updateBackground runs, which is safe because
        // updateBackground reads only the fields copied above.
        ta.recycle();
        updateBackground();
    }

    /**
     * 更新背景（实心+描边）
     */
    private void updateBackground() {
        backgroundDrawable = new GradientDrawable();

        // 设置圆角
        if (cornerRadius != 0) {
            backgroundDrawable.setCornerRadius(cornerRadius);
        } else {
            backgroundDrawable.setCornerRadii(new float[]{
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
            });
        }

        // 设置实心颜色
        backgroundDrawable.setColor(solidColor);

        // 设置描边
        backgroundDrawable.setStroke(borderWidth, strokeColor);

        setBackground(backgroundDrawable);
    }

    // 支持外部设置实心颜色
    public void setSolidColor(int color) {
        this.solidColor = color;
        // This relies on the drawable made in the constructor, and only its fill changes.
        backgroundDrawable.setColor(color);
        setBackground(backgroundDrawable);
    }
}
