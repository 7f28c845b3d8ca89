// Stands in for Fragmentation's SupportFragment (not served): screens stacked in their container with the
// fragment back stack; lazy-init and visible callbacks; back presses offered to the screen in front.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SupportFragment extends Fragment implements ISupportFragment {

    protected FragmentActivity _mActivity;
    private final SupportFragmentDelegate supportDelegate = new SupportFragmentDelegate(this);
    private boolean lazyInitDone;
    private Bundle savedState;

    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (onBackPressedSupport()) return;
            setEnabled(false);
            _mActivity.onBackPressed();
            setEnabled(true);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        _mActivity.getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) becameVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) onSupportInvisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        backCallback.setEnabled(!hidden);
        if (!isResumed()) return;
        if (hidden) onSupportInvisible();
        else becameVisible();
    }

    private void becameVisible() {
        if (!lazyInitDone) {
            lazyInitDone = true;
            onLazyInitView(savedState);
        }
        onSupportVisible();
    }

    /** The first time this screen is shown. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    /** true: the back press was handled here; false: the screen is popped. */
    public boolean onBackPressedSupport() {
        return false;
    }

    public SupportFragmentDelegate getSupportDelegate() {
        return supportDelegate;
    }

    public void start(ISupportFragment to) {
        start(to, STANDARD);
    }

    // Puts the screen over this one in the same container; SINGLETASK goes back to a screen of the same class if one is stacked.
    public void start(ISupportFragment to, int launchMode) {
        FragmentManager fm = getParentFragmentManager();
        String tag = to.getClass().getName();
        // SINGLETOP is handled like STANDARD here, while Fragmentation reuses a screen of the same
        // class already on top instead of adding another.
        if (launchMode == SINGLETASK && fm.findFragmentByTag(tag) != null
                && fm.popBackStackImmediate(tag, 0)) {
            return;
        }
        show(fm, containerId(), (Fragment) to, tag);
    }

    // The new screen takes this one's place on the stack.
    public void startWithPop(ISupportFragment to) {
        FragmentManager fm = getParentFragmentManager();
        int container = containerId();
        fm.popBackStackImmediate();
        if (fm.getFragments().contains(this)) fm.beginTransaction().remove(this).commitNow();
        show(fm, container, (Fragment) to, to.getClass().getName());
    }

    public void pop() {
        getParentFragmentManager().popBackStack();
    }

    // The first screen of a child container.
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        String tag = toFragment.getClass().getName();
        if (getChildFragmentManager().findFragmentByTag(tag) == null) {
            getChildFragmentManager().beginTransaction().add(containerId, (Fragment) toFragment, tag).commit();
        }
    }

    public void hideSoftInput() {
        View view = getView() != null ? getView() : _mActivity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showSoftInput(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    private int containerId() {
        return getId();
    }

    private static void show(FragmentManager fm, int container, Fragment to, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            if (f.getId() == container && !f.isHidden()) ft.hide(f);
        }
        // No transition animation is set, unlike Fragmentation, which animates starts and pops by
        // default.
        ft.add(container, to, tag).addToBackStack(tag).commit();
    }
}
