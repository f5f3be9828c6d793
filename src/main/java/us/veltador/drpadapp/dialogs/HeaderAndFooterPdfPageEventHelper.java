/*
 * Builds a clinic letterhead once, then stamps it and a caller-supplied footer table onto every
 * page of an iText PDF. The constructor reads the clinic name, user name, phone, address and email
 * from the preferences into a one-column table of nested rows and measures its height. As a page
 * event, onEndPage then writes the header into the top margin and the footer at a fixed spot near
 * the bottom.
 */
package us.veltador.drpadapp.dialogs;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

import us.veltador.drpadapp.utils.VeltadorSharedPreference;

class HeaderAndFooterPdfPageEventHelper extends PdfPageEventHelper {

    /**
     * Table with the clinic details, written at the top of every page.
     */
    protected PdfPTable headerTable;
    /**
     * Table written at the bottom of every page.
     */
    protected PdfPTable footerTable;

    /**
     * Height of the finished header table, measured once at the end of the constructor; onEndPage
     * uses it to center the header inside the top margin.
     */
    protected float tableHeight;

    Font textFont = new Font(Font.FontFamily.TIMES_ROMAN, 16, Font.NORMAL);

    /**
     * Builds the header table from the clinic details stored in the preferences.
     *
     * @param footerTable table written at the bottom of every page
     * @param preference  source of the clinic details
     */
    public HeaderAndFooterPdfPageEventHelper(PdfPTable footerTable, VeltadorSharedPreference preference) {

        this.footerTable = footerTable;
        // One column, with a locked total width of 523 points, so iText can lay the rows out and
        // give a real height before anything is written.
        headerTable = new PdfPTable(1);
        headerTable.setTotalWidth(523);
        headerTable.setLockedWidth(true);
        Font font22 = new Font(Font.FontFamily.HELVETICA, 22, Font.BOLD, new BaseColor(45, 94, 137));

        PdfPCell cell;
        cell = new PdfPCell(new Phrase(preference.getClinicName(), font22));
        cell.setBorder(0);
        // Alignment value 1 is Element.ALIGN_CENTER, so the clinic name is centered across the
        // full header width.
        cell.setHorizontalAlignment(1);
        headerTable.addCell(cell);

        // A two-column row filling the whole cell, with the user name left-aligned and the phone
        // number right-aligned.
        PdfPTable headerInnerTable = new PdfPTable(2);
        headerInnerTable.setWidthPercentage(100);


        PdfPCell userNameCell = new PdfPCell(new Phrase(preference.getUserName(), textFont));
        userNameCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        userNameCell.setBorder(Rectangle.NO_BORDER);
        userNameCell.setPaddingTop(10);
        userNameCell.setPaddingBottom(5);
        headerInnerTable.addCell(userNameCell);


        PdfPCell phoneCell = new PdfPCell(new Phrase("PH: " + preference.getCliniPhone(), textFont));
        phoneCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        phoneCell.setBorder(Rectangle.NO_BORDER);
        phoneCell.setPaddingTop(10);
        phoneCell.setPaddingBottom(5);
        headerInnerTable.addCell(phoneCell);

        // Wrapping the inner table in a borderless cell nests it as a single row of the one-column
        // header.
        cell = new PdfPCell(headerInnerTable);
        cell.setBorder(Rectangle.NO_BORDER);
        headerTable.addCell(cell);

        PdfPTable headerInnerTable1 = new PdfPTable(2);
        headerInnerTable1.setWidthPercentage(100);

        cell = new PdfPCell(new Phrase(preference.getClinicAddress(), textFont));
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        cell.setBorder(Rectangle.NO_BORDER);
        headerInnerTable1.addCell(cell);


        cell = new PdfPCell(new Phrase("Email: " + preference.getEmail(), textFont));
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        cell.setBorder(Rectangle.NO_BORDER);
        headerInnerTable1.addCell(cell);
        // The last row carries the only visible rule: a 2-point bottom border in the same blue as
        // the clinic name, with 30 points of padding between the address and email text and that
        // line.
        cell = new PdfPCell(headerInnerTable1);
        cell.setBorder(Rectangle.BOTTOM);
        cell.setBorderWidthBottom(2);
        cell.setPaddingBottom(30);
        cell.setBorderColorBottom(new BaseColor(45, 94, 137));
        headerTable.addCell(cell);

        // Taken after every row is added; rows added to headerTable later would not change this
        // stored value.
        tableHeight = headerTable.getTotalHeight();
    }


    /**
     * Returns the height fixed in the constructor, not a fresh measurement.
     */
    public float getTableHeight() {
        return tableHeight;
    }

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        // Writes all rows with the table's top edge halfway between the page top and the bottom of
        // the table's space, which centers it in the margin. Example: top margin 140 on an
        // 842-point page gives document.top() = 702; with tableHeight 80, y = 702 + 110 = 812,
        // leaving 30 points above and 30 below.
        headerTable.writeSelectedRows(0, -1, document.left(), document.top() + (document.topMargin() + tableHeight) / 2, writer.getDirectContent());
        // Placed at absolute coordinates x = 36, y = 64 (its top-left corner), whatever the
        // document margins are.
        footerTable.writeSelectedRows(0, -1, 36, 64, writer.getDirectContent());
    }


}
