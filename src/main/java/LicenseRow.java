import java.awt.GridLayout;
import java.awt.Panel;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * One row of four centered labels in a single-row grid. The constructor fills them with column
 * headings; LicenseInfoApplet uses it for the heading row and every data row, and sets the data
 * rows' texts and all colors and borders itself.
 */
class LicenseRow extends Panel {

  JLabel lblClientIP = new JLabel();
  JLabel lblClientUserName = new JLabel();
  JLabel lblClientLogTime = new JLabel();
  JLabel lblClientPID = new JLabel();

  GridLayout gridLayout1 = new GridLayout();

  public LicenseRow() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    // The asterisks point at the applet's foot note on login time and process ID.
    lblClientIP.setText("Client IP Address");
    lblClientUserName.setText("Client User Name");
    lblClientLogTime.setText("Login Time*");
    lblClientPID.setText("Process ID*");

    // A default GridLayout has one row and a column per component; the order of the add calls
    // sets the column order from left to right.
    this.setLayout(gridLayout1);
    this.add(lblClientIP, null);
    lblClientIP.setHorizontalAlignment(SwingConstants.CENTER);
    this.add(lblClientUserName, null);
    lblClientUserName.setHorizontalAlignment(SwingConstants.CENTER);
    this.add(lblClientLogTime, null);
    lblClientLogTime.setHorizontalAlignment(SwingConstants.CENTER);
    this.add(lblClientPID, null);
    lblClientPID.setHorizontalAlignment(SwingConstants.CENTER);
  }
}
