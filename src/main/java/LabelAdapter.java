import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hands the key number label's mouse events on to its KeysRow, which decides whether the row
 * reacts.
 */
class LabelAdapter extends MouseAdapter {

  KeysRow adaptee;

  LabelAdapter(KeysRow adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseEntered(MouseEvent e) {
    adaptee.changeCursorHand(e);
  }
  public void mouseExited(MouseEvent e) {
    adaptee.changeCursorDefault(e);
  }
  public void mousePressed(MouseEvent e) {
    adaptee.lblKeysH_mousePressed(e);
  }
}
