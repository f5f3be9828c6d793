/*
 * Builds the two pages of a pager through each fragment's getInstance. getCount returns 2, so
 * getItem is asked only for 0 and 1; every position but 0 yields the detail page.
 */
package us.veltador.drpadapp.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import us.veltador.drpadapp.fragment.FragmentClinicalNotes;
import us.veltador.drpadapp.fragment.FragmentNotesDetail;

/**
 * Pages of the clinical-notes screen: 0 the notes grid, 1 the notes detail.
 */
public class ViewpagerClinicalNoteAdapter extends FragmentStatePagerAdapter {

    public ViewpagerClinicalNoteAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0)
            return FragmentClinicalNotes.getInstance();
        return FragmentNotesDetail.getInstance();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
