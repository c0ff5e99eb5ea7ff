/*
 * Base fragment that inflates a subclass's layout, binds its ButterKnife fields and then lets the
 * subclass set up its views. The bindings are released when the view is destroyed. It also offers
 * a short toast that reuses one Toast object.
 */
package com.gd.mall.basic;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment whose view is the layout getContentViewId(), bound with ButterKnife before
 * initAllMembersView runs.
 */
public abstract class BasicFragment extends Fragment {
    protected View mRootView;
    protected Context mContext;
    private Unbinder unbinder;
    private Toast mToast;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // This is the hosting activity at the time the view is created, used by subclasses as
        // their context.
        mContext = getActivity();
        mRootView = inflater.inflate(getContentViewId(), container, false);
        // Binding must happen before initAllMembersView, so the bound fields are already set when
        // it runs.
        unbinder = ButterKnife.bind(this, mRootView);
        initAllMembersView(savedInstanceState);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a second onDestroyView does not unbind twice.
            unbinder = null;
        }
    }

    public abstract int getContentViewId();

    protected abstract void initAllMembersView(Bundle savedInstanceState);

    public void showMessage(String text) {
        // Nothing is shown when the fragment is detached from its activity or when the text is
        // null or empty.
        if (getActivity() == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Reusing one toast replaces the text on screen instead of stacking several toasts.
        if (mToast != null) {
            mToast.setText(text);
        } else {
            mToast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
