/*
 * Keeps at most one RadioButton checked among all RadioButtons found in the views added to this
 * layout, however deeply they are nested. Each added child is searched by collectButtons, which
 * records every RadioButton and gives it one shared change listener. A user's check and a call to
 * check(id) both end in setChecked. setChecked swaps the checked button while the updating flag is
 * raised, so those changes do not re-enter it, and then tells the group's listener.
 */
package com.gd.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：可嵌套布局的单选组</p>
 * Works like RadioGroup, but its RadioButtons may also sit inside other layouts added to it: at
 * most one of them is checked, and the listener hears the id of each newly checked button.
 */
public class MyRadioGroup extends LinearLayout {

    /**
     * Every RadioButton found so far, in the order found; if two share an id, check(id) picks the
     * first.
     */
    private final List<RadioButton> buttons = new ArrayList<>();
    private RadioButton checkedButton;
    /**
     * True only while setChecked changes buttons itself, so buttonListener ignores those changes.
     */
    private boolean updating;
    private OnCheckedChangeListener listener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    private final CompoundButton.OnCheckedChangeListener buttonListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Only a newly checked button moves the group on; unchecks are ignored.
            if (!updating && isChecked) {
                setChecked((RadioButton) button);
            }
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Checks the button with this id (and unchecks the one checked before).
     */
    public void check(int id) {
        for (RadioButton button : buttons) {
            if (button.getId() == id) {
                setChecked(button);
                return;
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        collectButtons(child);
    }

    private void collectButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            buttons.add(button);
            button.setOnCheckedChangeListener(buttonListener);
            // A button already checked in its layout takes the group's check; if several are, the
            // last one found keeps it and the listener hears each in turn.
            if (button.isChecked()) {
                setChecked(button);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectButtons(group.getChildAt(i));
            }
        }
    }

    private void setChecked(RadioButton button) {
        // The same button again changes nothing and does not call the listener.
        if (button == checkedButton) {
            return;
        }
        updating = true;
        if (checkedButton != null) {
            checkedButton.setChecked(false);
        }
        button.setChecked(true);
        updating = false;
        checkedButton = button;
        if (listener != null) {
            listener.onCheckedChanged(this, button.getId());
        }
    }
}
