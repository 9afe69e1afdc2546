/*
 * Each setter writes straight into the views the Builder found in its constructor, so setters may
 * come in any order, even after show(). The listener is bound to both buttons, and neither click
 * dismisses the dialog by itself.
 */
package com.home.use.common.dialog;

import android.content.Context;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.home.use.R;

/**
 * A question with a confirm and a cancel answer.
 */
public final class MessageDialog {

    public static final class Builder {

        private final BaseDialog mDialog;
        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mConfirmView;
        private final TextView mCancelView;

        /**
         * The dialog's layout must provide all four ids, since every setter uses the view found
         * here.
         */
        public Builder(Context context) {
            mDialog = new BaseDialog(context);
            mDialog.setContentView(R.layout.dialog_message);
            mTitleView = mDialog.findViewById(R.id.tv_message_title);
            mMessageView = mDialog.findViewById(R.id.tv_message_message);
            mConfirmView = mDialog.findViewById(R.id.tv_message_confirm);
            mCancelView = mDialog.findViewById(R.id.tv_message_cancel);
        }

        public Builder setTitle(CharSequence title) {
            mTitleView.setText(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessageView.setText(message);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            return this;
        }

        /**
         * Each click passes the dialog to the listener, which decides whether to dismiss it.
         */
        public Builder setListener(OnListener listener) {
            mConfirmView.setOnClickListener(v -> listener.onConfirm(mDialog));
            mCancelView.setOnClickListener(v -> listener.onCancel(mDialog));
            return this;
        }

        /**
         * Returns the dialog so the caller can dismiss it later.
         */
        public BaseDialog show() {
            mDialog.show();
            return mDialog;
        }
    }

    public interface OnListener {

        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }
}
