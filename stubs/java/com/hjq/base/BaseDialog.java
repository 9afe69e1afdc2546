package com.hjq.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/** Stand-in for the template's BaseDialog: the dialog that dialog listeners receive. */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }
}
