/*
 * Shows per-license client usage for one key. On init, jbInit sets texts from the
 * "AppletResources" bundle or from English defaults and builds the north, center and south panels.
 * It then downloads licenseinfo.xml from the code base into xmlBuffer and reads the serial number
 * and the LicenseDetails entries through XMLParser. One LicenseRow per entry goes into
 * vLicenseRow, and fillRow copies the client address, user name, log time and process ID into
 * those rows before adding them under a heading row. The Back button goes through actionPerformed
 * and opens the code base page.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JScrollPane;

public class LicenseInfoApplet extends Applet implements ActionListener {

        /**
         * The file is fetched relative to getCodeBase(), so it must sit beside the applet's code.
         */
        public static final String LICENSE_INFO_XML_FILE = "licenseinfo.xml";
        
        ResourceBundle resourceBundle;
        boolean isResourceBundleFound = false;  
        Panel mCenterPanel = new Panel();
        Panel mSouthPanel = new Panel();
        Panel mNorthPanel = new Panel();
        BorderLayout borderLayout1 = new BorderLayout();
        GridLayout gridLayout2 = new GridLayout();
        GridLayout gridLayout1 = new GridLayout();
        Label    LicLine1Heading = new Label();
        Label    LicAddStaticLabel = new Label();
        Label mLicTopHeadingLabel = new Label();
	Label LiclblError = new Label();
        Label mLicFootNoteLabel = new Label();
        Label mCopyrightLabel = new Label();
        LicenseRow headingRow = new LicenseRow();
        
        /**
         * Ends up holding the padded hex serial built in jbInit; fillRow declares a local of the
         * same name.
         */
        String tmpString = new String();
       
        /**
         * Starts empty, so a failed download leaves nothing to parse.
         */
        String xmlBuffer = new String("");
        /**
         * Holds one LicenseRow per LicenseDetails entry; fillRow reads these by index, so the
         * vector needs at least as many rows as the count passed in.
         */
        Vector vLicenseRow = new Vector(2, 1);
        /**
         * Scratch list; each getXMLTagValue call replaces it, so its contents hold only until the
         * next lookup.
         */
        Vector tmpVector = new Vector(2, 1);
        LicenseRow  kLicenseRow;
        JButton mBack = new JButton();
        GridBagLayout gridBagLayout1 = new GridBagLayout();
        
        Color lblColor = new Color(0,0,90);
    /**Initialize the applet*/
   public void init() {
      try {
         jbInit();
        }
       catch (Exception e) {
          e.printStackTrace();
        }
    }

 /**
  * Returns "0x" plus at least eight uppercase hex digits, zero-padded on the left: 4660 gives
  * "1234", which becomes "0x00001234". A negative value already has eight two's-complement digits
  * (-1 gives "0xFFFFFFFF"), so the loop adds nothing.
  */
 public static String PadSerialNumber(int serialNumber) {

      int desiredLength = 8;
      String hexString = Integer.toHexString(serialNumber).toUpperCase();
      int i = desiredLength - hexString.length();
      while (i > 0) {
        hexString = "0" + hexString;
        i--;
      }
      hexString = "0x" + hexString;
      return hexString;
  }
  /**
   * Only lrow[0] is used. Each of its four client labels gets clr as both text color and
   * line-border color.
   */
  void setForeGroundColor(LicenseRow lrow[], Color clr){
        lrow[0].lblClientIP.setForeground(clr);
        lrow[0].lblClientIP.setBorder(BorderFactory.createLineBorder(clr));
        lrow[0].lblClientUserName.setForeground(clr);
        lrow[0].lblClientUserName.setBorder(BorderFactory.createLineBorder(clr));
        lrow[0].lblClientLogTime.setForeground(clr);
        lrow[0].lblClientLogTime.setBorder(BorderFactory.createLineBorder(clr));
        lrow[0].lblClientPID.setForeground(clr);
        lrow[0].lblClientPID.setBorder(BorderFactory.createLineBorder(clr));
  }

  /**
   * Each tag must occur at least noOfLicenses times. A shorter list throws before the loop that
   * adds rows to the panel, and the exception goes on to jbInit, which shows the error.
   */
  private void fillRow(int noOfLicenses){
     XMLParser xmlParser = new XMLParser();
     try{
       	int i;
	String tmpString;
        LicenseRow tmpLicRow;
        LicenseRow iRow[] = new LicenseRow[1];
        tmpVector = xmlParser.getXMLTagValue(xmlBuffer, "ClientIPAddress");
       
        for (i=0; i < noOfLicenses; i++) {
	    tmpLicRow = (LicenseRow)vLicenseRow.get(i);
	    tmpString = tmpVector.elementAt(i).toString();
            iRow[0] = tmpLicRow;
            // This address pass is the only place data rows receive lblColor.
            setForeGroundColor(iRow, lblColor);
            tmpLicRow.lblClientIP.setText(tmpString);
        }
                
            
        tmpVector = xmlParser.getXMLTagValue(xmlBuffer, "ClientUserName");
	// User names are optional. With the tag absent, the list is empty and the rows keep their
	// default user-name text; the other three tags have no such check.
	if (!tmpVector.isEmpty()) {
            for (i=0; i < noOfLicenses; i++) {
		tmpLicRow = (LicenseRow)vLicenseRow.get(i);
		tmpString = tmpVector.elementAt(i).toString();
                tmpLicRow.lblClientUserName.setText(tmpString);
            }
        }

        tmpVector = xmlParser.getXMLTagValue(xmlBuffer, "ClientLogTime");
        
        for (i=0; i < noOfLicenses; i++) {
            tmpLicRow = (LicenseRow)vLicenseRow.get(i);
            tmpString = tmpVector.elementAt(i).toString();
            tmpLicRow.lblClientLogTime.setText(tmpString);
        }

        tmpVector = xmlParser.getXMLTagValue(xmlBuffer, "ClientProcessID");
        
        for (i=0; i < noOfLicenses; i++) {
            tmpLicRow = (LicenseRow)vLicenseRow.get(i);
            tmpString = tmpVector.elementAt(i).toString();
            tmpLicRow.lblClientPID.setText(tmpString);
	}   
        
        // Rows follow the heading row that jbInit added first, in the same index order as the tag
        // values.
        for (i=0; i < noOfLicenses; i++) {
            tmpLicRow = (LicenseRow)vLicenseRow.get(i);
            mCenterPanel.add(tmpLicRow, null);
        } 
              
      }
      catch(Exception e) {
        // Passes the exception up unchanged to jbInit's catch.
        throw e;
      }
   }
   
   /**
    * Appends each line to xmlBuffer with no separator, so a tag split across lines is joined
    * without a space. Any failure, including a missing file, is swallowed here; xmlBuffer keeps
    * whatever was read, and the problem shows only in what parsing finds next.
    */
   void getLicenseInfoXML_File_from_Server() {

    URL            myService = null;

    try {

      myService = new URL(getCodeBase() + LICENSE_INFO_XML_FILE);

    BufferedReader  br = new BufferedReader(
                           new InputStreamReader(
                                 myService.openStream()));

    String          line = null;

      while((line = br.readLine()) != null)
        xmlBuffer += line;

      br.close();

    }
    catch (Exception e) {
    }
  }

   /**Component initialization*/
   private void jbInit() throws Exception {

     // These English defaults for the footnote, the serial prefix and two error messages are used
     // only here; the bundle branch replaces all four.
     String mLicFootNoteLabel1 = new String("Unable to obtain the login time and process ID for clients using the SFNT_SPN_DRIVER access mode.");
     String finalString = new String("");
     String LicAddStaticLabel1 = new String("Serial Number: ");
     String LiclblError1 = new String("No License details available");
     String FNLblError1 = new String("Error in downloading the license information file.");
     try {
       // The probe uses "mLicTopHeadingLabel"; a bundle without it counts as absent.
       resourceBundle = ResourceBundle.getBundle("AppletResources");
       resourceBundle.getString("mLicTopHeadingLabel");
       isResourceBundleFound = true;
     }
     catch(MissingResourceException mre) {
       isResourceBundleFound = false;
     }
     catch(NullPointerException  mre) {
       isResourceBundleFound = false;
     } 
     
     if (isResourceBundleFound) {
       mLicTopHeadingLabel.setText(resourceBundle.getString("mLicTopHeadingLabel"));
       LicLine1Heading.setText(resourceBundle.getString("LicLine1Heading"));
       mCopyrightLabel.setText(resourceBundle.getString("mCopyrightLabel"));
       mBack.setText(resourceBundle.getString("mBack"));
       mLicFootNoteLabel1 = resourceBundle.getString("mLicFootNoteLabel");
       LicAddStaticLabel1 = resourceBundle.getString("LicAddStaticLabel");
       LiclblError1 = resourceBundle.getString("LiclblError");
       FNLblError1 = resourceBundle.getString("XMLLicFileError");
     
     }
     else {
       mLicTopHeadingLabel.setText("License Usage for the Key");
       LicLine1Heading.setText("Following are the usage details of each license available with key.");   
       mCopyrightLabel.setText("Copyright 2004 Example Vendor, Inc.");   
       mBack.setText("Back");
     }     
     
      this.setLayout(borderLayout1);
      mNorthPanel.setLayout(gridLayout1);
      mLicTopHeadingLabel.setBackground(lblColor);
      mLicTopHeadingLabel.setFont(new java.awt.Font("Serif", java.awt.Font.BOLD, 24));
      mLicTopHeadingLabel.setForeground(Color.white);
      // With rows fixed at 5 and columns 0, GridLayout computes (4+5-1)/5 = 1 column for the four
      // north labels, which leaves one empty row.
      gridLayout1.setColumns(0);
      gridLayout1.setRows(5);
      LicAddStaticLabel.setBackground(Color.white);
      LicAddStaticLabel.setFont(new java.awt.Font("Serif", java.awt.Font.BOLD, 15));
      LicAddStaticLabel.setForeground(lblColor);
      mCenterPanel.setLayout(gridLayout2);
      LicLine1Heading.setBackground(Color.white);
      LicLine1Heading.setFont(new java.awt.Font("Serif", java.awt.Font.BOLD, 14));
      LicLine1Heading.setForeground(lblColor);
      // Twelve rows keep the center grid one column wide for the heading plus up to eleven rows.
      // More than nine licenses raises the count below.
      gridLayout2.setRows(12);
      finalString = "* " + mLicFootNoteLabel1;
      mLicFootNoteLabel.setText(finalString);
      mLicFootNoteLabel.setBackground(Color.white);
      mLicFootNoteLabel.setFont(new java.awt.Font("Serif", java.awt.Font.PLAIN, 14));
      mLicFootNoteLabel.setForeground(lblColor);
      mCopyrightLabel.setBackground(Color.white);
      mCopyrightLabel.setFont(new java.awt.Font("Serif", java.awt.Font.PLAIN, 14));
      mCopyrightLabel.setForeground(lblColor);
      mBack.setMinimumSize(new Dimension(90, 25));
      mBack.setPreferredSize(new Dimension(90, 25));
      mBack.addActionListener(this);
      LiclblError.setBackground(Color.white);
      LiclblError.setFont(new java.awt.Font("Serif", java.awt.Font.BOLD, 14));
      LiclblError.setForeground(Color.red);
      // Stays hidden until an empty LicenseDetails list or a failure in the fetch-and-parse block
      // sets its text.
      LiclblError.setVisible(false);
      this.setBackground(Color.white);
      this.setForeground(Color.white);
      mCenterPanel.setBackground(Color.white);
      mCenterPanel.setForeground(Color.black);
      mSouthPanel.setBackground(Color.white);
      mSouthPanel.setLayout(gridBagLayout1);
      mNorthPanel.setBackground(Color.white);
    
     
      // The heading row is colored like the data rows and added first, so it tops the center grid.
      LicenseRow iRow[] = new LicenseRow[1];
      iRow[0] = headingRow;
      setForeGroundColor(iRow, lblColor);
      mCenterPanel.add(headingRow, null);
      
      JScrollPane jp = new JScrollPane();
      this.add(jp,BorderLayout.CENTER);
      jp.getViewport().add(mCenterPanel, null);
      jp.setBorder(BorderFactory.createEmptyBorder());
      this.add(mSouthPanel, BorderLayout.SOUTH);
      this.add(mNorthPanel, BorderLayout.NORTH);
      mNorthPanel.add(mLicTopHeadingLabel, null);
      mNorthPanel.add(LicAddStaticLabel, null);
      mNorthPanel.add(LicLine1Heading, null);
      mNorthPanel.add(LiclblError, null);
      mSouthPanel.add(mLicFootNoteLabel, new GridBagConstraints(0, 1, 1, 1, 1.0, 
            0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
            new Insets(0, 0, 0, 0), 0, 0));
      mSouthPanel.add(mCopyrightLabel, new GridBagConstraints(0, 2, 1, 1, 1.0, 
            0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
            new Insets(0, 0, 0, 0), 0, 0));
      mSouthPanel.add(mBack, new GridBagConstraints(0, 0, 1, 1, 0.0, 
            0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
            new Insets(0, 0, 10, 0), 0, 0));
     
      
        // A missing file, an absent or non-numeric SerialNumber, or a client tag that occurs fewer
        // times than LicenseDetails, lands in the catch below and shows the download error
        // instead of the list.
        try{
            getLicenseInfoXML_File_from_Server();
	    int decimalNo;
	    int noOfRows=0;
            XMLParser xmlParser = new XMLParser();
            tmpVector = xmlParser.getXMLTagValue(xmlBuffer, "SerialNumber");
            // SerialNumber is read as decimal and shown as padded hex: "4660" shows as "Serial
            // Number: 0x00001234" with the default prefix.
            decimalNo = Integer.parseInt(tmpVector.elementAt(0).toString());
            tmpString = PadSerialNumber(decimalNo);
	    finalString = LicAddStaticLabel1 + tmpString;
            LicAddStaticLabel.setText(finalString);
	    tmpVector = xmlParser.getXMLTagValue(xmlBuffer, "LicenseDetails");
            if (tmpVector.isEmpty())
	    {
                LiclblError.setText(LiclblError1);
                LiclblError.setVisible(true);
             }
             else{
                 // Each LicenseDetails occurrence counts as one license. Above nine, the rows
                 // become count plus three: 15 licenses give 18 rows for 16 components, still one
                 // column.
                 noOfRows = tmpVector.size();
                 if (noOfRows > 9){
                     gridLayout2.setRows(noOfRows+3);
                 }
                 // Every row exists in vLicenseRow before fillRow indexes into it.
                 for (int i=0; i < noOfRows; i++) {
                     kLicenseRow = new LicenseRow();
                     vLicenseRow.add(kLicenseRow);
                 }
                 fillRow(noOfRows);
            }
        }
	catch(Exception e){
                 LiclblError.setText(FNLblError1);
                LiclblError.setVisible(true);
	}	
    }
    /**Start the applet*/
    public void start() {
    }
   
   void mBack_actionPerformed(ActionEvent e) {
   try {
         URL targetURL = this.getCodeBase();
         System.out.println(targetURL);
         // Sends the browser to the code base URL itself; an error is printed, not thrown.
         this.getAppletContext().showDocument(targetURL);
       }
        catch (Exception ec) {
         System.out.println("no refresh");
         ec.printStackTrace();
        }
       
   }
    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent e) {
        // Btn_actionPerformed acts only when the source is mBack, so other sources do nothing.
        Btn_actionPerformed(e);
    }
    void Btn_actionPerformed(ActionEvent e) {
        if(e.getSource().equals(mBack)){
                mBack_actionPerformed(e);
            }
    }
}
