package us.veltador.drpadapp.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import us.veltador.drpadapp.fragment.FragmentFixedTemplate;
import us.veltador.drpadapp.fragment.FragmentNonFixedTemplate;

/**
 * Pages of the templates screen: 0 fixed templates, 1 non-fixed templates. fromMenu tells the
 * non-fixed page whether it was opened from the side menu or to pick a template.
 */
public class ViewpagerTemplatesAdapter extends FragmentStatePagerAdapter {

    boolean fromMenu;

    public ViewpagerTemplatesAdapter(FragmentManager fm, Context context, boolean fromMenu) {
        super(fm);
        this.fromMenu = fromMenu;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0)
            return FragmentFixedTemplate.getInstance();
        return FragmentNonFixedTemplate.getInstance(fromMenu);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
