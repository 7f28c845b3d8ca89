// Stands in for BasePopup 2.x (not served): a PopupWindow over the current activity, content on a dimmed backdrop.
package razerdp.basepopup;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Map;

public abstract class BasePopupWindow {

    private static final int DIM_COLOR = 0x80000000;
    private static final int BLUR_COLOR = 0xB0000000;

    private static WeakReference<Activity> resumedActivity = new WeakReference<>(null);
    private static Application tracking;

    private final Context givenContext;
    private Activity activity;
    private final FrameLayout container;
    private final View contentView;
    private final PopupWindow popupWindow;
    private View backgroundView;
    private EditText autoShowInputView;
    private int popupGravity = Gravity.NO_GRAVITY;
    private boolean outSideDismiss = true;
    private boolean touchStartedOutside;

    public BasePopupWindow(Context context) {
        givenContext = context;
        activity = findActivity(context);
        container = new FrameLayout(activity != null ? activity : context);
        container.setBackgroundColor(DIM_COLOR);
        contentView = onCreateContentView();
        container.addView(contentView);
        container.setOnTouchListener((v, event) -> onBackdropTouch(event));
        popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setClippingEnabled(false);
    }

    public abstract View onCreateContentView();

    /** Played on the content when the popup shows; none by default. */
    protected Animation onCreateShowAnimation() {
        return null;
    }

    /** Played on the content before the popup closes; none by default. */
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Moves the content vertically, from and to given as fractions of its own height. */
    protected Animation getTranslateVerticalAnimation(float fromY, float toY, int duration) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) contentView.findViewById(id);
    }

    public View getContentView() {
        return contentView;
    }

    // The activity the popup shows over: the given one, else the one in front.
    public Activity getContext() {
        if (activity == null) activity = findActivity(givenContext);
        return activity;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        popupGravity = gravity;
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
        return this;
    }

    public BasePopupWindow setAutoShowInputMethod(EditText editText, boolean autoShow) {
        autoShowInputView = autoShow ? editText : null;
        return this;
    }

    // 0: no backdrop; else the backdrop is that drawable.
    public BasePopupWindow setBackground(int drawableRes) {
        if (drawableRes == 0) container.setBackgroundColor(Color.TRANSPARENT);
        else container.setBackgroundResource(drawableRes);
        return this;
    }

    // No blur here: a blurred backdrop is drawn as a darker dim.
    public BasePopupWindow setBlurBackgroundEnable(boolean blur) {
        container.setBackgroundColor(blur ? BLUR_COLOR : DIM_COLOR);
        return this;
    }

    // Shows the given view instead of the plain dimmed backdrop.
    public BasePopupWindow setBackgroundView(View view) {
        if (backgroundView != null) container.removeView(backgroundView);
        backgroundView = view;
        container.addView(view, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setBackgroundColor(Color.TRANSPARENT);
        return this;
    }

    // Full screen over the activity, the content placed by the popup gravity.
    public void showPopupWindow() {
        Activity host = getContext();
        if (host == null) throw new IllegalStateException("No activity to show the popup over");
        placeContent(popupGravity == Gravity.NO_GRAVITY ? Gravity.CENTER : popupGravity);
        prepareInput();
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(host.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        animateIn();
        showInput();
    }

    // Below the anchor, across the screen down to its bottom edge; with no gravity set the content hangs from the anchor.
    public void showPopupWindow(View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int top = location[1] + anchorView.getHeight();
        int screenHeight = anchorView.getRootView().getHeight();
        placeContent(popupGravity == Gravity.NO_GRAVITY ? Gravity.TOP : popupGravity);
        prepareInput();
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(screenHeight > top ? screenHeight - top : ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, top);
        animateIn();
        showInput();
    }

    public void dismiss() {
        if (autoShowInputView != null) {
            InputMethodManager imm = (InputMethodManager) container.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(autoShowInputView.getWindowToken(), 0);
        }
        Animation animation = popupWindow.isShowing() ? onCreateDismissAnimation() : null;
        if (animation == null) {
            popupWindow.dismiss();
            return;
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation a) { }
            @Override public void onAnimationRepeat(Animation a) { }
            @Override public void onAnimationEnd(Animation a) {
                popupWindow.dismiss();
            }
        });
        contentView.startAnimation(animation);
    }

    private void animateIn() {
        Animation animation = onCreateShowAnimation();
        if (animation != null) contentView.startAnimation(animation);
    }

    private void placeContent(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        params.gravity = gravity;
        contentView.setLayoutParams(params);
    }

    private void prepareInput() {
        popupWindow.setSoftInputMode(autoShowInputView != null
                ? WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void showInput() {
        final EditText editText = autoShowInputView;
        if (editText == null) return;
        editText.requestFocus();
        editText.post(() -> {
            InputMethodManager imm = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    // A tap that starts and ends on the backdrop, outside the content, dismisses when allowed.
    private boolean onBackdropTouch(MotionEvent event) {
        Rect content = new Rect();
        contentView.getHitRect(content);
        boolean outside = !content.contains((int) event.getX(), (int) event.getY());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartedOutside = outside;
        } else if (event.getAction() == MotionEvent.ACTION_UP && touchStartedOutside && outside && outSideDismiss) {
            dismiss();
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        if (context instanceof Activity) return (Activity) context;
        trackActivities(context);
        Activity resumed = resumedActivity.get();
        if (resumed != null && !resumed.isFinishing()) return resumed;
        return runningActivity();
    }

    // Follows the activity in front of the current application from the first popup on.
    private static void trackActivities(Context context) {
        if (tracking == context.getApplicationContext() || !(context.getApplicationContext() instanceof Application)) return;
        tracking = (Application) context.getApplicationContext();
        resumedActivity.clear();
        tracking.registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override public void onActivityCreated(Activity a, Bundle state) { }
                    @Override public void onActivityStarted(Activity a) { }
                    @Override public void onActivityResumed(Activity a) {
                        resumedActivity = new WeakReference<>(a);
                    }
                    @Override public void onActivityPaused(Activity a) { }
                    @Override public void onActivityStopped(Activity a) { }
                    @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
                    @Override public void onActivityDestroyed(Activity a) {
                        if (resumedActivity.get() == a) resumedActivity.clear();
                    }
                });
    }

    // Before the first popup nothing was followed: ask the process's activity records for one not paused.
    private static Activity runningActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Activity found = null;
            for (Object record : ((Map<?, ?>) activitiesField.get(thread)).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                Field pausedField = record.getClass().getDeclaredField("paused");
                activityField.setAccessible(true);
                pausedField.setAccessible(true);
                Activity a = (Activity) activityField.get(record);
                if (a != null && !a.isFinishing() && !pausedField.getBoolean(record)) found = a;
            }
            return found;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
