package us.veltador.drpadapp.dialogs;

import android.view.View;
import android.widget.TextView;

import us.veltador.drpadapp.R;

/**
 * Selects the green status tag of a clinic note, like the blue, yellow and red tag listeners of
 * DialogClinicNote: green in white on its drawable, the others in their own colour on gray, and
 * the note's status set to "Green".
 */
public class GreenTagClickListener implements View.OnClickListener {
    private DialogClinicNote dialog;
    private TextView txt_green;
    private TextView txt_blue;
    private TextView txt_yellow;
    private TextView txt_red;

    public GreenTagClickListener(DialogClinicNote dialog, TextView txt_green, TextView txt_blue, TextView txt_yellow, TextView txt_red) {
        this.dialog = dialog;
        this.txt_green = txt_green;
        this.txt_blue = txt_blue;
        this.txt_yellow = txt_yellow;
        this.txt_red = txt_red;
    }

    @Override
    public void onClick(View v) {
        txt_green.setTextColor(dialog.getResources().getColor(R.color.white));
        txt_blue.setTextColor(dialog.getResources().getColor(R.color.blue));
        txt_yellow.setTextColor(dialog.getResources().getColor(R.color.yellow));
        txt_red.setTextColor(dialog.getResources().getColor(R.color.billing_red));

        txt_green.setBackgroundResource(R.drawable.green_tag);
        txt_blue.setBackgroundResource(R.drawable.rounded_gray);
        txt_yellow.setBackgroundResource(R.drawable.rounded_gray);
        txt_red.setBackgroundResource(R.drawable.rounded_gray);
        dialog.noteStatus = "Green";
    }
}
