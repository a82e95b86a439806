import com.lowagie.tools.plugins.treeview.ProgressDialog;

import java.util.ArrayList;
import java.util.Random;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/**
 * Kernklasse die sudoku löst.
 */
public class SudoCalc
{
	private final static int EASY = 40;

	private final static int MEDIUM = 35;

	private final static int HARD = 30;

	private final static int EVIL = 26;

	private int upperBorder = 81;

	private int lowerBorder = 0;

	private GameModel originalGM = null;

	private GameModel originalMirroredGM = null;

	private static volatile GameModel solutionGM = null;

	private static volatile boolean solutionFound = false;

	private static volatile boolean unsolvable = false;

	static int backtrackingCount = 0;

	static int backtrackingCountMirrored = 0;	

	public void solve(TableModelImpl tm)
	{
		
		// The result fields are static and shared with both solver threads, so they are reset
		// before each run.
		SudoCalc.solutionGM=null;
		SudoCalc.solutionFound = false;
		backtrackingCount = 0;
		backtrackingCountMirrored = 0;
		setUnsolvable(false);

//		Zeitmessen initialisieren
		long start, stop;		

//		GameModels initialisieren	
		if (tm.isValid())
		{
			originalGM = new GameModel(tm);		
			if(!originalGM.isValid())
			{
				JOptionPane.showMessageDialog(Sudoku.getSudokuTable(),
				"This Grid is not valid!");
				return;
			}
			// The second solver works on the mirrored grid. The two threads race, and whichever
			// finishes first stores the result.
			originalMirroredGM = originalGM.getMirroredGM();
		}
		else
		{
			JOptionPane.showMessageDialog(Sudoku.getSudokuTable(),
		       "This Grid is not valid!");
			return;
		}		

//		Zeit nehmen
		start = System.currentTimeMillis();
		long calcTime;


//		Threads fuer die Funktion initialisieren
		Solver solver = new Solver(originalGM, this);
		Solver mirroredSolver = new Solver(originalMirroredGM, this);

//		Threads starten
		
		ThreadGroup tg =new ThreadGroup("solveThreads");
		Thread t1 = new Thread(tg,solver);
		Thread t2 = new Thread(tg,mirroredSolver);
		t1.start();
		t2.start();
		
//		Thread um auf andere Threads zu warten (Thread Orwell)
		Orwell orwell=new Orwell(tg);
		// This thread is started outside tg, so tg.activeCount() counts only the two solvers.
		Thread o1=new Thread(orwell);
		o1.start();


		try
        {
	        System.out.println(tg.activeCount());
	        // Block until the watcher sees the solver threads finish. The time measured includes
	        // this wait.
	        o1.join();
	        System.out.println(tg.activeCount());
        }
        catch (Exception e)
        {
	       System.out.println(e);
        }
		
		
//		Calculate time
		stop = System.currentTimeMillis();
		calcTime = (stop - start);

		if (solutionGM != null)	    
		{
			// isOnlyLogic tells apart grids solved without a guess. Any guess is reported as
			// possibly ambiguous.
			if (solutionGM.isOnlyLogic())
			{
				JOptionPane.showMessageDialog(Sudoku.getSudokuTable(),
				"Solution found in " + calcTime + " ms by logic only!");
			}			
			else 
			{						
				JOptionPane.showMessageDialog(Sudoku.getSudokuTable(),
				"There may be more than one Solution!\n"+"Solution found in " + calcTime + " ms!\n"+solutionGM.getNumNotByLogic()+" numbers guessed!\n");
			}	
			
			printSolution(tm);
		}
		else
		{
			JOptionPane.showMessageDialog(Sudoku.getSudokuTable(),
               "There exists no Solution for this Grid!");
		}
	}

	////////////////          Advanced Backtracking   ////////////////////////////////

