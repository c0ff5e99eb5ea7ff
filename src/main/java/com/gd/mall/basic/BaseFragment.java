/*
 * Base for the app's fragments. onCreateView inflates the subclass's layout, binds ButterKnife
 * fields to it, records the host activity as context and then hands off to initViews, so
 * subclasses see bound views there. The binding is released in onDestroyView. Helpers show a
 * reused toast, launch activities, hide the keyboard and forward wait-dialog requests to a
 * BasicActivity host.
 */
package com.gd.mall.basic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    protected View rootView;
    protected Context context;
    protected Toast toast;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        context = getActivity();
        // Runs last so that subclasses can already use rootView, the bound fields and context.
        initViews(savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields bound in onCreateView, so they must not be touched after the view is
        // destroyed.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected abstract void initViews(Bundle savedInstanceState);

    public abstract int getLayoutId();

    public void showMessage(int msgid) {
        showMessage(getResources().getString(msgid));
    }

    /**
     * Does nothing when the fragment is detached or the text is empty. One toast is reused, so a
     * new message replaces the text of the current one. It is only shown while the fragment's
     * user-visible hint is true.
     */
    public void showMessage(String text) {
        if (getActivity() == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (toast != null) {
            toast.setText(text);
        } else {
            toast = Toast.makeText(getActivity(), text, Toast.LENGTH_LONG);
        }
        if (getUserVisibleHint()) {
            toast.show();
        }
    }
    protected void startActivityNoParam(Class targetClass) {
        startActivity(new Intent(getActivity(), targetClass));
    }

    protected void hideSoftKey() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getActivity().getCurrentFocus();
        if (v != null&&imm!=null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Only acts when the host is a BasicActivity; any other host gets no dialog.
     */
    public void startWait2(){
        if(getActivity()!=null&&getActivity() instanceof BasicActivity){
                ((BasicActivity) getActivity()).startWait();
        }
    }

    public void endWait2(){
        if(getActivity()!=null&&getActivity() instanceof BasicActivity){
            ((BasicActivity) getActivity()).endWait();
        }
    }
}
