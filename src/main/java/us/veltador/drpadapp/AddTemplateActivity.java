/*
 * Lets the user write a new template, pick one of the categories returned by
 * getAllNonFixedTemplateCategories, and save it to the local Realm. init fills the spinner from
 * the categories field in list order, and the save listener relies on that order to turn the
 * selected position back into a category id. The text is HTML-escaped, line breaks become <br>,
 * and the record gets is_sync 1 and is_delete 0. The screen closes after a successful save or on
 * cancel, and onDestroy closes the helper it opened in init.
 */
package us.veltador.drpadapp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.TemplateCategories;
import us.veltador.drpadapp.realm.model.Templates;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.InputValidator;
import us.veltador.drpadapp.utils.Utility;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;

/**
 * Creates a user template in one of the non-fixed (note) categories. The typed text is stored as
 * HTML, so a typed "<Value>" becomes the "&lt;Value&gt;" field the template screens fill in.
 */
public class AddTemplateActivity extends AppCompatActivity {

    Spinner categorySpinner;
    EditText titleField, templateField;
    Button saveButton, cancelButton;
    TextView titleText;
    MyTypeFace typeFace;
    VeltadorSharedPreference preferences;
    RealmHelper realmHelper;
    /**
     * Kept as a field so the save listener can map the spinner's selected position back to a
     * category; it must stay in the same order as the adapter's names.
     */
    List<TemplateCategories> categories;

    private void init() {
        typeFace = new MyTypeFace(this);
        preferences = new VeltadorSharedPreference();
        realmHelper = new RealmHelper();
        titleText = (TextView) findViewById(R.id.txtTitle);
        categorySpinner = (Spinner) findViewById(R.id.spinner_category);
        titleField = (EditText) findViewById(R.id.et_template_title);
        templateField = (EditText) findViewById(R.id.et_template_string);
        saveButton = (Button) findViewById(R.id.btn_save);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        titleText.setTypeface(typeFace.getFont_Regular());
        titleField.setTypeface(typeFace.getFont_Regular());
        templateField.setTypeface(typeFace.getFont_Regular());
        saveButton.setTypeface(typeFace.getFont_Regular());
        cancelButton.setTypeface(typeFace.getFont_bold());

        categories = realmHelper.getAllNonFixedTemplateCategories();
        List<String> names = new ArrayList<>();
        // Names are added in list order, so spinner position i shows categories.get(i).
        for (TemplateCategories category : categories) {
            names.add(category.getCategory_name());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(adapter);
    }

    private void setOnclick() {
        saveButton.setOnClickListener(view -> {
            Utility.hideKeyboard(AddTemplateActivity.this);
            InputValidator inputValidator = new InputValidator(this);
            // The || stops at the first empty field, so the title is checked before the template
            // text.
            if (!inputValidator.validateStringPresence(titleField) || !inputValidator.validateStringPresence(templateField)) {
                return;
            }
            // With no categories the spinner has no selection and reports a negative position, so
            // this guard keeps the categories.get call below from being reached with an invalid
            // index.
            if (categorySpinner.getSelectedItemPosition() < 0 || categories.isEmpty()) {
                Utility.alert(this, getResources().getString(R.string.app_name), "Please select a category");
                return;
            }
            Templates templates = new Templates();
            // getRandonPatientId also supplies the clinic ids in ClinicRegister.
            templates.setTemplate_id(Utility.getRandonPatientId());
            templates.setUser_id(preferences.getUserId());
            templates.setTemplate_category_id(categories.get(categorySpinner.getSelectedItemPosition()).getCategory_id());
            templates.setTemplate_title(titleField.getText().toString().trim());
            // htmlEncode runs first, so the <br> tags added afterwards are the only markup; typed
            // "a<b" then a new line and "c" is stored as "a&lt;b<br>c". Unlike the title, this
            // text is not trimmed.
            templates.setTemplate_string(TextUtils.htmlEncode(templateField.getText().toString()).replace("\n", "<br>"));
            templates.setTemplate_reference_id("0");
            templates.setCreated_date(DateFunctions.getUTCdatetimeAsDate());
            templates.setModified_date(DateFunctions.getUTCdatetimeAsDate());
            templates.setIs_delete(0);
            templates.setIs_sync(1);

            // addTemplate refuses a second template of the same title in the same category.
            realmHelper.realm.beginTransaction();
            // The commit runs whether or not the template was added, so the transaction is not
            // left open when addTemplate refuses a duplicate.
            boolean added = realmHelper.addTemplate(templates);
            realmHelper.realm.commitTransaction();
            if (added) {
                Toast.makeText(this, "Template saved", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Utility.alert(this, getResources().getString(R.string.app_name), "A template with this title already exists in this category.");
            }
        });

        cancelButton.setOnClickListener(view -> finish());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 and 0 are ActivityInfo's portrait and landscape orientation values.
        setRequestedOrientation(getResources().getBoolean(R.bool.portrait_only) ? 1 : 0);
        setContentView(R.layout.activity_add_template);
        init();
        setOnclick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing once and clearing the field means the helper opened in init is released exactly
        // once when the screen goes away.
        if (realmHelper != null) {
            realmHelper.close();
            realmHelper = null;
        }
    }
}
