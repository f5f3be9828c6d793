/*
 * Lets the user view or edit a stored note template as HTML in a RichEditor and save the result to
 * Realm. onCreate runs initView, which loads the template named by the "selTemplate" extra,
 * normalises its markup and sizes the editor, then runs setUpToolBar, which reads that template.
 * htmlContent is the shared working copy. The change listener, the field-name popup, the header
 * and footer buttons and the crop result each rewrite it and reload the editor through
 * String.format with the editor width and height. Saving compares it with originalContent and then
 * either updates the template or stores a user-owned copy.
 */
package us.veltador.drpadapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import jp.wasabeef.richeditor.RichEditor;

import org.apache.commons.lang3.StringUtils;

import us.veltador.drpadapp.ImageHelper.Image;
import us.veltador.drpadapp.ImageHelper.ImagePickerActivity;
import us.veltador.drpadapp.ImageHelper.cropimage.Crop;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.Templates;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.Debug;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.FormateConstantString;
import us.veltador.drpadapp.utils.Loadingdialog;
import us.veltador.drpadapp.utils.Utility;

public class TemplatePreview extends Activity implements View.OnClickListener {

    HorizontalScrollView scrollEditor;
    RichEditor editor;
    /**
     * htmlContent is the last accepted HTML, used as a format string whenever the editor is
     * reloaded and written to Realm on save; editedContent is the editor's latest text after
     * normalisation.
     */
    String htmlContent, editedContent;
    TextView previewText;
    /**
     * Offset in editedContent just past a typed "&lt;", where openPopup inserts the chosen field
     * name.
     */
    int tagIndex;
    /**
     * Normalised template as first loaded; it is never reassigned afterwards, so the save button
     * can tell whether anything changed.
     */
    String originalContent;
    MyTypeFace typeface;
    String templateId;
    Button disableTextButton, headerImageButton, headerRemoveButton, footerImageButton, footerRemoveButton;
    private Uri CameraImageUri = null;
    RealmHelper realmHelper;
    Templates template;
    LinearLayout fontStyleLayout, buttonImagesLayout;
    /**
     * Read from the "isPreview" extra; when true the editor is disabled, the font bar is hidden
     * and the save button is hidden.
     */
    boolean isPreview;
    VeltadorSharedPreference preferences;
    /**
     * Kept as strings because they are only used as the two String.format arguments for the
     * template HTML and, for the width, parsed back for the layout params.
     */
    String editorWidth, editorHeight;
    /**
     * Lets onActivityResult tell image-picker results apart from Crop.REQUEST_CROP results.
     */
    private int REQUEST_CODE_PICKER = 2000;
    /**
     * Images returned by the picker, passed back to it as "selectedImages" the next time it opens.
     */
    private ArrayList<Image> images = new ArrayList<>();
    /**
     * Folder that receives both the crop output file on Android N and later and the saved JPEG.
     */
    String mediaDirectory = AppConstant.DIR_MEDIA_PROFILE;
    ProgressDialog progressDialog;
    String imagePath;
    /**
     * Read from the picker's result; chooses whether the crop result replaces the header image or
     * the footer image.
     */
    boolean imageForHeader;

    /**
     * Non-null only between showProgress and hideProgress, so only one dialog exists at a time.
     */
    Loadingdialog loadingDialog = null;

