// Stand-in for com.afollestad.materialdialogs (not served): a small working replacement, members the app calls only.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A dialog with title, content and positive/negative buttons, over the platform AlertDialog. */
public class MaterialDialog {
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /**
     * The library's MaterialDialog is itself a Dialog; this stub only wraps a platform
     * AlertDialog, so it cannot be passed where a Dialog is expected.
     */
    private final AlertDialog dialog;

    private MaterialDialog(final Builder b) {
        AlertDialog.Builder ab = new AlertDialog.Builder(b.context).setTitle(b.title).setMessage(b.content);
        // Only positive and negative buttons exist here, so DialogAction.NEUTRAL never reaches a
        // callback in this stub, while the library also offers a neutral button.
        if (b.positiveText != null) ab.setPositiveButton(b.positiveText, click(b.onPositive, DialogAction.POSITIVE));
        if (b.negativeText != null) ab.setNegativeButton(b.negativeText, click(b.onNegative, DialogAction.NEGATIVE));
        dialog = ab.create();
    }

    private DialogInterface.OnClickListener click(final SingleButtonCallback callback, final DialogAction action) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (callback != null) callback.onClick(MaterialDialog.this, action);
            }
        };
    }

    public void show() { dialog.show(); }
    public void dismiss() { dialog.dismiss(); }
    public boolean isShowing() { return dialog.isShowing(); }

    public static class Builder {
        private final Context context;
        private CharSequence title, content, positiveText, negativeText;
        private SingleButtonCallback onPositive, onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int res) { title = context.getText(res); return this; }
        public Builder title(CharSequence text) { title = text; return this; }
        public Builder content(int res) { content = context.getText(res); return this; }
        public Builder content(CharSequence text) { content = text; return this; }
        public Builder positiveText(int res) { positiveText = context.getText(res); return this; }
        public Builder positiveText(CharSequence text) { positiveText = text; return this; }
        public Builder negativeText(int res) { negativeText = context.getText(res); return this; }
        public Builder negativeText(CharSequence text) { negativeText = text; return this; }
        public Builder onPositive(SingleButtonCallback callback) { onPositive = callback; return this; }
        public Builder onNegative(SingleButtonCallback callback) { onNegative = callback; return this; }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog d = build();
            d.show();
            return d;
        }
    }
}
