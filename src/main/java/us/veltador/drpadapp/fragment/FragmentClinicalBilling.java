/*
 * Shows a clinical billing summary whose sales, payment and due texts are set in init to a fixed
 * euro amount, with no data read from anywhere.
 */
package us.veltador.drpadapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.veltador.drpadapp.R;
import us.veltador.drpadapp.globalobject.MyTypeFace;

public class FragmentClinicalBilling extends Fragment {

    TextView titleText, selectedDateText, salesText, paymentText, dueText;
    MyTypeFace typeFace;
    /**
     * Unicode escape for the euro sign, which is placed before each amount.
     */
    String euroSymbol = "\u20ac";

    public FragmentClinicalBilling() {
    }

    public static FragmentClinicalBilling getInstance() {
        return new FragmentClinicalBilling();
    }

    private void init(View v) {
        typeFace = new MyTypeFace(getActivity());
        titleText = v.findViewById(R.id.txt_title);
        selectedDateText = v.findViewById(R.id.txt_selected_date);
        salesText = v.findViewById(R.id.txt_sales);
        paymentText = v.findViewById(R.id.txt_payment);
        dueText = v.findViewById(R.id.txt_due);
        titleText.setTypeface(typeFace.getFont_Regular());
        selectedDateText.setTypeface(typeFace.getFont_Regular());
        salesText.setTypeface(typeFace.getFont_Regular());
        paymentText.setTypeface(typeFace.getFont_Regular());
        dueText.setTypeface(typeFace.getFont_Regular());

        // All three fields get the same fixed text, written with a comma as the decimal separator.
        salesText.setText(euroSymbol + " 750,00");
        paymentText.setText(euroSymbol + " 750,00");
        dueText.setText(euroSymbol + " 750,00");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here because onCreateView has already inflated the layout that
        // getView() returns.
        init(getView());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_clinical_billing, container, false);
    }
}
