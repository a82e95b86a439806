/*
 * Checks the rules behind the program's jobs straight on the models: validation and candidate
 * checks of TableModelImpl, the counts, candidates, set, remove and mirroring of GameModel, the
 * logic steps of SudoCalc and Solver, and generation in each difficulty mode. It uses the shared
 * frame and the grid emptied by SudokuTestSupport, and clicks only where a job's messages or the
 * difficulty setting are needed, putting the mode back to random afterwards. Book tests fill
 * bookFrame's lists and read them by reflection.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;

/** The rules that the jobs rest on: validation, the game model, the solver and the generator. */
public class SudokuRulesTest extends SudokuTestSupport {

	@Test
	public void validationMarksRepeatsInRowColumnBoxAndValuesOutOfRange() {
		TableModelImpl grid = new TableModelImpl();
		// Three repeats: 5s in row 0, 7s in column 1, and 2s in the bottom-right box; the 3 and
		// the 9 stand alone.
		grid.setValueAt(5, 0, 0);
		grid.setValueAt(5, 0, 4);
		grid.setValueAt(7, 3, 1);
		grid.setValueAt(7, 8, 1);
		grid.setValueAt(2, 6, 6);
		grid.setValueAt(2, 8, 8);
		grid.setValueAt(3, 1, 1);
		grid.setValueAt(9, 4, 5);
		// isValid accepts these repeats, while the 0 and the 10 below make it fail.
		assertTrue(grid.isValid());
		grid.setValueAt(0, 4, 4);
		assertFalse(grid.isValid());
		grid.setValueAt(10, 4, 4);
		assertFalse(grid.isValid());
		grid.makeValidation();
		// Both cells of each repeat plus the out-of-range (4,4); counting all 81 cells shows that
		// nothing else is marked.
		int[][] invalid = { { 0, 0 }, { 0, 4 }, { 3, 1 }, { 8, 1 }, { 6, 6 }, { 8, 8 }, { 4, 4 } };
		int marked = 0;
		for (int j = 0; j < 9; j++)
			for (int i = 0; i < 9; i++)
				if (!grid.isValidCell(j, i))
					marked++;
		assertEquals(invalid.length, marked);
		for (int[] cell : invalid)
			assertFalse(grid.isValidCell(cell[0], cell[1]));
	}

	@Test
	public void possibleValueExcludesRowColumnBoxAndOwnValue() {
		TableModelImpl grid = new TableModelImpl();
		grid.setValueAt(5, 0, 0);
		assertFalse(grid.isPossibleValue(5, 0, 8));
		assertFalse(grid.isPossibleValue(5, 8, 0));
		assertFalse(grid.isPossibleValue(5, 2, 2));
		assertFalse(grid.isPossibleValue(5, 0, 0));
		assertTrue(grid.isPossibleValue(5, 4, 4));
		// A cell's own value does not exclude other values, so 6 is still possible at (0,0).
		assertTrue(grid.isPossibleValue(6, 0, 0));
	}

	@Test
	public void gameModelCountsAndCandidatesFollowSetAndRemove() {
		fill(tm, PUZZLE);
		GameModel gm = new GameModel(tm);
		assertEquals(31, gm.countAllValues());
		assertEquals(4, gm.getNumFreeInRow(0));
		// PUZZLE has 31 givens and row 0 four empty cells; (0,1) can only take 5, which
		// possibility puts at index 0, leaving the rest null.
		assertEquals(1, gm.numPossibilities(0, 1));
		Integer[] p = new Integer[9];
		gm.possibility(0, 1, p);
		assertEquals(Integer.valueOf(5), p[0]);
		assertNull(p[1]);

		// Placing the 5 takes it out of (0,2) in the same row and box and out of (2,1) in the same
		// column; false makes this placement count in getNumNotByLogic.
		gm.setValueInColRowCellByRowCol(0, 1, 5, false);
		assertEquals(3, gm.getNumFreeInRow(0));
		assertEquals(1, gm.getNumsInCol(1, 4));
		assertFalse(gm.isPosValueInCell(0, 2, 5));
		assertFalse(gm.isPosValueInCell(2, 1, 5));
		assertEquals(1, gm.getNumNotByLogic());

		gm.removeValueFromColRowByRowCol(0, 1, true);
		assertEquals(4, gm.getNumFreeInRow(0));
		assertEquals(0, gm.getNumsInCol(1, 4));
		assertTrue(gm.isPosValueInCell(2, 1, 5));
		// Removing the value restores the counts and the candidate, and the 31 givens are
		// unchanged.
		assertEquals(31, gm.countAllValues());

		// Taking back a 9 guessed at (2,0) keeps 9 out where the column or box still holds one.
		gm.setValueInColRowCellByRowCol(2, 0, 9, false);
		gm.removeValueFromColRowByRowCol(2, 0, false);
		assertFalse(gm.isPosValueInCell(2, 1, 9));
		assertFalse(gm.isPosValueInCell(2, 6, 9));
		// Column 1 has a 9 at (6,1) and the top-right box one at (0,8), while column 3, row 2 and
		// the top-middle box have none, so (2,3) gets 9 back.
		assertTrue(gm.isPosValueInCell(2, 3, 9));
	}

