/*
 * Writes a PDF report from a list of Plan objects with iText. createPDF opens an A4 document in a
 * folder on external storage and registers a page event that stamps a page number and a title at
 * the foot of each page. It then adds metadata, a title block and a four-column table, in that
 * order, and closes the document. reportType selects the metadata and the table's header labels,
 * and each row shows one plan's date followed by three empty cells. Exceptions while writing are
 * logged and turned into a null result rather than thrown.
 */
package com.telmenia.tachan;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.GrayColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * ProductList PDF Utility Class
 *
 */
public class ProductListAllPDF  {
    private PdfWriter pdfWriter;
    /**
     * The constructor stores the caller's list reference, so changes the caller makes to it before
     * createPDF appear in the report.
     */
    private List<Plan> planList = new ArrayList<>();
    /**
     * Static, so each construction reloads it from R.array.header and overwrites what every other
     * instance sees.
     */
    public static String[] header;
    File imageFile;
    Context context;
    /**
     * Becomes 1 only when the constructor receives a null teacher; otherwise it stays 0.
     */
    int schoolflag=0;
    Panchangam panchangam;
    Teacher teacher;
    public ProductListAllPDF(List<Plan> planList, Context context, Teacher teacher,Panchangam panchangam) {
        this.planList = planList;
        this.context = context;
        this.teacher =teacher;
        this.panchangam = panchangam;
        if (teacher==null){
            schoolflag=1;
        }

       context.getResources();
       header = context.getResources().getStringArray(R.array.header);
    }

    /**
     * Method to create PDF
     *
     * @param fileName file name without the ".pdf" extension
     * @param reportType report type (0, 1 or 2)
     * @return the PDF file, or null if it could not be created
     */
    public File createPDF(final String fileName, final int reportType) {
        // Writes to the MDMCalculator folder under external storage as fileName plus ".pdf". Any
        // exception is logged and swallowed, and null is returned.
        try {
            // Example: fileName "MDM_Report_01-02" becomes "MDM_Report_01-02.pdf".
            final String filename=fileName+".pdf";

            File sdir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/" +  "MDMCalculator");
            // If the folder neither exists nor can be created, nothing is written and imageFile
            // keeps its earlier value, which is null on a fresh instance.
            if (sdir.exists() || sdir.mkdirs()) {
                imageFile = new File(sdir, filename);

                Rectangle pageSize =PageSize.A4;

                Document document = new Document(pageSize);
                // Binds the writer to both the document and the file stream; document.close below
                // completes the file.
                pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(imageFile));

                // Registered before open so the footer also fires for the first page.
                PageHeaderFooter event = new PageHeaderFooter();
                pdfWriter.setPageEvent(event);
                // open must precede every add call; the three steps after it fix the order in
                // which content appears in the file.
                document.open();
                addMetaData(document, reportType);
                addTitlePage(document, reportType,fileName);
                addContent(document, reportType);
                document.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error", e.toString());
            imageFile = null;
        }

        return imageFile;
    }

    /**
     * Method to add metadata on the PDF
     */
    private void addMetaData(Document document, int reportType) {
        // Adding document metadata
        if (reportType == 0) {
            document.addTitle("Stock In Report");
            document.addSubject("MDM Stock");
            document.addKeywords("MDM, Report,Stock");
            document.addAuthor("MDM Calculator");
            document.addCreator("MDM Calculator");
        }else if(reportType == 1)
        {
            document.addTitle("Daily Usage Report");
            document.addSubject("MDM");
            document.addKeywords("MDM, Report,Item");
            document.addAuthor("MDM");
            document.addCreator("MDM");
        }else if(reportType ==2)
        {
            document.addTitle("Custom Usage Report");
            document.addSubject("MDM");
            document.addKeywords("MDM, Report,Item");
            document.addAuthor("MDM Calculator");
            document.addCreator("MDM Calculator");
        }
    }

    /**
     * Method to add title page to PDF
     * @throws DocumentException
     */

