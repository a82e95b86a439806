import javax.swing.table.TableModel;

//Achtung, 0 bis 8 statt 1 bis 9 und field[y][x] statt field[x][y]!

public class GameModel{
	private boolean isSolutionPossible = true;
	private boolean isMirroredGM = false;
	/**
	 * field[row][col] holds 1 to 9, or null for an empty field; both indices run 0 to 8.
	 */
	private Integer[][] field = new Integer[9][9]; //alle Felder null zu Beginn
	private boolean[][] byLogic = new boolean[9][9]; //gibt an, ob field-Feld durch die Logik oder per Backtracking gesetzt wurde (true heisst Logik)
	/**
	 * Counters are indexed [row, col or block][value-1]: NumsInRow[2][4] is how often 5 occurs in
	 * row 2.
	 */
	private int[][] NumsInCol = new int[9][9],NumsInRow = new int[9][9], NumsInCell = new int[9][9];
	private int[] numFreeInCol = new int[9], numFreeInRow = new int[9], numFreeInCell = new int[9];
	/**
	 * posValuesInCell[row][col][value-1] is a candidate flag. It is only cleared or restored by
	 * set and remove, and rebuilt by initPosValuesInCell.
	 */
	private boolean[][][] posValuesInCell = new boolean[9][9][9];
	//meine ursprngliche Idee, in jeder Zelle jede Mglichkeit zu verwalten
	private boolean onlyLogic = true;
	
	//Konstruktoren:
	public GameModel(){
		// initPosValuesInCell reads the NumsIn counters, so the counting must come first.
		countFreeFields();
		countNumsInRCC();
		initPosValuesInCell();
		initByLogic();
	}

	/** Erzeugt das Spielfeld aus den Werten eines TableModels
	 */
	public GameModel(TableModel tm){
		// getValueAt(row,col) must return an Integer or null, otherwise the cast throws
		// ClassCastException. Every field, including the givens, is marked as set by logic.
		for(int j = 0; j < 9; j++)
			for(int i = 0; i < 9; i++){
				field[j][i] = (Integer)tm.getValueAt(j,i);
				byLogic[j][i] = true;
			}
		countFreeFields();
		countNumsInRCC();
		initPosValuesInCell();
	}

	/** copy Constructor
	 *  
	 *  @param gm the GameModel object to copy
	 */
	public GameModel(GameModel gm){
		// Copies element by element, so the copy can be changed during backtracking without
		// touching gm.
		for(int j = 0; j < 9; j++)
			for(int i = 0; i < 9; i++){
				field[j][i] = gm.field[j][i];
				byLogic[j][i] = gm.getByLogic(j,i);
                NumsInRow[j][i] = gm.NumsInRow[j][i];
				NumsInCol[j][i] = gm.NumsInCol[j][i];
                NumsInCell[j][i] = gm.NumsInCell[j][i];
				for(int k = 0; k < 9; k++){
					posValuesInCell[j][i][k] = gm.posValuesInCell[j][i][k];
					posValuesInCell[j][i][k] = gm.posValuesInCell[j][i][k];
                    posValuesInCell[j][i][k] = gm.posValuesInCell[j][i][k];
				}
			}
			for(int j = 0; j < 9; j++){
				numFreeInRow[j] = gm.numFreeInRow[j];
				numFreeInCol[j] = gm.numFreeInCol[j];
				numFreeInCell[j] = gm.numFreeInCell[j];
			}
		isMirroredGM = gm.isMirroredGM;
		isSolutionPossible = gm.isSolutionPossible;
		setLogicOnly(gm.isOnlyLogic());
	}