    /**
     * Starts the Crop library on the picked image with a fixed 523 by 65 output. On Android N and
     * later the output is a new file in mediaDirectory, exposed as a content URI through the
     * FileProvider authority formed from the package name plus ".provider". Earlier versions write
     * to "cropped" in the cache directory.
     */
    private void beginCrop(Uri source) {
        Uri outputUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            File output = new File(setImageUri().getPath());
            outputUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", output);
        } else {
            outputUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
        }
        new Crop(source).output(outputUri).withFixedSize(523, 65).start(this);
    }

    /**
     * Builds the absolute path of a new JPEG in mediaDirectory, named by
     * Utility.getProfileUniqueId() plus ".jpg", and creates the folder if it is missing. It
     * returns null if anything throws.
     */
    private String getfilepath() {
        try {
            File file = new File(mediaDirectory);
            String fileName;
            if (!file.exists()) {
                file.mkdirs();
            }
            fileName = Utility.getProfileUniqueId() + ".jpg";
            File _myFile = new File(file, fileName);
            return _myFile.getAbsolutePath();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * The template for templateId must exist, because its string and title are dereferenced
     * without a null check.
     */
    private void initView() {

        realmHelper = new RealmHelper();
        preferences = new VeltadorSharedPreference();
        templateId = getIntent().getStringExtra("selTemplate");
        isPreview = getIntent().getBooleanExtra("isPreview", false);

        template = realmHelper.getTemplateById(templateId);

        previewText = (TextView) findViewById(R.id.preview);
        // Newlines are removed, "iPhone" is replaced with "Android", and the text is then
        // converted by FormateConstantString. htmlContent starts from the same result, so the
        // equality check on save sees only the user's edits.
        originalContent = template.getTemplate_string();
        originalContent = originalContent.replace("\n", "");
        originalContent = originalContent.replace("iPhone", "Android");
        originalContent = FormateConstantString.convertTemplateHTMLString(originalContent);
        htmlContent = originalContent;

        editor = (RichEditor) findViewById(R.id.editor);
        scrollEditor = (HorizontalScrollView) findViewById(R.id.hsvEditor);
        fontStyleLayout = (LinearLayout) findViewById(R.id.llFontStyle);
        buttonImagesLayout = (LinearLayout) findViewById(R.id.llButtonImages);
        disableTextButton = (Button) findViewById(R.id.btnDisabletext);
        headerImageButton = (Button) findViewById(R.id.btn_header_image);
        headerRemoveButton = (Button) findViewById(R.id.btn_header_remove);
        footerImageButton = (Button) findViewById(R.id.btn_footer_image);
        footerRemoveButton = (Button) findViewById(R.id.btn_footer_remove);
        footerImageButton.setOnClickListener(this);
        headerImageButton.setOnClickListener(this);
        footerRemoveButton.setOnClickListener(this);
        headerRemoveButton.setOnClickListener(this);

        typeface = new MyTypeFace(this);
        // Runs on every editor change. Both strings are normalised first ("<br>" to "<br/>",
        // "&nbsp;" to a space), so markup the editor rewrites does not count as an edit.
        editor.setOnTextChangeListener(text -> {
            editedContent = text.replace("<br>", "<br/>");
            htmlContent = htmlContent.replace("&nbsp;", " ");
            editedContent = editedContent.replace("&nbsp;", " ");
            if (FormateConstantString.isValidFixedFormat(editedContent, template.getTemplate_title())) {
                // indexOfDifference gives the first index where the strings differ, -1 when they
                // are equal, or the shorter length when one is a prefix of the other. Equal
                // strings fall through to the plain accept branch below.
                int startIndex = StringUtils.indexOfDifference(htmlContent, editedContent);
                // A difference at or past the end of htmlContent means text was only added after
                // all of it. Example: htmlContent "abc" and edited "abcd" give 3, which is not
                // less than 3, so the edit is rejected and the old HTML is reloaded.
                if (startIndex< htmlContent.length()){
                    // Field tags are stored escaped as "&lt;name&gt;". A first difference on a
                    // "&gt;" means the closing '>' was deleted, so the tag from the nearest
                    // preceding '&' through that "&gt;" is dropped. String.replace also drops
                    // every identical tag elsewhere.
                    if (startIndex>0 && htmlContent.substring(startIndex,startIndex+4).equals("&gt;")) {
                        // a field tag was touched: remove the whole tag
                        int startString = htmlContent.substring(0, startIndex).lastIndexOf("&");
                        String stringToRemove = htmlContent.substring(startString, startIndex + 4);
                        htmlContent = htmlContent.replace(stringToRemove, "");
                        editor.setHtml(String.format(htmlContent, editorWidth, editorHeight));
                        editor.focusEditor();
                    }else if (startIndex>0 && startIndex>4  && editedContent.substring(startIndex, editedContent.length()).trim().substring(0,4).equals("&lt;")) {
                        // a new tag was opened: let the user pick a field name
                        tagIndex = startIndex + 4;
                        openPopup(previewText);
                    }else {
                        // Any other in-range edit is accepted as the new working copy.
                        htmlContent = editedContent;
                    }

                }else {
                    editor.setHtml(String.format(htmlContent,editorWidth,editorHeight));
                    Utility.alert(TemplatePreview.this, "Invalid Format", "This content cannot be changed.");
                }
            } else {
                editor.setHtml(String.format(htmlContent,editorWidth,editorHeight));
                Utility.alert(TemplatePreview.this, "Invalid Format", "This content cannot be changed.");
            }
        });

        findViewById(R.id.imgBold).setOnClickListener(view -> editor.setBold());

        findViewById(R.id.imgUnderline).setOnClickListener(view -> editor.setUnderline());

        findViewById(R.id.imgItalic).setOnClickListener(view -> editor.setItalic());
        // Moves the hidden previewText, which anchors the field popup, to the touch point so the
        // popup opens where the user tapped. Returning false lets the editor still handle the
        // touch.
        editor.setOnTouchListener((view, motionEvent) -> {

                previewText.setX(motionEvent.getX());
                previewText.setY(motionEvent.getY());
                previewText.requestLayout();
                return false;
        });
        editor.setPadding(10, 10, 10, 10);
        // The editor width is the display width minus 20 px, and the height is fixed at 65.
        // Example: a 1080 px wide display gives "1060", which is also applied to the layout
        // params.
        Display display = getWindowManager().getDefaultDisplay();
        float width = display.getWidth();
        editorHeight = String.valueOf(65);
        editorWidth = String.valueOf((int)width-20);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editor.getLayoutParams();
        params.width = Integer.parseInt(editorWidth);
        editor.setLayoutParams(params);

        editor.setHtml(String.format(htmlContent,editorWidth,editorHeight));

        // All four image buttons start hidden. They reappear only when editing, not previewing, a
        // template whose title equals one of the ALLNOTES, CLINICNOTES, OTHERNOTES or MEDICATION
        // category names.
        footerImageButton.setVisibility(View.GONE);
        headerImageButton.setVisibility(View.GONE);
        footerRemoveButton.setVisibility(View.GONE);
        headerRemoveButton.setVisibility(View.GONE);
        if (isPreview) {
            disableTextButton.setClickable(true);
            fontStyleLayout.setVisibility(View.GONE);
            editor.setEnabled(false);
        } else {
            editor.setEnabled(true);
            disableTextButton.setVisibility(View.GONE);
            fontStyleLayout.setVisibility(View.VISIBLE);
            disableTextButton.setClickable(false);

            if (template.getTemplate_title().equals(FormateConstantString.FIXEDCATEGORIES.ALLNOTES.getCateName()) || template.getTemplate_title().equals(FormateConstantString.FIXEDCATEGORIES.CLINICNOTES.getCateName())
                    || template.getTemplate_title().equals(FormateConstantString.FIXEDCATEGORIES.OTHERNOTES.getCateName()) || template.getTemplate_title().equals(FormateConstantString.FIXEDCATEGORIES.MEDICATION.getCateName())) {
                footerRemoveButton.setVisibility(View.VISIBLE);
                headerRemoveButton.setVisibility(View.VISIBLE);
                footerImageButton.setVisibility(View.VISIBLE);
                headerImageButton.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Shows template_field_menu anchored at previewText. The chosen title is inserted at tagIndex,
     * followed by "&gt;", closing the tag the user opened. Example: editedContent "Dr &lt; x" with
     * tagIndex 7 and "name" picked gives "Dr &lt;name&gt; x", which becomes htmlContent and is
     * reloaded.
     */
    private void openPopup(TextView singleTextView) {
        PopupMenu popup = new PopupMenu(this, singleTextView);
        //Inflating the Popup using xml file
        popup.getMenuInflater()
                .inflate(R.menu.template_field_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(menuItem -> {
            Debug.d("Selected Tag", "selected item : " + menuItem.getTitle());
            String firstHalf = editedContent.substring(0, tagIndex);
            String secondHalf = editedContent.substring(tagIndex, editedContent.length());
            htmlContent = firstHalf + menuItem.getTitle() + "&gt;" + secondHalf;
            editor.setHtml(String.format(htmlContent,editorWidth,editorHeight));
            editor.focusEditor();
            return true;
        });

        popup.show();
    }

    /**
     * Asks the system crop action for a 523 by 65 crop, with the bitmap returned in the result. It
     * uses Crop.REQUEST_CROP, so the result goes to the same branch of onActivityResult. A toast
     * is shown when no activity handles the action.
     */
    private void performCrop(Uri picUri) {
        try {
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            // indicate image type and Uri
            cropIntent.setDataAndType(picUri, "image/*");
            cropIntent.putExtra("crop", "true");
            // indicate aspect of desired crop for fixed crop box
            cropIntent.putExtra("aspectX", 523);
            cropIntent.putExtra("aspectY", 65);
            // indicate output X and Y

            cropIntent.putExtra("scale", false);
            cropIntent.putExtra("outputX", 523);
            cropIntent.putExtra("outputY", 65);

            cropIntent.putExtra("fixed", true);
            cropIntent.putExtra("min_x", 523);
            cropIntent.putExtra("min_y", 65);

            cropIntent.putExtra("return-data", true);

            startActivityForResult(cropIntent, Crop.REQUEST_CROP);
        } catch (ActivityNotFoundException anfe) {
            Toast toast = Toast
                    .makeText(this, "Whoops - your device doesn't support the crop action!",
                            Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 and returns true. Any exception is logged and
     * gives false.
     */
    private Boolean saveToFile(String destinationFilename, Bitmap imageToSave) {
        try {
            FileOutputStream out = new FileOutputStream(destinationFilename);
            imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return true;
        } catch (Exception e) {
            Debug.e("GroupInfoActivity", e.toString());
            return false;
        }
    }

    /**
     * Creates mediaDirectory and returns a file URI for a new uniquely named JPEG there. The file
     * itself is not created; beginCrop uses only its path.
     */
    private Uri setImageUri() {
        Uri imgUri;
        File file = new File(mediaDirectory);
        file.mkdirs();
        String fileName;
        fileName = Utility.getProfileUniqueId() + ".jpg";
        File newFile = new File(file, fileName);
        imgUri = Uri.fromFile(newFile);
        return imgUri;
    }

    /**
     * Must run after initView, since it reads template and typeface. txtLeft closes the screen and
     * txtRight saves; txtRight is hidden in preview mode.
     */
    private void setUpToolBar() {
        Toolbar toolbar;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbarTitle);
        TextView txtLeft = (TextView) toolbar.findViewById(R.id.txtLeft);
        TextView txtRight = (TextView) toolbar.findViewById(R.id.txtRight);

        txtLeft.setOnClickListener(this);
        txtRight.setOnClickListener(this);
        if (isPreview) {
            txtRight.setVisibility(View.GONE);
        }

        title.setText(template.getTemplate_title());
        title.setTypeface(typeface.getFont_Regular());

        txtLeft.setTypeface(typeface.getFont_Regular());
        txtRight.setTypeface(typeface.getFont_Regular());
    }

    /**
     * Dismisses the dialog only if it is showing, but always clears the field so the next
     * showProgress builds a fresh one.
     */
    public void hideProgress() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Crop branch: the extras' "data" is read as a Uri, the bitmap is loaded through the
        // content resolver and saved as a new JPEG. Any exception is printed and leaves
        // htmlContent unchanged.
        if (requestCode == Crop.REQUEST_CROP) {

            if (resultCode == RESULT_OK) {
                if (data != null) {

                    Bitmap selectedBitmap = null;

                    try {
                        Bundle extras = data.getExtras();

                        Uri selectedUri = (Uri) extras.get("data");

                        selectedBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedUri);
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage("updating... ");
                        imagePath = getfilepath();
                        saveToFile(imagePath, selectedBitmap);
                        if (imageForHeader) {
                            // The header section is the text between "HEADER<br/>" and
                            // "BODY<br/>". Inside it, everything from "src" up to "alt" is
                            // replaced by src="path", so the image's src must come before its alt.
                            // The section is then swapped into the whole HTML.
                            String headerHtml = FormateConstantString.pickBetweenString(htmlContent, "HEADER<br/>", "BODY<br/>");
                            String linkPart = headerHtml.substring(headerHtml.indexOf("src"), headerHtml.indexOf("alt"));
                            String newLink = "src=\""+imagePath+"\"";
                            String updatedHtml = headerHtml.replace(linkPart,newLink);
                            htmlContent = htmlContent.replace(headerHtml, updatedHtml);
                        } else {
                            // The footer section runs from "FOOTER<br/>" to the fixed trailing
                            // line, and it is updated the same way as the header.
                            String headerHtml = FormateConstantString.pickBetweenString(htmlContent, "FOOTER<br/>", "Powered by Dr.Pad for Android Device");
                            String linkPart = headerHtml.substring(headerHtml.indexOf("src"), headerHtml.indexOf("alt"));
                            String newLink = "src=\""+imagePath+"\"";
                            String updatedHtml = headerHtml.replace(linkPart,newLink);
                            htmlContent = htmlContent.replace(headerHtml, updatedHtml);

                        }
                        editor.setHtml(String.format(htmlContent,editorWidth,editorHeight));


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


        } else if (requestCode == REQUEST_CODE_PICKER) {
            // Picker branch: the picked paths are joined with newlines and the newlines are then
            // stripped to form the source path. On N and later the path is wrapped in a
            // FileProvider content URI before cropping.
            if (resultCode == RESULT_OK && data != null) {
                images = data.getParcelableArrayListExtra("selectedImages");
                imageForHeader = data.getBooleanExtra("imageForHeader", false);
                StringBuilder sb = new StringBuilder();
                for (int i = 0, l = images.size(); i < l; i++) {
                    sb.append(images.get(i).getPath() + "\n");
                }
                Uri destUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    File file = new File(Uri.fromFile(new File(sb.toString().replace("\n", ""))).getPath());
                    destUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);
                } else {
                    destUri = Uri.fromFile(new File(sb.toString().replace("\n", "")));
                }
                beginCrop(destUri);

            }

        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        String headerHtml, linkPart, newLink;
        switch (view.getId()) {
            case R.id.txtLeft:
                finish();
                break;
            case R.id.txtRight:
                // When nothing differs from the loaded template, only a toast is shown and the
                // screen stays open. Otherwise the write runs in one Realm transaction and the
                // screen closes.
                if (originalContent.equals(htmlContent)) {
                    Toast.makeText(TemplatePreview.this, "You have not changed anything.", Toast.LENGTH_SHORT).show();
                } else {
                    realmHelper.realm.executeTransaction(realm -> {
                        // A template with user id "0" is left untouched. A new row is stored
                        // instead, with a random id, a reference to the original template id and
                        // the current user's id. A template the user already owns is updated in
                        // place. Both paths set is_sync to 1 and stamp the modified date in UTC.
                        if (template.getUser_id().equals("0")) {
                                    // shared template: store the edit as the user's own copy
                                    Templates instertTemplate = new Templates();
                                    instertTemplate.setTemplate_id(Utility.getRandonPatientId());
                                    instertTemplate.setTemplate_category_id(template.getTemplate_category_id());
                                    instertTemplate.setTemplate_reference_id(template.getTemplate_id());
                                    instertTemplate.setTemplate_title(template.getTemplate_title());
                                    instertTemplate.setUser_id(preferences.getUserId());
                                    instertTemplate.setTemplate_string(htmlContent);
                                    instertTemplate.setCreated_date(DateFunctions.getUTCdatetimeAsDate());
                                    instertTemplate.setIs_sync(1);
                                    instertTemplate.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                                    instertTemplate.setIs_delete(0);
                                    realmHelper.realm.copyToRealmOrUpdate(instertTemplate);

                        } else {
                            template.setTemplate_string(htmlContent);
                            template.setIs_sync(1);
                            template.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                            realmHelper.realm.copyToRealmOrUpdate(template);
                        }
                    });

                    finish();
                }
                break;
            // Has no action; in preview mode the button is only made clickable.
            case R.id.btnDisabletext:
                break;
            // Opens the picker with mode 1, a limit of 10, the camera enabled and the current
            // selection. The header flag is sent so that the result can say which section to fill.
            case R.id.btn_header_image:
                intent = new Intent(TemplatePreview.this, ImagePickerActivity.class);
                intent.putExtra("folderMode", true);
                intent.putExtra("mode", 1);
                intent.putExtra("limit", 10);
                intent.putExtra("showCamera", true);
                intent.putExtra("selectedImages", images);
                intent.putExtra("folderTitle", "Album");
                intent.putExtra("imageTitle", "Tap to select images");
                intent.putExtra("imageDirectory", "Camera");
                intent.putExtra("imageForHeader", true);
                startActivityForResult(intent, REQUEST_CODE_PICKER);
                break;
            // Blanks the header image's src to an empty string and reloads the editor. The change
            // is stored only when the user saves.
            case R.id.btn_header_remove:
                headerHtml = FormateConstantString.pickBetweenString(htmlContent, "HEADER<br/>", "BODY<br/>");
                linkPart = headerHtml.substring(headerHtml.indexOf("src"), headerHtml.indexOf("alt"));
                newLink = "src=\"\"";
                htmlContent = htmlContent.replace(headerHtml, headerHtml.replace(linkPart,newLink));
                editor.setHtml(String.format(htmlContent,editorWidth,editorHeight));
                break;
            case R.id.btn_footer_image:
                intent = new Intent(TemplatePreview.this, ImagePickerActivity.class);
                intent.putExtra("folderMode", true);
                intent.putExtra("mode", 1);
                intent.putExtra("limit", 10);
                intent.putExtra("showCamera", true);
                intent.putExtra("selectedImages", images);
                intent.putExtra("folderTitle", "Album");
                intent.putExtra("imageTitle", "Tap to select images");
                intent.putExtra("imageDirectory", "Camera");
                intent.putExtra("imageForHeader", false);
                startActivityForResult(intent, REQUEST_CODE_PICKER);
                break;
            // Same as the header removal, applied to the footer section.
            case R.id.btn_footer_remove:
                headerHtml = FormateConstantString.pickBetweenString(htmlContent, "FOOTER<br/>", "Powered by Dr.Pad for Android Device");
                linkPart = headerHtml.substring(headerHtml.indexOf("src"), headerHtml.indexOf("alt"));
                newLink = "src=\"\"";
                htmlContent = htmlContent.replace(headerHtml, headerHtml.replace(linkPart,newLink));
                editor.setHtml(String.format(htmlContent,editorWidth,editorHeight));
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run before
        // setUpToolBar, which reads the loaded template.
        setContentView(R.layout.activity_template_preview);
        initView();
        setUpToolBar();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm helper opened in initView. The check covers a destroy before initView
        // created it.
        if (realmHelper != null) {
            realmHelper.close();
        }

    }

    public void showProgress() {
        if (loadingDialog == null) {
            loadingDialog = new Loadingdialog(this);
            loadingDialog.show();
        }
    }
}