    private void addTitlePage(Document document,int reportType, String reportTitle) throws DocumentException {
        // Builds one preface: app name centred, "School:-" on the left, the cleaned report title
        // centred, a blank date form on the right, then one empty line. All use Times Roman 22
        // with style 1, which iText treats as bold.
        Paragraph preface = new Paragraph();
        String  s = context.getResources().getString(R.string.app_name);
        // Lets write a big header
        Paragraph myHeader = new Paragraph(s,new Font(Font.FontFamily.TIMES_ROMAN,22,1));
        String school= "School:-";
        Paragraph supp = new Paragraph(school,new Font(Font.FontFamily.TIMES_ROMAN,22,1));
        // Alignment: 0 left, 1 center, 2 right
        myHeader.setAlignment(1);
        preface.add(myHeader);

        String reportTemp=null;
        // Dashes become slashes, underscores spaces, and "MDM" is removed: "MDM_Report_01-02"
        // becomes " Report 01/02", keeping a leading space.
        reportTemp = reportTitle.replace("-", "/").replace("_", " ").replace("MDM","");
        reportTitle = reportTemp;
        supp.setAlignment(0);
        preface.add(supp);
        Paragraph mydate = new Paragraph(reportTitle, new Font(Font.FontFamily.TIMES_ROMAN, 22,1));
        mydate.setAlignment(1);
        preface.add(mydate);
         // Reuses the variable for a new paragraph; the previous one is already in preface, so it
         // is not replaced.
         mydate = new Paragraph("Date:-    /    /       ",new Font(Font.FontFamily.TIMES_ROMAN,22,1));
        mydate.setAlignment(2);
        preface.add(mydate);

        addEmptyLine(preface, 1);
        preface.setAlignment(1);
        document.add(preface);
    }

