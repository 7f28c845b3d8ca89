// Stands in for BigImageViewPager's ImagePreview: one image full screen in a dialog, loaded with Glide.
package cc.shinichi.library;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import java.io.File;

/** Set up with the setters (and a context each time), then start() shows the image. */
public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context mContext;
    private String mImage;
    private boolean mShowCloseButton;
    private boolean mShowDownButton;
    private boolean mEnableDragClose;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        mContext = context;
        return this;
    }

    public ImagePreview setImage(String image) {
        mImage = image;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean show) {
        mShowCloseButton = show;
        return this;
    }

    /** A button that saves the image to the gallery. */
    public ImagePreview setShowDownButton(boolean show) {
        mShowDownButton = show;
        return this;
    }

    /** Dragging the image up or down far enough closes the preview. */
    public ImagePreview setEnableDragClose(boolean enable) {
        mEnableDragClose = enable;
        return this;
    }

    /**
     * This stub shows the image in a full-screen Dialog over the caller's screen. The library's
     * start() opens its own preview activity instead. The stub also clears the context after each
     * start, so every preview needs setContext again.
     */
    public void start() {
        Context context = mContext;
        String image = mImage;
        // The dialog holds the context from here on; the singleton lets go of it.
        mContext = null;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(context).load(image).into(imageView);
        if (mShowCloseButton) {
            addButton(root, "关闭", Gravity.TOP | Gravity.END, v -> dialog.dismiss());
        }
        if (mShowDownButton) {
            addButton(root, "保存", Gravity.BOTTOM | Gravity.END, v -> save(context, image));
        }
        if (mEnableDragClose) {
            imageView.setOnTouchListener(new DragClose(dialog, root));
        }
        dialog.setContentView(root);
        dialog.show();
    }

    private static void addButton(FrameLayout root, String text, int gravity, View.OnClickListener onClick) {
        TextView button = new TextView(root.getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(16);
        button.setBackgroundColor(0x66000000);
        int padding = Math.round(12 * root.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        button.setOnClickListener(onClick);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        params.setMargins(padding, padding * 2, padding, padding * 2);
        root.addView(button, params);
    }

    /** Fetches the image through Glide off the main thread and puts it into the gallery. */
    private static void save(Context context, String image) {
        Context app = context.getApplicationContext();
        new Thread(() -> {
            File saved = null;
            try {
                Bitmap bitmap = Glide.with(app).asBitmap().load(image).submit().get();
                saved = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
            } catch (Exception e) {
                // reported below
            }
            ToastUtils.showShort(saved != null ? "图片已保存到相册" : "图片保存失败");
        }).start();
    }

    private static class DragClose implements View.OnTouchListener {
        private final Dialog mDialog;
        private final View mBackground;
        private float mDownY;

        DragClose(Dialog dialog, View background) {
            mDialog = dialog;
            mBackground = background;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dy = event.getRawY() - mDownY;
                    view.setTranslationY(dy);
                    mBackground.getBackground().setAlpha(Math.max(0, 255 - (int) (Math.abs(dy) * 255 / view.getHeight())));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (Math.abs(view.getTranslationY()) > view.getHeight() / 5f) {
                        mDialog.dismiss();
                    } else {
                        view.animate().translationY(0).start();
                        mBackground.getBackground().setAlpha(255);
                    }
                    return true;
                default:
                    return false;
            }
        }
    }
}
