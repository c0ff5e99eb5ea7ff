package com.gd.mall.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * <p>描述：不能输入表情的输入框</p>
 * Emoji and other pictographs (surrogate pairs, the symbol and dingbat blocks, variation selectors)
 * are dropped from typed or pasted text; everything else goes in unchanged.
 */
public class NoEmojiEditText extends AppCompatEditText {

    public NoEmojiEditText(Context context) {
        super(context);
        init();
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The filters from the layout (e.g. maxLength) stay; the emoji filter is added to them.
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = null;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (isEmojiChar(c)) {
                        if (kept == null) {
                            kept = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (kept != null) {
                        kept.append(c);
                    }
                }
                // null keeps the source as it is.
                return kept;
            }
        };
        setFilters(filters);
    }

    private static boolean isEmojiChar(char c) {
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)   // 杂项符号、装饰符号
                || (c >= 0x2B00 && c <= 0x2BFF)   // 箭头、星形等符号
                || (c >= 0xFE00 && c <= 0xFE0F)   // 变体选择符
                || c == 0x200D || c == 0x20E3;    // 零宽连接符、组合键帽
    }
}