	@Test
	public void solutionPossibleLooksAtEmptyFieldsOnly() {
		fill(tm, SOLUTION);
		tm.setValueAt(null, 8, 8);
		GameModel full = new GameModel(tm);
		full.setIsSolutionPossible();
		// The single empty cell (8,8) still has a candidate.
		assertTrue(full.isSolutionPossible());

		fill(tm, new String[] { "12345678X", "XXXXXXXX9", "XXXXXXXXX", "XXXXXXXXX", "XXXXXXXXX", "XXXXXXXXX",
				"XXXXXXXXX", "XXXXXXXXX", "XXXXXXXXX" });
		GameModel stuck = new GameModel(tm);
		stuck.setIsSolutionPossible();
		// Row 0 holds 1 to 8 and column 8 the 9 at (1,8), so (0,8) has no candidate.
		assertFalse(stuck.isSolutionPossible());
	}

	@Test
	public void mirroredModelKeepsValuesAndCandidates() {
		fill(tm, PUZZLE);
		GameModel gm = new GameModel(tm);
		GameModel mirrored = gm.getMirroredGM();
		assertTrue(mirrored.isMirroredGM());
		for (int j = 0; j < 9; j++)
			for (int i = 0; i < 9; i++) {
				// Mirroring maps (j,i) to (8-j,8-i), a half turn of the grid.
				assertEquals(gm.getValueAtRowCol(j, i), mirrored.getValueAtRowCol(8 - j, 8 - i));
				assertEquals(gm.numPossibilities(j, i), mirrored.numPossibilities(8 - j, 8 - i));
				for (int v = 1; v <= 9; v++)
					assertEquals(gm.isPosValueInCell(j, i, v), mirrored.isPosValueInCell(8 - j, 8 - i, v));
			}
		GameModel back = mirrored.getMirroredGM();
		// Mirroring twice gives back an unmirrored model with the first values; mirror() does the
		// same in place.
		assertFalse(back.isMirroredGM());
		mirrored.mirror();
		assertFalse(mirrored.isMirroredGM());
		assertEquals(gm.getValueAtRowCol(0, 0), mirrored.getValueAtRowCol(0, 0));
		for (int j = 0; j < 9; j++)
			for (int i = 0; i < 9; i++)
				assertEquals(gm.getValueAtRowCol(j, i), back.getValueAtRowCol(j, i));
	}

	@Test
	public void logicPlacesNakedAndHiddenSinglesOneAtATime() {
		GameModel empty = new GameModel();
		// On an empty grid there is no single to place, so no step is made.
		assertFalse(new SudoCalc().setLogicSolution(empty));

		fill(tm, PUZZLE);
		GameModel naked = new GameModel(tm);
		assertTrue(new SudoCalc().setLogicSolution(naked));
		// One call places one value: 31 givens become 32.
		assertEquals(32, naked.countAllValues());

		// The 2s leave (0,0) as the only place for a 2 in row 0, though the cell has nine candidates
		// and 1, its first, is no hidden single. Both solvers place it.
		tm.clearModel();
		tm.setValueAt(2, 1, 4);
		tm.setValueAt(2, 2, 7);
		tm.setValueAt(2, 4, 1);
		tm.setValueAt(2, 7, 2);
		GameModel hidden = new GameModel(tm);
		assertEquals(9, hidden.numPossibilities(0, 0));
		assertTrue(new SudoCalc().setLogicSolution(hidden));
		assertEquals(Integer.valueOf(2), hidden.getValueAtRowCol(0, 0));
		// A fresh model, since the first one already holds the 2.
		hidden = new GameModel(tm);
		assertTrue(new Solver(hidden, null).setLogicSolution(hidden));
		assertEquals(Integer.valueOf(2), hidden.getValueAtRowCol(0, 0));
	}

