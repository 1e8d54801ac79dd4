package cn.carbs.android.library;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for the unserved MDDialog library, with the members this app calls: a dialog with a
 * title, a content layout that a ContentViewOperator fills, and, when buttons are shown, a
 * positive button that hands the content view to an OnMultiClickListener and then closes.
 */
public class MDDialog {
    private final AlertDialog dialog;
    private final int widthMaxDp;

    private MDDialog(Builder builder) {
        final View contentView = LayoutInflater.from(builder.context).inflate(builder.contentLayout, null);
        if (builder.operator != null) {
            builder.operator.operate(contentView);
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(builder.context).setTitle(builder.title).setView(contentView);
        if (builder.showButtons) {
            final OnMultiClickListener positive = builder.positiveListener;
            alert.setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (positive != null) {
                        positive.onClick(dialog.getButton(DialogInterface.BUTTON_POSITIVE), contentView);
                    }
                }
            });
        }
        dialog = alert.create();
        widthMaxDp = builder.widthMaxDp;
    }

    public void show() {
        dialog.show();
        float density = dialog.getContext().getResources().getDisplayMetrics().density;
        int screen = dialog.getContext().getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setLayout(Math.min(screen, (int) (widthMaxDp * density)), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface ContentViewOperator {
        void operate(View contentView);
    }

    public interface OnMultiClickListener {
        void onClick(View clickedView, View contentView);
    }

    public static class Builder {
        private final Context context;
        private int contentLayout;
        private ContentViewOperator operator;
        private CharSequence title;
        private OnMultiClickListener positiveListener;
        private int widthMaxDp = Integer.MAX_VALUE / 4;
        private boolean showButtons;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            contentLayout = layoutId;
            return this;
        }

        public Builder setContentViewOperator(ContentViewOperator operator) {
            this.operator = operator;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButtonMultiListener(OnMultiClickListener listener) {
            positiveListener = listener;
            return this;
        }

        public Builder setWidthMaxDp(int dp) {
            widthMaxDp = dp;
            return this;
        }

        public Builder setShowButtons(boolean show) {
            showButtons = show;
            return this;
        }

        public MDDialog create() {
            return new MDDialog(this);
        }
    }
}