    /**
     * Method to add whole report content to PDF
     * @throws DocumentException
     */
    private void addContent(Document document, int reportType) throws DocumentException {

        // Wraps the table in a bold Times Roman 22 paragraph so it follows the title block in the
        // flow.
        Paragraph paragraph = new Paragraph();
        paragraph.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 22,1));
        createTable(paragraph,reportType);
        document.add(paragraph);
    }

    /**
     * Method to create report table
     */
    private void createTable(Paragraph paragraph, int reportType) {
        // Create table
        float[] rowsWidth = {5f, 4f, 4f,4f};
        // Relative widths summing to 17: the date column gets 5/17, about 29 percent of the page
        // width, and each other column 4/17, about 24 percent.
        PdfPTable table = new PdfPTable(rowsWidth);
        table.setWidthPercentage(100);
        table.getDefaultCell().setUseAscender(true);

        try {
        // The three branches build the same table and differ only in the last two header labels:
        // type 0 uses "Curr Arr. Kg" and "Pre. Rem Kg", types 1 and 2 use "Use Kg." and "Rem Kg.".
        // Any other type leaves the table with no cells, and it is still added.
        if (reportType == 0) {

            // Adding Headers
            String temp="Date";

            // Header cells are centred, grey 0.75 and fixed at 30 points high; data cells are 28.
            PdfPCell pdfPCell = new PdfPCell(new Phrase(temp,new Font(Font.FontFamily.TIMES_ROMAN, 22,1)));
            pdfPCell.setHorizontalAlignment(1);
            pdfPCell.setBackgroundColor(new GrayColor(0.75f));
            pdfPCell.setFixedHeight(30);
            table.addCell(pdfPCell);
// Adding Headers
            temp="Item";

            pdfPCell = new PdfPCell(new Phrase(temp,new Font(Font.FontFamily.TIMES_ROMAN, 22,1)));
            pdfPCell.setHorizontalAlignment(1);
            pdfPCell.setBackgroundColor(new GrayColor(0.75f));
            pdfPCell.setFixedHeight(30);
            table.addCell(pdfPCell);
// Adding Headers
            temp="Curr Arr. Kg";

            pdfPCell = new PdfPCell(new Phrase(temp,new Font(Font.FontFamily.TIMES_ROMAN, 22,1)));
            pdfPCell.setHorizontalAlignment(1);
            pdfPCell.setBackgroundColor(new GrayColor(0.75f));
            pdfPCell.setFixedHeight(30);
            table.addCell(pdfPCell);

            temp="Pre. Rem Kg";

            pdfPCell = new PdfPCell(new Phrase(temp,new Font(Font.FontFamily.TIMES_ROMAN, 22,1)));
            pdfPCell.setHorizontalAlignment(1);
            pdfPCell.setBackgroundColor(new GrayColor(0.75f));
            pdfPCell.setFixedHeight(30);
            table.addCell(pdfPCell);

            // One row per plan in list order; an empty list leaves only the header row.
            for (int i = 0; i < planList.size(); i++) {

                // Prints the plan's int date as text in the first column.
                pdfPCell = new PdfPCell(new Phrase(String.valueOf(planList.get(i).getDate()), new Font(Font.FontFamily.TIMES_ROMAN, 22,1)));

                pdfPCell.setHorizontalAlignment(1);
                pdfPCell.setFixedHeight(28);
                table.addCell(pdfPCell);
                // Plan holds no item, usage or remainder value, so the other three cells stay empty.
                pdfPCell = new PdfPCell(new Phrase(0f));
                pdfPCell.setHorizontalAlignment(1);
                pdfPCell.setFixedHeight(28);
                table.addCell(pdfPCell);

                // The same cell object is added for the third and fourth columns, so every row has
                // exactly four cells and the table stays aligned.
                pdfPCell.setHorizontalAlignment(1);
                pdfPCell.setFixedHeight(28);
                table.addCell(pdfPCell);

                pdfPCell.setHorizontalAlignment(1);
                pdfPCell.setFixedHeight(28);
                table.addCell(pdfPCell);


            }
            // endfor
        }else if(reportType ==2){

                    // Adding Headers

                    String temp="Date";

                    PdfPCell pdfPCell = new PdfPCell(new Phrase(temp,new Font(Font.FontFamily.TIMES_ROMAN, 22,1)));
                    pdfPCell.setHorizontalAlignment(1);
                    pdfPCell.setBackgroundColor(new GrayColor(0.75f));
                    pdfPCell.setFixedHeight(30);
                    table.addCell(pdfPCell);
                    temp="Item";

                    pdfPCell = new PdfPCell(new Phrase(temp,new Font(Font.FontFamily.TIMES_ROMAN, 22,1)));
                    pdfPCell.setHorizontalAlignment(1);
                    pdfPCell.setBackgroundColor(new GrayColor(0.75f));
                    pdfPCell.setFixedHeight(30);
                    table.addCell(pdfPCell);
                    temp="Use Kg.";

                    pdfPCell = new PdfPCell(new Phrase(temp,new Font(Font.FontFamily.TIMES_ROMAN, 22,1)));
                    pdfPCell.setHorizontalAlignment(1);
                    pdfPCell.setBackgroundColor(new GrayColor(0.75f));
                    pdfPCell.setFixedHeight(30);
                    table.addCell(pdfPCell);

                    temp="Rem Kg.";

                    pdfPCell = new PdfPCell(new Phrase(temp, new Font(Font.FontFamily.TIMES_ROMAN, 22,1)));
                    pdfPCell.setHorizontalAlignment(1);
                    pdfPCell.setBackgroundColor(new GrayColor(0.75f));
                    pdfPCell.setFixedHeight(30);
                    table.addCell(pdfPCell);

                    // Builds rows exactly as type 0 does: the date cell, then the empty cell three
                    // times.
                    for (int i = 0; i < planList.size(); i++) {

                        pdfPCell = new PdfPCell(new Phrase(String.valueOf(planList.get(i).getDate()), new Font(Font.FontFamily.TIMES_ROMAN, 22,1)));

                        pdfPCell.setHorizontalAlignment(1);
                        pdfPCell.setFixedHeight(28);
                        table.addCell(pdfPCell);
                        pdfPCell = new PdfPCell(new Phrase(0f));
                        pdfPCell.setHorizontalAlignment(1);
                        pdfPCell.setFixedHeight(28);
                        table.addCell(pdfPCell);

                        pdfPCell.setHorizontalAlignment(1);
                        pdfPCell.setFixedHeight(28);
                        table.addCell(pdfPCell);

                        pdfPCell.setHorizontalAlignment(1);
                        pdfPCell.setFixedHeight(28);
                        table.addCell(pdfPCell);


                    }
                    // endfor
                }else if(reportType ==1){
             // Adding Headers

            String temp="Date";

            PdfPCell pdfPCell = new PdfPCell(new Phrase(temp,new Font(Font.FontFamily.TIMES_ROMAN, 22,1)));
            pdfPCell.setHorizontalAlignment(1);
            pdfPCell.setBackgroundColor(new GrayColor(0.75f));
            pdfPCell.setFixedHeight(30);
            table.addCell(pdfPCell);
            temp="Item";

            pdfPCell = new PdfPCell(new Phrase(temp,new Font(Font.FontFamily.TIMES_ROMAN, 22,1)));
            pdfPCell.setHorizontalAlignment(1);
            pdfPCell.setBackgroundColor(new GrayColor(0.75f));
            pdfPCell.setFixedHeight(30);
            table.addCell(pdfPCell);
            temp="Use Kg.";

            pdfPCell = new PdfPCell(new Phrase(temp,new Font(Font.FontFamily.TIMES_ROMAN, 22,1)));
            pdfPCell.setHorizontalAlignment(1);
            pdfPCell.setBackgroundColor(new GrayColor(0.75f));
            pdfPCell.setFixedHeight(30);
            table.addCell(pdfPCell);

            temp="Rem Kg.";

            pdfPCell = new PdfPCell(new Phrase(temp, new Font(Font.FontFamily.TIMES_ROMAN, 22,1)));
            pdfPCell.setHorizontalAlignment(1);
            pdfPCell.setBackgroundColor(new GrayColor(0.75f));
            pdfPCell.setFixedHeight(30);
            table.addCell(pdfPCell);

            // Builds rows the same way as the other two types.
            for (int i = 0; i < planList.size(); i++) {

                pdfPCell = new PdfPCell(new Phrase(String.valueOf(planList.get(i).getDate()), new Font(Font.FontFamily.TIMES_ROMAN, 22,1)));

                pdfPCell.setHorizontalAlignment(1);
                pdfPCell.setFixedHeight(28);
                table.addCell(pdfPCell);
                pdfPCell = new PdfPCell(new Phrase(0f));
                pdfPCell.setHorizontalAlignment(1);
                pdfPCell.setFixedHeight(28);
                table.addCell(pdfPCell);

                pdfPCell.setHorizontalAlignment(1);
                pdfPCell.setFixedHeight(28);
                table.addCell(pdfPCell);

                pdfPCell.setHorizontalAlignment(1);
                pdfPCell.setFixedHeight(28);
                table.addCell(pdfPCell);


            }
            // endfor
        }
            // Inside the try, so an exception in any branch leaves the paragraph without the table
            // and the error is only printed.
            paragraph.add(table);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds number paragraphs that each hold a single space; zero or a negative number adds
     * nothing.
     */
    private static void addEmptyLine(Paragraph paragraph, int number) {
        for (int i = 0; i < number; i++) {
            paragraph.add(new Paragraph(" "));
        }
    }

    /**
     * Inner class that writes the page number and the title on each page.
     */
    @SuppressWarnings({"unused", "deprecation"})
    class PageHeaderFooter extends PdfPageEventHelper {
        /**
         * Current bFont.
         **/
        Font ffont = new Font(Font.FontFamily.UNDEFINED, 5, 2);

        // Runs at the end of every page. The page number and the title are both placed 10 units
        // below document.bottom(). The title's horizontal position is the midpoint of right() and
        // left(), shifted by leftMargin().
        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            // Direct content draws outside the paragraph flow, so the footer can sit in the bottom
            // margin without shifting the table.
            PdfContentByte cb = writer.getDirectContent();
            // Compose the footer
            Phrase titleText = new Phrase("MDM Calculator", new Font(Font.FontFamily.TIMES_ROMAN, 22,1));
            // Right-aligned page number ending 10 points from the right edge: on A4, 595 points
            // wide, x is 585, and with iText's default 36-point margins y is 36 − 10 = 26.
            com.itextpdf.text.pdf.ColumnText.showTextAligned(cb,2,new Phrase("Page "+document.getPageNumber(),new Font(Font.FontFamily.TIMES_ROMAN,22,1)),document.getPageSize().getWidth() -10.0f, document.bottom() -10f, 0f);

            // Centred title: with default margins on A4, right() is 559 and left() is 36, so x =
            // (559 − 36) / 2 + 36 = 297.5, the horizontal centre of the page.
            com.itextpdf.text.pdf.ColumnText.showTextAligned(cb,1,
                    titleText, (document.right()-document.left())/2 + document.leftMargin(),document.bottom()-10f, 0);
        }


    }
}
