/*
 * Binds clinical media records to cards in a RecyclerView, and the record's type string decides
 * how each card looks. Type "1" shows an image that Universal Image Loader loads from a file in
 * the media profile directory named after the record. Type "2" shows a recording placeholder with
 * a play icon, and type "3" shows a gray box with the record's name as its note text. Cards are
 * inflated from row_media_view, and their views are found once per holder.
 */
package us.veltador.drpadapp.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import us.veltador.drpadapp.R;
import us.veltador.drpadapp.realm.model.ClinicalMedia;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.Utility;

class RecyclerViewHorizontalListAdapter extends RecyclerView.Adapter<RecyclerViewHorizontalListAdapter.MediaViewHolder> {
    /**
     * Replaced by the constructor's list, which is kept by reference, so getItemCount follows its
     * current size.
     */
    private List<ClinicalMedia> arrClinicalMedia = new ArrayList<>();
    Context context;
    String mediaProfileDir = AppConstant.DIR_MEDIA_PROFILE;

    public RecyclerViewHorizontalListAdapter(List<ClinicalMedia> recentOrdersRealms, Context context) {
        this.arrClinicalMedia = recentOrdersRealms;
        this.context = context;
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_media_view, parent, false);
        return new MediaViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return arrClinicalMedia.size();
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {

        ClinicalMedia medata = arrClinicalMedia.get(position);

        String mediaType = medata.getType();
        // A type other than "1", "2" or "3" matches no case, so a recycled holder keeps whatever
        // its previous bind set.
        switch (mediaType) {
            case "1":
                holder.imageNameText.setVisibility(View.VISIBLE);
                holder.imageNameText.setText(medata.getName());
                holder.playImage.setVisibility(View.GONE);
                DisplayProfile(medata.getName(), holder.xrayImage);
                break;
            case "2":
                // The pending load is cancelled first so that an image requested for this view's
                // earlier binding cannot replace the placeholder after it has been set.
                ImageLoader.getInstance().cancelDisplayTask(holder.xrayImage);
                holder.xrayImage.setImageResource(R.drawable.record_big);
                holder.imageNameText.setVisibility(View.GONE);
                holder.playImage.setVisibility(View.VISIBLE);
                break;
            case "3":
                ImageLoader.getInstance().cancelDisplayTask(holder.xrayImage);
                holder.xrayImage.setImageResource(R.drawable.box_gray);
                holder.imageNameText.setVisibility(View.GONE);
                holder.notesText.setText(medata.getName());
                holder.playImage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Looks for the file named mediaId inside mediaProfileDir, creating the directory first if it
     * is absent. If the file exists, its decoded file URI goes to ImageLoader with the shared
     * Utility options. Otherwise any pending load is cancelled and the gray box is shown instead.
     * For example, a mediaId of scan.jpg resolves to scan.jpg inside that directory.
     */
    private void DisplayProfile(String mediaId, ImageView xrayImage) {
        File dirProfilePic = new File(mediaProfileDir);
        if (!dirProfilePic.exists()) dirProfilePic.mkdirs();
        File file = new File(dirProfilePic.getAbsolutePath() + File.separator + mediaId);
        if (file.exists()) {
            String imageUrl = Uri.decode(Uri.fromFile(file).toString());
            ImageLoader.getInstance().displayImage(imageUrl, xrayImage, Utility.options);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(xrayImage);
            xrayImage.setImageResource(R.drawable.box_gray);
        }
    }


    public class MediaViewHolder extends RecyclerView.ViewHolder {
        ImageView xrayImage, playImage;
        TextView imageNameText, notesText;

        /**
         * Finds the four views once, so that each later bind only sets their content and
         * visibility.
         */
        public MediaViewHolder(View itemView) {
            super(itemView);
            playImage = itemView.findViewById(R.id.img_play);
            xrayImage = itemView.findViewById(R.id.img_xray);
            imageNameText = itemView.findViewById(R.id.txt_image_name);
            notesText = itemView.findViewById(R.id.tv_notes);
        }
    }
}
