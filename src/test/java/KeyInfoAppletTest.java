/*
 * Drives KeyInfoApplet through TestAppletHost, which writes the given keyinfo.xml into a fresh
 * temporary folder used as the code base and calls init(); the tests then read the built rows
 * straight from mKeysPanel. Mouse events dispatched on the key number labels check the hover
 * marking and the pages recorded by showDocument. A last test loads the applet's classes again
 * beside a properties bundle and finds the labels by position.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class KeyInfoAppletTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Replaced by every start call, so it belongs to the applet started last; tests read its code
   * base and recorded pages.
   */
  TestAppletHost host;

  /**
   * Serials 305 and 4660 are 0x131 and 0x1234 in hex, so the expected texts show the zero padding
   * to eight digits.
   */
  static final String TWO_KEYS = "<KeyInfo>"
      + "<KeyDetails><KeyType>Network</KeyType><SerialNumber>305</SerialNumber><PartNumber>PN-1</PartNumber>"
      + "<HardLimit>10</HardLimit><LicensesInUse>3</LicensesInUse><HighestUsed>5</HighestUsed><TimeOuts>1</TimeOuts></KeyDetails>"
      + "<KeyDetails><KeyType>Standalone</KeyType><SerialNumber>4660</SerialNumber><PartNumber>PN-2</PartNumber>"
      + "<HardLimit>1</HardLimit><LicensesInUse>0</LicensesInUse><HighestUsed>1</HighestUsed><TimeOuts>0</TimeOuts></KeyDetails>"
      + "</KeyInfo>";

  KeyInfoApplet start(String xml) throws Exception {
    KeyInfoApplet applet = new KeyInfoApplet();
    host = new TestAppletHost(applet, tmp.newFolder(), KeyInfoApplet.KEY_INFO_XML_FILE, xml);
    return applet;
  }

  /**
   * Child 0 is the heading row that jbInit adds first; data rows follow from 1 in file order.
   */
  static KeysRow row(KeyInfoApplet applet, int i) {
    return (KeysRow) applet.mKeysPanel.getComponent(i);
  }

  static String texts(KeysRow r) {
    return r.lblKeysH.getText() + " " + r.lblKeyType.getText() + " " + r.lblSerialNumber.getText() + " "
        + r.lblPartNumber.getText() + " " + r.lblHardLimit.getText() + " " + r.lblLicInUse.getText() + " "
        + r.lblHighestUse.getText() + " " + r.lblNumTimeOut.getText();
  }

  static void mouse(JLabel label, int id) {
    // dispatchEvent runs the label's listeners on the calling thread, so the assertions that
    // follow already see the effect.
    label.dispatchEvent(new MouseEvent(label, id, 0, 0, 1, 1, 1, false));
  }

  @Test
  public void listsEachKeyUnderTheHeading() throws Exception {
    KeyInfoApplet applet = start(TWO_KEYS);
    assertEquals(3, applet.mKeysPanel.getComponentCount());
    assertEquals("Keys#", row(applet, 0).lblKeysH.getText());
    assertEquals("1 Network 0x00000131 PN-1 10 3 5 1", texts(row(applet, 1)));
    assertEquals("2 Standalone 0x00001234 PN-2 1 0 1 0", texts(row(applet, 2)));
  }

  @Test
  public void pressOnAKeyNumberOpensItsLicensePage() throws Exception {
    KeyInfoApplet applet = start(TWO_KEYS);
    mouse(row(applet, 2).lblKeysH, MouseEvent.MOUSE_PRESSED);
    mouse(row(applet, 0).lblKeysH, MouseEvent.MOUSE_PRESSED);
    // Only the data row's press is recorded, with the row's key number 2 and serial 4660; the
    // press on the heading at child 0 adds nothing.
    assertEquals(Arrays.asList(new URL(host.codeBase + "licenseinfo.html?2?4660")), host.shown);
  }

  @Test
  public void hoverMarksOnlyADataRowsKeyNumber() throws Exception {
    KeyInfoApplet applet = start(TWO_KEYS);
    KeysRow key = row(applet, 1);
    mouse(key.lblKeysH, MouseEvent.MOUSE_ENTERED);
    assertSame(key.m_activeBorder, key.lblKeysH.getBorder());
    assertEquals(Cursor.HAND_CURSOR, key.getCursor().getType());
    mouse(key.lblKeysH, MouseEvent.MOUSE_EXITED);
    assertNotSame(key.m_activeBorder, key.lblKeysH.getBorder());
    assertEquals(Cursor.DEFAULT_CURSOR, key.getCursor().getType());

    // The heading row is expected to get no active border on entry, unlike a data row.
    KeysRow heading = row(applet, 0);
    mouse(heading.lblKeysH, MouseEvent.MOUSE_ENTERED);
    assertNotSame(heading.m_activeBorder, heading.lblKeysH.getBorder());
  }

  @Test
  public void noFileShowsOnlyTheHeading() throws Exception {
    // With null no file is written, so the download throws and only the heading row remains.
    KeyInfoApplet applet = start(null);
    assertEquals(1, applet.mKeysPanel.getComponentCount());
  }

  @Test
  public void anAppletResourcesBundleReplacesTheEnglishTexts() throws Exception {
    File bundle = tmp.newFolder();
    Files.writeString(new File(bundle, "AppletResources.properties").toPath(), "key=1\nlblKeysH=Nr.\n"
        + "lblKeyType=Typ\nlblSerialNumber=Seriennummer\nlblPartNumber=Teilenummer\nlblHardLimit=Grenze\n"
        + "lblLicInUse=Belegt\nlblHighestUse=Hoechstens\nlblNumTimeOut=Zeitueberschreitungen\n");
    // The applet's classes load again beside the bundle, so that its ResourceBundle lookup finds it.
    URL classes = KeyInfoApplet.class.getProtectionDomain().getCodeSource().getLocation();
    // The platform loader as parent keeps the test's own KeyInfoApplet out of reach, so the class
    // and its bundle lookup both come from this loader, and the instance is usable only as an
    // Applet.
    ClassLoader loader = new URLClassLoader(new URL[] {classes, bundle.toURI().toURL()},
        ClassLoader.getPlatformClassLoader());
    @SuppressWarnings("removal")
    Applet applet = (Applet) loader.loadClass("KeyInfoApplet").getConstructor().newInstance();
    new TestAppletHost(applet, tmp.newFolder(), KeyInfoApplet.KEY_INFO_XML_FILE, null);
    // Child 0 of the applet is mKeysPanel and its child 0 the heading row; label 0 holds the key
    // number heading and label 7 the last of the eight columns.
    Container heading = (Container) ((Container) applet.getComponent(0)).getComponent(0);
    assertEquals("Nr.", ((JLabel) heading.getComponent(0)).getText());
    assertEquals("Zeitueberschreitungen", ((JLabel) heading.getComponent(7)).getText());
  }
}
