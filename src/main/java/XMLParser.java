import java.util.Vector;

/**
 * Reads tag values out of the XML text that the applets download, by plain string scanning. The
 * files hold no attributes on the tags read, so "<tag>" is matched as it stands.
 */
class XMLParser {

  /**
   * Returns the text between each "<tag>" and the "</tag>" that follows it, in document order.
   * An absent tag or an empty text gives an empty Vector, which the applets test with isEmpty().
   */
  Vector getXMLTagValue(String xml, String tag) {
    Vector vValues = new Vector(2, 1);
    String openTag = "<" + tag + ">";
    String closeTag = "</" + tag + ">";
    int start = xml.indexOf(openTag);
    while (start >= 0) {
      int end = xml.indexOf(closeTag, start);
      if (end < 0) {
        break;
      }
      vValues.add(xml.substring(start + openTag.length(), end));
      start = xml.indexOf(openTag, end);
    }
    return vValues;
  }
}
