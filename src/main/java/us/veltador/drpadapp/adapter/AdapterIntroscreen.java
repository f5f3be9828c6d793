/*
 * Supplies ViewPager pages from a TypedArray of drawable resources. Each page is one ImageView
 * inflated from row_pager_image, added to the container on instantiate and removed on destroy.
 */
package us.veltador.drpadapp.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import us.veltador.drpadapp.R;

/**
 * Image pager: one page per drawable of the given TypedArray (an array resource of drawables).
 */
public class AdapterIntroscreen extends PagerAdapter {

    private Context mContext;
    private TypedArray mResources;

    public AdapterIntroscreen(Context context, TypedArray resources) {
        mContext = context;
        mResources = resources;
    }

    @Override
    public int getCount() {
        return mResources.length();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so comparing identity is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.row_pager_image, container, false);
        // An entry that is not a resource yields -1 as its id.
        imageView.setImageResource(mResources.getResourceId(position, -1));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