	/** Kopiert die Gamemodel-Objekte Datenfelder in ein anderes
	 *  
	 *  @param gm the GameModel object to copy into
	 */
	public void CopyValues(GameModel gm) {
		for(int j = 0; j < 9; j++)
			for(int i = 0; i < 9; i++){
				gm.field[j][i] = field[j][i];
				gm.byLogic[j][i] = byLogic[j][i];
                gm.NumsInRow[j][i] = NumsInRow[j][i];
				gm.NumsInCol[j][i] = NumsInCol[j][i];
                gm.NumsInCell[j][i] = NumsInCell[j][i];
				for(int k = 0; k < 9; k++){
					gm.posValuesInCell[j][i][k] = posValuesInCell[j][i][k];
					gm.posValuesInCell[j][i][k] = posValuesInCell[j][i][k];
                    gm.posValuesInCell[j][i][k] = posValuesInCell[j][i][k];
				}
			}
			for(int j = 0; j < 9; j++){
				gm.numFreeInRow[j] = numFreeInRow[j];
				gm.numFreeInCol[j] = numFreeInCol[j];
				gm.numFreeInCell[j] = numFreeInCell[j];
			}
		gm.isMirroredGM = isMirroredGM;
		gm.isSolutionPossible = isSolutionPossible;
		gm.setLogicOnly(isOnlyLogic());
	}
	
	/**
	 * Point reflection through the centre: (j,i) goes to (8-j,8-i), so (0,2) becomes (8,6).
	 * Toggling the flag lets a solution be mirrored back.
	 */
	public GameModel getMirroredGM(){
		int jMirrored = 8, iMirrored = 8;
		GameModel mirrored = new GameModel();
		mirrored.setLogicOnly(isOnlyLogic());
		mirrored.isMirroredGM = !isMirroredGM;
		for(int j = 0; j < 9; j++){
			for(int i = 0; i < 9; i++){
				mirrored.field[jMirrored][iMirrored] = getValueAtRowCol(j,i);
				mirrored.byLogic[jMirrored][iMirrored] = getByLogic(j,i);
				iMirrored--;
			}
			iMirrored = 8;
			jMirrored--;
		}
		mirrored.countFreeFields();
		mirrored.countNumsInRCC();
		mirrored.initPosValuesInCell();
		return mirrored;
	}
	
	/**
	 * A temporary model is needed because writing in place would overwrite fields not yet read.
	 * Counters and candidates are rebuilt afterwards.
	 */
	public void mirror(){
		int jMirrored = 8, iMirrored = 8;
		GameModel dummy = new GameModel();
		isMirroredGM = !isMirroredGM;
		for(int j = 0; j < 9; j++){
			for(int i = 0; i < 9; i++){
				dummy.field[jMirrored][iMirrored] = getValueAtRowCol(j,i);
				dummy.byLogic[jMirrored][iMirrored] = getByLogic(j,i);
				iMirrored--;
			}
			iMirrored = 8;
			jMirrored--;
		}
		for(int j = 0; j < 9; j++)
			for(int i = 0; i < 9; i++){
				field[j][i] = dummy.field[j][i];
				byLogic[j][i] = dummy.byLogic[j][i];
			}
		countFreeFields();
		countNumsInRCC();
		initPosValuesInCell();		
	}
	
	/** Ersetzt den alten Wert
	 *  
	 *	@param row die Reihe
	 *	@param col die Spalte
	 *	@param value nummerischer Wert zum setzen
	 *  @param logic true wenn es durch den Logik-Algorythmus geschieht
	 */
	public void setValueInColRowCellByRowCol(int row, int col, int value, boolean logic){
		// Blocks are numbered row-major: row 4, col 7 gives 1*3+2 = 5.
		int cell = (row/3)*3+col/3;
		field[row][col] = new Integer(value);
		byLogic[row][col] = logic;
        // No check that the field was empty. The caller must pass an empty field and a value from
        // 1 to 9, otherwise the free counts and NumsIn counters drift or the index throws.
        numFreeInRow[row] = numFreeInRow[row]-1;
        numFreeInCol[col] = numFreeInCol[col]-1;
        numFreeInCell[cell] = numFreeInCell[cell]-1;
        NumsInRow[row][value-1]++;
        NumsInCol[col][value-1]++;
        NumsInCell[cell][value-1]++;
		for(int j = 0; j < 9; j++){
			setPosValuesInCell(row,j,value,false);
			setPosValuesInCell(j,col,value,false);
			// j walks the block's nine fields: cell 5, j 4 gives (4,7).
			setPosValuesInCell(cell/3*3+j/3, cell%3*3+j%3,value,false );
		}
	}
	