	/**
	 * Löst das mitgegebene gameModel-Objekt mit fortgeschrittenem Backtracking:
	 * zuerst werden alle möglichen Logikschritte gesetzt, dann wird rekursiv geraten.
	 * 
	 * @param localGM
	 * @param sender
	 */
	public void solveBacktracking (final GameModel localGM, final int sender)
	{
		int row = 0;
		int col = 0;

		// Each call places at most one value, so repeat until no simple strategy applies. Guessing
		// starts only after that.
		while(setLogicSolution(localGM))
		{}
		
		// The solution flag is shared by both solver threads, so this check also stops the other
		// thread's search once one side has finished.
		if(isBreakConditionFulfilled(localGM,sender))
		{
			return;
		}

		// Any grid that reaches this point needs a guess, so it can no longer count as solved by
		// logic alone.
		localGM.setLogicOnly(false);
		backtrackingCount++;
				
		
		//noch nicht gelöste Cell suchen
		boolean emptyFieldFound = false;
		// Take the first empty cell in row-major order.
		for (int j=0; j<9; j++)
		{
			for(int i=0; i<9; i++)
			{
				if(localGM.getValueAtRowCol(j, i)==null)
				{	
					row = j;
					col = i;
					emptyFieldFound=true;
					break;
					
				}
			}
			if(emptyFieldFound) break;
		}
		// The candidate values are filled from the front. The first null marks the end of the
		// list.
		Integer p[] = new Integer[9];

		//PossValues der Cell bestimmen
		localGM.getPosValuesInCell(row, col, p);

		// PosValues testen
		for(int i=0; i<9; i++)
		{
			if (p[i]==null)
				break;

			// Each candidate is tried on its own copy, so localGM stays unchanged for the next
			// candidate.
			GameModel veryLocalGM = new GameModel(localGM);
			veryLocalGM.setValueInColRowCellByRowCol(row,col,p[i].intValue(), false);
			solveBacktracking(veryLocalGM, sender);

		}		
	}

	/**
	 * von lokal gespeicherten gamemodel-Objekt abhängige Abbruchbedingugen werden überprüft
	 * 
	 * @param gm
	 * @return
	 */
	public boolean isBreakConditionFulfilled(final GameModel gm, final int sender)
	{
		//break if solved
		if(solutionFound)
		{
			return true;
		}

		//store solution and break if gm is solved
		if (gm.isSolved())
		{
			System.out.println("solved:");
			gm.debugPrint();
			// A mirrored grid is mirrored back, so solutionGM always has the orientation of the
			// grid the user entered.
			if(gm.isMirroredGM())
				solutionGM = gm.getMirroredGM();
			else
				solutionGM = new GameModel(gm);
			solutionFound=true;			
			return true;
		}

		// limit the search when called from the generator
		counter++;
		// Only generator calls (sender 1) are capped, at 5000 checks; createSudoku resets counter
		// before each trial placement, so the cap applies per attempt. The solved test comes
		// first, so a solved grid is still stored.
		if (counter > 5000 && sender==1)
			return true;


		//break if not valid
		if (!gm.isValid())
		{
			return true;
		}

		//break if cellGM which has no position left
		if(gm.containsCellwithoutPosValues())
		{
			return true;
		}

		return false;
	}


	/**
	 * Ermöglicht einen schritt in GameModel durch eine simple Strategie
	 * 
	 * @param gm
	 * @return
	 */
	public boolean setLogicSolution(GameModel gm)
	{

		// 1. Only possible value in Cell
		for(int j=0; j<9; j++)
		{
			// Strategy 1: a single candidate in an empty cell must be its value.
			for(int i=0; i<9; i++)
			{
				Integer p[] = new Integer[9];
				int numPos = gm.numPossibilities(j,i); 
				if (numPos == 1)
				{			
					gm.possibility(j, i, p);
					// The method returns after one placement because the candidate counts are now
					// out of date.
					gm.setValueInColRowCellByRowCol(j,i,p[0].intValue(), true);
					return true;
				}
			}
		}

		// 2. Possible value not used anywhere else
		for(int j=0; j<9; j++)
		{
			// Strategy 2: a candidate that no other empty cell in the same row, column or box can
			// take must go here.
			for(int i=0; i<9; i++)
			{
				Integer p[] = new Integer[9];
				int numPos = gm.numPossibilities(j,i); 

				//test all possible values in Cell do not appear in Row or Col or Cell anywhere else
				boolean isPossibleInRow = false;
				boolean isPossibleInCol = false;
				boolean isPossibleInCell = false;

				if (numPos > 1 && gm.getValueAtRowCol(j, i)==null)
				{			
					gm.possibility(j, i, p);

					// Box index 0..8, counted row-major. Example: j=4, i=7 gives 3+2 = 5.
					int cell = ((j / 3) * 3) + i / 3;
					
					for (int k = 0; k < 9 && p[k] != null; k++)
					{
						isPossibleInRow = true;
						isPossibleInCol = true;
						isPossibleInCell = true;

						for (int x = 0; x < 9; x++)
						{
							if (x != i && gm.getValueAtRowCol(j, x) == null
							        && gm.isPosValueInCell(j, x, p[k]))
							{
								isPossibleInRow = false;
							}

							if (x != j && gm.getValueAtRowCol(x, i) == null
							        && gm.isPosValueInCell(x, i, p[k]))
							{
								isPossibleInCol = false;
							}

							// Walks the nine cells of box "cell" with x. Example: cell 5, x=4
							// gives row 3+1 = 4, col 6+1 = 7.
							int col = ((cell % 3) * 3) + x % 3;
							int row = ((cell / 3) * 3) + x / 3;


							if( (row != j || col != i) && gm.getValueAtRowCol(row, col) == null
		                            && gm.isPosValueInCell(row, col, p[k]))
							{
								isPossibleInCell = false;
							}							
						}

						//Lösung treffen
						if((isPossibleInRow || isPossibleInCol || isPossibleInCell) && p[0]!=null)
						{
							gm.setValueInColRowCellByRowCol(j,i,p[k].intValue(), true);
							return true;
						}
					}					
				}
			}
		}

		return false;		
	}       