	@Test
	public void solveReportsGuessesInvalidAndUnsolvableGrids() {
		List<String> messages = answering(null, click("solve"));
		// On the emptied grid the solver has to guess, so it warns of more solutions yet still
		// fills the grid.
		assertTrue(messages.get(0), messages.get(0).startsWith("There may be more than one Solution!"));
		assertTrue(new GameModel(tm).isSolved());

		tm.clearModel();
		tm.setValueAt(4, 2, 2);
		tm.setValueAt(4, 2, 6);
		// Two 4s in row 2, then a 10, each give the invalid message.
		assertEquals(Arrays.asList("This Grid is not valid!"), answering(null, click("solve")));
		tm.setValueAt(null, 2, 6);
		tm.setValueAt(10, 3, 3);
		assertEquals(Arrays.asList("This Grid is not valid!"), answering(null, click("solve")));

		// Valid, but (0,8) can take no value.
		fill(tm, new String[] { "12345678X", "XXXXXXXX9", "XXXXXXXXX", "XXXXXXXXX", "XXXXXXXXX", "XXXXXXXXX",
				"XXXXXXXXX", "XXXXXXXXX", "XXXXXXXXX" });
		List<String> before = rows(tm);
		assertEquals(Arrays.asList("There exists no Solution for this Grid!"), answering(null, click("solve")));
		// With no solution, the grid is left unchanged.
		assertEquals(before, rows(tm));
	}

	@Test
	public void createSudokuKeepsTheBoundsOfEachMode() {
		String[] modes = { "random", "ultra-easy", "easy", "medium", "hard", "evil" };
		// Upper bound on givens per mode; ultra-easy also needs at least 40, checked below with m
		// == 1.
		int[] upper = { 81, 81, 40, 35, 30, 26 };
		try {
			for (int m = 0; m < modes.length; m++) {
				button(modes[m]).doClick();
				new SudoCalc().createSudoku(tm);
				ArrayList<GameModel> book = new ArrayList<GameModel>();
				// Both overloads are tried: into the table model and appended to a list, where the
				// empty list makes the new puzzle index 0.
				new SudoCalc().createSudoku(book);
				for (GameModel puzzle : Arrays.asList(new GameModel(tm), book.get(0))) {
					int givens = puzzle.countAllValues();
					assertTrue(modes[m] + ": " + givens, givens > 0 && givens <= upper[m]);
					assertTrue(modes[m], m != 1 || givens >= 40);
					assertTrue(modes[m], puzzle.isValid());
					assertTrue(modes[m], logicSolves(puzzle));
				}
			}
		}
		finally {
			button("random").doClick();
		}
	}

	@Test
	public void bookSolutionsSolveTheirPuzzlesAndCanBeLeftOut() throws Exception {
		bookFrame book = new bookFrame();
		book.setVisible(true);
		book.createSudokusForBook(2, true);
		List<?> puzzles = list(book, "sudokusList");
		List<?> solutions = list(book, "solutionsList");
		assertEquals(2, solutions.size());
		for (int k = 0; k < 2; k++) {
			GameModel puzzle = (GameModel) puzzles.get(k);
			GameModel solution = (GameModel) solutions.get(k);
			assertTrue(solution.isSolved());
			for (int j = 0; j < 9; j++)
				for (int i = 0; i < 9; i++)
					assertTrue(puzzle.getValueAtRowCol(j, i) == null
							|| puzzle.getValueAtRowCol(j, i).equals(solution.getValueAtRowCol(j, i)));
		}

		book.createSudokusForBook(2, false);
		book.dispose();
		File pdf = new File(folder.getRoot(), "book.pdf");
		new FileHandler(Frame.getFrames()[1], "Save Sudoku Book", 1).saveSudokusAsPDFBook(list(book, "sudokusList"),
				list(book, "solutionsList"), folder.getRoot() + File.separator, pdf.getName(), "Tester");
		PdfReader reader = new PdfReader(pdf.getPath());
		// Without solutions, two puzzles give two pages, none of them containing "Solution".
		assertEquals(2, reader.getNumberOfPages());
		assertTrue(page(reader, 2).contains("(-2-)"));
		assertFalse(page(reader, 2).contains("Solution"));
	}
}
