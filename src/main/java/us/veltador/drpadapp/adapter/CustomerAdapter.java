/*
 * Feeds an auto-complete field with patients. The filter scans the whole patient list on the
 * Filter's worker thread, publishResults swaps the matches into suggestions on the UI thread, and
 * getCount, getItem, getView and getItemPatientId all read that swapped list. The base
 * ArrayAdapter gets no items, so nothing shows until a filter pass has published.
 */
package us.veltador.drpadapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.veltador.drpadapp.R;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.model.Autocomplatepatiens;

/**
 * Patient suggestions for an AutoCompleteTextView. The filter keeps the patients whose name
 * contains the typed text, ignoring case; positions refer to that filtered list.
 */
public class CustomerAdapter extends ArrayAdapter<Autocomplatepatiens> {

    /**
     * The caller's list itself, held by reference and read again on every filter pass.
     */
    private List<Autocomplatepatiens> patients;
    /**
     * Empty until the first publish, so getCount is 0 before the user types.
     */
    private List<Autocomplatepatiens> suggestions = new ArrayList<>();
    MyTypeFace typeFace;

    public CustomerAdapter(Context context, ArrayList<Autocomplatepatiens> patients) {
        super(context, R.layout.row_customer);
        this.patients = patients;
        typeFace = new MyTypeFace(context);
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Autocomplatepatiens getItem(int position) {
        return suggestions.get(position);
    }

    /**
     * Patient id of the row at position in the list now shown.
     */
    public String getItemPatientId(int position) {
        return suggestions.get(position).getPatient_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter binds getItem(position).toString() into the row and this code casts it to
        // TextView; the font is set on every call because recycled rows come back here too.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTypeface(typeFace.getFont_Regular());
        return view;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    private Filter nameFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<Autocomplatepatiens> found = new ArrayList<>();
            // A null constraint leaves found empty and clears the suggestions; an empty string
            // keeps every patient, since contains("") is true.
            if (constraint != null) {
                String text = constraint.toString().toLowerCase(Locale.getDefault());
                for (Autocomplatepatiens patient : patients) {
                    // Matching uses toString(), e.g. typed "AN" becomes "an" and keeps a patient
                    // whose toString() is "Ann".
                    if (patient.toString().toLowerCase(Locale.getDefault()).contains(text)) {
                        found.add(patient);
                    }
                }
            }
            results.values = found;
            results.count = found.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The list is replaced, not merged, so positions read before this call no longer point
            // at the same patients.
            suggestions = (List<Autocomplatepatiens>) results.values;
            notifyDataSetChanged();
        }
    };
}
