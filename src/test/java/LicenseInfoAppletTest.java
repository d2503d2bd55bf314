/*
 * Starts LicenseInfoApplet through TestAppletHost on licenseinfo.xml texts built by licenses() and
 * checks the serial label, the error label, the rows in mCenterPanel, the grid size, the Back
 * button's page and PadSerialNumber. Each start writes into a new temporary folder, so one test
 * can start several applets without their files clashing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LicenseInfoAppletTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  TestAppletHost host;

  /** A licenseinfo.xml for key 305 with n licenses, the user names left out when asked. */
  static String licenses(int n, boolean withUserName) {
    String xml = "<LicenseInfo><SerialNumber>305</SerialNumber>";
    for (int i = 1; i <= n; i++) {
      xml += "<LicenseDetails><ClientIPAddress>10.0.0." + i + "</ClientIPAddress>"
          + (withUserName ? "<ClientUserName>user" + i + "</ClientUserName>" : "")
          + "<ClientLogTime>time" + i + "</ClientLogTime><ClientProcessID>" + (100 + i)
          + "</ClientProcessID></LicenseDetails>";
    }
    return xml + "</LicenseInfo>";
  }

  LicenseInfoApplet start(String xml) throws Exception {
    LicenseInfoApplet applet = new LicenseInfoApplet();
    host = new TestAppletHost(applet, tmp.newFolder(), LicenseInfoApplet.LICENSE_INFO_XML_FILE, xml);
    return applet;
  }

  static String texts(Object row) {
    LicenseRow r = (LicenseRow) row;
    return r.lblClientIP.getText() + " " + r.lblClientUserName.getText() + " "
        + r.lblClientLogTime.getText() + " " + r.lblClientPID.getText();
  }

  @Test
  public void listsEachLicenseUnderTheSerialInHex() throws Exception {
    LicenseInfoApplet applet = start(licenses(2, true));
    assertEquals("Serial Number: 0x00000131", applet.LicAddStaticLabel.getText());
    assertFalse(applet.LiclblError.isVisible());
    assertEquals(3, applet.mCenterPanel.getComponentCount());
    assertSame(applet.headingRow, applet.mCenterPanel.getComponent(0));
    assertEquals("Client IP Address Client User Name Login Time* Process ID*", texts(applet.headingRow));
    assertEquals("10.0.0.1 user1 time1 101", texts(applet.mCenterPanel.getComponent(1)));
    assertEquals("10.0.0.2 user2 time2 102", texts(applet.mCenterPanel.getComponent(2)));
  }

  @Test
  public void reportsMissingDataAndGrowsTheGridForLongLists() throws Exception {
    // A serial with no LicenseDetails entry is expected to show the no-details message and leave
    // just the heading row.
    LicenseInfoApplet applet = start("<LicenseInfo><SerialNumber>305</SerialNumber></LicenseInfo>");
    assertTrue(applet.LiclblError.isVisible());
    assertEquals("No License details available", applet.LiclblError.getText());
    assertEquals(1, applet.mCenterPanel.getComponentCount());

    applet = start(null);
    assertTrue(applet.LiclblError.isVisible());
    assertEquals("Error in downloading the license information file.", applet.LiclblError.getText());

    // Entries without ClientUserName still list; the test checks only the address column of the
    // second row.
    applet = start(licenses(2, false));
    assertFalse(applet.LiclblError.isVisible());
    assertEquals(3, applet.mCenterPanel.getComponentCount());
    assertEquals("10.0.0.2", ((LicenseRow) applet.mCenterPanel.getComponent(2)).lblClientIP.getText());

    // Ten licenses give eleven children with the heading, while the grid is expected to report
    // thirteen rows.
    applet = start(licenses(10, true));
    assertEquals(13, applet.gridLayout2.getRows());
    assertEquals(11, applet.mCenterPanel.getComponentCount());
  }

  @Test
  public void backAsksForTheCodeBase() throws Exception {
    LicenseInfoApplet applet = start(licenses(1, true));
    // doClick fires the button's action on this thread, and the recorded page is expected to be
    // the code base itself.
    applet.mBack.doClick();
    assertEquals(Arrays.asList(host.codeBase), host.shown);
  }

  @Test
  public void padsTheSerialToEightUpperCaseHexDigits() {
    assertEquals("0x00000131", LicenseInfoApplet.PadSerialNumber(305));
    // -1 has all 32 bits set, so it pads to eight F digits with no sign.
    assertEquals("0xFFFFFFFF", LicenseInfoApplet.PadSerialNumber(-1));
  }
}
