/*
 * Builds a header-style row of eight labels. Texts come from the "AppletResources" bundle when it
 * holds a "key" entry, and from built-in English otherwise. Both constructors run jbInit, which
 * picks the texts, lays out and styles the labels from the parent applet's colors, and attaches a
 * mouse listener to the first label. A press then goes to displayLicenseDetails, which asks the
 * parent's applet context to open licenseinfo.html under codeBase, with the first label's text and
 * serialNumber in the query.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.MatteBorder;

/**
 * One row of eight centered labels in a single-row grid. The constructor fills them with column
 * headings, and hover and click effects apply only when the first label's text differs from the
 * heading text, "Keys#" or the bundle's.
 */
class KeysRow extends Panel {

  ResourceBundle resourceBundle;
  
  JLabel lblKeysH = new JLabel();
  JLabel lblKeyType = new JLabel();
  JLabel lblSerialNumber = new JLabel();
  JLabel lblPartNumber = new JLabel();
  JLabel lblHardLimit = new JLabel();
  JLabel lblLicInUse = new JLabel();
  JLabel lblHighestUse = new JLabel();
  JLabel lblNumTimeOut = new JLabel();
  /**
   * displayLicenseDetails writes this in decimal as the last query part; it stays 0 until
   * assigned.
   */
  int serialNumber;
  
  GridLayout gridLayout1 = new GridLayout();
  
  /**
   * The same yellow one-pixel border instance is reused each time the pointer enters the first
   * label.
   */
  Border m_activeBorder = new MatteBorder(1, 1, 1, 1, Color.yellow);
  
