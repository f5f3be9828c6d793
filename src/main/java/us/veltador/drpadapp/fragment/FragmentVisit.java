/*
 * Hosts the tab pages of one visit under a header with the patient name and visit date, and works
 * out which appointment id those pages use. init stores that id in the static AppointmnetId. It
 * takes the id from the caller's argument or, for "0", from a preference keyed by the back list
 * depth, then builds a pager whose pages are created on demand. Going back pops
 * AppConstant.arrayVisitBackList and swaps the popped fragment into the main container.
 */
package us.veltador.drpadapp.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;

import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.CustomViewPager;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;

/**
 * Visit (appointment) screen with tabs: 0 dates, 1 clinical notes, 2 medication, 3 other notes,
 * 4 billing. The pages read the visit from the statics below, which callers set before opening
 * it. The back icon returns to the screen last pushed on AppConstant.arrayVisitBackList.
 */
public class FragmentVisit extends Fragment {

    /**
     * Static, so it outlives any one instance. init overwrites it only when it finds a new id;
     * otherwise the previous visit's id stays in force.
     */
    public static String AppointmnetId;
    public static String PatientName;
    public static Date visitDate;

    /**
     * Plain fields set by getInstance and read once in init. The bundle given to getInstance
     * becomes the arguments, but init does not read it.
     */
    private int startTab;
    private String appointmentId;
    TextView titleText, subtitleText;
    ImageView backImage;
    TabLayout tabLayout;
    CustomViewPager viewPager;
    MyTypeFace typeFace;
    VeltadorSharedPreference preferences;

    /**
     * segmentposition is the tab to open. An appointmentId of "0" re-opens the visit recorded for
     * the current depth of the back list.
     */
    public static Fragment getInstance(int segmentposition, Bundle bundle, String appointmentId) {
        FragmentVisit fragment = new FragmentVisit();
        fragment.startTab = segmentposition;
        fragment.appointmentId = appointmentId;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_visit, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init(getView());
    }

    private void init(View v) {
        typeFace = new MyTypeFace(getActivity());
        preferences = new VeltadorSharedPreference();
        if ("0".equals(appointmentId)) {
            // The key is AppConstant.FRAGMENT_VISIT followed by the list size, so with two screens
            // on the back list it reads FRAGMENT_VISIT + "2". Calling "0".equals also keeps a null
            // argument out of this branch.
            String lastId = preferences.getPreString(AppConstant.FRAGMENT_VISIT + AppConstant.arrayVisitBackList.size());
            // An empty stored value leaves the previous AppointmnetId in place.
            if (!lastId.equals(""))
                AppointmnetId = lastId;
        } else if (appointmentId != null) {
            AppointmnetId = appointmentId;
        }

        titleText = v.findViewById(R.id.txt_title);
        subtitleText = v.findViewById(R.id.txt_subtitle);
        backImage = v.findViewById(R.id.img_back);
        tabLayout = v.findViewById(R.id.tab_layout);
        viewPager = v.findViewById(R.id.viewpager);
        titleText.setTypeface(typeFace.getFont_bold());
        subtitleText.setTypeface(typeFace.getFont_Regular());
        titleText.setText(PatientName);
        // Without a date, the subtitle keeps whatever text the layout gives it.
        if (visitDate != null)
            subtitleText.setText(DateFunctions.GetStringFromDate(DateFunctions.DATE_FORMAT_HALFMONTH, visitDate));

        final String[] titles = getResources().getStringArray(R.array.visit_tabs);
        // FragmentStatePagerAdapter builds each page only when it is first needed, so the dates
        // page copies AppointmnetId as it stands at that moment, not as it stood when init ran.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        Bundle bundle = new Bundle();
                        bundle.putString(AppConstant.AppointmentId, AppointmnetId);
                        return FragmentDates.getInstance(bundle);
                    case 1:
                        return FragmentVisitNotes.getInstance();
                    case 2:
                        return FragmentMedications.getInstance();
                    case 3:
                        return FragmentOtherNotes.getInstance();
                    // Every position from 4 up yields the billing page, so any extra titles in
                    // visit_tabs would each show billing.
                    default:
                        return FragmentBilling.getInstance();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Linked after setAdapter so the tabs take their labels from getPageTitle. setCurrentItem
        // clamps startTab into the range of existing pages.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(startTab);

        backImage.setOnClickListener(view -> goBack());
        titleText.setOnClickListener(view -> goBack());
    }

    /**
     * Shows the screen last pushed on the back list (the appointments list or the patient screen
     * on the page that opened this visit); with an empty list, the appointments list.
     */
    private void goBack() {
        int size = AppConstant.arrayVisitBackList.size();
        // With nothing to pop, the activity's own loader shows the appointments list instead.
        if (size == 0) {
            ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_AAPO_PATI_LIST, 0, true);
            return;
        }
        // Removing the last entry makes the list work as a stack. Each back shortens it by one,
        // which also lowers the preference key that a later "0" visit reads.
        Fragment back = AppConstant.arrayVisitBackList.remove(size - 1);
        String tag = AppConstant.FRAGMENT_AAPO_PATI_LIST;
        MainActivity.currentFragment = MainActivity.FRAGMENT_AAPO_PATI_LIST;
        // Only a patient info page keeps its own tag and current-screen value; any other popped
        // fragment is recorded as the appointments list.
        if (back instanceof FragmentPatientInfoVisit) {
            tag = AppConstant.FRAGMENT_PERSONAL_INFO_VISIT;
            MainActivity.currentFragment = MainActivity.FRAGMENT_PERSONAL_INFO_VISIT;
        }
        // The popped instance itself is put back into the container, and the transaction is not
        // added to the back stack.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, back, tag).commit();
    }
}
