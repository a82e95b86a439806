//Backtracking-Methode und Logikmethode um Sudoku zu "lsen"

public class Solver implements Runnable{
	/**
	 * run solves this model in place; its fields change.
	 */
	private GameModel originalGM = null;
	private int counter = 0;
	private SudoCalc sc = null;
	
	public Solver(GameModel gm, SudoCalc sc){
		originalGM = gm;
		this.sc = sc;		
	}
	
	public void run(){
		solveBacktracking(originalGM, 0);
	}
	
	public void setGameModel(GameModel gm){
		originalGM = gm;
	}
	
	// Hier muss die Logik in Java ausgedrckt sein
	/**Setzt wenn mglich ein Wert in ein Feld 
	 * (wenn nur eine mglichkeit besteht oder es eindeutig ist)
	 * 
	 * @param gm. Das Spielfeld, das gelst werden soll
	 * @return <code>true</code> wenn das Feld verndert wurde, <code>false</code> sonst 
	 */
	public boolean setLogicSolution(GameModel gm){
		// Rule 1: a field with exactly one candidate takes it. Returns after one placement so the
		// caller repeats.
		possibilityByLogic:
		for(int j = 0; j < 9; j++){
			for(int i = 0; i < 9; i++){
				Integer[] p = new Integer[9];
				int numPos = gm.numPossibilities(j,i);
				if(numPos == 1){
					gm.possibility(j,i,p);
					gm.setValueInColRowCellByRowCol(j,i,(int)p[0],true);
					return true;
				}
			}
		}
		
		// Rule 2: a candidate that no other empty field of the row, column or block may take
		// belongs here. Candidates come from the counters, the others' flags from posValuesInCell.
		whichNumberInDirection:
		for(int j = 0; j < 9; j++){
			for(int i = 0; i < 9; i++){
				Integer[] p = new Integer[9];
				int numPos = gm.numPossibilities(j,i);
				boolean isPossibleInRow = false;
				boolean isPossibleInCol = false;
				boolean isPossibleInCell = false;
				if(numPos > 1 && gm.getValueAtRowCol(j,i) == null ){		
					gm.possibility(j,i,p);
					for(int k = 0; k < 9 && p[k] != null; k++){
						isPossibleInRow = true;
						isPossibleInCol = true;
						isPossibleInCell = true;
						int row,col,cell = j/3*3+i/3;
						for(int x = 0; x < 9; x++){
							if(x != i && gm.getValueAtRowCol(j,x) == null){
								if(gm.isPosValueInCell(j,x,p[k]))
									isPossibleInRow = false;
							}
							if(x != j && gm.getValueAtRowCol(x,i) == null){
								if(gm.isPosValueInCell(x,i,p[k]))
									isPossibleInCol = false;
							}
							col = cell%3*3+x%3;
							row = cell/3*3+x/3;
							if(row != j || col != i)
								if(gm.getValueAtRowCol(row,col) == null){
									if(gm.isPosValueInCell(row,col,p[k]))
										isPossibleInCell = false; 
								}
						}
						if(isPossibleInRow || isPossibleInCol || isPossibleInCell){
							if(p[0] != null){
								gm.setValueInColRowCellByRowCol(j,i,(int)p[k],true);
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}
	
	/**Bestimmt wann die Rekursion aufhren muss, das Feld also entweder gelst, ungltig wurde
	 * 
	 * @param gm das Spielfeld
	 * @param sender von welchem thread es aufgerufen wurde (0: HauptThread, anderes: ein anderer Thread
	 * @return <code>true</code> falls die Rekursion beenden werden mu, <code>false</code>sonst
	 */
	public boolean isBreakConditionFulfilled(GameModel gm, int sender){
		// Stops as soon as any search has already found a solution or declared the puzzle
		// unsolvable.
		if(sc.isSolutionFound())
			return true;
		if(sc.isUnsolvable())
			return true;
		if(gm.isSolved()){
			// A solution found on the mirrored board is mirrored back before it is stored.
			if(gm.isMirroredGM()){
				sc.setSolution(gm.getMirroredGM());
				sc.backtrackingCount = sc.backtrackingCountMirrored;
			}
			else{
				// A copy is stored so later changes to gm do not alter the solution.
				sc.setSolution(new GameModel(gm));
			}
			return true;
		}
		counter++;
		// counter is shared by the whole recursion of this Solver, so sender 1 gives up after
		// 10000 checks in total.
		if(counter > 10000 && sender == 1){
			return true;
		}
		if(!gm.isValid())
			return true;
		if(gm.containsCellwithoutPosValues())
			return true;
		return false;
	}
	
	/**Backtracking-Algorythmus
	 * Rekursiv, wiederholt das Logik-Verfahren so lange bis es nichts mehr bewirkt,
	 * probiert dann fr das erste freie Feld jeden mglichen Wert auf einer Kopie aus
	 * @param localGM das Spielfeld
	 * @param sender der Thread aus dem die Methode aufgerufen wurde
	 */
	public void solveBacktracking(GameModel localGM, int sender){
		while(setLogicSolution(localGM));
		// Break checks run only after the logic rules have stopped changing the board.
		if(isBreakConditionFulfilled(localGM, sender))
			return;
		// Marks that guessing was needed.
		localGM.setLogicOnly(false);
		if(localGM.isMirroredGM())
			sc.backtrackingCountMirrored++;
		else
			sc.backtrackingCount++;
		boolean emptyFieldFound = false;
		int col = 0, row = 0;
		// Picks the first empty field in row-major order.
		for(int j = 0; j < 9; j++){
			for(int i = 0; i < 9; i++){
				if(localGM.getValueAtRowCol(j,i) == null){
					row = j;
					col = i;
					emptyFieldFound = true;
					break;
				}
			}
			if(emptyFieldFound)
				break;
		}

		Integer p[] = new Integer[9];
		localGM.getPosValuesInCell(row,col,p);
		int i = 0;
		while(i < 9 && p[i] != null){
			// Each guess works on its own copy, so a failed branch leaves localGM untouched for
			// the next candidate.
			GameModel veryLocalGM = new GameModel(localGM);
			veryLocalGM.setValueInColRowCellByRowCol(row,col,(int)p[i++],false);
			solveBacktracking(veryLocalGM,sender);
		}
	}
}
