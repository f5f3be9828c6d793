/*
 * Shows a stored template in a rich text editor with each "&lt;Value&gt;" placeholder shown as an
 * underscore blank, and saves edits from the toolbar's right action. The template id and a preview
 * flag come from the intent, and initView loads the template before setUpToolBar reads its title
 * and fonts. Every editor change rewrites templateHtml, which onClick compares against the stored
 * string to detect edits. Saving a template owned by user "0" creates a new copy for the current
 * user that references the original; any other template is updated in place.
 */
package us.veltador.drpadapp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import jp.wasabeef.richeditor.RichEditor;

import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.TemplateCategories;
import us.veltador.drpadapp.realm.model.Templates;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.FormateConstantString;
import us.veltador.drpadapp.utils.Utility;

/**
 * Template Preview
 *
 */
public class NonFixedTemplatePreview extends Activity implements
        View.OnClickListener {


    RichEditor richEditor;

    /**
     * Current editor HTML: starts as the stored string with placeholders replaced and is
     * overwritten by each text change.
     */
    String templateHtml;
    HorizontalScrollView editorScroll;
    /**
     * Read from the intent with default false; when true the save action is hidden and the
     * disable-text button stays clickable.
     */
    boolean isPreview;
    Button disableTextButton,headerImageButton,footerImageButton,headerRemoveButton,footerRemoveButton;

    /**
     * Last editor text with line breaks rewritten; templateHtml is set to the same value.
     */
    String editedText;


    /**
     * realm helper
     */
    RealmHelper realmHelper;

    /**
     * Template ID
     */
    String templateId;

    /**
     * Template
     */
    Templates template;

    /**
     * Myfont constants
     */
    MyTypeFace typeFace;

    /**
     * VeltadorSharedPreference
     */
    VeltadorSharedPreference preferences;

    /**
     * fonts
     */
    LinearLayout fontStyleLayout;
    View dividerView;

    /**
     * Init method
     */
    private void initView() {
        realmHelper = new RealmHelper();
        preferences = new VeltadorSharedPreference();
        //get TemplateId
        templateId = getIntent().getStringExtra("selTemplate");
        // A missing extra yields false, i.e. edit mode.
        isPreview = getIntent().getBooleanExtra("isPreview", false);
        template = realmHelper.getTemplateById(templateId);
        templateHtml = template.getTemplate_string();
        // Each escaped Value placeholder becomes a blank line of underscores; onClick repeats this
        // replacement so an untouched template compares equal.
        templateHtml=templateHtml.replace("&lt;Value&gt;", "_______________________");

        richEditor = (RichEditor) findViewById(R.id.editor);
        editorScroll = (HorizontalScrollView) findViewById(R.id.hsvEditor);
        disableTextButton = findViewById(R.id.btnDisabletext);
        headerImageButton = findViewById(R.id.btn_header_image);
        headerRemoveButton = findViewById(R.id.btn_header_remove);
        footerImageButton = findViewById(R.id.btn_footer_image);
        footerRemoveButton = findViewById(R.id.btn_footer_remove);

        fontStyleLayout = (LinearLayout) findViewById(R.id.llFontStyle);
        dividerView = findViewById(R.id.vwDivider);

        // Header and footer image controls are always hidden on this screen.
        footerRemoveButton.setVisibility(View.GONE);
        headerRemoveButton.setVisibility(View.GONE);


        footerImageButton.setVisibility(View.GONE);
        headerImageButton.setVisibility(View.GONE);


        typeFace = new MyTypeFace(this);


        // Templates in the medication category hide the font-style bar and its divider; all other
        // categories show them.
        TemplateCategories templateCategories = realmHelper.getTemplateCategoryByName(FormateConstantString.NONFIXEDCATEGORIES.MEDICATION.getCateName());

        if (template.getTemplate_category_id().equals(templateCategories.getCategory_id())) {
            fontStyleLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else {
            fontStyleLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        }


        // Rewrites each "<br>" to "<br/>", e.g. "a<br>b" becomes "a<br/>b", and keeps the result
        // in templateHtml for saving.
        richEditor.setOnTextChangeListener(text -> {
            editedText = text.replace("<br>", "<br/>");
            templateHtml = editedText;
        });

        // Bold, underline and italic buttons apply their style in the editor.
        findViewById(R.id.imgBold).setOnClickListener(v -> richEditor.setBold());

        findViewById(R.id.imgUnderline).setOnClickListener(v -> richEditor.setUnderline());

        findViewById(R.id.imgItalic).setOnClickListener(v -> richEditor.setItalic());



        richEditor.setPadding(10, 10, 10, 10);
        // Loads the placeholder-replaced HTML after the padding and listeners are set.
        richEditor.setHtml(templateHtml);

        // Preview mode keeps the disable-text button clickable; edit mode hides it and turns
        // clicks off.
        if (isPreview) {
            disableTextButton.setClickable(true);
        } else {
            disableTextButton.setVisibility(View.GONE);
            disableTextButton.setClickable(false);
        }

    }

    /**
     * Sets up the toolbar title and buttons
     */
    private void setUpToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.toolbarTitle);
        TextView txtLeft = (TextView) toolbar.findViewById(R.id.txtLeft);
        TextView txtRight = (TextView) toolbar.findViewById(R.id.txtRight);
        txtLeft.setOnClickListener(this);
        txtRight.setOnClickListener(this);
        // In preview mode the save action is hidden, so onClick's save branch is only reachable
        // while editing.
        if (isPreview) {
            txtRight.setVisibility(View.GONE);
        }

        // Requires initView to have run, since the title comes from the loaded template and fonts
        // from typeFace.
        txtTitle.setText(template.getTemplate_title());
        txtTitle.setTypeface(typeFace.getFont_Regular());
        txtLeft.setTypeface(typeFace.getFont_Regular());
        txtRight.setTypeface(typeFace.getFont_Regular());
    }

    /**
     * Picks blanks by template title: men's health, women's health and fever return the stored
     * string as is; vital, diabetic, immunization and insurance fill it with 3, 5, 4 and 7 empty
     * strings, e.g. "%s/%s/%s" gives "//"; any other title returns remStr.
     */
    public String getFormatedString(String remStr) {
        String formatedString = remStr;
        if (template.getTemplate_title().equals(FormateConstantString.NONFIXEDCATEGORIES.MENHEALTH.getCateName()) ||
                template.getTemplate_title().equals(FormateConstantString.NONFIXEDCATEGORIES.WOMENHEALTH.getCateName())
                || template.getTemplate_title().equals(FormateConstantString.NONFIXEDCATEGORIES.FEVER.getCateName())) {
            formatedString= template.getTemplate_string();
        }
        else
        if (template.getTemplate_title().equals(FormateConstantString.NONFIXEDCATEGORIES.VITAL.getCateName()))
        {
            formatedString=String.format(template.getTemplate_string(),"","","");
        }else if (template.getTemplate_title().equals(FormateConstantString.NONFIXEDCATEGORIES.DIABETIC.getCateName()))
        {
            formatedString=String.format(template.getTemplate_string(),"","","","","");
        }else if (template.getTemplate_title().equals(FormateConstantString.NONFIXEDCATEGORIES.IMMUNIZATION.getCateName())){
            formatedString=String.format(template.getTemplate_string(),"","","","");
        }else if (template.getTemplate_title().equals(FormateConstantString.NONFIXEDCATEGORIES.INSURANCE.getCateName())){
            formatedString=String.format(template.getTemplate_string(),"","","","","","","");
        }

        return formatedString;
    }
    @Override
    public void onClick(View v) {
        // The left action falls through to finish, closing without saving.
        switch (v.getId()) {
            case R.id.txtLeft:
                break;

            // Change is detected by applying initView's placeholder replacement to the stored
            // string and comparing it with templateHtml.
            case R.id.txtRight:
                // Save the edited content

                if (template.getTemplate_string().replace("&lt;Value&gt;", "_______________________").equals(templateHtml)) {
                    // When nothing changed, a toast is shown and the method returns before finish,
                    // so the screen stays open.
                    Toast.makeText(this, "You have not changed anything.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Both the copy and the in-place update run inside one write transaction.
                realmHelper.realm.executeTransaction(realm -> {
                    // A template owned by user "0" is never modified; a new one gets a random id,
                    // the same category and title, the original id as reference, the current user,
                    // sync flag 1, delete flag 0 and the current UTC time as created and modified
                    // dates.
                    if (template.getUser_id().equals("0")) {
                        Templates templates = new Templates();
                        templates.setTemplate_id(Utility.getRandonPatientId());
                        templates.setTemplate_category_id(template.getTemplate_category_id());
                        templates.setTemplate_reference_id(template.getTemplate_id());
                        templates.setTemplate_title(template.getTemplate_title());
                        templates.setUser_id(preferences.getUserId());
                        templates.setTemplate_string(templateHtml);
                        templates.setCreated_date(DateFunctions.getUTCdatetimeAsDate());
                        templates.setIs_sync(1);
                        templates.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                        templates.setIs_delete(0);

                        realmHelper.realm.copyToRealmOrUpdate(templates);

                    } else {
                        // A template the user owns is overwritten with the new HTML, sync flag 1
                        // and a fresh modified time.
                        template.setTemplate_string(templateHtml);
                        template.setIs_sync(1);
                        template.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                        realmHelper.realm.copyToRealmOrUpdate(template);

                    }
                });
                break;

            default:
                // Other views return without finishing the screen.
                return;
        }
        // Reached after the left action or a completed save.
        finish();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_preview);
        // initView must come before setUpToolBar, which reads template and typeFace.
        initView();
        setUpToolBar();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes the Realm helper opened in initView.
        if (null != realmHelper) {
            realmHelper.close();
        }
    }
}
