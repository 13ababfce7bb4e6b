// Stand-in for the EaseUI kit's EaseAlertDialog: a plain AlertDialog showing the message with an OK button.
package com.hyphenate.easeui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class EaseAlertDialog extends AlertDialog {

    public EaseAlertDialog(Context context, int msgId) {
        super(context);
        setMessage(context.getString(msgId));
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
    }
}
