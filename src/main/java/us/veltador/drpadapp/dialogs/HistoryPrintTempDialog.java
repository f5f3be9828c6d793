/*
 * Builds a printable PDF of a patient's visit record and shows it in a full-screen dialog. The
 * constructor loads the patient and a print template from the Realm store, splits the template
 * into header, body and footer, and writes an A4 PDF with iText, for one appointment or for every
 * appointment of the patient. Save uploads the file through the Amazon S3 TransferUtility and,
 * once the transfer completes, opens a send intent with the file's link; Print streams the same
 * file to Android's print framework. The fields carry state between steps: bodyString is rewritten
 * for each appointment, pdfWriter and pdfFile are set by createPdf and read by the parsing, upload
 * and print code. The construction order is constructor, initView, createPdf, generatePDF, then
 * CreatePDFSingle for each appointment.
 */
package us.veltador.drpadapp.dialogs;

import android.annotation.TargetApi;
import android.app.ActionBar;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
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
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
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
 * The print framework classes used by printButton and printAdapter are from API 19 (KitKat); this
 * annotation only silences lint and adds no runtime check.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class HistoryPrintTempDialog extends Dialog {
    private static final String TAG = AddAppointmentDialog.class.getSimpleName();

    private Context mContext;

    ImageView closeButton,backButton,saveButton,printButton;
    TextView titleText;

    /**
     * Stays null until createPdf builds the file. The viewer, upload, share and print code then
     * read it, and onDetachedFromWindow deletes it.
     */
    File pdfFile=null;
    MyTypeFace typeFace;

    /**
     * headerString, bodyString and footerString are slices of templateString. CreatePDFSingle
     * rewrites bodyString in place, and generatePDF restores it from a saved copy before each
     * appointment.
     */
    String headerImage,footerImage,headerString,bodyString,footerString,templateString;
    int screenHeight,screenWidth;

    /**
     * A 16 pt font used by footerTable; CreatePDFSingle and GeneratePatientInfo shadow it with
     * their own 14 pt locals.
     */
    Font defaultFont=new Font(Font.FontFamily.TIMES_ROMAN,16,Font.NORMAL);

    VeltadorSharedPreference preferences;
    RealmHelper realmHelper;
    private String patientId,appointmentId;
    boolean optionL,optionM,optionN;
    /**
     * Chooses the generatePDF branch: the one appointment named by appointmentId, or every
     * appointment of patientId.
     */
    boolean singleAppointment;

    private TransferUtility transferUtility;
    /**
     * Set by beginUploadImage and polled by checkuploadstate, which reads its state without a null
     * check; its only callers are UploadListener callbacks, which are registered after this field
     * is assigned.
     */
    private TransferObserver transferObserver;
    Loadingdialog progressDialog = null;

    /**
     * Matched by getNotes against four category names to choose which PRINT template is loaded.
     */
    String printType;
    PatientsRealm patient;

    /**
     * CreatePDFSingle sets this when the body held the signature placeholder, and nothing here
     * sets it back to false. In multi-appointment mode every appointment starts from the same
     * template body, so all of them see the same placeholder.
     */
    boolean hasSignature=false;
    /**
     * The contact fields start empty, are filled from the patient in initView, and become the
     * recipient extras in share.
     */
    private String UserEmail="";
    private String UserPhone="";
    private String UserName="";
    PDFView pdfView;

    /**
     * Base64 image data that generateSignature decodes into the signature picture.
     */
    String signature;
    /**
     * Assigned in createPdf and reused by printAdapter's onLayout as the printed document's name.
     */
    String fileName;
    /**
     * Assigned in createPdf before generatePDF runs. CreatePDFSingle passes it to XMLWorkerHelper,
     * so body parsing only works while that document is open.
     */
    PdfWriter pdfWriter;

    /**
     * The fields are assigned first because initView, called last, builds the whole PDF from
     * patientId, appointmentId, printType and signature. The PDF is therefore written
     * synchronously on the calling thread before the constructor returns.
     */
    public HistoryPrintTempDialog(Context mContext, String signature, String printType,String patientId, String appointmentId, boolean singleAppointment, boolean optionL, boolean optionM, boolean optionN) {


        super(mContext);

        this.mContext = mContext;
        this.patientId = patientId;
        this.appointmentId = appointmentId;
        this.singleAppointment=singleAppointment;
        this.optionL=optionL;
        this.optionM=optionM;
        this.optionN=optionN;

        this.printType=printType;
        this.signature=signature;

        final Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        setContentView(R.layout.dialog_print_temp);
        // setLayout is applied after the content is set so the dialog fills the screen in both
        // directions.
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight=displayMetrics.heightPixels;
        screenWidth=displayMetrics.widthPixels;

        initView();



    }
    /**
     * Builds a one-column, borderless table with three rows per medication: a dose line, an advice
     * line and a blank spacer. For example, medication "Aspirin" with morning 1, afternoon null,
     * night 1 and other times {"Bedtime":"1"} gives "Aspirin : Morning-1, Afternoon-0, Night-1,
     * Bedtime-1".
     */
    private PdfPTable CreateMedicationTable(String appointmentId) {
        PdfPTable table;
        table=new PdfPTable(1);
        try {



            table.setWidthPercentage(100);
            table.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            table.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
            table.getDefaultCell().setPadding(5);



            List<MedicationRealm> medicationList = realmHelper.getMedicationList(appointmentId);
            Log.e("AppointmentID", appointmentId + "size  " + medicationList.size());

            for (int i = 0; i < medicationList.size(); i++) {
                MedicationRealm med = medicationList.get(i);

                String medi = med.getMedication();
                // Html.fromHtml strips markup from the stored name, so only its plain text reaches
                // the PDF.
                medi = Html.fromHtml(medi).toString();
                medi = medi + " : ";

                // A null dose for a slot is printed as "0" rather than omitted.
                String moning = "0";
                if (med.getMorning() != null)
                    moning = med.getMorning().toString();

                String after = "0";
                if (med.getAfternoon() != null)
                    after = med.getAfternoon().toString();

                String night = "0";
                if (med.getNight() != null)
                    night = med.getNight().toString();



                HashMap<String, String> map = new HashMap<>();
                String timeobject = med.getOtherTime();
                // Extra time slots come from the other-time string as key/value pairs. Because
                // they sit in a HashMap, their order after the three fixed slots is unspecified.
                map.putAll(Utility.JSONstringtoMap(timeobject));


                ArrayList<Map.Entry<String, String>> content = new ArrayList<Map.Entry<String, String>>();

                // The three fixed slots always lead the list, in the order Morning, Afternoon,
                // Night.
                content.add(0, newEntry("Morning", moning));
                content.add(1, newEntry("Afternoon", after));
                content.add(2, newEntry("Night", night));

                content.addAll(map.entrySet());
                String time = "";

                // The first entry is written without a separator and each later one is prefixed
                // with ", ", each as "Key-Value".
                for (int j = 0; j < content.size(); j++) {
                    Map.Entry<String, String> t = content.get(j);
                    if (j == 0) {
                        time = t.getKey() + "-" + t.getValue();
                    } else {
                        time = time + ", " + t.getKey() + "-" + t.getValue();

                    }

                }
                String displlayString=medi+time;

                PdfPCell cell=new PdfPCell(new Phrase(displlayString));
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);


                // The advice row shows "-" when no advice is stored.
                displlayString="Advice : ";
                if (med.getAdvice() != null)
                    displlayString = displlayString + med.getAdvice();
                else
                    displlayString = displlayString + "-";

                cell=new PdfPCell(new Phrase(displlayString));
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);


                // Html.fromHtml turns the break tag into a newline, which gives an empty-looking
                // spacer row between medications.
                displlayString="<br/>";

              cell=new PdfPCell(new Phrase(Html.fromHtml(displlayString).toString()));
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);


            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }


        return table;
    }
    /**
     * A mutable SimpleEntry lets the three fixed slots sit in the same list as the map's own
     * entries.
     */
    private static <K, V> Map.Entry<K, V> newEntry(K key, V value) {
        return new AbstractMap.SimpleEntry<K, V>(key, value);
    }
    /**
     * Renders one appointment into the open document. It writes the patient table first, then
     * expands each section placeholder in bodyString, then writes the body either around the
     * medication table or as plain text, and finally the signature. bodyString is consumed in
     * place, so each call needs a fresh template body.
     */
    private void CreatePDFSingle(Document document,AppointmentsRealm o) {


        try {
            // This local font is used only for the plain-text branch below.
            Font defaultFont=new Font(Font.FontFamily.TIMES_ROMAN,14,Font.NORMAL);

            // Must run before any placeholder is replaced, because GeneratePatientInfo decides
            // which fields to fill by searching bodyString for the patient placeholders.
            GeneratePatientInfo(document, o);


            if (bodyString.contains(FormateConstantString.APP_ClinicNotes)) {
                String html_Appstring=GenerateClinicalNotes(o);

                bodyString=bodyString.replace(FormateConstantString.APP_ClinicNotes,html_Appstring) ;

            }

            if (bodyString.contains(FormateConstantString.APP_Medication)) {

                // Example: days "5" and a null date give "Duration : 5 Days, -". With both values
                // null, the result is "Duration : - Days, -".
                String duration="Duration : ";
                if(o.getMedi_duration_days()!=null)
                {
                    duration=duration+o.getMedi_duration_days();

                }
                else {
                    duration = duration+"-";
                }
                duration=duration+" Days";
                if(o.getMedi_duration_date()!=null)
                {
                    duration=duration+", "+ o.getMedi_duration_date();

                }
                else {
                    duration = duration+", "+"-";
                }
                 duration="MEDICATION <br/> "+duration+"<br/><br/>table"; //table indicated place where medication table will insert
                bodyString=bodyString.replace(FormateConstantString.APP_Medication,duration);
            }

            if (bodyString.contains(FormateConstantString.APP_OtherNotes)) {
                String html_Appstring=GenerateOthernotes(o);
                bodyString=bodyString.replace(FormateConstantString.APP_OtherNotes,html_Appstring) ;

            }

            if (bodyString.contains(FormateConstantString.APP_Billing)) {
                String html_Appstring= GenerateBillingDetails(o);
                bodyString=bodyString.replace(FormateConstantString.APP_Billing,html_Appstring) ;
            }

            // The placeholder is removed from the text and only a flag is kept; the signature
            // image is added after the whole body, by generateSignature at the end of this method.
            if (bodyString.contains(FormateConstantString.APP_Signature)) {
                hasSignature=true;
                bodyString=bodyString.replace(FormateConstantString.APP_Signature,"") ;

            }



            // The section placeholders are already expanded here. Line breaks are then made
            // self-closing for the XHTML parser (XMLWorkerHelper.parseXHtml below), and div tags
            // are dropped.
            bodyString="<br/><br/>" + FormateConstantString.formatedPdfString(bodyString,preferences,patient);
            bodyString=bodyString.replace("<br>","<br/>");
            bodyString=bodyString.replace("</div>","");
            bodyString=bodyString.replace("<div>","");


            // The patient-info placeholder is only removed here; its content was already written
            // as tables by GeneratePatientInfo.
            if (bodyString.contains(FormateConstantString.APP_PatientInfo)) {
                bodyString=bodyString.replace(FormateConstantString.APP_PatientInfo, "");
            }



            // The medication placeholder is rewritten above (the APP_Medication branch) to end in
            // the bare word "table", which marks where the medication table goes. Since the
            // formatedPdfString line above prepends "<br/><br/>", a found token always sits past
            // index 0, so postion>0 holds exactly when the token is present.
            String tableToken="table";
            int postion=bodyString.indexOf(tableToken);

            if (postion>0){

                // string1 is the text before the token and string2 starts at it. String.replace
                // later removes every occurrence of the token in string2, not only the first.
                String string1=bodyString.substring(0,postion);
                String string2=bodyString.substring(postion);

                try{
                    // Wrapping in a paragraph gives XMLWorker one root element to parse. A parse
                    // failure is only printed, and the medication table is still added after it.
                    StringReader stringReader = new StringReader("<p dir=\"ltr\">" +string1+ "</p>");
                    XMLWorkerHelper.getInstance().parseXHtml(pdfWriter, document, stringReader);
                }
                catch (Exception e){
                    e.printStackTrace();
                }


                // The table is placed between the two parsed halves, so it appears exactly where
                // the medication section was in the template.
                document.add(CreateMedicationTable(o.getAppointment_id()));


                try{
                    StringReader stringReader = new StringReader("<p dir=\"ltr\">" +string2.replace(tableToken,"")+ "</p>");
                    XMLWorkerHelper.getInstance().parseXHtml(pdfWriter, document, stringReader);
                }
                catch (Exception e){
                    e.printStackTrace();
                }



            }
            else {
                try{
                    // Without the token, the whole body is flattened to plain text by
                    // Html.fromHtml, so any markup formatting is lost in this branch.
                    document.add(new Phrase(Html.fromHtml(bodyString).toString(), defaultFont));

                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }



            // The signature always follows the whole body, whatever position its placeholder held
            // in the template.
            if (hasSignature) {
                generateSignature(document);

            }

        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns "" when there is no note or no notes text. For example, notes "BP normal" give
     * "CLINICAL NOTES<br/>BP normal <br/>". The replace removes the literal word "null" wherever
     * it appears, including inside the note text.
     */
    private String GenerateClinicalNotes(AppointmentsRealm o){
        String   string="";
        ClinicalNoteRealm note = realmHelper.getAllClinicalNotesByAppointment(o.getAppointment_id());
        if (note != null) {
            if (note.getNotes() != null) {


                string="CLINICAL NOTES<br/>" + note.getNotes() + " <br/>";
                string=string.replace("null","");

            }
        }
        string=string.replace("null","");
        return string;
    }
    /**
     * Same shape as the clinical notes: "" when there are no other notes, otherwise a titled block
     * with every literal "null" removed.
     */
    private String GenerateOthernotes(AppointmentsRealm o){
        String   string="";
        if (o.getOther_notes() != null) {


            string="OTHER NOTES <br/>" + o.getOther_notes() + " <br/>";
            string=string.replace("null","");

        }
        return string;
    }
    /**
     * Produces a block only when the visit fee is non-null and non-empty. A null payment status is
     * shown as "Unpaid". For example, fee "500" with a null status ends with "Payment Status :
     * Unpaid<br/>".
     */
    private String GenerateBillingDetails(AppointmentsRealm o){
        String   string="";
        if (o.getVisit_fee() != null&&!o.getVisit_fee().equals("")) {
            String dueDate="Unpaid";
            if (o.getPayment_status()!= null)
                dueDate=o.getPayment_status();
             string="BILLING <br/>Visit Fee : " +o.getVisit_fee() + "<br/>"+"Due Date : " + o.getDue_date() + "<br/>"+"Payment Status : " +dueDate+ "<br/>";

        }
        return string;
    }



    /**
     * Always adds two tables: name, age and gender across three columns, then address and visit
     * date across two. A value is filled only if its own placeholder or the patient-info
     * placeholder is in bodyString; otherwise its label is followed by the padding spaces. It
     * reads the patient that initView loaded.
     */
    private void GeneratePatientInfo(Document document, AppointmentsRealm appointment) {

        String patientName = "   ", patientGender= "   ",patientadress="    ",visitDate="   ",age="   ";

        if(bodyString.contains(FormateConstantString.APP_PatientName)|| bodyString.contains(FormateConstantString.APP_PatientInfo))
        {
            patientName=patient.getFirst_name()+" "+patient.getLast_name();
        }
        if(bodyString.contains(FormateConstantString.APP_VisitDateTime)
                || bodyString.contains(FormateConstantString.APP_PatientInfo)) {
            // The stored date is converted from the Realm format to the half-month display format,
            // and the appointment time is appended after a space.
            visitDate =DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_REALM,DateFunctions.DATE_FORMAT_HALFMONTH,appointment.getAppointment_date().toString());
            visitDate=visitDate+" "+appointment.getAppointment_time();


        }


        if(bodyString.contains(FormateConstantString.APP_PatientAge)|| bodyString.contains(FormateConstantString.APP_PatientInfo))
        {
            // An age of null or 0 leaves the field blank.
            if(patient.getAge() != null && patient.getAge().intValue() != 0)
                age=patient.getAge().toString();
        }


        if(bodyString.contains(FormateConstantString.APP_PatientGender)|| bodyString.contains(FormateConstantString.APP_PatientInfo))
        {

            // Gender and address stored as the literal string "null" count as missing.
            if(patient.getGender() != null && !patient.getGender().equals("null"))
                patientGender=patient.getGender().toString();
        }
        if(bodyString.contains(FormateConstantString.APP_PatientAddress)||bodyString.contains(FormateConstantString.APP_PatientInfo))
        {

            if(patient.getAddress()!=null && !patient.getAddress().equals("null"))
                patientadress=patient.getAddress();
        }


        // Any exception is only printed, so the first table may be added without the second.
        try {


            Font defaultFont = new Font(Font.FontFamily.TIMES_ROMAN, 14, Font.NORMAL);
            PdfPCell pdfPCell;


             PdfPTable pdfPTable;
            pdfPTable = new PdfPTable(3);
            pdfPTable.setWidthPercentage(100);

            pdfPCell = new PdfPCell(new Phrase("Patient Name : " + patientName, defaultFont));
            pdfPCell.setHorizontalAlignment(Element.ALIGN_LEFT);
            pdfPCell.setBorder(Rectangle.NO_BORDER);
            pdfPCell.setPaddingTop(10f);
            pdfPCell.setPaddingBottom(5f);

            pdfPTable.addCell(pdfPCell);

            pdfPCell = new PdfPCell(new Phrase("Age : " + age, defaultFont));
            pdfPCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            pdfPCell.setBorder(Rectangle.NO_BORDER);
            pdfPCell.setPaddingTop(10f);
            pdfPCell.setPaddingBottom(5f);

            pdfPTable.addCell(pdfPCell);

            pdfPCell = new PdfPCell(new Phrase("Gender : " + patientGender, defaultFont));
            pdfPCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            pdfPCell.setBorder(Rectangle.NO_BORDER);
            pdfPCell.setPaddingTop(10f);
            pdfPCell.setPaddingBottom(5f);

            pdfPTable.addCell(pdfPCell);
            document.add(pdfPTable);




            pdfPTable = new PdfPTable(2);
            pdfPTable.setWidthPercentage(100);

            pdfPCell = new PdfPCell(new Phrase("Address :" + patientadress, defaultFont));
            pdfPCell.setHorizontalAlignment(Element.ALIGN_LEFT);
            pdfPCell.setBorder(Rectangle.NO_BORDER);
            pdfPCell.setPaddingTop(10f);
            pdfPCell.setPaddingBottom(5f);

            pdfPTable.addCell(pdfPCell);

            pdfPCell = new PdfPCell(new Phrase("Date : " + visitDate, defaultFont));
            pdfPCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            pdfPCell.setBorder(Rectangle.NO_BORDER);
            pdfPCell.setPaddingTop(10f);
            pdfPCell.setPaddingBottom(5f);

            pdfPTable.addCell(pdfPCell);

            document.add(pdfPTable);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    // using Amazon Upload
    private void beginUploadImage(String filePath) {
        try{
            transferUtility = UploadUtils.getTransferUtility(VeltaDor.getContext());
        }catch(Exception e){
            e.printStackTrace();
        }
        if (filePath == null) {
            Debug.e(TAG, "Could not find the filepath of the selected file");
            return;
        }
        File file = new File(filePath);
        transferObserver = transferUtility.upload(AppConstant.PDF_BUCKET_NAME, file.getName(), file);
        Debug.e("ImageUploading", "Name: newFile.getName().replace(\".jpg\",\"\") ,size=" + file.length());
        transferObserver.setTransferListener(new UploadListener());
    }

    /**
     * Ensures the output folder exists, names the file, and opens an A4 document whose margins are
     * left 30, right 30, top 150 and bottom 71 points. It then fills the document and loads the
     * finished file into the viewer. Document and file-open failures are only printed; other
     * runtime exceptions reach the constructor.
     */
    private void createPdf() {
        OutputStream output = null;
        try {

            File pdfDir = new File(AppConstant.DIR_MEDIA_PDF);

            if (!pdfDir.exists())
            {
                pdfDir.mkdirs();
            }

            // The file name also serves as the upload key in beginUploadImage and as the print
            // job document name.
            fileName=Utility.getProfileUniqueId()+Utility.getRandonPatientId()+".pdf";
            pdfFile = new File(pdfDir.getAbsolutePath(), fileName);

            output = new FileOutputStream(pdfFile);



            HeaderAndFooterPdfPageEventHelper headerAndFooterPdfPageEventHelper = new HeaderAndFooterPdfPageEventHelper(footerTable(),preferences);

         Document   document = new Document(PageSize.A4,30,30,150,71);
            pdfWriter = PdfWriter.getInstance(document, output);
            // The page-event helper is registered before document.open so it also receives the
            // events of the first page.
            pdfWriter.setPageEvent(headerAndFooterPdfPageEventHelper);

            document.open();

            generatePDF(document);
            // The document is closed before the viewer loads the file, since only a closed
            // document is a complete PDF on disk.
            document.close();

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
     * In multi-appointment mode the template body is saved once and restored before each call,
     * because CreatePDFSingle replaces its placeholders. For example, three appointments give
     * three consecutive blocks, each with its own patient tables, body and optional signature, and
     * no page break is added here.
     */
    private void generatePDF(Document document) {
        if (singleAppointment) {

           AppointmentsRealm o= realmHelper.getAppointment(appointmentId);
            CreatePDFSingle(document, o);

        } else {
            List<AppointmentsRealm> appointList = realmHelper.getAppointmentByPatient(patientId);
            String templateBody = bodyString;
            for (int i = 0; i < appointList.size(); i++) {
                AppointmentsRealm appointment = appointList.get(i);
                bodyString = templateBody;
                CreatePDFSingle(document, appointment);
            }

        }
    }


    /**
     * Puts the signature in a one-column table at 80% width. The Base64 data is decoded to a
     * Bitmap and re-encoded as JPEG at quality 100 for iText. scalePercent runs after scaleToFit
     * and replaces its result, so a 1000 x 400 image ends at 70 x 28 points. Any exception is only
     * printed, and the signature is then left out.
     */
    private void generateSignature(Document document) {
       try {
           PdfPTable pdfPTable1;
           Image sig=null;
           pdfPTable1 = new PdfPTable(1);
           pdfPTable1.setWidthPercentage(80);
           if(signature!=null){

               byte[] data=Base64.decode(signature);
               Bitmap bmp=BitmapFactory.decodeByteArray(data,0,data.length);
               ByteArrayOutputStream stream=new ByteArrayOutputStream();
               bmp.compress(Bitmap.CompressFormat.JPEG,100,stream);
               sig= Image.getInstance(stream.toByteArray());
               sig.scaleToFit(100,100);
               sig.scalePercent(7,7);
           }

           PdfPCell cell1 = new PdfPCell(sig,false);
           cell1.setVerticalAlignment(Element.ALIGN_BOTTOM);
           cell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
           cell1.setBorder(Rectangle.NO_BORDER);
           pdfPTable1.addCell(cell1);
           document.add(pdfPTable1);

       }catch (Exception e){
           e.printStackTrace();
       }


    }


    //initialize current view
    private void initView() {

        closeButton=(ImageView)findViewById(R.id.img_close);
        backButton=(ImageView)findViewById(R.id.img_back);
        saveButton=(ImageView)findViewById(R.id.img_save);
        printButton=(ImageView)findViewById(R.id.img_print);
        titleText=(TextView)findViewById(R.id.txt_title);
        pdfView=(PDFView) findViewById(R.id.pdfview);

        typeFace = new MyTypeFace(mContext);
        preferences = new VeltadorSharedPreference();
        realmHelper = new RealmHelper();



        typeFace = new MyTypeFace(mContext);
        titleText.setTypeface(typeFace.getFont_bold());


        setOnclickListener();


        if(pdfFile!=null && pdfFile.exists())
            pdfFile.delete();

        patient = realmHelper.getPatient(patientId);
        // The alternate phone is used only when the main phone is null.
        if (patient.getPhone() != null) {
            UserPhone = patient.getPhone();
        } else if (patient.getAlt_phone() != null) {
            UserPhone = patient.getAlt_phone();
        }
        if (patient.getEmail() != null) {
            UserEmail = patient.getEmail();
        }

        if (patient.getFirst_name() != null) {
            UserName = patient.getFirst_name();
        }


        templateString=getNotes();
        templateString=templateString.replace("\n","");
        // One fixed platform word in the stored template is replaced with "Android" before the
        // template is converted.
        templateString=templateString.replace("iPhone","Android");

        templateString= FormateConstantString.convertTemplateHTMLString(templateString);

        // Sections are cut between marker words: the header between "HEADER" and "BODY", the body
        // between "BODY" and "FOOTER", and the footer between "FOOTER" and the credit line that
        // footerTable prints.
        headerString=FormateConstantString.pickBetweenString(templateString,"HEADER","BODY");

        if (headerString.contains("src")){

            // Takes the text from "src" up to "alt", drops quotes and "src=", so src="a.png" alt=
            // yields "a.png " with its trailing space. When "alt" is missing or comes before
            // "src", the path is empty.
            headerImage = FormateConstantString.srcUpToAlt(headerString);
            headerImage= headerImage.replace("\"","");
            headerImage=headerImage.replace("src=","");

        }


        bodyString=FormateConstantString.pickBetweenString(templateString,"BODY","FOOTER");


        footerString=FormateConstantString.pickBetweenString(templateString,"FOOTER","Powered by ClinicApp for Android Device");


        if (footerString.contains("src")){

            // The footer image path is taken the same way as the header's.
            footerImage = FormateConstantString.srcUpToAlt(footerString);
            footerImage= footerImage.replace("\"","");
            footerImage=footerImage.replace("src=","");

        }


        createPdf();

    }

    /**
     * Back, title and close all just dismiss the dialog.
     */
    private void setOnclickListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A subscribed clinic that is online gets a progress dialog and an upload. When offline,
        // an alert is shown. An unsubscribed clinic gets an upgrade prompt, whose "positive"
        // tagged button opens the medical fragment, so on that path mContext must be a
        // MainActivity.
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (Utility.isSubcribedClinic(mContext,realmHelper,preferences.getClinicId()))
                {
                    if (Utility.isConnected(getContext())) {

                        showProgress();

                        beginUploadImage(pdfFile.getAbsolutePath());
                    } else {
                        Utility.alertOffline(getContext());
                    }
                }
                else
                {
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertPopUP.dismissDialog();
                            if (view.getTag().equals("positive"))
                            {
                               ((MainActivity)mContext).loadFragmentInContainer(MainActivity.FRAGMENT_MEDICAL_ID,1,false);

                                dismiss();

                            }
                        }
                    };

                    AlertPopUP.showAlertCustom(mContext, mContext.getResources().getString(R.string.app_name), mContext.getResources().getString(R.string.strSyncupdate), "UPGRADE", mContext.getResources().getString(R.string.ALT_CANCEL), true, onClickListener);

                }
            }
        });


        printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PrintManager printManager = (PrintManager) mContext
                        .getSystemService(Context.PRINT_SERVICE);

                String jobName = mContext.getString(R.string.app_name) + " Document";

                // Passing null print attributes lets the print system offer its default options.
                printManager.print(jobName, printAdapter,
                        null);


            }
        });

    }


    /**
     * Each callback funnels into checkuploadstate, which reads the observer's current state rather
     * than the callback arguments. Progress events call it only while the counts differ, so
     * completion arrives through onStateChanged.
     */
    private class UploadListener implements TransferListener {
        @Override
        public void onError(int id, Exception e) {
            Debug.e("TAGError during upload:" + id, e.getMessage());
            checkuploadstate();
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            if (bytesCurrent != bytesTotal) {
                checkuploadstate();
            }
        }

        @Override
        public void onStateChanged(int id, TransferState newState) {
            checkuploadstate();
        }
    }

    /**
     * This method is used to show the progress dailog on current context
     */
    public void showProgress() {
        // One progress dialog is created, and shown again whenever it is not showing.
        if (progressDialog == null) {
            progressDialog = new Loadingdialog(mContext);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * This method is used to hide the progress dailog shown on current context
     */
    public void hideProgress() {
        // Safe to call before showProgress has ever run, because the dialog is created lazily.
        if (progressDialog != null) {

            if (progressDialog.isShowing())
                progressDialog.dismiss();

        }

    }

    /**
     * Builds the message from the PATIENT template in the EMAIL category, with the uploaded file's
     * link filled in. The patient's email goes in EXTRA_EMAIL and the phone in an "address" extra
     * for messaging apps. Any exception ends the share with a short error message.
     */
    private void share() {
        try {

            TemplateCategories cat=realmHelper.getTemplateCategoryByName(FormateConstantString.FIXEDCATEGORIES.EMAIL.getCateName());
            // If the EMAIL category or the PATIENT template is missing, the resulting exception is
            // caught below and shown as the short error message.
            Templates template1 = realmHelper.getTemplateFormateByNameAndCategoryId(FormateConstantString.FIXEDCATEGORIES.PATIENT.getCateName(),cat.getCategory_id(),preferences.getUserId());

            // The link is the S3 base URL plus the file name, the same key beginUploadImage
            // uploaded under.
            String shareBody= FormateConstantString.formatedPatienInfoString(template1.getTemplate_string(),preferences,patient,AppConstant.S3PDFURL+pdfFile.getName());

            shareBody=Html.fromHtml(shareBody).toString();
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);


            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            shareIntent.setType("text/*");

            shareIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{UserEmail});
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Visit Detail");
            shareIntent.putExtra("address", UserPhone);

            mContext.startActivity(shareIntent);

        } catch (Exception e) {
            e.getMessage();
            Toast.makeText(mContext, "Unable to share the visit detail", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The generated PDF lives only as long as the dialog's window: detaching deletes it and closes
     * the Realm helper.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();


        if(pdfFile!=null && pdfFile.exists())
            pdfFile.delete();

        if(realmHelper!=null)
            realmHelper.close();


        //removing SharedPreference
        preferences=null;
    }

    /**
     * COMPLETED hides the progress dialog and opens the share intent. FAILED and CANCELED only
     * hide the progress dialog. Any other state leaves it showing and waits for the next callback.
     */
    public void checkuploadstate() {
        if (TransferState.COMPLETED.equals(transferObserver.getState())) {
            Debug.e("fail", "Image uploaded");

            hideProgress();

            share();
        } else  if (TransferState.FAILED.equals(transferObserver.getState())) {
            Debug.e("fail", "Image uploaded");
            hideProgress();
        } else if (TransferState.CANCELED.equals(transferObserver.getState())) {
            Debug.e("state", "Image uploaded");

            hideProgress();
        }
    }

    /**
     * Serves the already-built pdfFile to the print framework. onLayout reports a document named
     * fileName with no page count. onWrite copies the whole file in 1 KB chunks and reports all
     * pages, whatever ranges were requested.
     */
    PrintDocumentAdapter printAdapter = new PrintDocumentAdapter() {



        @Override
        public void onLayout(PrintAttributes oldAttributes,
                             PrintAttributes newAttributes,
                             CancellationSignal cancellationSignal,
                             LayoutResultCallback callback, Bundle metadata) {
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }

            PrintDocumentInfo info = new PrintDocumentInfo.Builder(fileName)
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .build();

            // Returning true tells the framework the layout changed, so it goes on to request a
            // write.
            callback.onLayoutFinished(info, true);


        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
            InputStream input = null;
            OutputStream output = null;
            try {

                input = new FileInputStream(pdfFile);
                output = new FileOutputStream(destination.getFileDescriptor());

                byte[] buf = new byte[1024];
                int bytesRead;
                // read returns -1 at the end of the file, which ends the loop.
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
     * Returns an empty one-column table.
     */
    public com.itextpdf.text.pdf.PdfPTable headerTable() {
        com.itextpdf.text.pdf.PdfPTable table = new com.itextpdf.text.pdf.PdfPTable(1);

        return table;
    }

    /**
     * Builds a one-column table holding the credit line, right-aligned above a 2 pt top rule in
     * RGB (45, 94, 137). createPdf hands it to the page-event helper. Its width is a fixed total
     * of 523 points rather than a percentage.
     */
    public PdfPTable footerTable() {

        PdfPTable pdfPtable = new PdfPTable(1);
        pdfPtable.setTotalWidth(523);

        PdfPCell cell= new PdfPCell(new Phrase("Powered by ClinicApp for Android Device", defaultFont));
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell.setPaddingTop(30f);
        cell.setPaddingBottom(5f);
        cell.setBorderWidthTop(2f);
        cell.setBorder(Rectangle.TOP);
        cell.setBorderColorTop(new BaseColor(45,94,137));
        pdfPtable.addCell(cell);

        return pdfPtable;
    }


    /**
     * Shows the file in the PDFView starting at page 1, with vertical swiping and no minimap; load
     * errors are only printed.
     */
    private void startWebView() {
       try{
           pdfView.fromFile(pdfFile)
                   .defaultPage(1)
                   .showMinimap(false)
                   .enableSwipe(true)
                   .swipeVertical(true)
                   .load();

       }catch(Exception e){
           e.printStackTrace();
       }

    }
    /**
     * Looks up the PRINT category, then the current user's template in it whose name matches
     * printType, for four known names. Each branch passes the same name it compared against. An
     * unmatched printType returns the string of a new, empty Templates object.
     */
    public String getNotes() {
        TemplateCategories cat=realmHelper.getTemplateCategoryByName(FormateConstantString.FIXEDCATEGORIES.PRINT.getCateName());
        Templates templates = new Templates();

        if (printType.equals(FormateConstantString.FIXEDCATEGORIES.ALLNOTES.getCateName())) {
             templates = realmHelper.getTemplateFormateByNameAndCategoryId(FormateConstantString.FIXEDCATEGORIES.ALLNOTES.getCateName(), cat.getCategory_id(),preferences.getUserId());
        } else if (printType.equals(FormateConstantString.FIXEDCATEGORIES.OTHERNOTES.getCateName())) {
             templates = realmHelper.getTemplateFormateByNameAndCategoryId(FormateConstantString.FIXEDCATEGORIES.OTHERNOTES.getCateName(), cat.getCategory_id(),preferences.getUserId());
        } else if (printType.equals(FormateConstantString.FIXEDCATEGORIES.CLINICNOTES.getCateName())) {
             templates = realmHelper.getTemplateFormateByNameAndCategoryId(FormateConstantString.FIXEDCATEGORIES.CLINICNOTES.getCateName(), cat.getCategory_id(),preferences.getUserId());
        } else if (printType.equals(FormateConstantString.FIXEDCATEGORIES.MEDICATION.getCateName())) {
             templates = realmHelper.getTemplateFormateByNameAndCategoryId(FormateConstantString.FIXEDCATEGORIES.MEDICATION.getCateName(), cat.getCategory_id(),preferences.getUserId());
        }

        return templates.getTemplate_string();
    }
}
