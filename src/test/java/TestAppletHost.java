import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.Vector;

/**
 * Starts an applet as a browser would, with a folder as its code base; the context records each
 * page asked for with showDocument instead of opening it.
 */
@SuppressWarnings("removal")
class TestAppletHost {

  URL codeBase;
  Vector shown = new Vector();

  /** Writes xml, unless it is null, as fileName in folder, then calls the applet's init(). */
  TestAppletHost(Applet applet, File folder, String fileName, String xml) throws Exception {
    if (xml != null) {
      Files.writeString(new File(folder, fileName).toPath(), xml);
    }
    codeBase = folder.toURI().toURL();
    applet.setStub((AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {AppletStub.class, AppletContext.class}, (proxy, method, a) -> {
          if (method.getName().equals("getCodeBase")) {
            return codeBase;
          }
          if (method.getName().equals("showDocument")) {
            shown.add(a[0]);
          }
          return method.getName().equals("getAppletContext") ? proxy : null;
        }));
    applet.init();
  }
}