	/**
	 * Eine clone GameModel wird übergeben und nur mit setLogicSolution gelöst
	 * Wenn es letztendlich solved ist, dann wird true zurückgegeben, ansonsten
	 * false
	 * 
	 * return true, wenn gm logisch gelöst werden kann
	 * 
	 * @param gm
	 * @return
	 */
	private boolean hasLogicSolution(GameModel gm)
	{

		// The check runs on a copy, so the caller's grid keeps its givens.
		GameModel gmLocal = new GameModel(gm);
		while(setLogicSolution(gmLocal)){}
		if (gmLocal.isSolved())			
			return true;
		
		return false;
	}


	//////////// SudoCreate Algorithm //////////////////////
	
	/**
	 * Erstellt ein neues Sudoku und schreibt es in das Übergebenen Modell
	 */
	
	public void createSudoku(TableModel tm)
	{
		/*
		 * a value here represents, that a value is positioned a this place in a test-wise way
		 */
		boolean[][][] blocked = new boolean[9][9][9]; 
		ProgressDialog PD=getProgressDialog();		
		
		
		/*
		 * Schwierigkeitsgrad einstellen
		 */
		if(((JFrame) Sudoku.getFrames()[1]).getJMenuBar().getMenu(2).getItem(0).isSelected())
		{
			upperBorder = 81;
			lowerBorder = 0;
		}
		else
			if(((JFrame) Sudoku.getFrames()[1]).getJMenuBar().getMenu(2).getItem(1).isSelected())
			{
				upperBorder = 81;
				lowerBorder = EASY;
			}
			else
				if(((JFrame) Sudoku.getFrames()[1]).getJMenuBar().getMenu(2).getItem(2).isSelected())
				{
					upperBorder = EASY;
					lowerBorder = MEDIUM;
				}
				else
					if(((JFrame) Sudoku.getFrames()[1]).getJMenuBar().getMenu(2).getItem(3).isSelected())
					{
						upperBorder = MEDIUM;
						lowerBorder = HARD;
					}
					else
						if(((JFrame) Sudoku.getFrames()[1]).getJMenuBar().getMenu(2).getItem(4).isSelected())
						{
							upperBorder = HARD;
							lowerBorder = 0;
						}
						else
							if(((JFrame) Sudoku.getFrames()[1]).getJMenuBar().getMenu(2).getItem(5).isSelected())
							{
								upperBorder = EVIL;
								lowerBorder = 0;
								
							}

        // 82 is one more than the 81 cells, so the outer loop always runs at least once.
        int numValues=82;

		while (numValues>upperBorder)
		{
			System.out.println(numValues);
			/*
			 * setzt alle Blockings false
			 */
			for(int i = 0; i<9;i++)
			{
				for(int j = 0; j<9;j++)
				{
					for(int k = 0; k<9;k++)
						blocked[j][i][k] = false;
				}
			}
			
	
	//		Random initialisieren
			Random randomGen = new Random();
	
	//		GameModel initialisieren:
			GameModel newSudokuGM = new GameModel();
			GameModel newSudokuGMDummy = null;
	
			
			int progBarCounter = 0;
			/*
			 * Zu Anfang wird solange eine Zufallszahl auf dem Sudoku platziert, bis eine zahl dabei entstanden ist, die regeln umbrechen
			 * dann wird sie aus dem Sudoku entfernt.
			 * Bei jedem Durchgang wird geprüft, ob er mit dem setzten Element eine Lösung hat.
			 * wenn nicht, wird das element wieder entfernt.
			 * ansonsten wird gezählt, wieviele Zahlen auf dem Sudoku liegen.
			 * wenn wir uns damit außerhalb des vorgegenen Randes befinden, wird diese Funktion ausgeführt.
			 * Im Anschluss wird dann probiert, ob genau auf diesem Sudoku noch Zahlen auf entsprechenden Höhen verbunden werden können.
			 * Das wird gemacht zu den Zahlen, die noch auf dem Sudoku liegen und so mit die verwendbaren Zahlen eingeschränkt.
			 * wenn nach dieser Phase die Zahl der verwendeten Zahlen immer noch oberhalb des vorgebenen wertes ist, wird der gesamtprozess neugestartet.
			 * 
			 */
		    while(true)
			{

				int row;
				int col;
				int value;
				// Resets the search cap for this attempt's solveBacktracking call.
				counter = 0;

				PD.setAktuelleseite(progBarCounter++);
				PD.paint(PD.getGraphics());
				
		//		GameModel mit Zufallszahl füllen
				row = randomGen.nextInt(9);
				col = randomGen.nextInt(9);
				value = randomGen.nextInt(9)+1;
				// Occupied cell: draw again without counting it as a placement.
				if (newSudokuGM.getValueAtRowCol(row, col)!=null)
					continue;
	
				//Zahl setzen, wenn brauchbar speichern wenn nicht löschen.
				newSudokuGM.setValueInColRowCellByRowCol(row, col, value, true);
				blocked[row][col][value-1] = true;
				if (newSudokuGM.isValid() == false)
				{
					// Wenn nicht, setze die Zahl wieder auf null
					newSudokuGM.removeValueFromColRowByRowCol(row, col, true);
					continue;
				}
				else //Wenn ja, löse sie
				{				
					// Clear the shared result before solving so the code below sees only this
					// attempt.
					solutionGM = null;
					solutionFound = false;
					newSudokuGM.setLogicOnly(true);
					newSudokuGMDummy = new GameModel(newSudokuGM);
					// The solver runs on a copy so the puzzle keeps only its givens.
					solveBacktracking(newSudokuGMDummy,1);
					if (solutionFound==false)
					{
						//Wenn es keine Lösung gibt, entferne die letzte Zahl
						newSudokuGM.removeValueFromColRowByRowCol(row, col, true);
						continue;
					}
					else
					{
						// Only puzzles that logic alone can solve are kept. Otherwise the next
						// random value is added.
						if(solutionGM.isOnlyLogic())				
						{
							
							solutionGM.debugPrint();
							
							// From here on, solutionGM holds the givens, not the solved grid, and
							// printSolution writes those givens.
							solutionGM = new GameModel(newSudokuGM);
							numValues = solutionGM.countAllValues();
							// Both bounds are strict. A count equal to either bound falls through
							// to the checks below.
							if (numValues>lowerBorder && numValues<upperBorder)
							{
								printSolution(tm);
								PD.dispose();
								return;
							}
							// There are too many givens. Try random removals that keep the puzzle
							// solvable by logic.
							if (numValues>upperBorder)
							{
							
								int pmax = 100;
								// The hardest setting (26) gets ten times as many removal
								// attempts.
								if(EVIL == upperBorder)
								{
									pmax = 1000;
								}
								for (int p = 0; p<pmax;p++)
								{

									row = randomGen.nextInt(9);
									col = randomGen.nextInt(9);
									if(newSudokuGM.getValueAtRowCol(row,col)!= null)
									{
										value = newSudokuGM.getValueAtRowCol(row,col);
										newSudokuGM.removeValueFromColRowByRowCol(row, col, true);
										// A removal is also applied to solutionGM. If logic can no
										// longer solve the puzzle, the value is put back.
										if(hasLogicSolution(newSudokuGM))
										solutionGM.removeValueFromColRowByRowCol(row, col, true);
										else
										newSudokuGM.setValueInColRowCellByRowCol(row,col,value,true);
									}
								}
						
								numValues = solutionGM.countAllValues();
								if (numValues<=upperBorder)
								{
									printSolution(tm);
									PD.dispose();
									return;
								}
								else
								{
									// Still too many givens: start again with an empty grid and
									// fresh random numbers.
									break;
								}
							}
							
							if (numValues<lowerBorder)
							{
								// Too few givens: each setLogicSolution call adds one value found
								// by logic.
								while (numValues<lowerBorder)
								{
									setLogicSolution(solutionGM);
									numValues++;
								}
								printSolution(tm);
								PD.dispose();
								return;
							}							
						}
						else
						{
							newSudokuGM.debugPrint();
						}
	
					}
				}
			}			
		}
	}	
	
