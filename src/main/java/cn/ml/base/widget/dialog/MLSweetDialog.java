package cn.ml.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** The app's dialog type; its {@link OnClickListener} also serves as a plain view click listener. */
public class MLSweetDialog extends Dialog {

    public MLSweetDialog(Context context) {
        super(context);
    }

    /**
     * A click listener that receives the dialog it belongs to. Set on an ordinary View it gets
     * {@code null} for the dialog and the clicked view.
     */
    public abstract static class OnClickListener implements View.OnClickListener {

        public abstract void onClick(MLSweetDialog sweetDialog, View view);

        @Override
        public void onClick(View view) {
            onClick(null, view);
        }
    }
}
