/*
 * Builds the two pages of a pager through each fragment's getInstance; getCount fixes the count at
 * 2, so the pager asks getItem only for 0 or 1, and any position other than 0 gives the patients
 * page.
 */
package us.veltador.drpadapp.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import us.veltador.drpadapp.fragment.FragmentAppointments;
import us.veltador.drpadapp.fragment.FragmentPatients;

/**
 * Pages of the appointments/patients screen: 0 appointments, 1 patients.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    public ViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0)
            return FragmentAppointments.getInstance();
        return FragmentPatients.getInstance();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
