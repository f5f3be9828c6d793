/*
 * A title-less, full-height dialog shows, in a ScrollableGridView, the clinical media that
 * RealmHelper.getAllClinicalMedia returns for one note id, with a placeholder text when the list
 * is empty. The constructor stores the note id before initializeDialog runs, because the media
 * query needs it. The same RealmHelper is handed to the grid adapter and is closed when the
 * dialog's window detaches. The close button only dismisses.
 */
package us.veltador.drpadapp.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import us.veltador.drpadapp.R;
import us.veltador.drpadapp.adapter.AdapterVisitGrid;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.ClinicalMedia;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.ScrollableGridView;

public class DialogClinicalMedia extends Dialog {

    private static final String TAG = "DialogClinicalMedia";
    private Context mContext;
    MyTypeFace typeFace;
    RealmHelper realmHelper = null;
    VeltadorSharedPreference sharedPreference = null;
    ImageView closeButton;
    ScrollableGridView mediaGrid;
    TextView emptyText;
    AdapterVisitGrid adapter;
    List<ClinicalMedia> mediaList = new ArrayList<>();
    String noteId;

    public DialogClinicalMedia(Context context, String noteId) {
        super(context);
        mContext = context;
        typeFace = new MyTypeFace(mContext);
        // Must be set before initializeDialog, which uses it for the media query.
        this.noteId = noteId;
        final Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Window features have to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setContentView(R.layout.dialog_clinical_media);

        // The width wraps the layout, while the height fills the screen so the grid has room to
        // scroll.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);

        initializeDialog();
    }

    private void initializeDialog() {
        realmHelper = new RealmHelper();
        sharedPreference = new VeltadorSharedPreference();

        mediaGrid = findViewById(R.id.gridview_visitnotes);
        emptyText = findViewById(R.id.txt_nomediafound);
        closeButton = findViewById(R.id.img_close);

        // The adapter shares this dialog's RealmHelper, which is closed on detach.
        adapter = new AdapterVisitGrid(mContext,realmHelper);
        mediaGrid.setAdapter(adapter);

        mediaList = realmHelper.getAllClinicalMedia(noteId);

        // With no media, the placeholder is shown and the adapter gets no data; otherwise the
        // placeholder is hidden and the list is passed to the adapter.
        if (mediaList.size() > 0) {
            emptyText.setVisibility(View.GONE);
            adapter.addData(mediaList);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }

        closeButton.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes the helper opened in initializeDialog; the null check covers a detach before
        // initialization finished.
        if (realmHelper != null)
            realmHelper.close();
        sharedPreference = null;
    }
}
