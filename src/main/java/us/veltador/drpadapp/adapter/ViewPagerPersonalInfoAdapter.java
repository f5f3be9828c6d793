package us.veltador.drpadapp.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import us.veltador.drpadapp.fragment.FragmentPIBillings;
import us.veltador.drpadapp.fragment.FragmentPIClinicalNotes;
import us.veltador.drpadapp.fragment.FragmentPIMedication;
import us.veltador.drpadapp.fragment.FragmentPatientDocument;
import us.veltador.drpadapp.fragment.FragmentPersonalInfo;
import us.veltador.drpadapp.utils.AppConstant;

/**
 * Pages of the patient screen: 0 personal info, then the visit history by topic: 1 clinical
 * notes, 2 medication, 3 patient documents, 4 billing. Each history page gets its own position,
 * which it hands on when it opens a visit, so that going back re-opens the same page.
 */
public class ViewPagerPersonalInfoAdapter extends FragmentStatePagerAdapter {

    Bundle data;

    public ViewPagerPersonalInfoAdapter(FragmentManager fm, Context context, Bundle data) {
        super(fm);
        // Without arguments the page reads the patient set last in FragmentPersonalInfo.patientId.
        if (data == null) {
            data = new Bundle();
            data.putString(AppConstant.PatientId, FragmentPersonalInfo.patientId);
        }
        this.data = data;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return FragmentPersonalInfo.getInstance(data);
            case 1:
                return FragmentPIClinicalNotes.getInstance(position);
            case 2:
                return FragmentPIMedication.getInstance(position);
            case 3:
                return FragmentPatientDocument.getInstance(position);
            default:
                return FragmentPIBillings.getInstance(position);
        }
    }

    @Override
    public int getCount() {
        return 5;
    }
}
