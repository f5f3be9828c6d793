/*
 * Lists the user's non-fixed templates in one flat list, and a tap on a title opens a popup to
 * delete, preview, use or open that template. Delete is handed to the owning
 * FragmentNonFixedTemplate. Preview shows an AlertDialog with the text rendered as HTML. Open
 * starts NonFixedTemplatePreview. The use action works the same from the popup or from the preview
 * dialog: it picks a broadcast action from the name of the top back-stack entry, sends the text
 * under UseThisText through LocalBroadcastManager, then calls onBackPressed. The Context must be a
 * MainActivity, since it is cast to MainActivity and to Activity.
 */
package us.veltador.drpadapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.NonFixedTemplatePreview;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.dialogs.AddAppointmentDialog;
import us.veltador.drpadapp.dialogs.DialogClinicNote;
import us.veltador.drpadapp.dialogs.DialogOtherNote;
import us.veltador.drpadapp.dialogs.DialogPersonalOtherNote;
import us.veltador.drpadapp.fragment.FragmentMedications;
import us.veltador.drpadapp.fragment.FragmentNonFixedTemplate;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.Templates;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;

public class NonFixedSubTemplateAdapter extends BaseAdapter {

    List<Templates> templates = new ArrayList<>();
    private Context mContext;
    private LayoutInflater infalter;
    FragmentNonFixedTemplate fragment;
    MyTypeFace typeFace;
    /**
     * Controls two things: whether the popup shows the use item, and whether the preview dialog
     * gets a Use this button.
     */
    boolean canUseTemplate;
    VeltadorSharedPreference preference;
    RealmHelper realmHelper;

    public NonFixedSubTemplateAdapter(Context context, FragmentNonFixedTemplate fragment, List<Templates> templates, boolean canUseTemplate, RealmHelper realmHelper) {
        this.infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        this.fragment = fragment;
        typeFace = new MyTypeFace(mContext);
        // Kept by reference, so getCount and getView read the caller's list as it stands at each
        // call.
        this.templates = templates;
        this.canUseTemplate = canUseTemplate;
        preference = new VeltadorSharedPreference();
        this.realmHelper = realmHelper;
    }

    @Override
    public int getCount() {
        return templates.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a template, so callers that need the template
        // must index templates directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Templates template = templates.get(position);
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.row_nonfixed_temp, null);

            holder = new ViewHolder();
            holder.txt_category = (TextView) convertView.findViewById(R.id.txt_category);
            holder.imgView = (ImageView) convertView.findViewById(R.id.imageDivider);
            holder.txt_category.setTypeface(typeFace.getFont_Regular());

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The title and the listener are reapplied on every bind so a recycled row reflects the
        // template at this position. The divider is made INVISIBLE, so it still keeps its space in
        // the layout.
        holder.txt_category.setText(template.getTemplate_title());
        holder.imgView.setVisibility(View.INVISIBLE);