	/** Ersetzt den alten Wert
	 *  
	 *	@param row die Reihe
	 *	@param col die Spalte
	 *	@param value nummerischer Wert zum setzen
	 *  @param logic true wenn es durch den Logik-Algorythmus geschieht
	 */
	public void setValueInColRowCellByRowCol(int row, int col, Integer value, boolean logic){
		int cell = (row/3)*3+col/3;
		field[row][col] = value;
		byLogic[row][col] = logic;
        numFreeInRow[row] = numFreeInRow[row]-1;
        numFreeInCol[col] = numFreeInCol[col]-1;
        numFreeInCell[cell] = numFreeInCell[cell]-1;
        NumsInRow[row][value-1]++;
        NumsInCol[col][value-1]++;
        NumsInCell[cell][value-1]++;
		for(int j = 0; j < 9; j++){
			setPosValuesInCell(row,j,value,false);
			setPosValuesInCell(j,col,value,false);
			setPosValuesInCell(cell/3*3+j/3, cell%3*3+j%3,value,false );
		}	
	}
	
	/**
	 * Counters change only if the field held a value, but the field and byLogic are set either
	 * way. removedValue is marked possible again in those fields of its row, column and block
	 * whose row, column and block no longer hold it.
	 */
	public void removeValueFromColRowByRowCol(int row, int col, boolean logic){
		Integer removedValue = field[row][col];
		int cell = (row/3)*3+col/3;
		field[row][col] = null;
		byLogic[row][col] = logic;
		if(removedValue != null){
            numFreeInRow[row]++;
            numFreeInCol[col]++;
            numFreeInCell[cell]++;
            NumsInRow[row][removedValue-1]--;
            NumsInCol[col][removedValue-1]--;
            NumsInCell[cell][removedValue-1]--;
			for(int j = 0; j < 9; j++){
				setPosValuesInCell(row,j,removedValue,isFreeInRCC(row,j,removedValue));
				setPosValuesInCell(j,col,removedValue,isFreeInRCC(j,col,removedValue));
				setPosValuesInCell(cell/3*3+j/3, cell%3*3+j%3,removedValue,isFreeInRCC(cell/3*3+j/3, cell%3*3+j%3,removedValue));
			}
		}
	}
	

	/** Ersetzt den alten Wert durch value
	 *  Ermittelt dabei aber die Zeile und Spalte des Wertes selbst.
	 *  
	 *	@param cell die Zelle (einer von 9 3x3-Blcken)
	 *	@param field das Feld in der Zelle
	 *	@param value nummerischer Wert zum setzen
	 *  @param logic true wenn es durch den Logik-Algorythmus geschieht
	 */
	public void setValueInColRowCellByCellField(int cell, int field, int value, boolean logic){
		// Converts block and position to coordinates: cell 5, field 7 gives row 3+2 = 5, col 6+1 =
		// 7.
		int row = (cell/3)*3+field/3;
		int col = cell%3*3+field%3;
		
		this.field[row][col] = new Integer(value);
		byLogic[row][col] = logic;
		numFreeInRow[row]--;
		numFreeInCol[col]--;
		numFreeInCell[(row/3*3+col/3)]--;
		NumsInRow[row][value-1]++;
		NumsInCol[col][value-1]++;
		NumsInCell[row/3*3+col/3][value-1]++;
		for(int j = 0; j < 9; j++){
			setPosValuesInCell(row,j,value,false);
			setPosValuesInCell(j,col,value,false);
			setPosValuesInCell(cell/3*3+j/3, cell%3*3+j%3,value,false );
		}
	}
	
	/**
	 * Whether value (1 to 9) occurs nowhere in the row, column and block of the field.
	 */
	private boolean isFreeInRCC(int row, int col, int value){
		return NumsInRow[row][value-1] == 0 && NumsInCol[col][value-1] == 0 && NumsInCell[row/3*3+col/3][value-1] == 0;
	}
	
	public Integer getValueAtRowCol(int row, int col){
		return field[row][col];
	}
	
	public int getNumFreeInCell(int cell){
		return numFreeInCell[cell];
	}
	
