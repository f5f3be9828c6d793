/*
 * Builds a PDF of one or all of a patient's visits from a print template, shows it in an in-dialog
 * viewer, and lets the user print it or upload it and then share a message about it. The
 * constructor calls initView, which loads the patient, fetches the chosen template, splits it into
 * header, body and footer HTML, and then calls createPdf. createPdf writes the file and hands it
 * to the viewer. The print adapter streams that same file to the system print service. The save
 * button uploads it through the S3 transfer utility, whose listener calls share once the upload
 * completes. The file is deleted and the database helper closed when the dialog leaves the window.
 */
package us.veltador.drpadapp.dialogs;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.codec.Base64;
import com.itextpdf.tool.xml.XMLWorkerHelper;
import com.joanzapata.pdfview.PDFView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import us.veltador.drpadapp.VeltaDor;
import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.AppointmentsRealm;
import us.veltador.drpadapp.realm.model.ClinicalNoteRealm;
import us.veltador.drpadapp.realm.model.MedicationRealm;
import us.veltador.drpadapp.realm.model.PatientsRealm;
import us.veltador.drpadapp.realm.model.TemplateCategories;
import us.veltador.drpadapp.realm.model.Templates;
import us.veltador.drpadapp.utils.AlertPopUP;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.Debug;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.FormateConstantString;
import us.veltador.drpadapp.utils.Loadingdialog;
import us.veltador.drpadapp.utils.UploadUtils;
import us.veltador.drpadapp.utils.Utility;

