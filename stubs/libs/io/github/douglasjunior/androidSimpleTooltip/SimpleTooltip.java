/*
 * Stand-in for Android Simple Tooltip (io.github.douglasjunior.androidSimpleTooltip), which no
 * registry here serves: a small tooltip in a PopupWindow that covers the window. The content
 * (the given layout with its text view, or a plain text view) is placed beside the anchor as the
 * gravity says (over it for CENTER); unless the overlay is transparent the rest of the window is
 * dimmed. Only the builder members the app calls.
 */
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip implements PopupWindow.OnDismissListener {

    public interface OnDismissListener {
        void onDismiss(SimpleTooltip tooltip);
    }

    private final Builder builder;
    private final View contentView;
    private final FrameLayout rootView;
    private final PopupWindow popupWindow;
    private boolean dismissed;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        TextView textView;
        if (builder.contentLayoutId != 0) {
            contentView = LayoutInflater.from(context).inflate(builder.contentLayoutId, null, false);
            textView = contentView.findViewById(builder.textViewId);
        } else {
            textView = new TextView(context);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundColor(0xFF333333);
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(pad, pad, pad, pad);
            contentView = textView;
        }
        if (textView != null) {
            if (builder.textResId != 0) textView.setText(builder.textResId);
            if (builder.maxWidth > 0) textView.setMaxWidth((int) builder.maxWidth);
        }
        if (builder.dismissOnInsideTouch) contentView.setOnClickListener(v -> dismiss());
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(builder.transparentOverlay ? Color.TRANSPARENT : 0x99000000);
        rootView.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView.setOnTouchListener(this::onOutsideTouch);
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, builder.focusable);
        popupWindow.setClippingEnabled(false);
        popupWindow.setOnDismissListener(this);
    }

    private boolean onOutsideTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && builder.dismissOnOutsideTouch) {
            dismiss();
            return true;
        }
        return builder.modal;
    }

    /** Shows the tooltip once the anchor is laid out. */
    public void show() {
        View anchor = builder.anchorView;
        if (anchor == null || dismissed) return;
        anchor.post(() -> {
            if (dismissed || anchor.getWindowToken() == null) return;
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
            rootView.post(this::place);
        });
    }

    /** Puts the content next to the anchor (in root coordinates), as the gravity says. */
    private void place() {
        View anchor = builder.anchorView;
        int[] anchorPos = new int[2];
        int[] rootPos = new int[2];
        anchor.getLocationOnScreen(anchorPos);
        rootView.getLocationOnScreen(rootPos);
        int ax = anchorPos[0] - rootPos[0];
        int ay = anchorPos[1] - rootPos[1];
        int cw = contentView.getWidth();
        int ch = contentView.getHeight();
        int margin = (int) builder.margin;
        int x;
        int y;
        switch (builder.gravity) {
            case Gravity.TOP:
                x = ax + (anchor.getWidth() - cw) / 2;
                y = ay - ch - margin;
                break;
            case Gravity.START:
            case Gravity.LEFT:
                x = ax - cw - margin;
                y = ay + (anchor.getHeight() - ch) / 2;
                break;
            case Gravity.END:
            case Gravity.RIGHT:
                x = ax + anchor.getWidth() + margin;
                y = ay + (anchor.getHeight() - ch) / 2;
                break;
            case Gravity.CENTER:
                x = ax + (anchor.getWidth() - cw) / 2;
                y = ay + (anchor.getHeight() - ch) / 2 + (int) builder.overlayOffset;
                break;
            default:
                x = ax + (anchor.getWidth() - cw) / 2;
                y = ay + anchor.getHeight() + margin;
                break;
        }
        x = Math.max(0, Math.min(x, rootView.getWidth() - cw));
        y = Math.max(0, Math.min(y, rootView.getHeight() - ch));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        params.leftMargin = x;
        params.topMargin = y;
        contentView.setLayoutParams(params);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        if (dismissed) return;
        dismissed = true;
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else if (builder.onDismissListener != null) {
            builder.onDismissListener.onDismiss(this);
        }
    }

    @Override
    public void onDismiss() {
        dismissed = true;
        if (builder.onDismissListener != null) builder.onDismissListener.onDismiss(this);
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private int textResId;
        private int gravity = Gravity.BOTTOM;
        private boolean dismissOnOutsideTouch = true;
        private boolean dismissOnInsideTouch = true;
        private float maxWidth = -1;
        private float margin;
        private float overlayOffset;
        private boolean modal;
        private boolean showArrow = true;
        private boolean animated;
        private boolean transparentOverlay = true;
        private int highlightShape;
        private int contentLayoutId;
        private int textViewId;
        private boolean focusable;
        private OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(int textResId) {
            this.textResId = textResId;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismiss) {
            this.dismissOnOutsideTouch = dismiss;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismiss) {
            this.dismissOnInsideTouch = dismiss;
            return this;
        }

        public Builder maxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder margin(float margin) {
            this.margin = margin;
            return this;
        }

        /** Moves a centred tooltip down (or up, when negative) from the anchor's centre. */
        public Builder overlayOffset(float offset) {
            this.overlayOffset = offset;
            return this;
        }

        /** A modal tooltip takes the touches outside it, so nothing behind it reacts. */
        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        /** Kept for the API; this tooltip draws no arrow. */
        public Builder showArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        /** Kept for the API; this tooltip does not animate. */
        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder transparentOverlay(boolean transparent) {
            this.transparentOverlay = transparent;
            return this;
        }

        /** Kept for the API; the overlay dims the whole window. */
        public Builder highlightShape(int shape) {
            this.highlightShape = shape;
            return this;
        }

        public Builder contentView(int layoutId, int textViewId) {
            this.contentLayoutId = layoutId;
            this.textViewId = textViewId;
            return this;
        }

        public Builder focusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder onDismissListener(OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public SimpleTooltip build() {
            if (anchorView == null) throw new IllegalArgumentException("Anchor view not specified.");
            return new SimpleTooltip(this);
        }
    }
}
