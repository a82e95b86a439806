import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/** Implements CellEditorListener presently without proper function.
 *  overrides editingCanceled and editingStopped but with not really 
 *  functionality.
 */
public class CellEditorListenerImpl implements CellEditorListener {
	
	/**
	 * Both callbacks only print to the console; no edit result is handled here.
	 */
	public void editingCanceled(javax.swing.event.ChangeEvent e){
		System.out.println("test");		
	}
	public void editingStopped(javax.swing.event.ChangeEvent e){
		System.out.println("test");
	}
}