	public int getNumFreeInRow(int row){
		return numFreeInRow[row];
	}
	
	public int getNumFreeInCol(int col){
		return numFreeInCol[col];
	}
	
	/**
	 * value here is the 0-based index 0 to 8, unlike the setters, which take 1 to 9.
	 */
	public int getNumsInRow(int row, int value){
		return NumsInRow[row][value];
	}
	
	public int getNumsInCol(int col, int value){
		return NumsInCol[col][value];
	}
	
	public int getNumsInCell(int cell, int value){
		return NumsInCell[cell][value];
	}
	
	public void countNumsInRCC(){
		for(int j = 0; j < 9; j++)
			for(int i = 0; i < 9; i++){
				NumsInRow[j][i] = 0;
				NumsInCol[j][i] = 0;
				NumsInCell[j][i] = 0;
			}
		for(int j = 0; j < 9; j++)
			for(int i = 0; i < 9; i++){
				if(field[j][i] != null){
					NumsInRow[j][field[j][i]-1]++;
					NumsInCol[i][field[j][i]-1]++;
					NumsInCell[j/3*3+i/3][field[j][i]-1]++;
				}
			}
	}
	
	public void countFreeFields(){
		for(int j = 0; j < 9; j++){
			numFreeInCol[j] = 0;
			numFreeInRow[j] = 0;
			numFreeInCell[j] = 0;
		}
		for(int j = 0; j < 9; j++)
			for(int i = 0; i < 9; i++)
				if(field[j][i] == null){
					numFreeInCol[i]++;
					numFreeInRow[j]++;
					numFreeInCell[j/3*3+i/3]++;
				}
		
	}
	
	/**
	 * Counts the values missing from the row, column and block, using the counters rather than the
	 * candidate flags. A filled field gives 0.
	 */
	public int numPossibilities(int row, int col){
		int num = 0;
		if(field[row][col] != null)
			return 0;
		else{
			for(int value = 0; value < 9; value++)
				if(NumsInCol[col][value] == 0 && NumsInRow[row][value] == 0 && NumsInCell[row/3*3+col/3][value] == 0)
					num++;	
			return num;
		}
	}
	
	/**
	 * p must hold at least 9 entries and start with nulls. Candidates are written ascending from
	 * index 0, so the first null ends the list. For a filled field the caller's array stays
	 * unchanged.
	 */
	public void possibility(int row, int col, Integer[] p){
		int k = 0;
		if(field[row][col] != null){
			p = null;
			return;
		}
		else{
			for(int value = 0; value < 9; value++)
				if(NumsInCol[col][value] == 0 && NumsInRow[row][value] == 0 && NumsInCell[row/3*3+col/3][value] == 0)
					p[k++] = new Integer(value+1);
		}
		return;
	}
	
	/** Ermittelt ob das Sudoku voll und gltig ist
	 *  Also ob das Problem gelst wurde
	 */
	public boolean isSolved(){
		for(int j = 0; j < 9; j++)
			for(int i = 0; i < 9; i++)
				if(field[j][i] == null)
					return false;
		return isValid();
	}
	/**Gibt an, ob das Sudoku gltig ist
	 * 
	 * @return boolean
	 */
	public boolean isValid(){
		// Range check first, because the counters index value-1 and an out-of-range value would
		// throw.
		for(int i = 0; i < 9;i++){
			for(int j = 0; j < 9; j++){
				if(field[j][i] != null)
					if((field[j][i]) > 9 || (field[j][i]) < 1)
						return false;
			}
		}
		// Rebuilds the counters from field, so the result does not depend on earlier incremental
		// updates.
		countFreeFields();
		countNumsInRCC();
		for(int i = 0; i < 9;i++){
			for(int j = 0; j < 9; j++){
				if(NumsInRow[j][i] > 1)
					return false;
				if(NumsInCol[j][i] > 1)
					return false;
				if(NumsInCell[j][i] > 1)
					return false;
			}
		}		
		return true;
	}
	
	public void setPosValuesInCell(int row, int col, int value, boolean possible){
		posValuesInCell[row][col][value-1] = possible;
	}
	
