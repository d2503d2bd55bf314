import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Panel;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Vector;

/**
 * Loads keyinfo.xml from the code base and lists one KeysRow per KeyDetails entry under a heading
 * row. A click on a row's key number opens that key's license usage page.
 */
public class KeyInfoApplet extends Applet {

  public static final String KEY_INFO_XML_FILE = "keyinfo.xml";

  // KeysRow reads both colors for its labels; they match LicenseInfoApplet's label color.
  Color borderColor = new Color(0,0,90);
  Color lblColor = new Color(0,0,90);

  BorderLayout borderLayout1 = new BorderLayout();
  // Zero rows and one column stack the rows in a single column.
  GridLayout gridLayout1 = new GridLayout(0, 1);
  Panel mKeysPanel = new Panel();

  /**Initialize the applet*/
  public void init() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**Component initialization*/
  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    this.setBackground(Color.white);
    // In the north the rows keep their own height.
    mKeysPanel.setLayout(gridLayout1);
    this.add(mKeysPanel, BorderLayout.NORTH);
    mKeysPanel.add(new KeysRow(this, getCodeBase()), null);

    // A file that can't be read, or an entry with a missing or non-numeric value, lands in the
    // catch below and leaves the heading row alone.
    try {
      String xmlBuffer = "";
      String line;
      BufferedReader br = new BufferedReader(new InputStreamReader(
          new URL(getCodeBase() + KEY_INFO_XML_FILE).openStream()));
      while ((line = br.readLine()) != null)
        xmlBuffer += line;
      br.close();

      Vector vKeysRow = new Vector(2, 1);
      Vector vKeyDetails = new XMLParser().getXMLTagValue(xmlBuffer, "KeyDetails");
      for (int i = 0; i < vKeyDetails.size(); i++) {
        String keyDetails = vKeyDetails.elementAt(i).toString();
        KeysRow kKeysRow = new KeysRow(this, getCodeBase());
        kKeysRow.lblKeysH.setText(Integer.toString(i + 1));
        kKeysRow.serialNumber = Integer.parseInt(getTagValue(keyDetails, "SerialNumber"));
        kKeysRow.lblSerialNumber.setText(LicenseInfoApplet.PadSerialNumber(kKeysRow.serialNumber));
        kKeysRow.lblKeyType.setText(getTagValue(keyDetails, "KeyType"));
        kKeysRow.lblPartNumber.setText(getTagValue(keyDetails, "PartNumber"));
        kKeysRow.lblHardLimit.setText(getTagValue(keyDetails, "HardLimit"));
        kKeysRow.lblLicInUse.setText(getTagValue(keyDetails, "LicensesInUse"));
        kKeysRow.lblHighestUse.setText(getTagValue(keyDetails, "HighestUsed"));
        kKeysRow.lblNumTimeOut.setText(getTagValue(keyDetails, "TimeOuts"));
        vKeysRow.add(kKeysRow);
      }
      // Rows are added only once every entry has parsed, so a bad file shows no partial list.
      for (int i = 0; i < vKeysRow.size(); i++) {
        mKeysPanel.add((KeysRow)vKeysRow.get(i), null);
      }
    }
    catch (Exception e) {
    }
  }

  /**
   * The first value of tag within one KeyDetails entry; an absent tag throws.
   */
  private String getTagValue(String keyDetails, String tag) {
    return new XMLParser().getXMLTagValue(keyDetails, tag).elementAt(0).toString();
  }
}