        holder.txt_category.setOnClickListener(v -> openPopup(holder.txt_category, template));
        return convertView;
    }

    /**
     * Returns the name of the last entry on the support back stack. The adapter compares that name
     * with dialog and fragment class names to decide which screen receives the chosen text. The
     * stack must hold at least one entry, because an empty stack makes the index -1. Each
     * comparison calls this again, so the name is looked up once per comparison.
     */
    private String getPreviousFragment() {
        final FragmentManager fm = ((MainActivity) mContext).getSupportFragmentManager();
        FragmentManager.BackStackEntry previousEntry = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1);
        return previousEntry.getName();
    }

    public class ViewHolder {
        private TextView txt_category;
        private ImageView imgView;
    }

    private void openPopup(TextView templateTitle, final Templates templates) {
        PopupMenu popup = new PopupMenu(mContext, templateTitle);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.subcategory_popup_menu, popup.getMenu());
        // The use item appears only when canUseTemplate is true.
        if (canUseTemplate) {
            popup.getMenu().findItem(R.id.use_template).setVisible(true);
        } else {
            popup.getMenu().findItem(R.id.use_template).setVisible(false);
        }

        popup.setOnMenuItemClickListener(item -> {
            // Items are matched by their displayed title. Changing these string resources, or the
            // literal "Use this" below, therefore changes which branch runs.
            if (item.getTitle().equals(mContext.getString(R.string.strDelete))) {
                fragment.deleteTemplate(templates);
            } else if (item.getTitle().equals(mContext.getString(R.string.strPreview))) {
                // For preview, each "&lt;Value&gt;" placeholder becomes six underscores and every
                // backslash is removed. For example, "Dose &lt;Value&gt; mg" is shown as "Dose
                // ______ mg".
                String desiredString = templates.getTemplate_string().replace("&lt;Value&gt;", "______").replace("\\", "");
                openPreviewPopup(templates.getTemplate_title(), desiredString);
            } else if (item.getTitle().equals("Use this")) {
                Intent intent = null;

                // The stored template text is sent unchanged, unlike the preview dialog, which
                // sends the underscored text.
                String desiredString = templates.getTemplate_string();

                // Maps the screen below to a broadcast action. For example, if the top entry is
                // named after DialogClinicNote the action is UpdateTemplateClinicText, and a name
                // that matches none of the five classes falls back to that same clinic action.
                if (getPreviousFragment().equals(DialogOtherNote.class.getName())) {
                    intent = new Intent("UpdateTemplateOtherText");
                } else if (getPreviousFragment().equals(DialogClinicNote.class.getName())) {
                    intent = new Intent("UpdateTemplateClinicText");
                } else if (getPreviousFragment().equals(AddAppointmentDialog.class.getName())) {
                    intent = new Intent("UpdateTemplateAppoText");
                } else if (getPreviousFragment().equals(DialogPersonalOtherNote.class.getName())) {
                    intent = new Intent("UpdateTemplatePersolnalOtherText");
                } else if (getPreviousFragment().equals(FragmentMedications.class.getName())) {
                    intent = new Intent("UpdateTemplateMedicationText");
                } else {
                    intent = new Intent("UpdateTemplateClinicText");
                }

                intent.putExtra("UseThisText", desiredString);
                // The broadcast is sent before going back, so the listening screen already has the
                // text when it returns to the front.
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                ((Activity) mContext).onBackPressed();
            } else {
                // Any item other than delete, preview or use opens NonFixedTemplatePreview with
                // isPreview and isFixed both false. The id is passed exactly as getTemplate_id
                // returns it.
                mContext.startActivity(new Intent(mContext, NonFixedTemplatePreview.class)
                        .putExtra("selTemplate", templates.getTemplate_id()).putExtra("isPreview", false)
                        .putExtra("isFixed", false));
            }
            return true;
        });
        popup.show();
    }

    /**
     * Builds the preview dialog from template_preview_popup and renders desiredString with
     * Html.fromHtml, so any markup in the template shows formatted.
     */
    private void openPreviewPopup(String title, String desiredString) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.template_preview_popup, null);
        RelativeLayout mainContainer = (RelativeLayout) dialogView.findViewById(R.id.main_layout);

        TextView textView = (TextView) dialogView.findViewById(R.id.tvText);
        textView.setText(Html.fromHtml(desiredString));

        builder.setTitle(title);
        builder.setView(dialogView);
        // Without canUseTemplate the dialog offers only Cancel.
        if (canUseTemplate) {
            builder.setPositiveButton("Use this", (dialog, which) -> {
                dialog.dismiss();
                Intent intent = null;
                // Uses the same action mapping as the popup's use branch. Here, though,
                // desiredString is the preview text, so the receiver gets six underscores in place
                // of each value placeholder and no backslashes.
                if (getPreviousFragment().equals(DialogOtherNote.class.getName())) {
                    intent = new Intent("UpdateTemplateOtherText");
                } else if (getPreviousFragment().equals(DialogClinicNote.class.getName())) {
                    intent = new Intent("UpdateTemplateClinicText");
                } else if (getPreviousFragment().equals(AddAppointmentDialog.class.getName())) {
                    intent = new Intent("UpdateTemplateAppoText");
                } else if (getPreviousFragment().equals(DialogPersonalOtherNote.class.getName())) {
                    intent = new Intent("UpdateTemplatePersolnalOtherText");
                } else if (getPreviousFragment().equals(FragmentMedications.class.getName())) {
                    intent = new Intent("UpdateTemplateMedicationText");
                } else {
                    intent = new Intent("UpdateTemplateClinicText");
                }
                intent.putExtra("UseThisText", desiredString);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                ((Activity) mContext).onBackPressed();
            }).create();
        }
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss()
        ).create();
        // The dialog shown is the one created here from the fully configured builder.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
