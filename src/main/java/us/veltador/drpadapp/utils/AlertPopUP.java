/*
 * Builds, shows and tracks one custom alert dialog at a time through the static field dlg.
 * showAlertCustom sets up and shows the dialog first, then fills in its title, message and
 * buttons, and dismissDialog closes whichever dialog dlg currently points to. With a click
 * listener, both buttons go to that listener, which tells them apart by their tags; without one,
 * the positive button just closes the dialog.
 */
package us.veltador.drpadapp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import us.veltador.drpadapp.R;
import us.veltador.drpadapp.globalobject.MyTypeFace;

public class AlertPopUP {

    /**
     * Holds the dialog from the latest showAlertCustom call; a new call overwrites it without
     * dismissing the earlier dialog.
     */
    public static Dialog dlg;
    static MyTypeFace typeFace;

    /**
     * Does nothing, and keeps the reference, when dlg is null or no longer showing.
     */
    public static void dismissDialog() {
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
            dlg = null;
        }
    }

    /**
     * The context must be an Activity because it is cast to one before showing. A null
     * negativeTitle hides that button, a null or empty title falls back to the app name, and a
     * null msgStr hides the message line.
     */
    public static void showAlertCustom(Context context, String title, String msgStr, String positiveTitle, String negativeTitle, boolean cancellable, View.OnClickListener clickListner) {
        typeFace = new MyTypeFace(context);

        dlg = new Dialog(context, R.style.InvitationDialog);
        dlg.setContentView(R.layout.custom_alert_dialog);

        dlg.setCancelable(cancellable);
        dlg.setCanceledOnTouchOutside(cancellable);
        Rect rect = new Rect();
        dlg.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The width is 80% of the visible display frame, so a 1080-pixel frame gives an 864-pixel
        // dialog; the height wraps the content.
        dlg.getWindow().setLayout((int) (rect.width() * .8f), WindowManager.LayoutParams.WRAP_CONTENT);

        Button btnPositive = (Button) dlg.findViewById(R.id.btnPositive);
        Button btnNegative = (Button) dlg.findViewById(R.id.btnNegative);
        TextView textTitle = (TextView) dlg.findViewById(R.id.textTitle);

        // show it
        if (!((Activity) context).isFinishing()) {
            dlg.show();
        }

        btnPositive.setTag("positive");
        btnNegative.setTag("negative");

        TextView textSubMessage = (TextView) dlg.findViewById(R.id.textSubMessage);

        btnPositive.setTypeface(typeFace.getFont_bold());
        btnNegative.setTypeface(typeFace.getFont_bold());
        textTitle.setTypeface(typeFace.getFont_bold());
        textSubMessage.setTypeface(typeFace.getFont_Regular());

        RelativeLayout mLayoutDialog = (RelativeLayout) dlg.findViewById(R.id.layoutMain);

        btnPositive.setText(positiveTitle);
        if (negativeTitle != null) {
            btnNegative.setText(negativeTitle);
        } else {
            btnNegative.setVisibility(View.GONE);
        }

        if (title != null && title.length() > 0) {
            textTitle.setText(title);
        } else {
            textTitle.setText(context.getString(R.string.app_name));
        }

        if (msgStr != null) {
            textSubMessage.setText(msgStr);
        } else {
            textSubMessage.setVisibility(View.GONE);
        }


        if (clickListner == null) {
            // The click handler captures this dialog, so it clears dlg only if no newer dialog has
            // replaced it in the meantime. In this branch the negative button gets no listener.
            final Dialog shown = dlg;
            btnPositive.setOnClickListener(v -> {
                shown.dismiss();
                if (dlg == shown) {
                    dlg = null;
                }
            });
        } else {
            btnPositive.setOnClickListener(clickListner);
            btnNegative.setOnClickListener(clickListner);
        }


        Utility.setCornerRadius(mLayoutDialog, -1);

    }
}