	/**
	 * Erstellt ein neues Sudoku und fügt es zur übergebenen Liste hinzu
	 */
	public void createSudoku(ArrayList list)
	{
		// This works like the TableModel version, but the finished puzzle is added to the list and
		// no progress dialog is shown.
		boolean[][][] blocked = new boolean[9][9][9]; 
		if(((JFrame) Sudoku.getFrames()[1]).getJMenuBar().getMenu(2).getItem(0).isSelected())
		{
			upperBorder = 81;
			lowerBorder = 0;
		}
		else
			if(((JFrame) Sudoku.getFrames()[1]).getJMenuBar().getMenu(2).getItem(1).isSelected())
			{
				upperBorder = 81;
				lowerBorder = EASY;
			}
			else
				if(((JFrame) Sudoku.getFrames()[1]).getJMenuBar().getMenu(2).getItem(2).isSelected())
				{
					upperBorder = EASY;
					lowerBorder = MEDIUM;
				}
				else
					if(((JFrame) Sudoku.getFrames()[1]).getJMenuBar().getMenu(2).getItem(3).isSelected())
					{
						upperBorder = MEDIUM;
						lowerBorder = HARD;
					}
					else
						if(((JFrame) Sudoku.getFrames()[1]).getJMenuBar().getMenu(2).getItem(4).isSelected())
						{
							upperBorder = HARD;
							lowerBorder = 0;
						}
						else
							if(((JFrame) Sudoku.getFrames()[1]).getJMenuBar().getMenu(2).getItem(5).isSelected())
							{
								upperBorder = EVIL;
								lowerBorder = 0;
								
							}
        int numValues=82;
       
		while (numValues>upperBorder)
		{
			/*
			 * setzt alle Blockings false
			 */
			for(int i = 0; i<9;i++)
			{
				for(int j = 0; j<9;j++)
				{
					for(int k = 0; k<9;k++)
						blocked[j][i][k] = false;
				}
			}
			
	
	//		Random initialisieren
			Random randomGen = new Random();
	
	//		GameModel initialisieren:
			GameModel newSudokuGM = new GameModel();
			GameModel newSudokuGMDummy = null;
	
			
			/*
			 * Zu Anfang wird solange eine Zufallszahl auf dem Sudoku platziert, bis eine zahl dabei entstanden ist, die regeln umbrechen
			 * dann wird sie aus dem Sudoku entfernt.
			 * Bei jedem Durchgang wird geprüft, ob er mit dem setzten Element eine Lösung hat.
			 * wenn nicht, wird das element wieder entfernt.
			 * ansonsten wird gezählt, wieviele Zahlen auf dem Sudoku liegen.
			 * wenn wir uns damit außerhalb des vorgegenen Randes befinden, wird diese Funktion ausgeführt.
			 * Im Anschluss wird dann probiert, ob genau auf diesem Sudoku noch Zahlen auf entsprechenden Höhen verbunden werden können.
			 * Das wird gemacht zu den Zahlen, die noch auf dem Sudoku liegen und so mit die verwendbaren Zahlen eingeschränkt.
			 * wenn nach dieser Phase die Zahl der verwendeten Zahlen immer noch oberhalb des vorgebenen wertes ist, wird der gesamtprozess neugestartet.
			 * 
			 */
			while(true)
			{
				int row;
				int col;
				int value;
				counter = 0;
	
				
		//		GameModel mit Zufallszahl füllen
				row = randomGen.nextInt(9);
				col = randomGen.nextInt(9);
				value = randomGen.nextInt(9)+1;
				// Here "blocked" stops the same value from being tried twice in the same cell
				// during one outer pass.
				if (newSudokuGM.getValueAtRowCol(row, col)!=null || blocked[row][col][value-1]==true)
					continue;
	
				//Zahl setzen, wenn brauchbar speichern wenn nicht löschen.
				newSudokuGM.setValueInColRowCellByRowCol(row, col, value, true);
				blocked[row][col][value-1] = true;
				if (newSudokuGM.isValid() == false)
				{
					// Wenn nicht, setze die Zahl wieder auf null
					newSudokuGM.removeValueFromColRowByRowCol(row, col, true);
					continue;
				}
				else //Wenn ja, löse sie
				{				
	
					newSudokuGM.setLogicOnly(true);
					solutionFound = false;
					newSudokuGMDummy = new GameModel(newSudokuGM);
					solveBacktracking(newSudokuGMDummy,1);
					if (solutionFound==false)
					{
						//Wenn es keine Lösung gibt, entferne die letzte Zahl
						newSudokuGM.removeValueFromColRowByRowCol(row, col, true);
						continue;
					}
					else
					{
						if(solutionGM.isOnlyLogic())				
						{							
							solutionGM = new GameModel(newSudokuGM);
							numValues = solutionGM.countAllValues();
							if (numValues>lowerBorder && numValues<upperBorder)
							{
								// The list gets newSudokuGM itself, not the copy in solutionGM.
								list.add(newSudokuGM);
								return;
							}
							if (numValues>upperBorder)
							{
							
								int pmax = 100;
								if(EVIL == upperBorder)
								{
									pmax = 1000;
								}
								for (int p = 0; p<pmax;p++)
								{
	
									row = randomGen.nextInt(9);
									col = randomGen.nextInt(9);
									if(newSudokuGM.getValueAtRowCol(row,col)!= null)
									{
										value = newSudokuGM.getValueAtRowCol(row,col);
										newSudokuGM.removeValueFromColRowByRowCol(row, col, true);
										if(hasLogicSolution(newSudokuGM))
										solutionGM.removeValueFromColRowByRowCol(row, col, true);
										else
										newSudokuGM.setValueInColRowCellByRowCol(row,col,value,true);
									}
								}
						
								numValues = solutionGM.countAllValues();
								if (numValues<=upperBorder)
								{
									list.add(newSudokuGM);
									return;
								}
								else
								{
									break;
								}
							}
						
							if (numValues<lowerBorder)
							{
								while (numValues<lowerBorder)
								{
									// Values here are added to newSudokuGM, the grid that goes
									// into the list.
									setLogicSolution(newSudokuGM);
									numValues++;
								}
								list.add(newSudokuGM);
								return;									
							}
							
						}
					}
				}
			
			}		
		}
	}	
	
