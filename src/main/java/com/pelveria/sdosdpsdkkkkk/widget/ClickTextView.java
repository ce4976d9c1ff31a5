/*
 * Renders a list of text pieces as one TextView text, where ClickableItem pieces become colored,
 * non-underlined links that report their list position to a listener. setItems builds a
 * SpannableString per piece and appends them in order. A link tap calls the listener, then
 * rebuilds the text from the stored list.
 */
package com.pelveria.sdosdpsdkkkkk.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

public class ClickTextView extends AppCompatTextView {
    private List<TextItem> items;
    private IndexClickListener clickListener;

    public ClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each span covers the whole piece, and the exclusive flags keep them from spreading onto text
     * appended at either edge.
     */
    private SpannableString createSpan(int index, ClickableItem item) {
        SpannableString spannableString = new SpannableString(item.getText());
        int length = spannableString.length();
        spannableString.setSpan(new IndexClickSpan(index), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3049E3")), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new NoUnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    class IndexClickSpan extends ClickableSpan implements View.OnClickListener {

        private int index;

        public IndexClickSpan(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onIndexClick(index);
            }
            // Rebuilding after the listener runs means any edits the listener makes to the items'
            // text appear right away.
            setItems(items, clickListener);
        }
    }

    /**
     * The list must be non-null, and an empty list leaves the old text because setText runs only
     * for index 0. Indices count plain pieces too: for [plain, clickable, plain, clickable] the
     * links report 1 and 3.
     */
    public void setItems(List<TextItem> list, IndexClickListener listener) {
        setClickable(true);
        this.items = list;
        this.clickListener = listener;
        // Without LinkMovementMethod, taps would not reach the ClickableSpan objects.
        setMovementMethod(LinkMovementMethod.getInstance());
        for (int i = 0; i < list.size(); i++) {
            TextItem item = list.get(i);
            SpannableString spannableString;
            if (item instanceof ClickableItem) {
                spannableString = createSpan(i, (ClickableItem) item);
            } else {
                spannableString = new SpannableString(item.getText());
            }
            if (i == 0) {
                setText(spannableString);
            } else {
                append(spannableString);
            }
        }
    }

    public interface IndexClickListener {
        void onIndexClick(int index);
    }

    public static class TextItem {

        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public static class ClickableItem extends TextItem { }

    /**
     * ClickableSpan underlines its text by default; this span turns underlining off over the same
     * range.
     */
    public class NoUnderlineSpan extends UnderlineSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

}