	public boolean isPosValueInCell(int row, int col, int value){
		return posValuesInCell[row][col][value-1];
	}
	
	/**
	 * All flags are set true, then every value that occurs exactly once in a row, column or block
	 * is cleared from all nine of its fields.
	 */
	public void initPosValuesInCell(){
		for(int j = 0; j < 9; j++)
			for(int i = 0; i < 9; i++)
				for(int k = 0; k < 9; k++)
					posValuesInCell[j][i][k] = true;
		
		for(int j = 0; j < 9; j++)
			for(int i = 0; i < 9; i++)
				for(int k = 0; k < 9; k++){
					if(NumsInRow[j][i] == 1)
						posValuesInCell[j][k][i] = false;
					if(NumsInCol[j][i] == 1)
						posValuesInCell[k][j][i] = false;
					if(NumsInCell[j][i] == 1)
						posValuesInCell[(j/3)*3+k/3][(j%3)*3+k%3][i] = false;
				}
	}
	
	public void initByLogic(){
		for(int j = 0; j < 9; j++)
			for(int i = 0; i < 9; i++)
				byLogic[j][i] = true;
	}
	
	public int countAllValues(){
		int num = 0;
		for(int j = 0; j < 9; j++)
			for(int i = 0; i < 9; i++)
				if(getValueAtRowCol(j,i) != null)
					num++;
		return num;
	}
	
	/**
	 * Only ever sets the flag to false; once false, it stays false for this object.
	 */
	public void setIsSolutionPossible(){
		boolean hasSolution = false;
		for(int j = 0; j < 9; j++){
			for(int i = 0; i < 9; i++){
				for(int x = 0; x < 9; x++)
					if(posValuesInCell[j][i][x])
						hasSolution = true;
				if(!hasSolution && field[j][i] == null)
					isSolutionPossible = false;
				hasSolution = false;
			}
		}
	}
	
	public boolean isSolutionPossible(){
		return isSolutionPossible;
	}
	
	/**
	 * Same contract for p as possibility, but read from the candidate flags.
	 */
	public void getPosValuesInCell(int row, int col, Integer[] p){
		int k = 0;
		if(field[row][col] != null){
			p = null;
			return;
		}
		else{
			for(int i = 0; i < 9; i++)
				if(posValuesInCell[row][col][i])
					p[k++] = new Integer(i+1);
		}
		return;
	}
	
	public boolean hasPosValuesInCell(int row, int col){
		for(int x = 0; x < 9; x++){
			if(posValuesInCell[row][col][x])
				return true;
		}
		return false;
	}
	
	/**
	 * Only empty fields are checked. true means the board is stuck.
	 */
	public boolean containsCellwithoutPosValues(){
		for(int j = 0; j < 9; j++){
			for(int i = 0; i < 9; i++){
				if(getValueAtRowCol(j,i) == null)
					if(!hasPosValuesInCell(j,i))
						return true;
			}
		}
		return false;
	}
	
	public boolean getByLogic(int row, int col){
		return byLogic[row][col];
	}
	
	public boolean isMirroredGM(){
		return isMirroredGM;
	}
	
	public void setLogicOnly(boolean logicOnly){
		onlyLogic = logicOnly;
	}
	
	public boolean isOnlyLogic(){
		return onlyLogic;
	}
	
	/**
	 * Counts the fields filled by backtracking.
	 */
	public int getNumNotByLogic(){
		int num = 0;
		for(int j = 0; j < 9; j++)
			for(int i = 0; i < 9; i++){
				if(!byLogic[j][i])
					num++;
			}
		return num;
	}
	
	/** Debugging :D**/
	public void debugPrint(){
		System.out.println();
		for(int j = 0; j < 9; j++){
			for(int i = 0; i < 9; i++){
				if(getValueAtRowCol(j,i) == null){
					System.out.print("[");
					for(int x = 0; x < 9; x++)
						if(posValuesInCell[j][i][x])
							System.out.print(String.valueOf(x+1));
					System.out.print("]");
				}
				else{
					System.out.print(getValueAtRowCol(j,i)+" ");
				}
			}
			System.out.println();
		}
	}
	
}