	/**
	 * Setzt die Solution auf die übergebene!
	 * 
	 * @param gm
	 */
	public void setSolution(GameModel gm)
	{
		// The result is stored in the static fields, so it is visible to every instance and
		// thread.
		SudoCalc.solutionGM=gm;
		SudoCalc.solutionFound = true;
	}
	
	public boolean isUnsolvable()
	{
		return SudoCalc.unsolvable;
	}

	public void setUnsolvable(boolean bool)
	{
		SudoCalc.unsolvable = bool;
	}
	
	public boolean isSolutionFound()
	{
		return solutionFound;
	}

	/**
	 * ProgressBar implementieren
	 * 
	 * @return
	 */
	public ProgressDialog getProgressDialog()
	{

		// The dialog is shown before it is returned, so callers must dispose it on each exit path.
		ProgressDialog PD = new ProgressDialog();
		PD.setTitle("Sudoku-Calculator");
		PD.setEnabled(false);
		PD.setResizable(false);
		ProgressDialog.setDefaultLookAndFeelDecorated(false);
		PD.setSize(150,55);
		PD.setLocationRelativeTo(Sudoku.getSudokuTable());
		PD.setVisible(true);
		return PD;
	}

	/*
	 * Hilfsverfahren
	 */	

	private int counter = 0;
	
	/*
	 * Warte Thread bis andere Threads durch sind
	 */
	private class Orwell implements Runnable 
	{
		ThreadGroup tg = null;
		public Orwell(ThreadGroup tg)
		{
			this.tg=tg;
		}
		public void run()
		{
			// The loop ends once the group reports one or zero active solver threads. This
			// runnable is not itself in tg, so it is not counted.
			while(tg.activeCount()>1)
			{
				try
                {
	                Thread.sleep(10);
                }
                catch (InterruptedException e)
                {
	                e.printStackTrace();
                }
			}
			// Unsolvable is flagged only when neither solver stored a solution.
			if(!SudoCalc.solutionFound)
			{
				setUnsolvable(true);
			}
			
		}


	}




	/**
	 * Schreibt die im GameModel enthaltene Lösung in das übergbebene TableModel-Objekt     
	 * 
	 * @param tm
	 */
	private void printSolution(TableModel tm)
	{
		// Rows are indexed by j and columns by i, matching the TableModel order (value, row, col).
		for (int j=0; j<9; j++)
		{
			for(int i=0; i<9; i++)
			{
				tm.setValueAt(solutionGM.getValueAtRowCol(j, i), j, i);
			}
		}
	}
}
