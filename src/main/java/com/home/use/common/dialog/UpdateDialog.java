/*
 * Builds an update prompt on a BaseDialog inflated from dialog_update. The constructor creates the
 * dialog and wires its two buttons, the setters fill in the version name and log or change whether
 * it can be closed, and show displays it and returns the dialog. The download address is read only
 * when the update button is pressed, so setDownloadUrl may be called before or after show.
 * Pressing update opens that address with an ACTION_VIEW intent and leaves the dialog open.
 */
package com.home.use.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.home.use.R;

/**
 * Tells of a new version: its name, its change log and a download that opens its address. A
 * forced update cannot be closed.
 */
public final class UpdateDialog {

    public static final class Builder {

        private final Context mContext;
        private final BaseDialog mDialog;
        private final TextView mNameView;
        private final TextView mContentView;
        private final TextView mCloseView;
        private String mDownloadUrl;

        public Builder(Context context) {
            mContext = context;
            mDialog = new BaseDialog(context);
            mDialog.setContentView(R.layout.dialog_update);
            mNameView = mDialog.findViewById(R.id.tv_update_name);
            mContentView = mDialog.findViewById(R.id.tv_update_content);
            mCloseView = mDialog.findViewById(R.id.tv_update_close);
            mCloseView.setOnClickListener(v -> mDialog.dismiss());
            // mDownloadUrl is read inside the listener at click time, not when the listener is
            // made, so a later setDownloadUrl still takes effect.
            mDialog.findViewById(R.id.tv_update_update).setOnClickListener(v ->
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mDownloadUrl))));
        }

        public Builder setVersionName(CharSequence name) {
            mNameView.setText(name);
            return this;
        }

        public Builder setUpdateLog(CharSequence log) {
            mContentView.setText(log);
            return this;
        }

        public Builder setDownloadUrl(String url) {
            mDownloadUrl = url;
            return this;
        }

        /**
         * With force true the close button is removed and setCancelable(false) stops the back key
         * from cancelling. The update button never dismisses, so a forced dialog stays up until
         * code dismisses it.
         */
        public Builder setForceUpdate(boolean force) {
            mCloseView.setVisibility(force ? View.GONE : View.VISIBLE);
            mDialog.setCancelable(!force);
            return this;
        }

        public BaseDialog show() {
            mDialog.show();
            return mDialog;
        }
    }
}