/**
 * Renders a patient's visit details into a PDF for preview, printing and sharing.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class HistoryPrintTempDialogOld extends Dialog {
    private static final String TAG = AddAppointmentDialog.class.getSimpleName();
    private Context mContext;
    RealmHelper realmHelper;
    /**
     * Constructor inputs: the patient and appointment whose visits are printed, the template
     * category chosen in getNotes, and an optional Base64 signature image drawn in the footer.
     */
    String patientId, appointmentId, signatureBase64, categoryName;
    /**
     * Template sections filled in by initView. generateHeader and generateFooter overwrite
     * headerHtml and footerHtml in place, so each should run only once per instance, while the
     * body is copied per visit.
     */
    String headerHtml, footerHtml, bodyHtml, templateHtml;
    ImageView closeButton, backButton, saveButton, printButton;
    /**
     * singleVisit picks between printing the one appointment and printing every appointment of the
     * patient.
     */
    boolean singleVisit, showPatientInfo, showBilling, showNotes;
    TextView titleView;
    int screenWidth, screenHeight;
    MyTypeFace typeface;
    VeltadorSharedPreference preference;
    PDFView pdfView;
    Loadingdialog progressDialog = null;
    /**
     * The generated PDF, shared by the preview, the print adapter, the upload and the share
     * message. Its name is kept separately in pdfFileName for the print job.
     */
    File pdfFile = null;
    String pdfFileName;
    private TransferUtility transferUtility;
    TransferObserver transferObserver;
    PatientsRealm patient;
    /**
     * Local image paths taken from the src attributes of the header and footer HTML. MyFooter
     * reads them on every page event.
     */
    String headerImagePath, footerImagePath;
    /**
     * Created in createPdf before generatePDF runs, because CreatePDFSingle hands this writer to
     * the XHTML parser for the body sections.
     */
    PdfWriter pdfWriter;
    /**
     * Patient contact values used as the share recipients. They stay empty when the patient record
     * lacks them.
     */
    private String UserEmail = "", UserPhone = "", UserName = "";

    /**
     * The context must be an Activity, because its window manager is read for the screen size; the
     * save flow also casts it to MainActivity.
     */
    public HistoryPrintTempDialogOld(Context context, String _signatureBase64, String _categoryName, String _patientId, String _appointmentId, boolean _singleVisit, boolean _showPatientInfo, boolean _showBilling, boolean _showNotes) {
        super(context);
        this.mContext = context;
        this.patientId = _patientId;
        this.appointmentId = _appointmentId;
        this.singleVisit = _singleVisit;
        this.showPatientInfo = _showPatientInfo;
        this.showBilling = _showBilling;
        this.showNotes = _showNotes;
        this.categoryName = _categoryName;
        this.signatureBase64 = _signatureBase64;

        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // requestWindowFeature has to come before setContentView, or Android rejects the request,
        // so the title is removed first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        this.setContentView(R.layout.dialog_print_temp);

        //Set layout to full screen
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        //Getting device height and width
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        // initView both binds the views and builds the PDF, so the whole document is produced
        // while the dialog is being constructed.
        initView();

    }

    /**
     * Runs in strict order: views and helpers first, then the patient and template data, then
     * createPdf. The page event handler and the body rendering read the fields set here.
     */
    private void initView() {
        //Binding id
        closeButton = (ImageView) findViewById(R.id.img_close);
        backButton = (ImageView) findViewById(R.id.img_back);
        saveButton = (ImageView) findViewById(R.id.img_save);
        printButton = (ImageView) findViewById(R.id.img_print);
        titleView = (TextView) findViewById(R.id.txt_title);
        pdfView = (PDFView) findViewById(R.id.pdfview);
        typeface = new MyTypeFace(mContext);
        preference = new VeltadorSharedPreference();
        realmHelper = new RealmHelper();

        typeface = new MyTypeFace(mContext);
        titleView.setTypeface(typeface.getFont_bold());

        //call listeners for click events
        setOnclickListener();

        if (pdfFile != null && pdfFile.exists()) {
            pdfFile.delete();
        }
        //Get patient detail form local DB
        patient = realmHelper.getPatient(patientId);
        // The main phone is preferred and the alternate phone is used only when the main one is
        // null. If both are null, the phone stays empty.
        if (patient.getPhone() != null) {
            this.UserPhone = patient.getPhone();
        } else if (patient.getAlt_phone() != null) {
            this.UserPhone = patient.getAlt_phone();
        }
        if (patient.getEmail() != null) {
            this.UserEmail = patient.getEmail();
        }
        if (patient.getFirst_name() != null) {
            this.UserName = patient.getFirst_name();
        }
        // The template's line breaks are removed before parsing, and one device word in it is
        // swapped, so the section cuts and the credit line used as the footer end bound see one
        // continuous string.
        String html = getNotes();
        html = html.replace("\n", "");
        html = html.replace("iPhone","Android");
        templateHtml = FormateConstantString.convertTemplateHTMLString(html);
        // Each section is cut using the next marker as its end bound: the header runs up to BODY,
        // the body up to FOOTER, and the footer up to the fixed credit text that generateFooter
        // adds back at the end.
        headerHtml = FormateConstantString.pickBetweenString(templateHtml, "HEADER", "BODY");
        // The header image path is the text from "src" up to, but not including, "alt". When either
        // is missing, or "alt" comes first, the path is empty. For src="x.jpg" alt=..., the cut is
        // src="x.jpg" followed by a space, and the next two lines drop the quotes and the src=
        // prefix.
        headerImagePath = FormateConstantString.srcUpToAlt(headerHtml);
        headerImagePath = headerImagePath.replace("\"", "");
        headerImagePath = headerImagePath.replace("src=", "");
        bodyHtml = FormateConstantString.pickBetweenString(templateHtml, "BODY", "FOOTER");
        footerHtml = FormateConstantString.pickBetweenString(templateHtml, "FOOTER", "Powered by Dr.Pad for Android Device");
        footerImagePath = FormateConstantString.srcUpToAlt(footerHtml);
        footerImagePath = footerImagePath.replace("\"", "");
        footerImagePath = footerImagePath.replace("src=", "");

        // Must come last, because it renders the sections and image paths computed above.
        createPdf();
    }

    //Set all click listeners
    private void setOnclickListener() {
        backButton.setOnClickListener(view -> dismiss());
        titleView.setOnClickListener(view -> dismiss());
        closeButton.setOnClickListener(view -> dismiss());
        // Saving needs a subscribed clinic and a network connection. The upload then runs, and
        // sharing happens only from checkuploadstate after the transfer completes.
        saveButton.setOnClickListener(view -> {
            if (Utility.isSubcribedClinic(mContext, realmHelper, preference.getClinicId())) {
                if (Utility.isConnected(getContext())) {
                    showProgress();
                    beginUploadImage(pdfFile.getAbsolutePath());
                } else {
                    Utility.alertOffline(getContext());
                }
            } else {
                // Shown to unsubscribed clinics. Only the button tagged "positive" opens the
                // medical ID screen and closes this dialog; any other button just closes the
                // alert.
                View.OnClickListener clickListener = view1 -> {
                    AlertPopUP.dismissDialog();
                    if (view1.getTag().equals("positive")) {
                        MainActivity activity = (MainActivity) mContext;
                        activity.loadFragmentInContainer(MainActivity.FRAGMENT_MEDICAL_ID, 1, false);
                        dismiss();
                    }
                };
                AlertPopUP.showAlertCustom(mContext, mContext.getResources().getString(R.string.app_name),
                        mContext.getResources().getString(R.string.strSyncupdate),
                        "UPGRADE", mContext.getResources().getString(R.string.ALT_CANCEL), true, clickListener);
            }
        });
        // Prints through the system print service using printAdapter, which copies the already
        // generated file, so the PDF is not rebuilt for printing.
        printButton.setOnClickListener(view -> {
            PrintManager printManager = (PrintManager) mContext.getSystemService(Context.PRINT_SERVICE);
            printManager.print(mContext.getString(R.string.app_name) + " Document", printAdapter, null);
        });
    }

    /**
     * Wraps a key and value as a map entry so the fixed dose rows and the stored extra times can
     * share one list in CreateMedicationTable.
     */
    private static <K, V> Map.Entry<K, V> newEntry(K k, V v) {
        return new AbstractMap.SimpleEntry<>(k, v);
    }

    /**
     * Builds the share text from the patient template in the email category, filled with
     * preference and patient data and a link built from the uploaded file's name. The text goes
     * out as a send intent carrying the patient's email as recipient and the phone in an "address"
     * extra.
     */
    private void share() {
        try {
            TemplateCategories categories = realmHelper.getTemplateCategoryByName(FormateConstantString.FIXEDCATEGORIES.EMAIL.getCateName());
            Templates templates = realmHelper.getTemplateFormateByNameAndCategoryId(FormateConstantString.FIXEDCATEGORIES.PATIENT.getCateName(), categories.getCategory_id(), preference.getUserId());
            String url = "https://pdf-storage.example/" + pdfFile.getName();
            String msz = FormateConstantString.formatedPatienInfoString(templates.getTemplate_string(), preference, patient, url);
            Spanned msgStr = Html.fromHtml(msz);
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, msgStr.toString());
            emailIntent.setType("text/*");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{UserEmail});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Visit Detail");
            emailIntent.putExtra("address", UserPhone);
            mContext.startActivity(emailIntent);
        } catch (Exception e) {
            e.getMessage();
            Toast.makeText(mContext, "Unable to share the visit detail", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uploads the file under its own file name as the object key, so the key matches the name that
     * share later puts into the link.
     */
    private void beginUploadImage(String fileUri) {
        try {
            transferUtility = UploadUtils.getTransferUtility(VeltaDor.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fileUri == null) {
            Debug.e(TAG, "Could not find the filepath of the selected file");
            return;
        }
        File _file = new File(fileUri);
        TransferObserver observer = transferUtility.upload(
                AppConstant.PDF_BUCKET_NAME,     /* The bucket to upload to */
                _file.getName(),    /* The key for the uploaded object */
                _file        /* The file where the data to upload exists */
        );
        Debug.e("ImageUploading", "Name: newFile.getName().replace(\".jpg\",\"\") ,size=" + _file.length());
        transferObserver = observer;
        // The listener is attached after the upload has started, so every state and progress
        // callback goes through checkuploadstate.
        transferObserver.setTransferListener(new UploadListener());
    }

    /**
     * Each callback delegates to checkuploadstate, which reads the observer's current state rather
     * than the values passed in.
     */
    private class UploadListener implements TransferListener {

        @Override
        public void onError(int id, Exception e) {
            Debug.e("TAGError during upload:" + id, e.getMessage());
            checkuploadstate();
        }

        @Override
        public void onProgressChanged(int id, long current, long total) {
            // The final callback where current equals total is skipped; the completed state change
            // triggers the share instead.
            if ((current != total))
                checkuploadstate();
        }

        @Override
        public void onStateChanged(int id, TransferState newState) {
            checkuploadstate();
        }
    }

    /**
     * Only the three terminal states act. On COMPLETED the spinner is hidden and share runs; on
     * FAILED or CANCELED the spinner is just hidden. Other states leave it showing.
     */
    public void checkuploadstate() {
        if (TransferState.COMPLETED.equals(transferObserver.getState())) {
            Debug.e("fail", "Image uploaded");
            hideProgress();
            share();
        } else if (TransferState.FAILED.equals(transferObserver.getState())) {
            Debug.e("fail", "Image uploaded");
            hideProgress();
        } else if (TransferState.CANCELED.equals(transferObserver.getState())) {
            Debug.e("state", "Image uploaded");
            hideProgress();
        }
    }

    /**
     * Creates the loading dialog when none exists yet, and shows it when it is not showing.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new Loadingdialog(mContext);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Safe to call when no dialog was ever created, because the null check comes first.
     */
    public void hideProgress() {
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Shows the finished file in the embedded viewer from the first page with vertical swiping. A
     * load error is only printed, leaving the viewer empty.
     */
    private void startWebView() {
        try {
            pdfView.fromFile(pdfFile)
                    .defaultPage(1)
                    .showMinimap(false)
                    .enableSwipe(true)
                    .swipeVertical(true)
                    .load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders one visit: a date line, then the body template with this visit's sections
     * substituted, parsed as XHTML. The fields are copied into a local variable, so the template
     * placeholders stay intact for the next visit in a multi-visit print.
     */
    private void CreatePDFSingle(Document document, AppointmentsRealm appointments) {
        try {
            // The stored appointment date is reformatted and the time appended. If the time is
            // null its text "null" is stripped, so a visit with no time shows only the date.
            String string = "<br/>" + "VISIT DATE: " + DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_REALM, DateFunctions.DATE_FORMAT_HALFMONTH, appointments.getAppointment_date().toString());
            string += " " + appointments.getAppointment_time();
            Spanned spanned = Html.fromHtml(string.replace("null", ""));
            document.add(new Paragraph(spanned.toString()));
            String bodyHtml = formatedPdfString(this.bodyHtml, preference, patient);

            if (bodyHtml.contains(FormateConstantString.APP_PatientInfo)) {
                bodyHtml = bodyHtml.replace(FormateConstantString.APP_PatientInfo, GeneratePatientInfo());
            }
            if (bodyHtml.contains(FormateConstantString.APP_ClinicNotes)) {
                bodyHtml = bodyHtml.replace(FormateConstantString.APP_ClinicNotes, GenerateClinicalNotes(appointments.getAppointment_id()));
            }

            // The medication section ends with the literal word "table", which marks where the
            // real PdfPTable is inserted further down.
            if (bodyHtml.contains(FormateConstantString.APP_Medication)) {
                String medicationHtml = "MEDICATION <br/>" + appointments.getMedi_duration_days() + " Days" + " <br/>" + "Duration : " + appointments.getMedi_duration_date() + "<br/><br/>" +
                        "table";
                bodyHtml = bodyHtml.replace(FormateConstantString.APP_Medication, medicationHtml);
            }
            // A null payment status is printed as "Unpaid". Otherwise the stored status text is
            // used.
            if (bodyHtml.contains(FormateConstantString.APP_Billing)) {
                String billingHtml;
                if (appointments.getPayment_status() != null) {
                    String payment_status = appointments.getPayment_status();
                    billingHtml = "BILLING <br/>" + "Visit Fee : " + appointments.getVisit_fee() + "<br/>" + "Due Date : " + appointments.getDue_date() + "<br/>" + "Payment Status : " + payment_status + "<br/><br/>";
                } else {
                    String payment_status = "Unpaid";
                    billingHtml = "BILLING <br/>" + "Visit Fee : " + appointments.getVisit_fee() + "<br/>" + "Due Date : " + appointments.getDue_date() + "<br/>" + "Payment Status : " + payment_status + "<br/><br/>";
                }
                bodyHtml = bodyHtml.replace(FormateConstantString.APP_Billing, billingHtml);
            }
            if (bodyHtml.contains(FormateConstantString.APP_OtherNotes)) {
                bodyHtml = bodyHtml.replace(FormateConstantString.APP_OtherNotes, GenerateOthernotes(appointments.getAppointment_id()));
            }
            // The signature placeholder is removed from the body because the signature image is
            // drawn once in generateFooter.
            if (bodyHtml.contains(FormateConstantString.APP_Signature)) {
                bodyHtml = bodyHtml.replace(FormateConstantString.APP_Signature, "");
            }
            // The "table" marker splits the body where the medication table is inserted
            int index = bodyHtml.indexOf("table");
            // indexOf finds the first "table", so any earlier occurrence in the body text becomes
            // the split point. A marker at position 0, or none at all, falls to the single-parse
            // branch and no medication table is added.
            if (index > 0) {
                String s1 = bodyHtml.substring(0, index);
                String s2 = bodyHtml.substring(index);
                try {
                    String someHtmlString = "<p dir=\"ltr\">" + s1 + "</p>";
                    StringReader strReader = new StringReader(someHtmlString);
                    XMLWorkerHelper.getInstance().parseXHtml(pdfWriter, document, strReader);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The medication table is added between the two parsed halves, so it appears
                // exactly where the placeholder stood. Each half is wrapped in its own
                // left-to-right paragraph.
                document.add(CreateMedicationTable(appointments.getAppointment_id()));
                try {
                    // Every remaining "table" in the second half is removed so the marker word
                    // itself is not printed.
                    String someHtmlString = "<p dir=\"ltr\">" + s2.replace("table", "") + "</p>";
                    StringReader strReader = new StringReader(someHtmlString);
                    XMLWorkerHelper.getInstance().parseXHtml(pdfWriter, document, strReader);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    String someHtmlString = "<p dir=\"ltr\">" + bodyHtml + "</p>";
                    StringReader strReader = new StringReader(someHtmlString);
                    XMLWorkerHelper.getInstance().parseXHtml(pdfWriter, document, strReader);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    //Generate clinic notes for pdf
    private String GenerateClinicalNotes(String appointmentId) {
        String clinnotes = "CLINICAL NOTES<br/>";
        ClinicalNoteRealm clNote = realmHelper.getAllClinicalNotesByAppointment(appointmentId);
        if (clNote != null) {
            if (clNote.getNotes() != null) {
                clinnotes += clNote.getNotes() + " <br/>";
                clinnotes = clinnotes.replace("null", "");
            } else {
                clinnotes = "CLINICAL NOTES<br/>";
            }
        }
        clinnotes = clinnotes.replace("null", "");
        return clinnotes;
    }

    //Generate patient info for pdf
    private String GeneratePatientInfo() {
        String patientInfo = "PATIENT INFO<br/>";
        if (patient != null) {
            patientInfo = "PATIENT INFO<br/>";
            patientInfo += "Name : " + patient.getFirst_name() + " " + patient.getLast_name() + " <br/>";
            patientInfo += "Address : " + patient.getAddress() + " <br/>";
            patientInfo = patientInfo.replace("null", "");
        }
        return patientInfo.replace("null", "").toString();
    }

    //Generate other notes for pdf
    private String GenerateOthernotes(String appointmentId) {
        String othernotes = "<br/>OTHER NOTES <br/><br/>";
        AppointmentsRealm appintment = realmHelper.getAppointment(appointmentId);
        if (appintment.getOther_notes() != null) {
            othernotes += appintment.getOther_notes();
            othernotes = othernotes.replace("null", "");
        } else {
            othernotes = "<br/>OTHER NOTES <br/><br/>";
        }
        return othernotes;
    }

    /**
     * Page event handler that places the header image at each page start and the footer image at
     * each page end. Both images are scaled to the text width with a height one eighth of that
     * width.
     */
    class MyFooter extends PdfPageEventHelper {
        Font font = new Font(Font.FontFamily.UNDEFINED, 5, Font.ITALIC);

        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            super.onEndPage(writer, document);
            try {
                // A missing or empty path, or a file that does not exist, draws nothing, so a
                // template without a footer image still prints.
                if (footerImagePath != null && !footerImagePath.equals("")) {
                    File imgFile = new File(footerImagePath);
                    if (imgFile.exists()) {
                        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        Image myImg = Image.getInstance(stream.toByteArray());
                        float documentWidth = document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin();
                        // The image width is the text width between the margins. On A4 with
                        // 36-point margins that is 595 − 72 = 523 points, and the height is 523 /
                        // 8 ≈ 65.4.
                        myImg.scaleAbsolute(documentWidth, documentWidth / (2 * 2 * 2));
                        myImg.setAlignment(Image.MIDDLE);
                        // Placed absolutely with its lower-left corner 10 points below the bottom
                        // margin line, so it sits in the margin area instead of the text flow.
                        myImg.setAbsolutePosition(document.leftMargin(), document.bottom() - 10);
                        document.add(myImg);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (BadElementException e) {
                e.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onStartPage(PdfWriter writer, Document document) {
            super.onStartPage(writer, document);
            try {
                if (headerImagePath != null && !headerImagePath.equals("")) {
                    File imgFile = new File(headerImagePath);
                    if (imgFile.exists()) {
                        Bitmap myBitmap = BitmapFactory.decodeFile(headerImagePath);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        Image myImg = Image.getInstance(stream.toByteArray());
                        float documentWidth = document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin();
                        myImg.scaleAbsolute(documentWidth, documentWidth / (2 * 2 * 2));
                        myImg.setAlignment(Image.MIDDLE);
                        // Unlike the footer image, this one has no absolute position, so it is
                        // added into the page flow and pushes the page content down.
                        document.add(myImg);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (BadElementException e) {
                e.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Print adapter that serves the prebuilt PDF file; it never renders pages itself.
     */
    PrintDocumentAdapter printAdapter = new PrintDocumentAdapter() {

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }
            // The page count is left unset, and the layout is always reported as changed so the
            // print framework asks for the content again.
            PrintDocumentInfo docInfo = new PrintDocumentInfo.Builder(pdfFileName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();

            callback.onLayoutFinished(docInfo, true);
        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
            FileInputStream input = null;
            FileOutputStream output = null;
            try {
                input = new FileInputStream(pdfFile);
                output = new FileOutputStream(destination.getFileDescriptor());
                byte[] buf = new byte[1024];
                int bytesRead;
                // read returns -1 at end of file, so the copy loop ends there.
                while ((bytesRead = input.read(buf)) > 0) {
                    output.write(buf, 0, bytesRead);
                }
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            } catch (FileNotFoundException ee) {
                callback.onWriteFailed(ee.getMessage());
            } catch (Exception e) {
                callback.onWriteFailed(e.getMessage());
            } finally {
                try {
                    if (input != null) {
                        input.close();
                    }
                    if (output != null) {
                        output.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * Creates the output folder if needed, writes a new uniquely named A4 PDF, and then opens it
     * in the preview. Any failure only prints a stack trace, leaving no preview.
     */
    private void createPdf() {
        OutputStream output = null;
        try {
            File file = new File(AppConstant.DIR_MEDIA_PDF);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The name joins two generated ids with ".pdf". The same name becomes the upload key
            // and the print job name.
            pdfFileName = Utility.getProfileUniqueId() + Utility.getRandonPatientId() + ".pdf";
            pdfFile = new File(file.getAbsolutePath(), pdfFileName);

            output = new FileOutputStream(pdfFile);
            Document document = new Document(PageSize.A4);
            pdfWriter = PdfWriter.getInstance(document, output);
            MyFooter footer = new MyFooter();
            // The page event is registered before the document is opened, so the first page's
            // start event also draws the header image.
            pdfWriter.setPageEvent(footer);
            document.open();
            PdfPTable pTable = new PdfPTable(1);
            pTable.setWidthPercentage(100.0f);

            PdfPCell cell1 = getCell("Visit Detail", PdfPCell.ALIGN_CENTER);
            pTable.addCell(cell1);
            pTable.setSpacingAfter(25);
            // A one-column full-width table holds the centred "Visit Detail" title with 25 points
            // of space below it.
            document.add(pTable);
            generatePDF(document);
            document.close();

            // The document must be closed before the viewer loads the file, so that the PDF is
            // complete on disk.
            startWebView();
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a heading cell in 14-point bold Helvetica with 10 points of padding and only a bottom
     * border.
     */
    public PdfPCell getCell(String text, int alignment) {
        PdfPCell cell;
        Font f8 = new Font(Font.FontFamily.HELVETICA, 14, Font.BOLD);
        Phrase phrase = new Phrase(text);
        phrase.setFont(f8);
        cell = new PdfPCell(phrase);
        cell.setPadding(10);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(Rectangle.BOTTOM);
        return cell;
    }

    /**
     * Writes the header, then one section per visit, then the footer. In multi-visit mode the
     * visits come in the order returned by the database helper.
     */
    private void generatePDF(Document document) {
        generateHeader(document);
        if (singleVisit) {
            AppointmentsRealm appointments = realmHelper.getAppointment(appointmentId);
            CreatePDFSingle(document, appointments);
        } else {
            List<AppointmentsRealm> appointments = realmHelper.getAppointmentByPatient(patientId);
            for (int i = 0; i < appointments.size(); i++) {
                AppointmentsRealm intentApp = appointments.get(i);
                CreatePDFSingle(document, intentApp);
            }
        }
        generateFooter(document);
    }

    /**
     * Builds an 80 percent width table with two cells stacked in one column: the signature image
     * or an empty cell, then the footer text right-aligned. The fixed credit line follows the
     * table.
     */
    private void generateFooter(Document document) {
        try {
            Image myImg = null;
            footerHtml = formatedPdfString(footerHtml, preference, patient);
            footerHtml = "<br/><br/>" + footerHtml;
            PdfPTable pTable = new PdfPTable(1);
            pTable.setWidthPercentage(80.0f);

            if (signatureBase64 != null) {
                // The signature is decoded from Base64, then re-encoded as JPEG so iText can load
                // it.
                byte[] decodedString = Base64.decode(signatureBase64);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                decodedByte.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                myImg = Image.getInstance(stream.toByteArray());
                myImg.scaleToFit(100f, 100f);
                // scalePercent overrides the earlier scaleToFit, so the signature ends at 7
                // percent of its native size; a 600 by 300 image becomes 42 by 21.
                myImg.scalePercent(7.0f, 7.0f);
            }

            PdfPCell cellimg = myImg != null ? new PdfPCell(myImg, false) : new PdfPCell();
            cellimg.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cellimg.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cellimg.setBorder(Rectangle.NO_BORDER);
            pTable.addCell(cellimg);

            // The footer HTML is turned into plain text, so any markup in the footer template is
            // lost in the PDF apart from its text and line breaks.
            Spanned spanned = Html.fromHtml(footerHtml.trim());
            PdfPCell cell = new PdfPCell(new Phrase(spanned.toString().replace("null", "")));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setVerticalAlignment(Element.ALIGN_TOP);
            cell.setPaddingTop(0.0f);
            cell.setBorder(Rectangle.NO_BORDER);
            pTable.addCell(cell);
            document.add(pTable);
            document.add(new Paragraph("Powered by Dr.Pad for Android Device"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //create header of PDF
    private void generateHeader(Document document) {
        // The header is written as plain text from the HTML, followed by two blank lines. Any
        // image in the header HTML is drawn by MyFooter, not here.
        try {
            headerHtml = formatedPdfString(headerHtml, preference, patient);
            headerHtml = headerHtml + "<br/><br/>";
            Spanned spanned = Html.fromHtml(headerHtml);
            document.add(new Paragraph(spanned.toString().replace("null", "")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a two-column table at 80 percent width with columns in a 3:5 ratio. For each
     * medication it adds a gray name row, then rows for Morning, Afternoon and Night, then the
     * extra times, then an Advice row.
     */
    private PdfPTable CreateMedicationTable(String appointmentID) {
        PdfPTable medtable = new PdfPTable(new float[]{3, 5});
        try {
            medtable.setWidthPercentage(80.0f);
            medtable.setHorizontalAlignment(Element.ALIGN_LEFT);
            medtable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            medtable.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
            medtable.getDefaultCell().setPadding(5);

            List<MedicationRealm> medicationRealmList = realmHelper.getMedicationList(appointmentID);
            Log.e("AppointmentID", appointmentID + "size  " + medicationRealmList.size());
            for (int i = 0; i < medicationRealmList.size(); i++) {
                MedicationRealm medicationRealm = medicationRealmList.get(i);

                PdfPCell medPCell = new PdfPCell(new Phrase("Medication"));
                medPCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                medtable.addCell(medPCell);
                String medication = medicationRealm.getMedication();
                Spanned spanned = Html.fromHtml(medication);
                medication = spanned.toString();
                PdfPCell med2Pcell = new PdfPCell(new Phrase(medication));
                med2Pcell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                medtable.addCell(med2Pcell);
                // A null dose for a time of day prints as "0".
                String morningtime = "0";
                String afternoontime = "0";
                String nighttime = "0";
                if (medicationRealm.getMorning() != null) {
                    morningtime = medicationRealm.getMorning().toString();
                }
                if (medicationRealm.getAfternoon() != null) {
                    afternoontime = medicationRealm.getAfternoon().toString();
                }
                if (medicationRealm.getNight() != null) {
                    nighttime = medicationRealm.getNight().toString();
                }
                List<Map.Entry<String, String>> dates = new ArrayList<>();
                HashMap<String, String> datetimes = new HashMap<String, String>();
                // Extra times come from the medication's JSON string through a HashMap, so their
                // row order is not fixed. For one extra entry the medication gets six rows: name,
                // three fixed times, the extra time and advice.
                datetimes.putAll(Utility.JSONstringtoMap(medicationRealm.getOtherTime()));
                dates.add(0, newEntry("Morning", morningtime));
                dates.add(1, newEntry("Afternoon", afternoontime));
                dates.add(2, newEntry("Night", nighttime));
                dates.addAll(datetimes.entrySet());
                Iterator<Map.Entry<String, String>> iterator = dates.iterator();
                for (int j = 0; j < dates.size(); j++) {
                    Map.Entry<String, String> date = iterator.next();
                    medtable.addCell(date.getKey());
                    medtable.addCell("" + date.getValue());
                }
                // Each medication ends with an Advice row, empty when there is no advice, so every
                // row keeps both cells.
                medtable.addCell("Advice");

                if (medicationRealm.getAdvice() != null) {
                    medtable.addCell("" + medicationRealm.getAdvice());
                } else {
                    medtable.addCell("");
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        return medtable;
    }

    /**
     * The print category must exist. The template is looked up by the chosen category name and the
     * current user. Any other name leaves a freshly built Templates, whose template string is
     * returned as is.
     */
    public String getNotes() {

        TemplateCategories categories = realmHelper.getTemplateCategoryByName(FormateConstantString.FIXEDCATEGORIES.PRINT.getCateName());
        Templates templates = new Templates();
        if (categoryName.equals(FormateConstantString.FIXEDCATEGORIES.ALLNOTES.getCateName())) {
            templates = realmHelper.getTemplateFormateByNameAndCategoryId(FormateConstantString.FIXEDCATEGORIES.ALLNOTES.getCateName(), categories.getCategory_id(), preference.getUserId());
        } else if (categoryName.equals(FormateConstantString.FIXEDCATEGORIES.OTHERNOTES.getCateName())) {
            templates = realmHelper.getTemplateFormateByNameAndCategoryId(FormateConstantString.FIXEDCATEGORIES.OTHERNOTES.getCateName(), categories.getCategory_id(), preference.getUserId());
        } else if (categoryName.equals(FormateConstantString.FIXEDCATEGORIES.CLINICNOTES.getCateName())) {
            templates = realmHelper.getTemplateFormateByNameAndCategoryId(FormateConstantString.FIXEDCATEGORIES.CLINICNOTES.getCateName(), categories.getCategory_id(), preference.getUserId());
        } else if (categoryName.equals(FormateConstantString.FIXEDCATEGORIES.MEDICATION.getCateName())) {
            templates = realmHelper.getTemplateFormateByNameAndCategoryId(FormateConstantString.FIXEDCATEGORIES.MEDICATION.getCateName(), categories.getCategory_id(), preference.getUserId());
        }
        return templates.getTemplate_string();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pdfFile != null && pdfFile.exists()) {
            pdfFile.delete();
        }
        if (realmHelper != null) {
            realmHelper.close();
        }
        this.preference = null;
    }

    /**
     * Replaces each placeholder present with the matching preference or patient value.
     * String.replace throws NullPointerException when a preference value is null, so every clinic
     * placeholder that appears needs a non-null value. A missing patient value becomes empty text.
     */
    public String formatedPdfString(String fomatedString, VeltadorSharedPreference preference, PatientsRealm patient) {

        if (fomatedString.contains(FormateConstantString.APP_DrName)) {
            fomatedString = fomatedString.replace(FormateConstantString.APP_DrName, preference.getUserName());
        }

        if (fomatedString.contains(FormateConstantString.APP_ClinicName)) {
            fomatedString = fomatedString.replace(FormateConstantString.APP_ClinicName, preference.getClinicName());
        }

        if (fomatedString.contains(FormateConstantString.APP_ClinicAddress)) {
            fomatedString = fomatedString.replace(FormateConstantString.APP_ClinicAddress, preference.getClinicAddress());
        }

        if (fomatedString.contains(FormateConstantString.APP_ClinicPhone)) {
            fomatedString = fomatedString.replace(FormateConstantString.APP_ClinicPhone, preference.getCliniPhone());
        }

        if (fomatedString.contains(FormateConstantString.APP_ClinicAltPhone)) {
            // The alternate clinic phone placeholder is filled with the same preference phone
            // value as the main clinic phone.
            fomatedString = fomatedString.replace(FormateConstantString.APP_ClinicAltPhone, preference.getCliniPhone());
        }

        if (fomatedString.contains(FormateConstantString.APP_ClinicEmail)) {
            fomatedString = fomatedString.replace(FormateConstantString.APP_ClinicEmail, preference.getEmail());
        }
        //Patient
        if (fomatedString.contains(FormateConstantString.APP_PatientName)) {
            fomatedString = fomatedString.replace(FormateConstantString.APP_PatientName, FormateConstantString.orEmpty(patient.getFirst_name()));
        }

        if (fomatedString.contains(FormateConstantString.APP_PatientPhone)) {
            fomatedString = fomatedString.replace(FormateConstantString.APP_PatientPhone, FormateConstantString.orEmpty(patient.getPhone()));
        }

        if (fomatedString.contains(FormateConstantString.APP_PatientAltPhone)) {
            fomatedString = fomatedString.replace(FormateConstantString.APP_PatientAltPhone, FormateConstantString.orEmpty(patient.getAlt_phone()));
        }

        if (fomatedString.contains(FormateConstantString.APP_PatientAddress)) {
            fomatedString = fomatedString.replace(FormateConstantString.APP_PatientAddress, FormateConstantString.orEmpty(patient.getAddress()));
        }

        if (fomatedString.contains(FormateConstantString.APP_PatientEmail)) {
            fomatedString = fomatedString.replace(FormateConstantString.APP_PatientEmail, FormateConstantString.orEmpty(patient.getEmail()));
        }
        return fomatedString;
    }
}
