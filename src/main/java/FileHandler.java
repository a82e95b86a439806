import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import javax.swing.table.TableModel;

/** Class to save and load a sudoku to/from a file.
 *  Especially used to get directory and filename, using FileDialog
 *  Automatically saves/loads to/from "C:/", has to be changed for multiple OS
 */
public class FileHandler extends FileDialog{

	/**
	 * FileDialog is Serializable, so this subclass declares its own version id.
	 */
	private static final long serialVersionUID = 1L;

	/** Constructor. */
	public FileHandler(Frame parent, String title, int mode) {
		
		super(parent, title, mode);
		// Every dialog starts in the same fixed directory.
		setDirectory("C:/");
		// The default file name is chosen by the exact title text, so a changed title loses its
		// default; the load case matches by suffix.
		if (title.equals("Save Sudoku as PDF")) setFile("Sudoku.pdf");
		else if (title.equals("Save Sudoku Book")) setFile("Sudoku_book.pdf");
		else if (title.equals("Save Sudoku as TXT")) setFile("Sudoku.txt");
		else if (title.endsWith("Load Sudoku from TXT")) setFile("*.txt");
		
	}
	
	/** Save the actual sudoku as txt. */
	public void saveSudokuAsTXT(TableModel tm, String path, String filename) {
		// Plain concatenation, so path must already end with a separator.
		File textFile = new File(path+ filename);
		BufferedWriter bw = null;
		try {	
			 bw = new BufferedWriter(new FileWriter(textFile));
			 // Output is 9 lines of 9 tokens, each the value plus a space, with X for empty, e.g.
			 // "5 X 3 X X 7 X X X ". A single-digit value gives exactly two chars per field, which
			 // loadSudokuFromTXT relies on.
			 for (int j = 0; j < 9; j++) { // iterate through every row
				 for (int i = 0; i < 9; i++) { // iterate through every field
					 if(tm.getValueAt(j, i) != null){ // not empty
						 bw.write(tm.getValueAt(j, i).toString()+" ");
					 }
					 else{ // empty -> save as "X"
						 bw.write("X "); 			 
					 }
					 }// for 1
				 bw.newLine();
				}// for 2
			 // Reached only if every write succeeded.
			 bw.close();
			 
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
	
	
	/** Loads a sudoku from a txt-file. */
	public void loadSudokuFromTXT(TableModel tm, String path, String filename) {
		File textFile = new File(path+ filename);	//open filename
		// Fixed width of two chars per field, digit or X followed by a space, as written by
		// saveSudokuAsTXT.
		char buf[] = new char[2];	// buffer for reading the txt-file
		BufferedReader br = null;
		try {			
			 br = new BufferedReader(new FileReader(textFile));
			 for (int j = 0; j < 9; j++) { // read row by row
				 for (int i = 0; i < 9; i++) { // every row has 9 fields
					 br.read(buf, 0, 2);	// read two chars
					 if(buf[0] != 'X') { // not the sign for an empty field
						 // Subtracting 48, the code of '0', turns a digit char into its value: '7'
						 // (55) gives 7. Any char other than X is converted this way, with no
						 // range check.
						 tm.setValueAt(new Integer(buf[0] - 48), j, i);
					 }
					 else{
						 tm.setValueAt(null, j, i); 			 
					 }
					 }// for 1
				// Skips the rest of the row including the line break, so the next row starts at
				// its first field.
				br.readLine();	// read and ignore the line-break
				}// for 2
			 br.close();
			 
			} catch (IOException e) {
				e.printStackTrace();
			}		
	}
	
	/** Saves the actual sudoku as 9x9 PDF with some features. */
	public void saveSudokuAsPDF(TableModel tm, String path, String filename){
		try{
		//generate paragraph object for headline
		Paragraph para = new Paragraph("Sudoku");
		// The headline flows with the document, while the table below is placed at absolute
		// coordinates.
		para.setAlignment(Element.ALIGN_JUSTIFIED_ALL);
		// step 1: creation of a document-object 
		Document document = new Document();
		// step 2: we create a writer that listens to the document 
		PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(path+filename));
		// step 3: adding some additional information
		document.addTitle("Sudoku");
		document.addAuthor("Sample Author");
		document.addSubject("Automatically generated Sudoku");
		document.addKeywords("sudoku, grid, sudoku-book");
		document.addCreator("Generated with Sudoku");
		document.addCreationDate();
		// step 4: create a table for the grid
		PdfPTable table = new PdfPTable(9);	// 9 columns
		PdfPCell cell = new PdfPCell(new Paragraph("Sudoku"));
		// width of a page in PDF:
		float width = document.getPageSize().width();
		// center the table horizontal:
		table.setHorizontalAlignment(Element.ALIGN_CENTER); 
		// the headline: span over all columns
		cell.setColspan(9);
		cell.setFixedHeight(30);
		// cell with the headline
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		// total width of the text should always be smaller than one pageline
		cell.setNoWrap(true);
		// we insert the cell into the table
		table.addCell(cell);
		// we insert the numbers of the sudoku to the table
		String x = " ";
		for (int j = 0; j < 9; j++) { // iterate through every row
			 for (int i = 0; i < 9; i++) { // iterate through every field
				// An empty cell yields null, so toString throws and the cell is printed blank.
				try{ // get the value at [j,i]
					// if empty the test will throw a nullpointer exception
					x = tm.getValueAt(j, i).toString();
				}
				catch(Exception e){ x = " ";}	// catch nullpointer exception
				// generate new cell
				cell = new PdfPCell(new Paragraph(x));
				cell.setColspan(1);		// over one column (default)
				cell.setFixedHeight(40);	// default height of a cell
				// Border widths are set in order: 0.5 inside, 1 between 3x3 blocks, 1.2 on the
				// outer frame. Later calls override earlier ones, so a corner cell ends with the
				// frame width.
				cell.setBorder(Rectangle.BOTTOM);
				// set the text in the cell to be centered
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				// default borderlines for every cell
				cell.setBorderWidthLeft(.5f);
				cell.setBorderWidthRight(.5f);
				cell.setBorderWidthBottom(.5f);
				cell.setBorderWidthTop(.5f);
				// thicker lines between the 3x3 blocks
				if (j == 2 || j == 5) cell.setBorderWidthBottom(1f);
				if (i == 2 || i == 5) cell.setBorderWidthRight(1f);
				if (i == 3 || i == 6) cell.setBorderWidthLeft(1f);
				if (j == 3 || j == 6) cell.setBorderWidthTop(1f);
				// adding values to the boundaries
				if(i == 0) cell.setBorderWidthLeft(1.2f); 
				if(i == 8) cell.setBorderWidthRight(1.2f);
				if(j == 0) cell.setBorderWidthTop(1.2f); 
				if(j == 8) cell.setBorderWidthBottom(1.2f);
				// one pageline for every cell
				cell.setNoWrap(true);
				 // add the cell to the table
				table.addCell(cell);
				 }// for 1
			}// for 2
		// we set the total width fo a table
		table.setTotalWidth(360);
		// step 5: we open the document
		document.open();
		// step 6: add headline and the whole table to te document
		document.add(para);
	    // Rows 0 to -1 write the whole table at an absolute position. x centers it: on the default
	    // A4 width of about 595, (595 - 360) / 2 is about 117.5. y = 600 is the table's top edge,
	    // measured from the bottom of the page.
	    table.writeSelectedRows(0, -1, (width-table.getTotalWidth())/2, 600, writer.getDirectContent());
	    // step 7: we close the document
	    document.close();
	    }
		catch(Exception e){
			e.printStackTrace();
			}
	}
	
	/** Saves multiple sudokus to one pdf. */
	public void saveSudokusAsPDFBook(ArrayList sudokusList, ArrayList solutionsList, String path, String filename, String userName){
		
		try{
		
		// step 1: creation of a document-object 
		Document document = new Document();
		// step 2: we create a writer that listens to the document 
		PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(path+filename));
		// step 3: adding some additional information
		document.addTitle("Sudokumat - automatically generated Sudokus");
		document.addAuthor("Sample Author");
		document.addSubject("Automatically generated Sudokus");
		document.addKeywords("sudoku, grid");
		document.addCreator("Generated with Sudokumat");
		document.addCreationDate();
		//  step 4: we create the first page
		document.newPage();
		
		// step 5: we open the document
		document.open();
		
		// first page content
		float width = document.getPageSize().width();
		PdfContentByte cb = writer.getDirectContent();
		// Built-in Courier with CP1250 encoding, not embedded in the file.
		BaseFont bf = BaseFont.createFont(BaseFont.COURIER, BaseFont.CP1250, false);
		cb.beginText();
		cb.setFontAndSize(bf, 60);
		// Coordinates are absolute points from the bottom-left corner of the page.
		cb.showTextAligned(Element.ALIGN_CENTER, "Sudoku", 300, 750, 0);
		cb.setFontAndSize(bf, 15);
		cb.showTextAligned(Element.ALIGN_CENTER, "All Sudokus are completely random", 250, 680, 0);
		cb.setFontAndSize(bf, 15);
		cb.showTextAligned(Element.ALIGN_CENTER, "generated, unique and solvable by logic only.", 320, 660, 0);
	

		Random random = new Random();
		float xPos = 0;
		float yPos = 0;
		float size = 0;
		int number = 0;
		
		// decorate the first page
		for(int i= 0; i < 40; i++){ // generate some random fontsizes/positions/numbers
			// Rejection sampling: redraws until xPos is between 100 and width and yPos is at most
			// the page width. xPos is reset to 0 after each digit, which forces a fresh draw on
			// the next pass.
			while ( xPos < 100 || xPos > width || yPos > width ){
				xPos = 1000 * random.nextFloat();
				yPos = 1000 * random.nextFloat();
				size = 100 * random.nextFloat();		
			}
			// nextInt(10) gives 0 to 9; 0 is redrawn, so only digits 1 to 9 appear. number is
			// reset to 0 for the same reason.
			while (number == 0){
				number = random.nextInt(10);
			}
			cb.setFontAndSize(bf, size);
			cb.showTextAligned(Element.ALIGN_CENTER, String.valueOf(number), xPos, yPos, 0);
			xPos = 0;
			number = 0;
			
		}

		cb.setFontAndSize(bf, 5);
		cb.showTextAligned(Element.ALIGN_RIGHT, "Created by "+ userName, 550, 10, 0);
		cb.setFontAndSize(bf, 15);
		cb.showTextAligned(Element.ALIGN_CENTER, "-1-", 300, 10, 0);
		
		cb.endText();
		// end of content of first page
		// step 6: generate table, paragraph and cell 	
		PdfPTable table;
		Paragraph para = new Paragraph("Sudoku");
		// set alignment of the headline
		para.setAlignment(Element.ALIGN_JUSTIFIED_ALL);
		PdfPCell cell;
		
		// Two grids per page: the first at y = 730, the second at y = 380. A new page is started
		// only when the flag says the page is empty.
		boolean firstSudokuOnPage = true;	// two Sudokus on one page
		// The title page counts as page 1; each newPage below adds one.
		int pageCounter = 1;
		int SudokuCounter = 0;
		// step 7: we create a sudoku for each entry in sudokusList
		while(!sudokusList.isEmpty()){
			
			SudokuCounter++; 	// sudoku number -> Headline		
			// if the page is empty...
			if(firstSudokuOnPage){
				// If a new page fails, the error is printed and the grid is drawn on the current
				// page.
				try{
					document.newPage();	// create a new page
					pageCounter++;
				}
				catch (DocumentException e){
					e.printStackTrace();
				}
			}// end empty-page
			
			// create a table for the grid
			table = new PdfPTable(9);	// with 9 columns
			
			// generate cell with headline
			cell = new PdfPCell(new Paragraph("Sudoku "+ SudokuCounter));
			
			// center the table horizontal:
			table.setHorizontalAlignment(Element.ALIGN_CENTER); 
			// the headline: span over all columns
			cell.setColspan(9);
			cell.setFixedHeight(20);
			// cell with the headline
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			// total width of the text should always be smaller than one pageline
			cell.setNoWrap(true);
			// we insert the cell into the table
			table.addCell(cell);
			// we insert the numbers of the sudoku to the table
			String x = " ";
			for (int j = 0; j < 9; j++) { // iterate through every row
				 for (int i = 0; i < 9; i++) { // iterate through every field
					try{ // get the value at [j,i]
						// if empty the test will throw a nullpointer exception
						x = ((GameModel)sudokusList.get(0)).getValueAtRowCol(j,i).toString();
					}
					catch(Exception e){ x = " ";}	// catch nullpointer exception
					// generate new cell
					cell = new PdfPCell(new Paragraph(x));
					cell.setColspan(1);		// over one column (default)
					cell.setFixedHeight(30);	// default height of a cell
					cell.setBorder(Rectangle.BOTTOM);
					// set the text in the cell to be centered
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
					// default borderlines for every cell
					cell.setBorderWidthLeft(.5f);
					cell.setBorderWidthRight(.5f);
					cell.setBorderWidthBottom(.5f);
					cell.setBorderWidthTop(.5f);
					// thicker lines between the 3x3 blocks
					if (j == 2 || j == 5) cell.setBorderWidthBottom(1f);
					if (i == 2 || i == 5) cell.setBorderWidthRight(1f);
					if (i == 3 || i == 6) cell.setBorderWidthLeft(1f);
					if (j == 3 || j == 6) cell.setBorderWidthTop(1f);
					// adding values to the boundaries
					if(i == 0) cell.setBorderWidthLeft(1.2f); 
					if(i == 8) cell.setBorderWidthRight(1.2f);
					if(j == 0) cell.setBorderWidthTop(1.2f); 
					if(j == 8) cell.setBorderWidthBottom(1.2f);
					// one pageline for every cell
					cell.setNoWrap(true);
					 // add the cell to the table
					table.addCell(cell);
					 }// for 1
				}// for 2
			
			sudokusList.remove(0);
			
			
			// we set the total width fo a table
			table.setTotalWidth(270);
			
		    	    
		    if(firstSudokuOnPage){ 
								 
		    	// step 6: we add headline and table to a new page:
		    	document.add(para);
		    	table.writeSelectedRows(0, -1, (width-table.getTotalWidth())/2, 730, writer.getDirectContent());
		    	firstSudokuOnPage = false;
		    	// end of first sudoku		    	
		    	// decorate, if last entry of the list
		    	if(sudokusList.isEmpty()){
		    		cb.beginText();
		    		cb.setFontAndSize(bf, 5);
		    		cb.showTextAligned(Element.ALIGN_RIGHT, "Created by "+userName, 550, 10, 0);
		    		cb.setFontAndSize(bf, 15);
		    		cb.showTextAligned(Element.ALIGN_CENTER, "-"+pageCounter+"-", 300, 10, 0);
		    		cb.endText();
		    	}
		    	// end decoration
		    	}
			else{	// second sudoku on one page
				table.writeSelectedRows(0, -1, (width-table.getTotalWidth())/2, 380, writer.getDirectContent());
				firstSudokuOnPage = true;
				// decoration
				cb.beginText();
				cb.setFontAndSize(bf, 5);
	    		cb.showTextAligned(Element.ALIGN_RIGHT, "Created by "+userName, 550, 10, 0);
	    		cb.setFontAndSize(bf, 15);
	    		cb.showTextAligned(Element.ALIGN_CENTER, "-"+pageCounter+"-", 300, 10, 0);
	    		cb.endText();
				// end decoration
			}
			
		}// while-end
		
		// decoration
		//step 9: decide, if solutions will be displayed or not
		if(!solutionsList.isEmpty()){ 
			// decorate a title-page for solutions
			document.newPage();
			pageCounter++;
			cb.beginText();
			cb.setFontAndSize(bf, 80);
			cb.showTextAligned(Element.ALIGN_CENTER, "Solutions", 300, 700, 0);
			
		
			random = new Random();
			xPos = 0;
			yPos = 0;
			size = 0;
			number = 0;
			for(int i= 0; i < 40; i++){
				while ( xPos < 100 || xPos > width || yPos > width ){
					xPos = 1000 * random.nextFloat();
					yPos = 1000 * random.nextFloat();
					size = 100 * random.nextFloat();		
				}
				while (number == 0){
					number = random.nextInt(10);
				}
				cb.setFontAndSize(bf, size);
				cb.showTextAligned(Element.ALIGN_CENTER, String.valueOf(number), xPos, yPos, 0);
				xPos = 0;
				yPos = 0;
				number = 0;
			}
			
			cb.setFontAndSize(bf, 5);
			cb.showTextAligned(Element.ALIGN_RIGHT, "Created by "+userName, 550, 10, 0);
			cb.setFontAndSize(bf, 15);
			cb.showTextAligned(Element.ALIGN_CENTER, "-"+pageCounter+"-", 300, 10, 0);
			cb.endText();
			
		}//end of decoration
		
		// Creation of the solutions:
		firstSudokuOnPage = true;	//two Sudokus on one page
		int solutionsCounter = 0;
		while(!solutionsList.isEmpty()){
			
			solutionsCounter++; 	// sudoku number -> Headline		
			// if the page is empty...
			if(firstSudokuOnPage){
				try{
					document.newPage();	// and create a new page
					pageCounter++;
				}
				catch (DocumentException e){
					e.printStackTrace();
				}
			}// end empty page
			
			// create a table for the grid
			table = new PdfPTable(9);	// with 9 columns
							
			// generate cell with headline
			cell = new PdfPCell(new Paragraph("Solution "+ solutionsCounter));
			
			// center the table horizontal:
			table.setHorizontalAlignment(Element.ALIGN_CENTER); 
			// the headline: span over all columns
			cell.setColspan(9);
			cell.setFixedHeight(20);
			// cell with the headline
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			// total width of the text should always be smaller than one pageline
			cell.setNoWrap(true);
			// we insert the cell into the table
			table.addCell(cell);
			// we insert the numbers of the sudoku to the table
			String x = " ";
			for (int j = 0; j < 9; j++) { // iterate through every row
				 for (int i = 0; i < 9; i++) { // iterate through every field
					try{ // get the value at [j,i]
						// if empty the test will throw a nullpointer exception
						x = ((GameModel)solutionsList.get(0)).getValueAtRowCol(j,i).toString();
					}
					catch(Exception e){ x = " ";}	// catch nullpointer exception
					// generate new cell
					cell = new PdfPCell(new Paragraph(x));
					cell.setColspan(1);		// over one column (default)
					cell.setFixedHeight(30);	// default height of a cell
					cell.setBorder(Rectangle.BOTTOM);
					// set the text in the cell to be centered
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
					// default borderlines for every cell
					cell.setBorderWidthLeft(.5f);
					cell.setBorderWidthRight(.5f);
					cell.setBorderWidthBottom(.5f);
					cell.setBorderWidthTop(.5f);
					// thicker lines between the 3x3 blocks
					if (j == 2 || j == 5) cell.setBorderWidthBottom(1f);
					if (i == 2 || i == 5) cell.setBorderWidthRight(1f);
					if (i == 3 || i == 6) cell.setBorderWidthLeft(1f);
					if (j == 3 || j == 6) cell.setBorderWidthTop(1f);
					// adding values to the boundaries
					if(i == 0) cell.setBorderWidthLeft(1.2f); 
					if(i == 8) cell.setBorderWidthRight(1.2f);
					if(j == 0) cell.setBorderWidthTop(1.2f); 
					if(j == 8) cell.setBorderWidthBottom(1.2f);
					// one pageline for every cell
					cell.setNoWrap(true);
					 // add the cell to the table
					table.addCell(cell);
					 }// for 1
				}// for 2
			
			solutionsList.remove(0);
			
			// we set the total width for a table
			table.setTotalWidth(270);
			
		    	    
		    if(firstSudokuOnPage){ 
											 
				// first add the paragraph "Sudoku";
				// step 9: we add headline and table
				document.add(para);
		    	table.writeSelectedRows(0, -1, (width-table.getTotalWidth())/2, 730, writer.getDirectContent());
				firstSudokuOnPage = false;
				// decorate the end of the paragraph
				if(solutionsList.isEmpty()){
					cb.beginText();
					cb.setFontAndSize(bf, 5);
		    		cb.showTextAligned(Element.ALIGN_RIGHT, "Created by "+userName, 550, 10, 0);
		    		cb.setFontAndSize(bf, 15);
		    		cb.showTextAligned(Element.ALIGN_CENTER, "-"+pageCounter+"-", 300, 10, 0);
		    		cb.endText();
				}
				// end decoration
			}
			else{// second sudoku on one page
				table.writeSelectedRows(0, -1, (width-table.getTotalWidth())/2, 380, writer.getDirectContent());
				firstSudokuOnPage = true;
				// decorate
				cb.beginText();
				cb.setFontAndSize(bf, 5);
	    		cb.showTextAligned(Element.ALIGN_RIGHT, "Created by "+userName, 550, 10, 0);
	    		cb.setFontAndSize(bf, 15);
	    		cb.showTextAligned(Element.ALIGN_CENTER, "-"+pageCounter+"-", 300, 10, 0);
	    		cb.endText();
				// end decoration
			}
			
		}// while-end
		
		document.close();
				
		}
		catch (Exception e){
			// Errors are only printed, and the caller is not told whether the book was written.
			System.out.println(e);
		}
		
	}//end saveSudokusAsPDFBook
}
