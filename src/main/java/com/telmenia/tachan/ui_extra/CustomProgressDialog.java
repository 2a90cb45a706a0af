/*
 * A plain Dialog subclass that adds nothing to the base constructor.
 */
package com.telmenia.tachan.ui_extra;

import android.app.Dialog;
import android.content.Context;

public class CustomProgressDialog extends Dialog {
    public CustomProgressDialog(Context context) {
        super(context);
    }
}