  URL codeBase;
  KeyInfoApplet parent;
  boolean isResourceBundleFound = false;
  // The first label's heading text; the mouse handlers compare against it.
  String keysHeading = "Keys#";
  public KeysRow() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * codeBase and parent are stored before jbInit because jbInit reads parent's colors and
   * displayLicenseDetails later builds its URL from codeBase.
   */
  public KeysRow(KeyInfoApplet par, URL cb) {
    try {
      codeBase = cb;
      parent = par;
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
  
    try {
      resourceBundle = ResourceBundle.getBundle("AppletResources");
      // getString throws MissingResourceException when the bundle lacks "key", so the flag becomes
      // true only for a bundle that loads and holds that entry.
      resourceBundle.getString("key");
      isResourceBundleFound = true;
    }
    catch(MissingResourceException mre) {
      isResourceBundleFound = false;
    }
    catch(NullPointerException  mre) {
      isResourceBundleFound = false;
    } 
    
    if (isResourceBundleFound) {
      // keysHeading takes the localized heading so the hover and click checks compare against the
      // text actually shown.
      keysHeading = resourceBundle.getString("lblKeysH");
      lblKeysH.setText(keysHeading);
      lblKeyType.setText(resourceBundle.getString("lblKeyType"));
      lblSerialNumber.setText(resourceBundle.getString("lblSerialNumber"));
      lblPartNumber.setText(resourceBundle.getString("lblPartNumber"));
      lblHardLimit.setText(resourceBundle.getString("lblHardLimit"));
      lblLicInUse.setText(resourceBundle.getString("lblLicInUse"));
      lblHighestUse.setText(resourceBundle.getString("lblHighestUse"));
      lblNumTimeOut.setText(resourceBundle.getString("lblNumTimeOut"));
    }
    else {
      lblKeysH.setText("Keys#");
      lblKeyType.setText("Key Type");
      lblSerialNumber.setText("Serial Number");
      lblPartNumber.setText("Part Number");
      lblHardLimit.setText("Hard Limit");
      lblLicInUse.setText("Licenses-In-Use");
      lblHighestUse.setText("Highest Used");
      lblNumTimeOut.setText("Time-Outs ");
    }    
    
    // Mouse events reach this row only through the first label; the other seven labels get no
    // listener.
    lblKeysH.addMouseListener(new LabelAdapter(this));
    this.setLayout(gridLayout1);
    
    this.add(lblKeysH, null);
    lblKeysH.setHorizontalAlignment(SwingConstants.CENTER);
    this.add(lblKeyType, null);
    lblKeyType.setHorizontalAlignment(SwingConstants.CENTER); 
    this.add(lblSerialNumber, null);  
    lblSerialNumber.setHorizontalAlignment(SwingConstants.CENTER);  
    this.add(lblPartNumber, null);
    lblPartNumber.setHorizontalAlignment(SwingConstants.CENTER);
    this.add(lblHardLimit, null);  
    lblHardLimit.setHorizontalAlignment(SwingConstants.CENTER);   
    this.add(lblLicInUse, null);   
    lblLicInUse.setHorizontalAlignment(SwingConstants.CENTER); 
    this.add(lblHighestUse, null); 
    lblHighestUse.setHorizontalAlignment(SwingConstants.CENTER); 
    this.add(lblNumTimeOut, null); 
    lblNumTimeOut.setHorizontalAlignment(SwingConstants.CENTER);
    
    // Every border and color from here on reads parent, so this step needs the parent passed to
    // the two-argument constructor.
    lblKeysH.setBorder(BorderFactory.createLineBorder(parent.borderColor));
    lblKeysH.setFont(new java.awt.Font("Serif", java.awt.Font.BOLD, 16));
    lblKeysH.setForeground(parent.lblColor);
    lblKeyType.setBorder(BorderFactory.createLineBorder(parent.borderColor));
    lblKeyType.setFont(new java.awt.Font("Serif", java.awt.Font.BOLD, 16));
    lblKeyType.setForeground(parent.lblColor);
    lblSerialNumber.setBorder(BorderFactory.createLineBorder(parent.borderColor));
    lblSerialNumber.setFont(new java.awt.Font("Serif", java.awt.Font.BOLD, 16));
    lblSerialNumber.setForeground(parent.lblColor);
    // The Part Number column uses a fixed gray, (100,100,100), for both border and text instead of
    // parent's colors.
    lblPartNumber.setBorder(BorderFactory.createLineBorder(new Color(100,100,100)));
    lblPartNumber.setFont(new java.awt.Font("Serif", java.awt.Font.BOLD, 16));
    lblPartNumber.setForeground(new Color(100,100,100));
    lblHardLimit.setBorder(BorderFactory.createLineBorder(parent.borderColor));
    lblHardLimit.setFont(new java.awt.Font("Serif", java.awt.Font.BOLD, 16));
    lblHardLimit.setForeground(parent.lblColor);
    lblLicInUse.setBorder(BorderFactory.createLineBorder(parent.borderColor));
    lblLicInUse.setFont(new java.awt.Font("Serif", java.awt.Font.BOLD, 16));
    lblLicInUse.setForeground(parent.lblColor);
    lblHighestUse.setBorder(BorderFactory.createLineBorder(parent.borderColor));
    lblHighestUse.setFont(new java.awt.Font("Serif", java.awt.Font.BOLD, 16));
    lblHighestUse.setForeground(parent.lblColor);
    lblNumTimeOut.setBorder(BorderFactory.createLineBorder(parent.borderColor));
    lblNumTimeOut.setFont(new java.awt.Font("Serif", java.awt.Font.BOLD, 16));
    lblNumTimeOut.setForeground(parent.lblColor);
    
  }
  /**
   * Hover shows a hand cursor and a yellow border on the first label, but not on a row still
   * reading the heading text.
   */
  void changeCursorHand(MouseEvent e){
    if (lblKeysH.getText().compareTo(keysHeading) != 0) {
      this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    
      lblKeysH.setBorder(m_activeBorder);
      lblKeysH.repaint();
    }
  }
  /**
   * Restores the default cursor and replaces the yellow border with a fresh line border in
   * parent.borderColor, matching what jbInit set; heading rows are skipped.
   */
  void changeCursorDefault(MouseEvent e){
    if (lblKeysH.getText().compareTo(keysHeading) != 0) {
      this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    
      lblKeysH.setBorder(BorderFactory.createLineBorder(parent.borderColor));
      lblKeysH.repaint();
    }
  }
  void displayLicenseDetails() {
    try
    {
      String finalString = Integer.toString(serialNumber);
      // The URL is built by string concatenation: codeBase's text, then "licenseinfo.html", then
      // the label text and serial separated by '?'. For a label reading "2" and serialNumber 4660,
      // the tail is "licenseinfo.html?2?4660".
      URL targetURL = new URL(codeBase + "licenseinfo.html" + "?" + lblKeysH.getText() + "?" + finalString);
      System.out.println(targetURL);
      // A malformed URL or a failing context lands in the catch, which prints it instead of
      // passing it to the mouse handler.
      parent.getAppletContext().showDocument(targetURL);
    }
    catch (Exception e) 
    {
      System.out.println("Error in downloading the second Applet.");
      e.printStackTrace();
    }
  }
  /**
   * Only rows whose first label shows something other than the heading navigate.
   */
  void lblKeysH_mousePressed(MouseEvent e) {
    if (lblKeysH.getText().compareTo(keysHeading) != 0) {  
      displayLicenseDetails();
    }
  }
}
