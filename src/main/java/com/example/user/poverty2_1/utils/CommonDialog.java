/*
 * Shows a themed dialog with one line of text and an optional cancel button that closes it. The
 * layout is set and its views are looked up in onCreate, which then calls setCancel with the
 * showCancel field and empty text. Because Dialog runs onCreate on the first show, any later
 * setCancel call must come after show, once the views exist.
 */
package com.example.user.poverty2_1.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.user.poverty2_1.R;

public class CommonDialog extends Dialog implements android.view.View.OnClickListener {
    Context context;
    private Button dialog_cancel;
    private TextView dialog_text;
    private View view_line;
    private Boolean showCancel;
    private View.OnClickListener btnOnClick;

    public CommonDialog(Context context) {
        // The dialog uses the SundayDialogs style; showCancel starts true, so onCreate shows the
        // cancel button by default.
        super(context, R.style.SundayDialogs);
        this.context = context;
        showCancel = true;

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before init, otherwise findViewById finds nothing and setCancel
        // hits null views.
        setContentView(R.layout.activity_dialogs);

        init();
        setCancel(showCancel, "");
    }

    void init() {
        view_line = this.findViewById(R.id.view_line);
        dialog_text = (TextView) this.findViewById(R.id.dialog_text);
        dialog_cancel = (Button) this.findViewById(R.id.dialog_cancel);
    }

    /**
     * Call this only after onCreate, since the views are looked up there. The showCancel parameter
     * shadows the field, and the field keeps its value.
     */
    public void setCancel(Boolean showCancel, String text) {
        if (showCancel) {
            dialog_cancel.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            // The listener is attached only in the visible branch; the hidden branch leaves it
            // alone, but a GONE button cannot be tapped.
            dialog_cancel.setOnClickListener(this);
        } else {
            dialog_cancel.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
        // The message is replaced on every call, and onCreate passes "" so the text starts empty.
        dialog_text.setText(text);
    }

    @Override
    public void onClick(View v) {
        // This guard means a click that arrives after the dialog has already closed does nothing.
        if (isShowing()) {
            dismiss();
        }
    }
}
